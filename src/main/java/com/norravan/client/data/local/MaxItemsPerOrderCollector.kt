/*
 * Emits the per-order item cap from each Preferences snapshot as an Int, falling back to 4 when
 * the key is unset.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class MaxItemsPerOrderCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ConfigStore.MAX_ITEMS_PER_ORDER] ?: 4)
    }
}
