/*
 * Holds a rider's latitude and longitude, plus an optional last_location_update string that
 * defaults to null.
 */
package com.norravan.client.data.remote

data class RiderLatLng(
    val latitude: Double,
    val longitude: Double,
    val last_location_update: String? = null
)
