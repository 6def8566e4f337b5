/*
 * Declares Room access to the cached restaurant table: a live query emitting every row, a bulk
 * insert that replaces rows with matching ids, and a delete of all rows.
 */
package com.norravan.client.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface OfflineRestaurantDao {
    @Query("SELECT * FROM offline_restaurants")
    fun getRestaurants(): Flow<List<OfflineRestaurantEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OfflineRestaurantEntity>)

    @Query("DELETE FROM offline_restaurants")
    suspend fun clearAll()
}
