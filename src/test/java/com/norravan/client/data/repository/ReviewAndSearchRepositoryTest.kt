/*
 * Tests the review and search repositories against a mock HTTP server. A review is posted as a
 * JSON body and gives a Result that follows the body's success flag, carrying the server's message
 * when refused. Search is a flow that emits one list of mapped results, or one empty list when the
 * request fails.
 */
package com.norravan.client.data.repository

import com.norravan.client.TestServer
import com.norravan.client.TestServer.json
import com.norravan.client.domain.model.SearchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewAndSearchRepositoryTest {
    @Test
    fun submitReviewSendsTheRatingsAndFollowsTheBody() = runBlocking {
        val sent = ReviewRepositoryImpl(TestServer.api("/api/rate-order.php" to json("""{"success":true,"data":null}""")))
        assertTrue(sent.submitReview(42, 4, "Great", deliveryRating = 3).getOrThrow())
        // foodRating was not passed and is sent as 5, while deliveryRating 3 was passed. The keys
        // and their order must match exactly.
        assertEquals("""{"order_id":42,"rating":4,"comment":"Great","food_rating":5,"delivery_rating":3}""", TestServer.request().body.readUtf8())
        val refused = ReviewRepositoryImpl(TestServer.api("/api/rate-order.php" to json("""{"success":false,"message":"Already rated","data":null}""")))
        assertEquals("Already rated", refused.submitReview(42, 4, "Great").exceptionOrNull()!!.message)
    }

    @Test
    fun searchMapsResultsAndGivesEmptyOnFailure() = runBlocking {
        val found = SearchRepositoryImpl(TestServer.api("/api/search-suggest.php" to json(
            """{"success":true,"results":[
              {"type":"food","id":11,"name":"Dosa","description":"Crisp","price":80.0,"image":"d.png","restaurant_id":1,"restaurant_name":"Cafe","is_veg":true,"rating":4.2},
              {"type":"restaurant","id":1,"name":"Cafe"}]}"""
        )))
        assertEquals(
            listOf(listOf(
                SearchResult("food", 11, "Dosa", "Crisp", 80.0, "d.png", 1, "Cafe", true, 4.2),
                SearchResult("restaurant", 1, "Cafe", null, null, null, null, null, null, null)
            )),
            found.search("dos a").toList()
        )
        // The space in the query survives encoding and is read back decoded as q.
        assertEquals("dos a", TestServer.request().requestUrl!!.queryParameter("q"))
        // A collector that takes the first list stops the flow without an error.
        assertEquals(2, found.search("dosa").first().size)
        val failed = SearchRepositoryImpl(TestServer.api("/api/search-suggest.php" to json("{}", 503)))
        // A 503 emits one empty list instead of throwing.
        assertEquals(listOf(emptyList<SearchResult>()), failed.search("dosa").toList())
    }
}
