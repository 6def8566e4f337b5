/*
 * Carries a success flag and a delivery fee that defaults to 0.0; distance, calculation type and
 * message default to null.
 */
package com.norravan.client.data.remote

data class DeliveryFeeResponse(
    val success: Boolean,
    val delivery_fee: Double = 0.0,
    val distance_km: Double? = null,
    val calculation_type: String? = null,
    val message: String? = null
)
