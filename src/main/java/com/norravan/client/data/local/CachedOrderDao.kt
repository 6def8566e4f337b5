/*
 * Room queries for the per-user order cache: reads newest first by id, either observed as a Flow
 * or fetched once, replaces rows with a clashing id, sets detailedJson on one order, and deletes
 * all of one user's rows.
 */
package com.norravan.client.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CachedOrderDao {

    @Query("SELECT * FROM cached_orders WHERE userId = :userId ORDER BY id DESC")
    fun getCachedOrders(userId: Int): Flow<List<CachedOrderEntity>>

    @Query("SELECT * FROM cached_orders WHERE userId = :userId ORDER BY id DESC")
    suspend fun getCachedOrdersList(userId: Int): List<CachedOrderEntity>

    @Query("SELECT * FROM cached_orders WHERE id = :orderId")
    suspend fun getCachedOrder(orderId: Int): CachedOrderEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orders: List<CachedOrderEntity>)

    /**
     * No row changes when orderId is absent.
     */
    @Query("UPDATE cached_orders SET detailedJson = :detailedJson WHERE id = :orderId")
    suspend fun updateDetailedJson(orderId: Int, detailedJson: String?)

    @Query("DELETE FROM cached_orders WHERE userId = :userId")
    suspend fun clearAll(userId: Int)
}
