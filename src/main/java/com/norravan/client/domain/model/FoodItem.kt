/*
 * Menu entry linked by restaurantId; isAvailable defaults to true and rating to 0.0.
 */
package com.norravan.client.domain.model

data class FoodItem(
    val id: Int,
    val restaurantId: Int,
    val name: String,
    val description: String,
    val price: Double,
    val image: String,
    val isVeg: Boolean,
    val isAvailable: Boolean = true,
    val rating: Double = 0.0,
)
