/*
 * Holds the order id, order number and links returned for an order; every field may be null.
 */
package com.norravan.client.data.remote

data class OrderResultData(
    val order_id: Int? = null,

    val order_number: String? = null,

    val redirect: String? = null,

    val payment_url: String? = null
)
