package com.norravan.client.data.local

import kotlinx.coroutines.flow.FlowCollector
import m3.g_2

class MaxQtyPerItemCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null lookup becomes 4, so downstream always receives a non-null Int.
        val v = (value as g_2).a(ConfigStore.MAX_QTY_PER_ITEM) ?: 4
        downstream.emit(v)
    }
}
