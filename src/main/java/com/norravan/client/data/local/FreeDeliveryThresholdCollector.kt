/*
 * Maps each Preferences snapshot to the free-delivery threshold, or 0.0 when the key is unset;
 * unchanged values are emitted again.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class FreeDeliveryThresholdCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ConfigStore.FREE_DELIVERY_THRESHOLD] ?: 0.0)
    }
}
