/*
 * Names a user and optionally one notification id, null by default; action defaults to mark_read.
 */
package com.norravan.client.data.remote

data class MarkReadRequest(
    val user_id: Int,
    val notification_id: Int? = null,
    val action: String = "mark_read"
)
