package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoTagCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The fallback tag is fixed text; only null triggers it, not blank.
        val v = (value as Preferences)[ConfigStore.PROMO_TAG] ?: "🎁 SPECIAL DEAL"
        downstream.emit(v)
    }
}
