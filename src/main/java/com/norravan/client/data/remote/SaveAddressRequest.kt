/*
 * Request body for saving an address. Only user_id, title and address must be given.
 */
package com.norravan.client.data.remote

data class SaveAddressRequest(
    val user_id: Int,
    val title: String,
    val address: String,
    val landmark: String? = "",
    val pincode: String? = "",
    val lat: Double? = 22.17,
    val lng: Double? = 71.66,
    val is_default: Int = 0,
    val action: String = "add"
)
