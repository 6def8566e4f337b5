/*
 * Turns a preferences flow into a Double flow by collecting the source through
 * DeliveryChargeCollector, so each collect call runs the source again.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeliveryChargeFlow(private val source: Flow<Preferences>) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(DeliveryChargeCollector(collector))
    }
}
