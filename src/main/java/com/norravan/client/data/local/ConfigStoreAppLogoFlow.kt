/*
 * Turns a Preferences flow into a logo string flow; each collect wraps the caller's collector in
 * ConfigStoreAppLogoCollector and collects upstream.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreAppLogoFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ConfigStoreAppLogoCollector(collector))
    }
}
