/*
 * Per-user message with a read flag; orderId may be null.
 */
package com.norravan.client.domain.model

data class NotificationItem(
    val id: Int,
    val userId: Int,
    val title: String,
    val body: String,
    val type: String,
    val orderId: Int?,
    val isRead: Boolean,
    val createdAt: String,
)
