/*
 * Cold Flow of the item cap: collecting it collects upstream through a new
 * MaxItemsPerOrderCollector, and cancelling the caller stops upstream.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Max items per order, default 4. */
class MaxItemsPerOrderFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MaxItemsPerOrderCollector(collector))
    }
}
