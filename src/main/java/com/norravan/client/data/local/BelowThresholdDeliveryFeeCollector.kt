package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import m3.g_2

class BelowThresholdDeliveryFeeCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * The 0.0 fallback covers only a null result; cast failures still throw.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as g_2).a(ConfigStore.BELOW_THRESHOLD_DELIVERY_FEE) as Double? ?: 0.0)
    }
}
