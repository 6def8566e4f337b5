/*
 * Maps each Preferences snapshot to the PLATFORM_FEE value and emits 5.0 downstream whenever that
 * key has no stored value.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PlatformFeeCollector(private val downstream: FlowCollector<Double>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[ConfigStore.PLATFORM_FEE] ?: 5.0)
    }
}
