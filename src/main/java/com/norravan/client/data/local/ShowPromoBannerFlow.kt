package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

/**
 * Exceptions from upstream or the cast reach the caller of collect.
 */
class ShowPromoBannerFlow(private val upstream: Flow<g_2>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowPromoBannerCollector(collector))
    }
}
