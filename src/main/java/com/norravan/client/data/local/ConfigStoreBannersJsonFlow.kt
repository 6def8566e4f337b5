/*
 * Exposes banner JSON as a string flow; each collect starts a fresh upstream collection through a
 * new ConfigStoreBannersJsonCollector around the caller's collector.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreBannersJsonFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ConfigStoreBannersJsonCollector(collector))
    }
}
