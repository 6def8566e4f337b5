package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Packing charge, default 10. */
class PackingChargeFlow(
    private val upstream: Flow<Any?>
) : Flow<Double> {
    /**
     * Each collect call collects upstream again and emits one Double per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(PackingChargeCollector(collector))
    }
}
