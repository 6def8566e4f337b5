/*
 * Wraps a Preferences flow so that each collect call collects upstream again through a new
 * MaxQtyPerItemCollector, turning every snapshot into an Int.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class MaxQtyPerItemFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MaxQtyPerItemCollector(collector))
    }
}
