/*
 * Holds one restaurant menu entry; is_available defaults to true when it is not supplied.
 */
package com.norravan.client.data.model

data class MenuDto(
    val id: Int,
    val restaurant_id: Int,
    val name: String,
    val description: String,
    val price: Double,
    val image: String,
    val is_veg: Boolean,
    val is_available: Boolean = true
)
