/*
 * Holds one stored address; every field except id and user_id has a default.
 */
package com.norravan.client.data.remote

data class AddressResponse(
    val id: Int,
    val user_id: Int,
    val address_type: String = "home",
    val full_address: String = "",
    val landmark: String? = null,
    val pincode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val is_default: Int = 0,
    val created_at: String? = null,
)
