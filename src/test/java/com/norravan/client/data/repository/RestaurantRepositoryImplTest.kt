/*
 * Tests how the restaurant repository reads through its cache, against a mock HTTP server and the
 * local database. Restaurants and menus are flows that emit the cached rows first and then, if the
 * server answers, its list, which replaces the cache. A failed request leaves the cache as the
 * only emission. Favorites live only in the database. Each test starts with exactly one cached
 * restaurant, id 1.
 */
package com.norravan.client.data.repository

import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import com.norravan.client.data.local.AppDatabase
import com.norravan.client.data.local.FavoriteEntity
import com.norravan.client.data.local.OfflineMenuEntity
import com.norravan.client.data.local.OfflineRestaurantEntity
import com.norravan.client.domain.model.FoodItem
import com.norravan.client.domain.model.RestaurantDetail
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RestaurantRepositoryImplTest {
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private val cached = RestaurantDetail(1, "Cached Cafe", "South Indian", "1 Main St", 4.0, "20 min", "a.png|b.png", "10% OFF", true, false)
    /**
     * Restaurant 2 sends most fields. Restaurant 3 omits rating, time, images and discount, which
     * shows what the mapping fills in when they are missing.
     */
    private val restaurants = "/api/restaurants.php" to json(
        """{"success":true,"data":[
            {"id":2,"name":"Fresh Grill","cuisine_types":"Grill","rating":4.5,"estimated_time":"25 min","is_open":0,"logo":"l.png","cover_image":"c.png","discount_text":"Free drink","latitude":12.5,"longitude":77.5},
            {"id":3,"name":"Meat House","description":"Kebabs","address":"2 Side St","is_veg":0,"is_open":1}]}"""
    )

    @Before
    fun cacheOneRestaurant() = runBlocking {
        db.offlineRestaurantDao().clearAll()
        db.offlineRestaurantDao().insertAll(listOf(OfflineRestaurantEntity(1, "Cached Cafe", "South Indian", "1 Main St", 4.0, "20 min", "a.png|b.png", "10% OFF", true, false)))
    }

    @Test
    fun withoutRefreshOnlyTheCacheIsEmitted() = runBlocking {
        val repo = RestaurantRepositoryImpl(TestServer.api(restaurants), db)
        assertEquals(listOf(listOf(cached)), repo.getRestaurants(false).toList())
        // Without refresh the server is never called, since no request arrives within 200 ms.
        assertNull(TestServer.server.takeRequest(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun refreshEmitsCacheThenServerListWhichReplacesTheCache() = runBlocking {
        val repo = RestaurantRepositoryImpl(TestServer.api(restaurants), db)
        // Expected mapping: logo and cover joined by "|". A missing address becomes "", a missing
        // rating 0.0, a missing time "30-45 min", missing images "|" and a missing discount "Flat
        // ₹50 OFF". Restaurant 3's description fills the slot where restaurant 2 has
        // cuisine_types.
        val fresh = listOf(
            RestaurantDetail(2, "Fresh Grill", "Grill", "", 4.5, "25 min", "l.png|c.png", "Free drink", true, true, 12.5, 77.5),
            RestaurantDetail(3, "Meat House", "Kebabs", "2 Side St", 0.0, "30-45 min", "|", "Flat ₹50 OFF", false, false)
        )
        assertEquals(listOf(listOf(cached), fresh), repo.getRestaurants(true).toList())
        // The cache now holds only the server's ids, and restaurant 1 is gone. The ids are sorted
        // so row order does not matter.
        assertEquals(listOf(2, 3), db.offlineRestaurantDao().getRestaurants().first().map { it.id }.sorted())
    }

    @Test
    fun failedRefreshLeavesTheCache() = runBlocking {
        val repo = RestaurantRepositoryImpl(TestServer.api("/api/restaurants.php" to json("{}", 500)), db)
        assertEquals(listOf(listOf(cached)), repo.getRestaurants(true).toList())
        // A 500 neither emits an empty list nor clears the cache.
        assertEquals(listOf(1), db.offlineRestaurantDao().getRestaurants().first().map { it.id })
    }

    @Test
    fun menuEmitsCacheThenServerMenu() = runBlocking {
        db.offlineMenuDao().clearMenuForRestaurant(1)
        // Clears restaurant 1's menu and seeds one old item, so the first emission is known.
        db.offlineMenuDao().insertAll(listOf(OfflineMenuEntity(10, 1, "Old Dosa", "", 70.0, "", true, 3.0)))
        val repo = RestaurantRepositoryImpl(TestServer.api("/api/restaurant-menu.php" to json(
            """{"success":true,"data":[{"id":11,"restaurant_id":1,"name":"Dosa","description":"Crisp","price":80.0,"image":"d.png","is_veg":false,"rating":4.2}]}"""
        )), db)
        assertEquals(
            listOf(listOf(FoodItem(10, 1, "Old Dosa", "", 70.0, "", true, rating = 3.0)), listOf(FoodItem(11, 1, "Dosa", "Crisp", 80.0, "d.png", false, rating = 4.2))),
            repo.getRestaurantMenu(1).toList()
        )
        assertEquals("1", TestServer.request().requestUrl!!.queryParameter("restaurant_id"))
        // The server's menu replaced the cached one for this restaurant.
        assertEquals(listOf(11), db.offlineMenuDao().getMenu(1).first().map { it.id })
    }

    @Test
    fun toggleFavoriteFlipsIt() = runBlocking {
        // The API has no routes, because favorites never touch the server.
        val repo = RestaurantRepositoryImpl(TestServer.api(), db)
        // Removing the favorite first makes "not a favorite" the starting state, whatever ran
        // before.
        db.favoriteDao().removeFavorite(FavoriteEntity(5))
        assertEquals(false, repo.isFavorite(5).first())
        repo.toggleFavorite(5)
        assertEquals(true, repo.isFavorite(5).first())
        repo.toggleFavorite(5)
        assertEquals(false, repo.isFavorite(5).first())
    }
}
