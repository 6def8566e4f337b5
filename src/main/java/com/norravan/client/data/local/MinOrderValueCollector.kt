package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class MinOrderValueCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Preferences> {
    /**
     * Upstream must emit Preferences instances; a null lookup result becomes 100.0.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ConfigStore.MIN_ORDER_VALUE] ?: 100.0)
    }
}
