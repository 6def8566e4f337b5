package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

/**
 * Each collect call collects upstream again and emits one string per upstream item.
 */
class SecondaryColorFlow(private val upstream: Flow<g_2>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SecondaryColorCollector(collector))
    }
}
