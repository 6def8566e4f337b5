/*
 * Requests an OTP for a phone number, with user_type defaulting to "client".
 */
package com.norravan.client.data.remote

data class SendOtpRequest(
    val phone: String,
    val user_type: String = "client"
)
