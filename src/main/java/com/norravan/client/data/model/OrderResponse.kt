/*
 * Reports success and a message; order id and number may be null.
 */
package com.norravan.client.data.model

data class OrderResponse(
    val success: Boolean,
    val message: String,
    val order_id: Int?,
    val order_number: String?
)
