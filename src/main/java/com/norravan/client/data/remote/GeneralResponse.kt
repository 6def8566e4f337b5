/*
 * Holds a non-null success flag and a message, both of which must be supplied.
 */
package com.norravan.client.data.remote

data class GeneralResponse(
    val success: Boolean,
    val message: String
)
