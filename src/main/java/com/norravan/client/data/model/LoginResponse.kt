/*
 * Carries a login result; the user and the token may each be null.
 */
package com.norravan.client.data.model

data class LoginResponse(
    val success: Boolean,
    val message: String,
    val user: User?,
    val token: String?
)
