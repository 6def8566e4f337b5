package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import m3.g_2

class FreeDeliveryThresholdCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * Only a null lookup result becomes 0.0; any non-Double result throws.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as g_2).a(ConfigStore.FREE_DELIVERY_THRESHOLD) as Double? ?: 0.0)
    }
}
