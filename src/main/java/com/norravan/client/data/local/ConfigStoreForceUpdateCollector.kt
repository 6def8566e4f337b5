/*
 * Forwards each Preferences snapshot's FORCE_UPDATE flag downstream, treating an absent key as
 * false so no update is forced.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreForceUpdateCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.FORCE_UPDATE] ?: false)
    }
}
