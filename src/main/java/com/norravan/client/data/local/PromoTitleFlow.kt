package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

class PromoTitleFlow(private val upstream: Flow<g_2>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PromoTitleCollector(collector))
    }
}
