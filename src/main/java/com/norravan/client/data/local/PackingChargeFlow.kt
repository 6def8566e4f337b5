/*
 * Cold Flow of packing charges: each collect call subscribes to upstream through a new
 * PackingChargeCollector and emits one value per snapshot.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Packing charge, default 10. */
class PackingChargeFlow(
    private val upstream: Flow<Preferences>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(PackingChargeCollector(collector))
    }
}
