/*
 * Carries an order's user, restaurant, total, payment method, address text and item list;
 * delivery_speed defaults to "standard", and address_id, coupon_code, discount_amount and
 * wallet_used default to null.
 */
package com.norravan.client.data.remote

import com.norravan.client.data.model.OrderItemRequest

data class CreateOrderRequest(
    val user_id: Int,
    val total: Double,
    val payment_method: String,
    val address: String,
    val restaurant_id: Int,
    val items: List<OrderItemRequest>,
    val address_id: Int? = null,
    val delivery_speed: String = "standard",
    val coupon_code: String? = null,
    val discount_amount: Double? = null,
    val wallet_used: Double? = null
)
