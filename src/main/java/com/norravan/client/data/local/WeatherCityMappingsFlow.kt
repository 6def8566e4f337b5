/*
 * Streams the stored weather city mappings string, one value per preference snapshot, by routing
 * the source through a mapping collector on each collect call.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherCityMappingsFlow(private val source: Flow<Preferences>) : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                source.collect(WeatherCityMappingsFlowCollector(collector))
            }
        }
