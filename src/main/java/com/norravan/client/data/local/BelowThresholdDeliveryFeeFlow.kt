/*
 * Exposes the fee as a cold Flow, so every collect call subscribes to upstream again through a
 * fresh BelowThresholdDeliveryFeeCollector.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Delivery fee for orders below the free-delivery threshold, default 0. */
class BelowThresholdDeliveryFeeFlow(
    private val upstream: Flow<Preferences>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // Suspends until upstream finishes or the caller is cancelled.
        upstream.collect(BelowThresholdDeliveryFeeCollector(collector))
    }
}
