/*
 * Turns a Preferences flow into a Boolean flow of banner visibility by mapping each snapshot
 * through ShowPromoBannerCollector.
 */
package com.norravan.client.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Exceptions from upstream reach the caller of collect.
 */
class ShowPromoBannerFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Suspends for as long as upstream is being collected; each snapshot is mapped and handed to
     * collector before upstream's emit call returns.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowPromoBannerCollector(collector))
    }
}
