/*
 * Describes one food item with every field nullable, so readers must handle nulls; rating is 0.0
 * only when the constructor call leaves it out.
 */
package com.norravan.client.data.remote

data class FoodResponse(
    val id: Int?,
    val restaurant_id: Int?,
    val name: String?,
    val description: String?,
    val price: Double?,
    val image: String?,
    val is_veg: Boolean?,
    val rating: Double? = 0.0
)
