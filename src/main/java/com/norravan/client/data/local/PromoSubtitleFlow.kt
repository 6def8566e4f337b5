/*
 * Exposes the promo subtitle as a Flow<String> in which every collect call starts a fresh upstream
 * collection mapped by PromoSubtitleCollector.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoSubtitleFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PromoSubtitleCollector(collector))
    }
}
