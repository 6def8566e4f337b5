package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

/**
 * Same mapping pattern as the other flows here: one subtitle per upstream item.
 */
class PromoSubtitleFlow(private val upstream: Flow<g_2>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PromoSubtitleCollector(collector))
    }
}
