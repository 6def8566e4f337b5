/*
 * Cart contract where reads come as a Flow of item lists and every write is a suspend call.
 */
package com.norravan.client.domain.repository

import com.norravan.client.domain.model.CartItem
import kotlinx.coroutines.flow.Flow

interface CartRepository {
    fun getCartItems(): Flow<List<CartItem>>
    suspend fun addToCart(item: CartItem)
    /**
     * Lines are addressed by foodItemId here, not by a CartItem.
     */
    suspend fun updateQuantity(foodItemId: Int, quantity: Int)
    suspend fun removeFromCart(foodItemId: Int)
    suspend fun clearCart()
}
