/*
 * Checks the cart repository against the app's local database under Robolectric, reading the cart
 * back through the first emission of its flow after each step. Every test starts from an emptied
 * cart. lines() reduces the cart to (food item id, quantity) pairs sorted by id, so the order in
 * which rows come back cannot break an assertion.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.local.AppDatabase
import com.norravan.client.domain.model.CartItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CartRepositoryImplTest {
    private val repo = CartRepositoryImpl(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()))
    private val dosa = CartItem(101, 101, 5, "Dosa", 80.0, 1, true, "dosa.png", "Cafe", "South")
    private val idli = dosa.copy(id = 102, foodItemId = 102, name = "Idli", price = 40.0, quantity = 2, isVeg = false)

    @Before
    fun emptyCart() = runBlocking { repo.clearCart() }

    private suspend fun lines() = repo.getCartItems().first().sortedBy { it.foodItemId }.map { it.foodItemId to it.quantity }

    @Test
    fun cartStepsShowInTheFlow() = runBlocking {
        repo.addToCart(dosa)
        repo.addToCart(idli)
        assertEquals(listOf(dosa, idli), repo.getCartItems().first().sortedBy { it.foodItemId })
        repo.updateQuantity(101, 3)
        assertEquals(listOf(101 to 3, 102 to 2), lines())
        // An unknown food item id changes nothing and throws nothing.
        repo.updateQuantity(999, 5)
        assertEquals(listOf(101 to 3, 102 to 2), lines())
        // A quantity of zero removes the line instead of storing it.
        repo.updateQuantity(102, 0)
        assertEquals(listOf(101 to 3), lines())
        repo.addToCart(idli)
        // A negative quantity removes the line as well, so Idli, added back just before, is gone
        // again.
        repo.updateQuantity(102, -1)
        assertEquals(listOf(101 to 3), lines())
        repo.removeFromCart(101)
        assertEquals(emptyList<Pair<Int, Int>>(), lines())
        repo.addToCart(dosa)
        repo.addToCart(idli)
        repo.clearCart()
        assertEquals(emptyList<Pair<Int, Int>>(), lines())
    }

    @Test
    fun addingAnItemAgainReplacesItsLine() = runBlocking {
        repo.addToCart(dosa)
        // Same foodItemId 101 with quantity 4 and price 85.0: the second add overwrites the stored
        // line instead of adding 1 + 4, so one line remains with the new values.
        repo.addToCart(dosa.copy(quantity = 4, price = 85.0))
        val items = repo.getCartItems().first()
        assertEquals(1, items.size)
        assertEquals(4, items[0].quantity)
        assertEquals(85.0, items[0].price, 0.0)
    }
}
