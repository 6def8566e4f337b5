/*
 * Forwards one app name for each preference snapshot it receives, even when the name is unchanged,
 * and falls back to NorraVan when the APP_NAME key is missing.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class AppNameFlowCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    downstream.emit(value[ConfigStore.APP_NAME] ?: "NorraVan")
                }
            }
