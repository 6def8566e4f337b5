/*
 * Forwards each Preferences snapshot's MIN_VERSION string downstream, falling back to "1.0.0" when
 * no value has been stored yet.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreMinVersionCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.MIN_VERSION] ?: "1.0.0")
    }
}
