/*
 * Profile read, profile update and push-token registration by userId; every call suspends and
 * wraps its outcome in Result.
 */
package com.norravan.client.domain.repository

import com.norravan.client.domain.model.CustomerProfile

interface UserRepository {
    suspend fun updateUserProfile(userId: Int, name: String, email: String): Result<Boolean>
    suspend fun getUserProfile(userId: Int): Result<CustomerProfile>
    suspend fun registerFcmToken(userId: Int, token: String): Result<Boolean>
}
