/*
 * OTP verification result carrying a new-user flag, with user and token defaulting to null.
 */
package com.norravan.client.data.remote

import com.norravan.client.data.model.User

data class VerifyOtpResponse(
    val is_new_user: Boolean = false,
    val redirect: String = "",
    val user: User? = null,
    val token: String? = null,
)
