/*
 * Wraps a nullable RiderLatLng, so the rider's location can be missing entirely.
 */
package com.norravan.client.data.remote

data class RiderLocationData(
    val location: RiderLatLng?
)
