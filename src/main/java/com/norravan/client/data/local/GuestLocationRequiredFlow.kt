/*
 * Exposes the guest-location-required setting as a Boolean stream by wrapping each collector, so
 * every preference snapshot from the source yields one value.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GuestLocationRequiredFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                source.collect(GuestLocationRequiredFlowCollector(collector))
            }
        }
