/*
 * Maps each Preferences snapshot to the ENABLE_ONLINE_PAYMENT flag and emits true downstream
 * whenever that key is absent.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnlinePaymentCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.ENABLE_ONLINE_PAYMENT] ?: true)
    }
}
