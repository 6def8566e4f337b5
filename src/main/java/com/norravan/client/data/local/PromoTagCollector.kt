/*
 * For each Preferences snapshot, forwards the saved promo tag downstream and substitutes the
 * built-in default tag when the key is missing.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoTagCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.PROMO_TAG] ?: "🎁 SPECIAL DEAL")
    }
}
