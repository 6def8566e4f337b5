/*
 * Runs ClientApi against TestServer. The first test checks that the bearer header appears only
 * once a token is saved. The second checks that request bodies use the data classes' field names
 * and that responses parse into those classes, with defaults for missing fields.
 */
package com.norravan.client.data.remote

import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import com.norravan.client.data.local.SessionManager
import com.norravan.client.data.model.Category
import com.norravan.client.data.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientApiTest {
    /**
     * Shared route that answers the categories path with a single category.
     */
    private val categories = "/api/categories_v2.php" to json("""{"success":true,"data":[{"id":1,"name":"Pizza","image":"p.png"}]}""")

    @Test
    fun callsCarryTheSessionTokenOnceThereIsOne() = runBlocking {
        val api = TestServer.api(categories)
        api.getCategories()
        // No token is saved yet, so the request carries no Authorization header.
        assertNull(TestServer.request().getHeader("Authorization"))
        // The same api is reused: AuthInterceptor reads the token on every request, so no new
        // client is needed.
        SessionManager(RuntimeEnvironment.getApplication()).saveUser(User(7), "tok-7")
        api.getCategories()
        assertEquals("Bearer tok-7", TestServer.request().getHeader("Authorization"))
    }

    @Test
    fun callsUsingTheWrittenClassesSendAndRead() = runBlocking {
        val api = TestServer.api(
            categories,
            "/api/apply-coupon.php" to json("""{"success":true,"data":{"discount_amount":50.0,"final_amount":250.0,"coupon_type":"flat","coupon_code":"SAVE50"}}"""),
            "/api/cancel-order.php" to json("""{"success":true,"message":"Cancelled"}"""),
            "/api/cart-limit.php" to json("""{"success":true,"max_items_per_order":6}"""),
            "/api/app-config.php" to json(
                """{"success":true,"data":{"app_name":"NorraVan","is_maintenance":false,"delivery_charge":30.0,
                  "banners":[{"image_url":"b1.png","route":"offers"}],
                  "quick_tabs":[{"label":"Grocery","route":"grocery"}]}}"""
            )
        )
        assertEquals(listOf(Category(1, "Pizza", "p.png")), api.getCategories().body()!!.data)
        // Consumes the categories request so that the next request() returns the coupon call.
        TestServer.request()

        assertEquals(250.0, api.applyCoupon(ApplyCouponRequest(7, "SAVE50", 300.0, 5)).body()!!.data.final_amount, 0.0)
        // The exact JSON string checks field names, their order, and 300.0 written as a decimal.
        assertEquals("""{"user_id":7,"coupon_code":"SAVE50","cart_value":300.0,"restaurant_id":5}""", TestServer.request().body.readUtf8())

        assertEquals(GeneralResponse(true, "Cancelled"), api.cancelOrder(CancelOrderRequest(7, 42)).body())
        assertEquals("""{"user_id":7,"order_id":42}""", TestServer.request().body.readUtf8())

        // The body leaves out max_qty_per_item, so its default of 4 applies, giving (true, 6, 4).
        assertEquals(CartLimitResponse(true, 6, 4), api.getCartLimit().body())

        // The nested banners and quick_tabs arrays parse into typed lists inside the config data.
        val config = api.getAppConfig().body()!!.data
        assertEquals(listOf(BannerItem("b1.png", "offers")), config.banners)
        assertEquals("Grocery", config.quick_tabs!![0].label)
        assertEquals("grocery", config.quick_tabs!![0].route)
    }
}
