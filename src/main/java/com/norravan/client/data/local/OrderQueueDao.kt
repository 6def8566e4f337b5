/*
 * Reads, adds and deletes queued orders: pending orders come back oldest first by timestamp, an
 * insert replaces any row with the same queueId, and a delete matches one queueId.
 */
package com.norravan.client.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OrderQueueDao {
    @Query("SELECT * FROM order_sync_queue ORDER BY timestamp ASC")
    suspend fun getPendingOrders(): List<OfflineOrderQueueEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPendingOrder(order: OfflineOrderQueueEntity)

    @Query("DELETE FROM order_sync_queue WHERE queueId = :queueId")
    suspend fun deletePendingOrder(queueId: Int)
}
