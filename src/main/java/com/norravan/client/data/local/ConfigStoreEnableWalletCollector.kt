/*
 * Forwards each Preferences snapshot's ENABLE_WALLET flag downstream; a missing key counts as
 * true, so the wallet defaults to enabled.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ConfigStoreEnableWalletCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.ENABLE_WALLET] ?: true)
    }
}
