/*
 * Wraps an order result; success defaults to false, message to an empty string, and data to null.
 */
package com.norravan.client.data.remote

data class OrderResultResponse(
    val success: Boolean? = false,

    val message: String? = "",

    val data: OrderResultData? = null
)
