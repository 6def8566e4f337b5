package com.norravan.client.domain.model

/**
 * One cart line; id and foodItemId both hold the menu item's id.
 */
data class CartItem(
    val id: Int,
    val foodItemId: Int,
    val restaurantId: Int,
    val name: String,
    val price: Double,
    val quantity: Int,
    val isVeg: Boolean,
    val image: String,
    val restaurantName: String = "",
    val categoryName: String = ""
)
