/*
 * Narrows the Preferences flow to base URL strings by collecting upstream through a
 * ConfigStoreBaseUrlCollector wrapped around each caller's collector.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreBaseUrlFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ConfigStoreBaseUrlCollector(collector))
    }
}
