/*
 * Delivers the stored quick tabs JSON text as a string stream, and each collect call collects the
 * preference source once through a mapping collector.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QuickTabsJsonFlow(private val source: Flow<Preferences>) : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                source.collect(QuickTabsJsonFlowCollector(collector))
            }
        }
