package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class MaxItemsPerOrderCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Any?> {
    /**
     * The stored value must be Int; a Long or Double throws. Null gives 4.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as Preferences)[ConfigStore.MAX_ITEMS_PER_ORDER] as Int? ?: 4)
    }
}
