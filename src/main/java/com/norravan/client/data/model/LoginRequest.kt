/*
 * Wraps a single phone number string, the only field of this request.
 */
package com.norravan.client.data.model

data class LoginRequest(
    val phone: String
)
