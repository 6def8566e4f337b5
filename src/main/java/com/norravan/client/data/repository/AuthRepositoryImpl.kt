/*
 * Handles phone login with a one-time code through ClientApi and keeps the signed-in user and
 * token in SessionManager. sendOtp and verifyOtp wrap each network call in a Result, turning
 * unsuccessful responses into failures that carry the server's message or a fixed fallback text.
 * getProfile makes no network call and reads only the cached user, so it returns null until
 * verifyOtp has saved a session or after logout has cleared it.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.local.SessionManager
import com.norravan.client.data.remote.ClientApi
import com.norravan.client.data.remote.SendOtpRequest
import com.norravan.client.data.remote.VerifyOtpRequest
import com.norravan.client.domain.model.CustomerProfile
import com.norravan.client.domain.repository.AuthRepository

class AuthRepositoryImpl(
    private val api: ClientApi,
    private val sessionManager: SessionManager
) : AuthRepository {

    override suspend fun sendOtp(phone: String): Result<Boolean> {
        return try {
            val response = api.sendLoginOtp(SendOtpRequest(phone))
            // Success needs both an HTTP 2xx status and a body whose success flag is true; a 2xx
            // with success false still fails.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to send OTP"))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call, such as network errors, become a failed Result
            // instead of propagating.
            Result.failure(e)
        }
    }

    override suspend fun verifyOtp(phone: String, otp: String): Result<CustomerProfile> {
        return try {
            val response = api.verifyLoginOtp(VerifyOtpRequest(phone, otp))
            if (response.isSuccessful && response.body()?.success == true && response.body()?.data != null) {
                // These non-null assertions rely on the data check in the condition above.
                val data = response.body()!!.data!!
                val user = data.user
                val token = data.token
                // The session is cached only when both user and token are present, so a partial
                // payload fails without touching SessionManager.
                if (user != null && token != null) {
                    // Cache session
                    sessionManager.saveUser(user, token)
                    Result.success(
                        CustomerProfile(
                            id = user.id,
                            name = user.name ?: "",
                            email = user.email ?: "",
                            phone = user.phone ?: "",
                            walletBalance = user.wallet_balance,
                            isPhoneVerified = true
                        )
                    )
                } else {
                    Result.failure(Exception("Invalid verification response data"))
                }
            } else {
                Result.failure(Exception(response.body()?.message ?: "Verification failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getProfile(): CustomerProfile? {
        val user = sessionManager.getUser()
        // Null fields in the cached user become empty strings, and isPhoneVerified is always true
        // for any cached user.
        return user?.let {
            CustomerProfile(
                id = it.id,
                name = it.name ?: "",
                email = it.email ?: "",
                phone = it.phone ?: "",
                walletBalance = it.wallet_balance,
                isPhoneVerified = true
            )
        }
    }

    override suspend fun logout() {
        sessionManager.logout()
    }
}
