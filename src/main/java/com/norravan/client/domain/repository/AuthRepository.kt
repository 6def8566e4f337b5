/*
 * Declares suspend calls for one-time-code sign-in, profile lookup and logout; sendOtp and
 * verifyOtp wrap outcomes in Result.
 */
package com.norravan.client.domain.repository

import com.norravan.client.domain.model.CustomerProfile

interface AuthRepository {
    suspend fun sendOtp(phone: String): Result<Boolean>
    suspend fun verifyOtp(phone: String, otp: String): Result<CustomerProfile>
    /**
     * Unlike verifyOtp, absence here is reported as null rather than a failed Result.
     */
    suspend fun getProfile(): CustomerProfile?
    suspend fun logout()
}
