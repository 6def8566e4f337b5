/*
 * Checks ConfigStore against the app's Preferences DataStore. It checks that values saved with
 * saveConfig come back through each flow property, that saveCartLimits changes only the two
 * limits, and what an empty store yields. It also reads the standalone per-key Flow classes
 * straight from the raw data flow. Their fallbacks differ from the store properties: for example,
 * wallet reads false through enableWalletFlow but true through ConfigStoreEnableWalletFlow.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.edit
import com.norravan.client.ClientApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigStoreTest {
    private val app = RuntimeEnvironment.getApplication() as ClientApplication
    /**
     * Getters rather than stored values, so every use reads the app's current configStore and
     * dataStore.
     */
    private val store get() = app.configStore
    private val data get() = app.dataStore.data

    // The DataStore lives for the whole process, so each test starts from an empty store.
    @Before
    fun clearStore() = runBlocking<Unit> { app.dataStore.edit { it.clear() } }

    @Test
    fun savedConfigIsReadBackByEveryFlow() = runBlocking {
        // Argument order: two colours, name, logo, maintenance and force-update flags, min
        // version, wallet, COD and online-payment flags, seven numbers from delivery charge to the
        // below-threshold fee, two cart limits, then promo, quick tabs, weather, guest-location
        // and banner values.
        store.saveConfig(
            "#111111", "#222222", "Test Eats", "logo.png", true, true, "2.1.0",
            false, false, false, 12.5, 3.5, 7.5, 18.0, 150.0, 499.0, 25.0, 8, 3,
            false, "TAG", "Title", "Subtitle", "CODE", "[tabs]", true, "rainy", "{map}", true, "[banners]"
        )
        // baseUrlFlow is still null after saveConfig, the only null among the saved values.
        assertEquals(
            listOf("#111111", "#222222", "Test Eats", "logo.png", true, true, "2.1.0", null, false, false, false),
            listOf(store.primaryColorFlow.first(), store.secondaryColorFlow.first(), store.appNameFlow.first(),
                store.appLogoFlow.first(), store.isMaintenanceFlow.first(), store.forceUpdateFlow.first(),
                store.minVersionFlow.first(), store.baseUrlFlow.first(), store.enableWalletFlow.first(),
                store.enableCodFlow.first(), store.enableOnlinePaymentFlow.first())
        )
        assertEquals(
            listOf(12.5, 3.5, 7.5, 18.0, 150.0, 499.0, 25.0, 8, 3),
            listOf(store.deliveryChargeFlow.first(), store.platformFeeFlow.first(), store.packingChargeFlow.first(),
                store.gstPercentFlow.first(), store.minOrderValueFlow.first(), store.freeDeliveryThresholdFlow.first(),
                store.belowThresholdDeliveryFeeFlow.first(), store.maxItemsPerOrderFlow.first(), store.maxQtyPerItemFlow.first())
        )
        assertEquals(
            listOf(false, "TAG", "Title", "Subtitle", "CODE", "[tabs]", true, "rainy", "{map}", true, "[banners]"),
            listOf(store.showPromoBannerFlow.first(), store.promoTagFlow.first(), store.promoTitleFlow.first(),
                store.promoSubtitleFlow.first(), store.promoCodeFlow.first(), store.quickTabsJsonFlow.first(),
                store.weatherEnabledFlow.first(), store.weatherDefaultConditionFlow.first(),
                store.weatherCityMappingsFlow.first(), store.guestLocationRequiredFlow.first(), store.bannersJsonFlow.first())
        )
        // The flow classes read the same keys; the only new value is the base URL, where
        // ConfigStoreBaseUrlFlow gives its fallback and the store property gave null.
        assertEquals(
            listOf("Test Eats", "#111111", "#222222", "logo.png", "https://merchant.example/", "2.1.0", true, true, false, false, false,
                12.5, 3.5, 7.5, 18.0, 150.0, 499.0, 25.0, 8, 3, false, "TAG", "Title", "Subtitle", "CODE",
                "[tabs]", true, "rainy", "{map}", true, "[banners]"),
            flowClasses()
        )

        // Overwrites only the two limit keys; the delivery charge and app name checks confirm that
        // the rest of the config is kept.
        store.saveCartLimits(9, 6)
        assertEquals(9, store.maxItemsPerOrderFlow.first())
        assertEquals(6, store.maxQtyPerItemFlow.first())
        assertEquals(12.5, store.deliveryChargeFlow.first())
        assertEquals("Test Eats", store.appNameFlow.first())
    }

    @Test
    fun unsavedConfigGivesFallbacks() = runBlocking {
        // On an empty store, every boolean property reads false, including the three payment flags
        // that the flow classes default to true.
        assertEquals(
            listOf(false, false, false, false, false),
            listOf(store.isMaintenanceFlow.first(), store.forceUpdateFlow.first(), store.enableWalletFlow.first(),
                store.enableCodFlow.first(), store.enableOnlinePaymentFlow.first())
        )
        // Numeric and name properties give null on an empty store, not a default.
        assertNull(store.deliveryChargeFlow.first())
        assertNull(store.platformFeeFlow.first())
        assertNull(store.maxItemsPerOrderFlow.first())
        assertNull(store.appNameFlow.first())
        // Flow-class fallbacks, for example delivery 30.0, platform fee 5.0, both limits 4, promo
        // code FREEDEL, weather condition sunny.
        assertEquals(
            listOf("NorraVan", "#FF6B00", "#FF8A00", "", "https://merchant.example/", "1.0.0", false, false, true,
                true, true, 30.0, 5.0, 10.0, 5.0, 100.0, 0.0, 0.0, 4, 4, true, "🎁 SPECIAL DEAL", "Free Delivery",
                "On orders above ₹199", "FREEDEL", "", false, "sunny", "", false, ""),
            flowClasses()
        )
    }

    /**
     * Order: name, colours, logo, base URL, min version, then the remaining keys in saveConfig's
     * order; the two flowClasses expectations follow this order, not the order of the store lists.
     */
    private suspend fun flowClasses(): List<Any> = listOf(
        AppNameFlow(data).first(), PrimaryColorFlow(data).first(), SecondaryColorFlow(data).first(),
        ConfigStoreAppLogoFlow(data).first(), ConfigStoreBaseUrlFlow(data).first(), ConfigStoreMinVersionFlow(data).first(),
        ConfigStoreMaintenanceFlow(data).first(), ConfigStoreForceUpdateFlow(data).first(), ConfigStoreEnableWalletFlow(data).first(),
        CodEnabledFlow(data).first(), OnlinePaymentFlow(data).first(), DeliveryChargeFlow(data).first(),
        PlatformFeeFlow(data).first(), PackingChargeFlow(data).first(), GstPercentFlow(data).first(),
        MinOrderValueFlow(data).first(), FreeDeliveryThresholdFlow(data).first(), BelowThresholdDeliveryFeeFlow(data).first(),
        MaxItemsPerOrderFlow(data).first(), MaxQtyPerItemFlow(data).first(), ShowPromoBannerFlow(data).first(),
        PromoTagFlow(data).first(), PromoTitleFlow(data).first(), PromoSubtitleFlow(data).first(),
        PromoCodeFlow(data).first(), QuickTabsJsonFlow(data).first(), WeatherEnabledFlow(data).first(),
        WeatherDefaultConditionFlow(data).first(), WeatherCityMappingsFlow(data).first(),
        GuestLocationRequiredFlow(data).first(), ConfigStoreBannersJsonFlow(data).first()
    )
}
