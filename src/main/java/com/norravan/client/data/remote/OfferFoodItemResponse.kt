/*
 * Pairs one food item's price and original_price with its restaurant's name, rating, review count
 * and restaurant_is_open flag, which defaults to 1.
 */
package com.norravan.client.data.remote

data class OfferFoodItemResponse(
    val id: Int,
    val restaurant_id: Int,
    val name: String,
    val description: String,
    val price: Double,
    val original_price: Double,
    val image: String,
    val is_veg: Boolean,
    val restaurant_name: String,
    val restaurant_rating: Double,
    val restaurant_reviews: Int,
    val restaurant_is_open: Int = 1
)
