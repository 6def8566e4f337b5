/*
 * Forwards the stored secondary color string for each Preferences snapshot, and uses "#FF8A00"
 * when nothing has been saved under the key.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SecondaryColorCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.SECONDARY_COLOR] ?: "#FF8A00")
    }
}
