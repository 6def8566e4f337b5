/*
 * Exposes whether weather is enabled as a Boolean stream by wrapping the collector, so each
 * preference snapshot from the source produces one value.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherEnabledFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                source.collect(WeatherEnabledFlowCollector(collector))
            }
        }
