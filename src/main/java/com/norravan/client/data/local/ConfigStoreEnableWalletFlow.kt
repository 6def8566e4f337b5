/*
 * Turns each Preferences snapshot from source into a Boolean by handing it to
 * ConfigStoreEnableWalletCollector, which writes results to the caller's collector.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigStoreEnableWalletFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Cold flow: each collect starts a fresh collection of source, sharing no state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ConfigStoreEnableWalletCollector(collector))
    }
}
