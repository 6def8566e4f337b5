/*
 * Review body for one order; food and delivery ratings default to 5.
 */
package com.norravan.client.data.remote

data class ReviewRequest(
    val order_id: Int,
    val rating: Int,
    val comment: String,
    val food_rating: Int = 5,
    val delivery_rating: Int = 5
)
