/*
 * Emits whether the promo banner is shown for each Preferences snapshot; an absent key yields
 * true, so the banner defaults to visible.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ShowPromoBannerCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.SHOW_PROMO_BANNER] ?: true)
    }
}
