/*
 * Turns a query string into a Flow of SearchResult lists.
 */
package com.norravan.client.domain.repository

import com.norravan.client.domain.model.SearchResult
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun search(query: String): Flow<List<SearchResult>>
}
