/*
 * Maps each Preferences snapshot to the below-threshold delivery fee and emits it downstream, one
 * value per snapshot.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

/**
 * Created anew by BelowThresholdDeliveryFeeFlow for each collection.
 */
class BelowThresholdDeliveryFeeCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Preferences> {
    /**
     * The 0.0 fallback covers only an unset key.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ConfigStore.BELOW_THRESHOLD_DELIVERY_FEE] ?: 0.0)
    }
}
