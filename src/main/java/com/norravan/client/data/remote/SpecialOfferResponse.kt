/*
 * Holds a special offer: enable flag, display text, price and food items.
 */
package com.norravan.client.data.remote

data class SpecialOfferResponse(
    val enabled: Boolean,
    val title: String,
    val subtitle: String,
    val price: Double,
    val items: List<OfferFoodItemResponse>
)
