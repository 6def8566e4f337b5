/*
 * Pairs a CustomerProfile with a token; unlike LoginResponse, neither value may be null.
 */
package com.norravan.client.data.model

import com.norravan.client.domain.model.CustomerProfile

data class NetworkLoginResponse(
    val user: CustomerProfile,
    val token: String
)
