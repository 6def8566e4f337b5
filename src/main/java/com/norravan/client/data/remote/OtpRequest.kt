/*
 * Carries a phone number and OTP code, both required and non-null.
 */
package com.norravan.client.data.remote

data class OtpRequest(
    val phone: String,
    val otp: String
)
