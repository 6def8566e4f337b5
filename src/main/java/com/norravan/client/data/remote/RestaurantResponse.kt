/*
 * Carries one restaurant's details from an API response; the property names keep the snake_case
 * keys, so they line up with the JSON fields without any mapping.
 */
package com.norravan.client.data.remote

/**
 * Every property is nullable, and yes/no flags such as is_open, offers_home_delivery and is_veg
 * are Ints that default to 1.
 */
data class RestaurantResponse(
    val id: Int?,
    val name: String?,
    val description: String? = null,
    val cuisine_types: String? = null,
    val address: String? = null,
    val city: String? = null,
    val rating: Double? = 0.0,
    val total_ratings: Int? = 0,
    val minimum_order: Double? = 0.0,
    val delivery_fee: Double? = 0.0,
    val estimated_time: String? = null,
    val is_open: Int? = 1,
    val status: String? = "active",
    val logo: String? = null,
    val cover_image: String? = null,
    val offers_home_delivery: Int? = 1,
    val discount_text: String? = null,
    val is_veg: Int? = 1,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val created_at: String? = null
)
