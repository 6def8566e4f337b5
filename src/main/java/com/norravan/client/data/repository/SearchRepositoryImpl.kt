/*
 * Fetches search suggestions for a query from ClientApi and emits them once as a list of domain
 * SearchResult objects, copying each field from the response item. A failed HTTP status, a missing
 * body or results list, and any exception other than cancellation all produce an empty list, so a
 * collector cannot tell a failed search from one with no matches.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.remote.ClientApi
import com.norravan.client.domain.model.SearchResult
import com.norravan.client.domain.repository.SearchRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * SearchRepositoryImpl - Live search using API endpoints.
 *
 * No local search - all results from API.
 */
class SearchRepositoryImpl(
    private val api: ClientApi
) : SearchRepository {

    override fun search(query: String): Flow<List<SearchResult>> = flow {
        // Emitted outside the try, so a collector's own exception or abort is not caught here.
        val matches = try {
            val response = api.searchSuggest(query)
            if (response.isSuccessful && response.body() != null) {
                response.body()?.results?.map {
                    SearchResult(
                        type = it.type,
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        price = it.price,
                        image = it.image,
                        restaurantId = it.restaurant_id,
                        restaurantName = it.restaurant_name,
                        isVeg = it.is_veg,
                        rating = it.rating
                    )
                } ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still stops the flow instead of being turned
            // into an empty result.
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        emit(matches)
    }
}
