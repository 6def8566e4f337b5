/*
 * Implements UserRepository over ClientApi by sending every call through send, which turns a
 * Retrofit response wrapped in ApiResponse into a Result. Update and token registration only
 * report success, so they map the payload to true. The profile call converts the payload into a
 * CustomerProfile.
 */
package com.norravan.client.data.repository

import com.norravan.client.data.remote.ApiResponse
import com.norravan.client.data.remote.ClientApi
import com.norravan.client.data.remote.FcmTokenRequest
import com.norravan.client.data.remote.UpdateProfileRequest
import com.norravan.client.domain.model.CustomerProfile
import com.norravan.client.domain.repository.UserRepository
import retrofit2.Response

class UserRepositoryImpl(
    private val api: ClientApi
) : UserRepository {

    /**
     * map { true } discards the payload, so a successful response with null data still yields
     * true.
     */
    override suspend fun updateUserProfile(userId: Int, name: String, email: String): Result<Boolean> =
        send("Failed to update profile") {
            api.updateUserProfile(UpdateProfileRequest(userId, name = name, email = email))
        }.map { true }

    /**
     * Missing name, email or phone become empty strings.
     */
    override suspend fun getUserProfile(userId: Int): Result<CustomerProfile> =
        send("Failed to load profile") { api.getUserProfile(userId) }.mapCatching { data ->
            if (data == null) throw Exception("Failed to load profile")
            // Reached only with a non-null payload, because mapCatching turns the exception thrown
            // just above into a failed Result instead of letting it escape.
            CustomerProfile(
                id = data.id,
                name = data.name ?: "",
                email = data.email ?: "",
                phone = data.phone ?: "",
                walletBalance = data.wallet_balance
            )
        }

    override suspend fun registerFcmToken(userId: Int, token: String): Result<Boolean> =
        send("Failed to register token") { api.registerFcmToken(FcmTokenRequest(userId, token)) }.map { true }

    /**
     * Succeeds only when the HTTP call succeeds and the body also reports success; otherwise fails
     * with the server's message, or with fallback when there is none.
     */
    private suspend fun <T> send(fallback: String, call: suspend () -> Response<ApiResponse<T>>): Result<T?> {
        return try {
            val response = call()
            // Both checks must pass, so an HTTP 200 whose body says success false, or whose body
            // is missing, goes to the failure branch.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.data)
            } else {
                // For an error status, Retrofit's body() is null, so the message falls back; for
                // example, a 500 fails with Exception("Failed to load profile") for the profile
                // call.
                Result.failure(Exception(response.body()?.message ?: fallback))
            }
        } catch (e: Exception) {
            // Exceptions thrown by call, such as I/O or JSON parsing errors, come back as failed
            // Results instead of being rethrown.
            Result.failure(e)
        }
    }
}
