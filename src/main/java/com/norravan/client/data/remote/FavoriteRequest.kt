/*
 * Holds a user id, a restaurant id and whether that restaurant is a favorite.
 */
package com.norravan.client.data.remote

data class FavoriteRequest(
    val user_id: Int,
    val restaurant_id: Int,
    val is_favorite: Boolean
)
