/*
 * Carries a success flag, a discount amount and a message.
 */
package com.norravan.client.data.remote

data class CouponResponse(
    val success: Boolean,
    val discount_amount: Double ,
    val message: String
)
