/*
 * Forwards the WEATHER_ENABLED flag for every snapshot received; an absent key yields false, so
 * weather stays disabled until the flag is stored.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherEnabledFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    downstream.emit(value[ConfigStore.WEATHER_ENABLED] ?: false)
                }
            }
