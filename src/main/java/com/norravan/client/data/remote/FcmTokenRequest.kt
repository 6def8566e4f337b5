/*
 * Pairs a user id with a token, and defaults action to register_token and user_type to client.
 */
package com.norravan.client.data.remote

data class FcmTokenRequest(
    val user_id: Int,
    val fcm_token: String,
    val action: String = "register_token",
    val user_type: String = "client"
)
