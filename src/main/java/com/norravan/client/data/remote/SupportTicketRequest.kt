/*
 * Carries a new support ticket; order_id defaults to null when omitted.
 */
package com.norravan.client.data.remote

data class SupportTicketRequest(
    val user_id: Int,
    val category: String,
    val subject: String,
    val message: String,
    val order_id: Int? = null
)
