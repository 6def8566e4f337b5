/*
 * Emits the stored promo subtitle for each Preferences snapshot, or the built-in default subtitle
 * text when no value is saved under the key.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoSubtitleCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.PROMO_SUBTITLE] ?: "On orders above ₹199")
    }
}
