/*
 * Forwards each Preferences snapshot's IS_MAINTENANCE flag downstream, emitting false when the key
 * is absent so maintenance defaults to off.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreMaintenanceCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.IS_MAINTENANCE] ?: false)
    }
}
