/*
 * Holds sign-up details plus the OTP that clientRegister posts as JSON.
 */
package com.norravan.client.data.remote

data class ClientRegisterRequest(
    val name: String,
    val email: String,
    val phone: String,
    val password: String,
    val otp: String
)
