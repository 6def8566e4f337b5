/*
 * Cold Flow of the minimum order value: each collect runs upstream through a new
 * MinOrderValueCollector, which substitutes 100.0 for an unset key.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Minimum order value, default 100. */
class MinOrderValueFlow(
    private val upstream: Flow<Preferences>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(MinOrderValueCollector(collector))
    }
}
