/*
 * Runs once per process at startup: creates the ConfigStore held in configStore, which stays unset
 * until onCreate, and initializes the MapLibre singleton.
 */
package com.norravan.client

import android.app.Application
import com.norravan.client.data.local.ConfigStore
import dagger.hilt.android.HiltAndroidApp
import org.maplibre.android.MapLibre

@HiltAndroidApp(Application::class)
class ClientApplication : Hilt_ClientApplication() {
    lateinit var configStore: ConfigStore

    override fun onCreate() {
        super.onCreate()
        configStore = ConfigStore(this)
        MapLibre.getInstance(this)
    }
}
