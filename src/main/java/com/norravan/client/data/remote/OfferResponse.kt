/*
 * Holds an offer code with its discount amount, description and minimum order value.
 */
package com.norravan.client.data.remote

data class OfferResponse(
    val code: String,
    val discount_amount: Double,
    val description: String,
    val min_order_value: Double
)
