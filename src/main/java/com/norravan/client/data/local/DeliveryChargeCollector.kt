/*
 * Maps each Preferences snapshot to the DELIVERY_CHARGE value and emits 30.0 downstream whenever
 * that key has no stored value.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DeliveryChargeCollector(private val downstream: FlowCollector<Double>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.DELIVERY_CHARGE] ?: 30.0)
    }
}
