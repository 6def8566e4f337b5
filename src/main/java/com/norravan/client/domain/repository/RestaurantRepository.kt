/*
 * Restaurant list, menus and favourite state are read as Flows; toggleFavorite is the only write.
 */
package com.norravan.client.domain.repository

import com.norravan.client.domain.model.FoodItem
import com.norravan.client.domain.model.RestaurantDetail
import kotlinx.coroutines.flow.Flow

interface RestaurantRepository {
    fun getRestaurants(forceRefresh: Boolean): Flow<List<RestaurantDetail>>
    fun getRestaurantMenu(restaurantId: Int): Flow<List<FoodItem>>
    /**
     * Returns nothing, so callers observe the new state by collecting isFavorite.
     */
    suspend fun toggleFavorite(restaurantId: Int)
    fun isFavorite(restaurantId: Int): Flow<Boolean>
}
