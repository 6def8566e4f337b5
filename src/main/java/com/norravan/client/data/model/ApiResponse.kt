/*
 * Generic reply carrying a status, a message and a typed data payload.
 */
package com.norravan.client.data.model

data class ApiResponse<T>(
    val status: String,
    val message: String,
    val data: T
)
