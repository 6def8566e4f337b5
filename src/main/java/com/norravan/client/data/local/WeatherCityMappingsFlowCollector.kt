/*
 * Reads WEATHER_CITY_MAPPINGS from each snapshot and emits it downstream, or an empty string if it
 * is unset; repeated identical values are not filtered out.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherCityMappingsFlowCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    downstream.emit(value[ConfigStore.WEATHER_CITY_MAPPINGS] ?: "")
                }
            }
