package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

/**
 * T stays unchecked until emit, where each value must be a g_2 or the cast throws.
 */
class SecondaryColorCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only a null lookup falls back to "#FF8A00"; an empty string passes through unchanged.
        val v = (value as g_2).a(ConfigStore.SECONDARY_COLOR) ?: "#FF8A00"
        downstream.emit(v)
    }
}
