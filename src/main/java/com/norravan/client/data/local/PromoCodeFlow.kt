/*
 * Exposes a String read from each Preferences snapshot; PromoCodeCollector wraps the caller's
 * collector and decides the value, which ConfigStoreTest expects as FREEDEL for an empty store.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: every collect call starts its own collection of source; nothing is cached or shared
 * between collectors.
 */
internal class PromoCodeFlow(private val source: Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(PromoCodeCollector(collector))
        }
    }
