package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import m3.g_2

class MinOrderValueCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * Upstream must emit g_2 instances; a null lookup result becomes 100.0.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as g_2).a(ConfigStore.MIN_ORDER_VALUE) as Double? ?: 100.0)
    }
}
