/*
 * Cold Flow of GST percent values: each collect call collects upstream through a fresh
 * GstPercentCollector, so two collectors run upstream twice.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** GST percentage, default 5. */
class GstPercentFlow(
    private val upstream: Flow<Preferences>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(GstPercentCollector(collector))
    }
}
