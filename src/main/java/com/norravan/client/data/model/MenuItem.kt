/*
 * Holds one restaurant menu entry like MenuDto, but without an availability flag.
 */
package com.norravan.client.data.model

data class MenuItem(
    val id: Int,
    val restaurant_id: Int,
    val name: String,
    val description: String,
    val price: Double,
    val image: String,
    val is_veg: Boolean
)
