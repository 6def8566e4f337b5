/*
 * Emits the saved promo title for each Preferences snapshot, and defaults to "Free Delivery" when
 * the key has no stored value.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoTitleCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.PROMO_TITLE] ?: "Free Delivery")
    }
}
