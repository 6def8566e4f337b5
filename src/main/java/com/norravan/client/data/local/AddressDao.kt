/*
 * Room access to the addresses table: a Flow of all rows that re-emits when the table changes, an
 * insert replacing any row with the same key, and a delete.
 */
package com.norravan.client.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AddressDao {
    @Query("SELECT * FROM addresses")
    fun getAddresses(): Flow<List<AddressEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(address: AddressEntity)

    @Delete
    suspend fun delete(address: AddressEntity)
}
