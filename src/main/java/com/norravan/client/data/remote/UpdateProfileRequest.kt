/*
 * Carries a user id plus optional name and email, with action defaulting to "update".
 */
package com.norravan.client.data.remote

data class UpdateProfileRequest(
    val user_id: Int,
    val action: String = "update",
    val name: String? = null,
    val email: String? = null
)
