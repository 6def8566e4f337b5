package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class MaxQtyPerItemCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null lookup becomes 4, so downstream always receives a non-null Int.
        val v = (value as Preferences)[ConfigStore.MAX_QTY_PER_ITEM] ?: 4
        downstream.emit(v)
    }
}
