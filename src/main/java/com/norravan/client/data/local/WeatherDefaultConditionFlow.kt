/*
 * Provides the default weather condition as a string stream, where each collect call subscribes to
 * the preference source and maps every snapshot it yields.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherDefaultConditionFlow(private val source: Flow<Preferences>) : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                source.collect(WeatherDefaultConditionFlowCollector(collector))
            }
        }
