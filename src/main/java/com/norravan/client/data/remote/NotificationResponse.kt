/*
 * Holds one notification record; type, order_id and is_read default to "general", null and 0
 * unless given.
 */
package com.norravan.client.data.remote

data class NotificationResponse(
    val id: Int,
    val user_id: Int,
    val title: String,
    val body: String,
    val type: String = "general",
    val order_id: Int? = null,
    val is_read: Int = 0,
    val created_at: String
)
