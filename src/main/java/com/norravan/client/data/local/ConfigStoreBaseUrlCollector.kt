/*
 * Forwards each Preferences snapshot's BASE_URL downstream, substituting a hard-coded default
 * address when the key has never been written.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreBaseUrlCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.BASE_URL] ?: "https://merchant.example/")
    }
}
