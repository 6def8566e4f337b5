/*
 * Maps each DataStore Preferences snapshot to the stored max-quantity-per-item value, and emits 4
 * downstream when the key is absent.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class MaxQtyPerItemCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.MAX_QTY_PER_ITEM] ?: 4)
    }
}
