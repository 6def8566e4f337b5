/*
 * Declares the Room queries on the cart table: read all rows as a live Flow or as a one-time list,
 * upsert a row by replacing it on key conflict, delete rows by menuItemId, or empty the table.
 */
package com.norravan.client.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface CartDao {
    @Query("SELECT * FROM cart")
    fun getCartItems(): Flow<List<CartEntity>>

    @Query("SELECT * FROM cart")
    suspend fun getCartItemsList(): List<CartEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(item: CartEntity)

    @Query("DELETE FROM cart WHERE menuItemId = :menuItemId")
    suspend fun deleteItem(menuItemId: Int)

    @Query("DELETE FROM cart")
    suspend fun clearCart()
}
