/*
 * Titled address with coordinates; id defaults to 0 when unsupplied.
 */
package com.norravan.client.domain.model

data class LocalAddress(
    val id: Int = 0,
    val title: String,
    val addressLine: String,
    val latitude: Double,
    val longitude: Double,
)
