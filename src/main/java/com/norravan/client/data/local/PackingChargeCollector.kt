/*
 * Emits the packing charge from each Preferences snapshot.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class PackingChargeCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Preferences> {
    /**
     * A null lookup result gives 10.0.
     */
    override suspend fun emit(value: Preferences) {
        // A stored 0.0 is emitted as 0.0; only a missing key yields 10.0.
        collector.emit(value[ConfigStore.PACKING_CHARGE] ?: 10.0)
    }
}
