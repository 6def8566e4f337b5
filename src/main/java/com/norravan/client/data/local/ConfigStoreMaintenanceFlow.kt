/*
 * Presents maintenance state as a Boolean flow; each collection wraps the caller's collector in
 * ConfigStoreMaintenanceCollector and then collects upstream.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreMaintenanceFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ConfigStoreMaintenanceCollector(collector))
    }
}
