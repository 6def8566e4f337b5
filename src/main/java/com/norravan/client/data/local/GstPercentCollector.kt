/*
 * Emits the GST percent from each Preferences snapshot, or 5.0 when the key is unset; no snapshot
 * is skipped.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class GstPercentCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ConfigStore.GST_PERCENT] ?: 5.0)
    }
}
