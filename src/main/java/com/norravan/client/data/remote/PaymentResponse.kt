/*
 * Payment reply whose success and message are non-null, defaulting to false and empty, with
 * optional data.
 */
package com.norravan.client.data.remote

data class PaymentResponse(

    val success: Boolean = false,

    val message: String = "",

    val data: PaymentData? = null

)
