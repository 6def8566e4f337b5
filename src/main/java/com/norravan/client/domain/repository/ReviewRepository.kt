/*
 * Submits an order review; food and delivery ratings default to 5.
 */
package com.norravan.client.domain.repository

interface ReviewRepository {
    suspend fun submitReview(orderId: Int, rating: Int, comment: String, foodRating: Int = 5, deliveryRating: Int = 5): Result<Boolean>
}
