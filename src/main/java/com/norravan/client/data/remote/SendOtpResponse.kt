/*
 * OTP reply with a required expires_in, and dev_otp and message defaulting to null.
 */
package com.norravan.client.data.remote

data class SendOtpResponse(
    val expires_in: Int,
    val dev_otp: String? = null,
    val message: String? = null
)
