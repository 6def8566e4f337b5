/*
 * Passes the QUICK_TABS_JSON value downstream for each snapshot and substitutes an empty string
 * when the key is unset; the text is forwarded without being parsed.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class QuickTabsJsonFlowCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    downstream.emit(value[ConfigStore.QUICK_TABS_JSON] ?: "")
                }
            }
