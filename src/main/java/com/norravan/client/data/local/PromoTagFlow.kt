/*
 * Adapts a Preferences flow into a String flow of promo tags by collecting upstream through a new
 * PromoTagCollector on each collect call.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PromoTagFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PromoTagCollector(collector))
    }
}
