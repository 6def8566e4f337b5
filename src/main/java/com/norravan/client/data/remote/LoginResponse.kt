/*
 * Reports login success with a message, while the user and token may be null.
 */
package com.norravan.client.data.remote

data class LoginResponse(
    val success: Boolean,
    val message: String,
    val user: UserProfileResponse?,
    val token: String?
)
