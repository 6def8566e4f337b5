package com.norravan.client.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The delegate gives one DataStore per process for this file, and SupervisorJob keeps one failed
 * child from cancelling its scope.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_config",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)
