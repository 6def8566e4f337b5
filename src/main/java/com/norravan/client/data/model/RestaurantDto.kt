/*
 * Immutable value holding one restaurant's listing fields; only discount text, veg flag and closed
 * flag may be omitted, defaulting to null, false and false.
 */
package com.norravan.client.data.model

data class RestaurantDto(
    val id: Int,
    val name: String,
    val description: String,
    val address: String,
    val rating: Double,
    val delivery_time: String,
    val image: String,
    val discount_text: String? = null,
    val is_veg: Boolean = false,
    val is_closed: Boolean = false
)
