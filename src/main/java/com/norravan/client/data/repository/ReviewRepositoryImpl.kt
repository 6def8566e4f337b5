/*
 * Submits an order review through ClientApi and reports the outcome as a Result instead of
 * throwing, so any exception from the call becomes the failure value.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.remote.ClientApi
import com.norravan.client.data.remote.ReviewRequest
import com.norravan.client.domain.repository.ReviewRepository

class ReviewRepositoryImpl(
    private val api: ClientApi
) : ReviewRepository {

    override suspend fun submitReview(
        orderId: Int,
        rating: Int,
        comment: String,
        foodRating: Int,
        deliveryRating: Int
    ): Result<Boolean> {
        return try {
            val response = api.submitReview(
                ReviewRequest(
                    orderId,
                    rating,
                    comment,
                    foodRating,
                    deliveryRating
                )
            )
            // A successful HTTP status alone is not enough; the body's success flag must also be
            // true, otherwise the server message or a fixed fallback text becomes the failure.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to submit review"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
