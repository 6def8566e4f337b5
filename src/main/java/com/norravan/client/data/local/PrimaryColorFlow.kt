/*
 * Turns a preferences flow into a String flow by collecting the source through
 * PrimaryColorCollector, so each collect call runs the source again.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrimaryColorFlow(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PrimaryColorCollector(collector))
    }
}
