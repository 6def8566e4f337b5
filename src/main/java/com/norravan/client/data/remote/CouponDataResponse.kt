/*
 * Holds one coupon's code, discount type and value, minimum order value, and whether it applies,
 * with a reason; valid_until defaults to null.
 */
package com.norravan.client.data.remote

data class CouponDataResponse(
    val id: Int,
    val code: String,
    val description: String,
    val discount_type: String,
    val discount_value: Double,
    val min_order_value: Double,
    val is_applicable: Boolean,
    val reason: String,
    val valid_until: String? = null
)
