/*
 * Holds one search hit; fields other than type, id and name are nullable but have no defaults, so
 * callers must pass each.
 */
package com.norravan.client.domain.model

data class SearchResult(
    val type: String,
    val id: Int,
    val name: String,
    val description: String?,
    val price: Double?,
    val image: String?,
    val restaurantId: Int?,
    val restaurantName: String?,
    val isVeg: Boolean?,
    val rating: Double?
)
