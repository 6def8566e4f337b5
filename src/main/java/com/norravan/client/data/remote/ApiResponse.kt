/*
 * Wraps a payload of any type T with optional status, success and message fields.
 */
package com.norravan.client.data.remote

data class ApiResponse<T>(
    val status: String? = null,
    val success: Boolean? = null,
    val message: String? = null,
    val data: T,
)
