/*
 * Describes one search hit. Type, id and name default to empty or zero, and every other field
 * defaults to null.
 */
package com.norravan.client.data.remote

data class SearchResultItem(
    val type: String = "",
    val id: Int = 0,
    val name: String = "",
    val description: String? = null,
    val price: Double? = null,
    val image: String? = null,
    val restaurant_id: Int? = null,
    val restaurant_name: String? = null,
    val is_veg: Boolean? = null,
    val rating: Double? = null,
    val score: Int? = null,
)
