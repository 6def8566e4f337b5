package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoSubtitleCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The amount in this fallback is literal text, not computed from any threshold.
        val v = (value as Preferences)[ConfigStore.PROMO_SUBTITLE] ?: "On orders above ₹199"
        downstream.emit(v)
    }
}
