/*
 * Maps each Preferences snapshot to the PRIMARY_COLOR string and emits the fixed fallback string
 * whenever that key is absent.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrimaryColorCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.PRIMARY_COLOR] ?: "#FF6B00")
    }
}
