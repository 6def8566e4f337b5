package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

/**
 * A fresh PromoTagCollector wraps the caller's collector on every collect call.
 */
class PromoTagFlow(private val upstream: Flow<g_2>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PromoTagCollector(collector))
    }
}
