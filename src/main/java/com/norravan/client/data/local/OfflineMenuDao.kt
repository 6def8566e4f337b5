/*
 * Room DAO for cached menu items: a live list per restaurant, a bulk insert, and a delete per
 * restaurant.
 */
package com.norravan.client.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface OfflineMenuDao {
    @Query("SELECT * FROM offline_menus WHERE restaurantId = :restaurantId")
    fun getMenu(restaurantId: Int): Flow<List<OfflineMenuEntity>>

    /**
     * REPLACE overwrites any row whose id already exists, whichever restaurant it belongs to.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OfflineMenuEntity>)

    @Query("DELETE FROM offline_menus WHERE restaurantId = :restaurantId")
    suspend fun clearMenuForRestaurant(restaurantId: Int)
}
