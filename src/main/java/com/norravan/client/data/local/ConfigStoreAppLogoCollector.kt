/*
 * Forwards each Preferences snapshot's APP_LOGO string downstream, emitting an empty string when
 * that key has not been stored.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreAppLogoCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.APP_LOGO] ?: "")
    }
}
