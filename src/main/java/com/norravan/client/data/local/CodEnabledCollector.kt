/*
 * Maps each Preferences snapshot to the ENABLE_COD flag and emits true downstream whenever that
 * key is absent.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CodEnabledCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.ENABLE_COD] ?: true)
    }
}
