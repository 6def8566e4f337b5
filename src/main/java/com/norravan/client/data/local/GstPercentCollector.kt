package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class GstPercentCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {
    /**
     * A null lookup result gives 5.0; a non-Double result, even Int, throws.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as Preferences)[ConfigStore.GST_PERCENT] as Double? ?: 5.0)
    }
}
