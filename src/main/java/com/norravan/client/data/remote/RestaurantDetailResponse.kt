/*
 * Pairs one restaurant with its menu, given as a list of food responses.
 */
package com.norravan.client.data.remote

data class RestaurantDetailResponse(
    val restaurant: RestaurantResponse,
    val menu: List<FoodResponse>,
)
