package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import m3.g_2

class PackingChargeCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * Null or non-g_2 input throws; a null lookup result gives 10.0.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as g_2).a(ConfigStore.PACKING_CHARGE) as Double? ?: 10.0)
    }
}
