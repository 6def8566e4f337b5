/*
 * Holds one restaurant's details as an immutable value; the discount, flags and coordinates may be
 * omitted, defaulting to null or false.
 */
package com.norravan.client.domain.model

data class RestaurantDetail(
    val id: Int,
    val name: String,
    val description: String,
    val address: String,
    val rating: Double,
    val deliveryTime: String,
    val image: String,
    val discountText: String? = null,
    val isVeg: Boolean = false,
    val isClosed: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null
)
