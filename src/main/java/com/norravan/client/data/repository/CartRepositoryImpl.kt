/*
 * Maps the database cart table, reached through AppDatabase.cartDao, to and from domain CartItem
 * objects. Reads are a Flow that is remapped on each emission, and writes build or copy CartEntity
 * rows before handing them to the DAO. Rows are keyed by menu item id: a CartItem's id and
 * foodItemId are both filled from menuItemId, and updates and removals look rows up by it.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.local.AppDatabase
import com.norravan.client.data.local.CartEntity
import com.norravan.client.domain.model.CartItem
import com.norravan.client.domain.repository.CartRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CartRepositoryImpl @Inject constructor(
    private val db: AppDatabase
) : CartRepository {

    override fun getCartItems(): Flow<List<CartItem>> {
        return db.cartDao().getCartItems().map { entities ->
            entities.map { entity ->
                CartItem(
                    id = entity.menuItemId,
                    foodItemId = entity.menuItemId,
                    restaurantId = entity.restaurantId,
                    name = entity.name,
                    price = entity.price,
                    quantity = entity.quantity,
                    isVeg = entity.isVeg,
                    image = entity.image,
                    restaurantName = entity.restaurantName,
                    categoryName = entity.categoryName
                )
            }
        }
    }

    override suspend fun addToCart(item: CartItem) {
        // item.id is not stored; foodItemId alone becomes the row key.
        val entity = CartEntity(
            menuItemId = item.foodItemId,
            restaurantId = item.restaurantId,
            name = item.name,
            price = item.price,
            quantity = item.quantity,
            isVeg = item.isVeg,
            image = item.image,
            restaurantName = item.restaurantName,
            categoryName = item.categoryName
        )
        db.cartDao().insertOrUpdate(entity)
    }

    override suspend fun updateQuantity(foodItemId: Int, quantity: Int) {
        // Loads the whole cart and searches it in memory; an id not in the cart returns without
        // writing, so this never adds an item.
        val current = db.cartDao().getCartItemsList().find { it.menuItemId == foodItemId } ?: return
        // A quantity of zero or less deletes the row, e.g. updateQuantity(5, 0) removes item 5,
        // while updateQuantity(5, 3) copies the row with quantity 3.
        if (quantity <= 0) {
            db.cartDao().deleteItem(foodItemId)
        } else {
            db.cartDao().insertOrUpdate(current.copy(quantity = quantity))
        }
    }

    override suspend fun removeFromCart(foodItemId: Int) {
        db.cartDao().deleteItem(foodItemId)
    }

    override suspend fun clearCart() {
        db.cartDao().clearCart()
    }
}
