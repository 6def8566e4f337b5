package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ShowPromoBannerCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing flag defaults to true, so the banner shows unless the flag is explicitly
        // false.
        val v = (value as Preferences)[ConfigStore.SHOW_PROMO_BANNER] ?: true
        downstream.emit(v)
    }
}
