package com.norravan.client.data.repository

import com.norravan.client.data.remote.ClientApi
import com.norravan.client.data.remote.MarkReadRequest
import com.norravan.client.domain.model.NotificationItem
import com.norravan.client.domain.repository.NotificationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationRepositoryImpl(
    private val api: ClientApi
) : NotificationRepository {

    /**
     * Emits exactly one list. An HTTP error, a missing data field or a failed call all
     * become an empty list, so callers cannot tell a failure from having no notifications.
     */
    override fun getNotifications(userId: Int): Flow<List<NotificationItem>> = flow {
        // Emitted outside the try, so a collector's own exception or abort is not caught here.
        val items = try {
            val response = api.getNotifications(userId)
            if (response.isSuccessful && response.body()?.data != null) {
                response.body()?.data?.map {
                    // is_read arrives as an integer; only 1 counts as read, and every other value
                    // maps to unread.
                    NotificationItem(
                        id = it.id,
                        userId = it.user_id,
                        title = it.title,
                        body = it.body,
                        type = it.type,
                        orderId = it.order_id,
                        isRead = it.is_read == 1,
                        createdAt = it.created_at
                    )
                } ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        emit(items)
    }

    override suspend fun markAsRead(userId: Int, notificationId: Int?): Result<Boolean> {
        return try {
            val response = api.markNotificationRead(MarkReadRequest(userId, notificationId))
            // A 2xx response still fails unless the body reports success true. The server's
            // message, or a fixed text when there is none, becomes the exception message.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to mark as read"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
