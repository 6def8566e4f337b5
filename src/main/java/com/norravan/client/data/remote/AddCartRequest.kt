/*
 * Holds the user, food item and quantity for one add-to-cart request.
 */
package com.norravan.client.data.remote

data class AddCartRequest(
    val user_id: Int,
    val food_item_id: Int,
    val quantity: Int,
)
