/*
 * Describes a returned support ticket with its status; admin_reply may be null.
 */
package com.norravan.client.data.remote

data class SupportTicketResponse(
    val id: Int,
    val category: String,
    val subject: String,
    val message: String,
    val status: String,
    val admin_reply: String?,
    val created_at: String
)
