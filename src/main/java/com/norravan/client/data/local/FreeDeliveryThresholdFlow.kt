/*
 * Wraps the upstream Preferences flow so that each collect call runs it once through a new
 * FreeDeliveryThresholdCollector, yielding Doubles.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Free-delivery threshold, default 0. */
class FreeDeliveryThresholdFlow(
    private val upstream: Flow<Preferences>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(FreeDeliveryThresholdCollector(collector))
    }
}
