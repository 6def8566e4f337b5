package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

class PromoTagCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The fallback tag is fixed text; only null triggers it, not blank.
        val v = (value as g_2).a(ConfigStore.PROMO_TAG) ?: "🎁 SPECIAL DEAL"
        downstream.emit(v)
    }
}
