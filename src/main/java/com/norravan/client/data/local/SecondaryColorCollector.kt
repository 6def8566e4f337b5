package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * T stays unchecked until emit, where each value must be a Preferences or the cast throws.
 */
class SecondaryColorCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only a null lookup falls back to "#FF8A00"; an empty string passes through unchanged.
        val v = (value as Preferences)[ConfigStore.SECONDARY_COLOR] ?: "#FF8A00"
        downstream.emit(v)
    }
}
