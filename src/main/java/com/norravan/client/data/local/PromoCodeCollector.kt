package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoCodeCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only null becomes "FREEDEL"; an empty code is emitted as empty.
        val v = (value as Preferences)[ConfigStore.PROMO_CODE] ?: "FREEDEL"
        downstream.emit(v)
    }
}
