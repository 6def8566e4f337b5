/*
 * Pairs a phone number with an OTP, both kept as strings.
 */
package com.norravan.client.data.model

data class OtpRequest(
    val phone: String,
    val otp: String
)
