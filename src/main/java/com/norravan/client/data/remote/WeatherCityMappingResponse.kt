/*
 * Pairs a city with a weather condition; both have defaults, and condition falls back to "sunny".
 */
package com.norravan.client.data.remote

data class WeatherCityMappingResponse(
    val city: String = "",
    val condition: String = "sunny"
)
