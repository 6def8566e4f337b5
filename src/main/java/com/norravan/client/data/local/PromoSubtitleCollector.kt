package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

class PromoSubtitleCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The amount in this fallback is literal text, not computed from any threshold.
        val v = (value as g_2).a(ConfigStore.PROMO_SUBTITLE) ?: "On orders above ₹199"
        downstream.emit(v)
    }
}
