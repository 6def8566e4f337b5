/*
 * Forwards each Preferences snapshot's BANNERS_JSON text downstream without parsing it, emitting
 * an empty string when the key is missing.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreBannersJsonCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.BANNERS_JSON] ?: "")
    }
}
