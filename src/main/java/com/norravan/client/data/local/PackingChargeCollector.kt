package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class PackingChargeCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * Null or non-Preferences input throws; a null lookup result gives 10.0.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as Preferences)[ConfigStore.PACKING_CHARGE] as Double? ?: 10.0)
    }
}
