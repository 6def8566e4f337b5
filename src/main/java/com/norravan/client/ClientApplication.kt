package com.norravan.client

import com.norravan.client.data.local.ConfigStore
import dagger.hilt.android.HiltAndroidApp
import m4.o_2
import org.maplibre.android.MapLibre

@HiltAndroidApp
class ClientApplication : o_2() {
    /**
     * Assigned in onCreate, so reading it before Application.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configStore: ConfigStore

    override fun onCreate() {
        super.onCreate()
        configStore = ConfigStore(this)
        // Runs in Application.onCreate, before any activity starts and before any map view is
        // created.
        MapLibre.getInstance(this)
    }
}
