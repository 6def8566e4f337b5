/*
 * Maps a Preferences flow to secondary color strings by creating a fresh SecondaryColorCollector
 * for each collect call on upstream.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SecondaryColorFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SecondaryColorCollector(collector))
    }
}
