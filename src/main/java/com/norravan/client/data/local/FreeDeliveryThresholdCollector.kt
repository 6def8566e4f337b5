package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class FreeDeliveryThresholdCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * Only a null lookup result becomes 0.0; any non-Double result throws.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as Preferences)[ConfigStore.FREE_DELIVERY_THRESHOLD] as Double? ?: 0.0)
    }
}
