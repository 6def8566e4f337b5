/*
 * OTP verification request; user_type defaults to "client" when the caller omits it.
 */
package com.norravan.client.data.remote

data class VerifyOtpRequest(
    val phone: String,
    val otp: String,
    val user_type: String = "client"
)
