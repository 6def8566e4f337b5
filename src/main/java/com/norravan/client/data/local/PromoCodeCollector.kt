/*
 * Turns each Preferences snapshot into the stored promo code string, and falls back to "FREEDEL"
 * when the key holds nothing.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoCodeCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.PROMO_CODE] ?: "FREEDEL")
    }
}
