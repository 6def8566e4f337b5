/*
 * Emits one Boolean for each preference snapshot received, read from GUEST_LOCATION_REQUIRED; a
 * missing key counts as false, so the requirement is off by default.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class GuestLocationRequiredFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    downstream.emit(value[ConfigStore.GUEST_LOCATION_REQUIRED] ?: false)
                }
            }
