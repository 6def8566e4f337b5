package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class MinOrderValueCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * Upstream must emit Preferences instances; a null lookup result becomes 100.0.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as Preferences)[ConfigStore.MIN_ORDER_VALUE] as Double? ?: 100.0)
    }
}
