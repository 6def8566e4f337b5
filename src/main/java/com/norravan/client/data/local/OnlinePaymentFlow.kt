/*
 * Turns a preferences flow into a Boolean flow by collecting the source through
 * OnlinePaymentCollector, so each collect call runs the source again.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnlinePaymentFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(OnlinePaymentCollector(collector))
    }
}
