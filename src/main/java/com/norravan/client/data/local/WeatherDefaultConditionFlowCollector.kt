/*
 * Emits WEATHER_DEFAULT_CONDITION for each preference snapshot and uses sunny whenever the key is
 * absent from that snapshot.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherDefaultConditionFlowCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    downstream.emit(value[ConfigStore.WEATHER_DEFAULT_CONDITION] ?: "sunny")
                }
            }
