/*
 * Restaurant record; only discount_text is optional, defaulting to null when omitted.
 */
package com.norravan.client.data.model

data class Restaurant(
    val id: Int,
    val name: String,
    val description: String,
    val address: String,
    val rating: Double,
    val delivery_time: String,
    val image: String,
    val discount_text: String? = null
)
