package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class BelowThresholdDeliveryFeeCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * The 0.0 fallback covers only a null result; cast failures still throw.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as Preferences)[ConfigStore.BELOW_THRESHOLD_DELIVERY_FEE] as Double? ?: 0.0)
    }
}
