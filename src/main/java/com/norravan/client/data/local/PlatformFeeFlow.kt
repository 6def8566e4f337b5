/*
 * Maps a Preferences flow to a Double flow by wrapping the caller's collector in
 * PlatformFeeCollector, so all reading and defaulting of the fee happens there, per snapshot.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlatformFeeFlow(
    private val upstream: Flow<Preferences>
) : Flow<Double> {
    /**
     * Every upstream value passes through PlatformFeeCollector; nothing is emitted here
     * directly.
     */
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(PlatformFeeCollector(collector))
    }
}
