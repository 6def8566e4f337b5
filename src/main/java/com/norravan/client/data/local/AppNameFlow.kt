/*
 * Maps each preference snapshot from the source to an app name string, and every collect call
 * subscribes to the source again.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppNameFlow(private val source: Flow<Preferences>) : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                source.collect(AppNameFlowCollector(collector))
            }
        }
