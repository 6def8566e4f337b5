/*
 * Carries a user, a food item and its new cart quantity.
 */
package com.norravan.client.data.remote

data class UpdateCartRequest(
    val user_id: Int,
    val food_item_id: Int,
    val quantity: Int
)
