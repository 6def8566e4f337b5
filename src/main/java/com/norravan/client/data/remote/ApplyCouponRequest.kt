/*
 * Apply-coupon request body; property names and order appear unchanged in the sent JSON.
 */
package com.norravan.client.data.remote

data class ApplyCouponRequest(
    val user_id: Int,
    val coupon_code: String,
    val cart_value: Double,
    val restaurant_id: Int
)
