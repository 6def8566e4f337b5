/*
 * Result of applyCoupon; every field defaults to zero or empty text.
 */
package com.norravan.client.data.remote

data class CouponApplyResult(
    val discount_amount: Double = 0.0,
    val final_amount: Double = 0.0,
    val coupon_type: String = "",
    val coupon_code: String = ""
)
