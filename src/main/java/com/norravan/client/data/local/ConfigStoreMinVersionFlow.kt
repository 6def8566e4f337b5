/*
 * Yields minimum version strings: each collect runs upstream collection through a
 * ConfigStoreMinVersionCollector, so every upstream snapshot produces exactly one emitted string.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreMinVersionFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ConfigStoreMinVersionCollector(collector))
    }
}
