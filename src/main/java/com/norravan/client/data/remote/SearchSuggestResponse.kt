/*
 * Search suggestion reply that defaults to success false with an empty results list.
 */
package com.norravan.client.data.remote

data class SearchSuggestResponse(
    val success: Boolean = false,
    val results: List<SearchResultItem> = emptyList(),
)
