package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigStoreFlow13(
    private val upstream: Flow<Any?>
) : Flow<Double> {
    /**
     * Every upstream value passes through ConfigStoreFlow13Collector; nothing is emitted here
     * directly.
     */
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(ConfigStoreFlow13Collector(collector))
    }
}
