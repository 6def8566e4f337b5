/*
 * Exposes one user's notifications as a Flow, plus a suspend call that marks them read and returns
 * Result.
 */
package com.norravan.client.domain.repository

import com.norravan.client.domain.model.NotificationItem
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun getNotifications(userId: Int): Flow<List<NotificationItem>>
    suspend fun markAsRead(userId: Int, notificationId: Int?): Result<Boolean>
}
