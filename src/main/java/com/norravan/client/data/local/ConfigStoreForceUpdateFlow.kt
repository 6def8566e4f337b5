/*
 * Derives a Boolean force-update flow: collecting it collects upstream, mapping every emitted
 * snapshot through a new ConfigStoreForceUpdateCollector around the caller.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreForceUpdateFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ConfigStoreForceUpdateCollector(collector))
    }
}
