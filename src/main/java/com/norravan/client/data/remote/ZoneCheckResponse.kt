/*
 * Holds a zone check's result as one required inside flag with no default.
 */
package com.norravan.client.data.remote

data class ZoneCheckResponse(
    val inside: Boolean
)
