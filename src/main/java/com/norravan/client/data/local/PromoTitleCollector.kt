package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoTitleCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null lookup emits "Free Delivery"; other values pass through untouched.
        val v = (value as Preferences)[ConfigStore.PROMO_TITLE] ?: "Free Delivery"
        downstream.emit(v)
    }
}
