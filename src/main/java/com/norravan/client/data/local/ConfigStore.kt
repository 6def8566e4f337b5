/*
 * Keeps app-wide settings in a Preferences DataStore file named app_config: branding strings,
 * maintenance and update flags, payment switches, pricing figures, cart limits, promo text,
 * weather options and raw JSON strings for tabs and banners. Writers call saveConfig to overwrite
 * every listed key in one edit, or saveCartLimits to change only the two cart limits. Readers
 * collect the per-key Flows. Each Flow maps the same shared Preferences stream, so one write
 * reaches every collector. No value is checked on save, so colors, versions and JSON are stored
 * exactly as given.
 */
package com.norravan.client.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate is top-level, so every ConfigStore instance reaches one DataStore for the
 * app_config file whatever Context it is given; DataStore does not allow two active instances on
 * the same file. Its scope runs file work on the IO dispatcher, and SupervisorJob keeps one failed
 * child from cancelling the whole scope.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_config",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)

/**
 * Takes only a Context and keeps no cache of its own, because all state lives in the shared
 * DataStore; any number of instances see the same values.
 */
class ConfigStore(private val context: Context) {
    
    // Keys
    companion object {
        /**
         * The key names are the identifiers on disk. Renaming one orphans the value saved under
         * the old name, and the matching Flow then reads null or its fallback until the next save.
         */
        val PRIMARY_COLOR = stringPreferencesKey("primary_color")
        val SECONDARY_COLOR = stringPreferencesKey("secondary_color")
        val APP_NAME = stringPreferencesKey("app_name")
        val APP_LOGO = stringPreferencesKey("app_logo")
        val IS_MAINTENANCE = booleanPreferencesKey("is_maintenance")
        val FORCE_UPDATE = booleanPreferencesKey("force_update")
        val MIN_VERSION = stringPreferencesKey("min_version")
        val BASE_URL = stringPreferencesKey("base_url")
        val ENABLE_WALLET = booleanPreferencesKey("enable_wallet")
        val ENABLE_COD = booleanPreferencesKey("enable_cod")
        val ENABLE_ONLINE_PAYMENT = booleanPreferencesKey("enable_online_payment")
        val DELIVERY_CHARGE = doublePreferencesKey("delivery_charge")
        val PLATFORM_FEE = doublePreferencesKey("platform_fee")
        val PACKING_CHARGE = doublePreferencesKey("packing_charge")
        val GST_PERCENT = doublePreferencesKey("gst_percent")
        val MIN_ORDER_VALUE = doublePreferencesKey("min_order_value")
        val FREE_DELIVERY_THRESHOLD = doublePreferencesKey("free_delivery_threshold")
        val BELOW_THRESHOLD_DELIVERY_FEE = doublePreferencesKey("below_threshold_delivery_fee")
        val MAX_ITEMS_PER_ORDER = intPreferencesKey("max_items_per_order")
        val MAX_QTY_PER_ITEM = intPreferencesKey("max_qty_per_item")
        val SHOW_PROMO_BANNER = booleanPreferencesKey("show_promo_banner")
        val PROMO_TAG = stringPreferencesKey("promo_tag")
        val PROMO_TITLE = stringPreferencesKey("promo_title")
        val PROMO_SUBTITLE = stringPreferencesKey("promo_subtitle")
        val PROMO_CODE = stringPreferencesKey("promo_code")
        val QUICK_TABS_JSON = stringPreferencesKey("quick_tabs_json")
        val WEATHER_ENABLED = booleanPreferencesKey("weather_enabled")
        val WEATHER_DEFAULT_CONDITION = stringPreferencesKey("weather_default_condition")
        val WEATHER_CITY_MAPPINGS = stringPreferencesKey("weather_city_mappings")
        val GUEST_LOCATION_REQUIRED = booleanPreferencesKey("guest_location_required")
        val BANNERS_JSON = stringPreferencesKey("banners_json")
    }

    // Getters (Flows)
    val primaryColorFlow: Flow<String?> = context.dataStore.data.map { it[PRIMARY_COLOR] }
    // Every Flow re-emits whenever any key in the file changes, not only its own, because map does
    // not drop repeated values; collectors that care must filter repeats themselves.
    val secondaryColorFlow: Flow<String?> = context.dataStore.data.map { it[SECONDARY_COLOR] }
    val appNameFlow: Flow<String?> = context.dataStore.data.map { it[APP_NAME] }
    val appLogoFlow: Flow<String?> = context.dataStore.data.map { it[APP_LOGO] }
    // A missing boolean key falls back to false here. Before the first save, maintenance mode and
    // forced update are off, and the wallet, COD and online-payment switches are disabled.
    val isMaintenanceFlow: Flow<Boolean> = context.dataStore.data.map { it[IS_MAINTENANCE] ?: false }
    val forceUpdateFlow: Flow<Boolean> = context.dataStore.data.map { it[FORCE_UPDATE] ?: false }
    val minVersionFlow: Flow<String?> = context.dataStore.data.map { it[MIN_VERSION] }
    val baseUrlFlow: Flow<String?> = context.dataStore.data.map { it[BASE_URL] }
    val enableWalletFlow: Flow<Boolean> = context.dataStore.data.map { it[ENABLE_WALLET] ?: false }
    val enableCodFlow: Flow<Boolean> = context.dataStore.data.map { it[ENABLE_COD] ?: false }
    val enableOnlinePaymentFlow: Flow<Boolean> = context.dataStore.data.map { it[ENABLE_ONLINE_PAYMENT] ?: false }
    // The numeric Flows emit null for a key that was never written, so callers can tell an unset
    // charge from a saved 0.0.
    val deliveryChargeFlow: Flow<Double?> = context.dataStore.data.map { it[DELIVERY_CHARGE] }
    val platformFeeFlow: Flow<Double?> = context.dataStore.data.map { it[PLATFORM_FEE] }
    val packingChargeFlow: Flow<Double?> = context.dataStore.data.map { it[PACKING_CHARGE] }
    val gstPercentFlow: Flow<Double?> = context.dataStore.data.map { it[GST_PERCENT] }
    val minOrderValueFlow: Flow<Double?> = context.dataStore.data.map { it[MIN_ORDER_VALUE] }
    val freeDeliveryThresholdFlow: Flow<Double?> = context.dataStore.data.map { it[FREE_DELIVERY_THRESHOLD] }
    val belowThresholdDeliveryFeeFlow: Flow<Double?> = context.dataStore.data.map { it[BELOW_THRESHOLD_DELIVERY_FEE] }
    val maxItemsPerOrderFlow: Flow<Int?> = context.dataStore.data.map { it[MAX_ITEMS_PER_ORDER] }
    val maxQtyPerItemFlow: Flow<Int?> = context.dataStore.data.map { it[MAX_QTY_PER_ITEM] }
    // Unlike the flags above, this boolean has no fallback and emits null until saveConfig has run
    // once; the same holds for weather and guest-location flags.
    val showPromoBannerFlow: Flow<Boolean?> = context.dataStore.data.map { it[SHOW_PROMO_BANNER] }
    val promoTagFlow: Flow<String?> = context.dataStore.data.map { it[PROMO_TAG] }
    val promoTitleFlow: Flow<String?> = context.dataStore.data.map { it[PROMO_TITLE] }
    val promoSubtitleFlow: Flow<String?> = context.dataStore.data.map { it[PROMO_SUBTITLE] }
    val promoCodeFlow: Flow<String?> = context.dataStore.data.map { it[PROMO_CODE] }
    // The JSON is stored and returned as a raw string; nothing here parses it.
    val quickTabsJsonFlow: Flow<String?> = context.dataStore.data.map { it[QUICK_TABS_JSON] }
    val weatherEnabledFlow: Flow<Boolean?> = context.dataStore.data.map { it[WEATHER_ENABLED] }
    val weatherDefaultConditionFlow: Flow<String?> = context.dataStore.data.map { it[WEATHER_DEFAULT_CONDITION] }
    val weatherCityMappingsFlow: Flow<String?> = context.dataStore.data.map { it[WEATHER_CITY_MAPPINGS] }
    val guestLocationRequiredFlow: Flow<Boolean?> = context.dataStore.data.map { it[GUEST_LOCATION_REQUIRED] }
    val bannersJsonFlow: Flow<String?> = context.dataStore.data.map { it[BANNERS_JSON] }

    // Writes only the two cart-limit keys in one atomic edit and leaves every other key as it was.
    // Both limits are stored as given, with no range check.
    suspend fun saveCartLimits(maxItems: Int, maxQty: Int) {
        context.dataStore.edit { prefs ->
            prefs[MAX_ITEMS_PER_ORDER] = maxItems
            prefs[MAX_QTY_PER_ITEM] = maxQty
        }
    }

    // Overwrites every listed key in one call, so a caller must pass the current values of
    // settings it does not mean to change. Only bannersJson has a default and may be omitted.
    suspend fun saveConfig(
        primary: String?, secondary: String?, name: String?, logo: String?, 
        maintenance: Boolean, forceUpdate: Boolean, minVer: String?, 
        wallet: Boolean, cod: Boolean, onlinePay: Boolean, 
        delivery: Double, platform: Double, packing: Double, gst: Double, 
        minOrder: Double, freeDeliveryThreshold: Double, belowThresholdDeliveryFee: Double,
        maxItems: Int, maxQty: Int, showPromo: Boolean, promoTag: String?, promoTitle: String?,
        promoSubtitle: String?, promoCode: String?, quickTabsJson: String?, weatherEnabled: Boolean,
        weatherDefaultCondition: String?, weatherCityMappingsJson: String?, guestLocationRequired: Boolean,
        bannersJson: String? = ""
    ) {
        // edit applies all the assignments as one transaction, so collectors never see a mix of
        // old and new values, and nothing is written if the block throws.
        context.dataStore.edit { prefs ->
            prefs[PRIMARY_COLOR] = primary ?: ""
            prefs[SECONDARY_COLOR] = secondary ?: ""
            prefs[APP_NAME] = name ?: ""
            prefs[APP_LOGO] = logo ?: ""
            prefs[IS_MAINTENANCE] = maintenance
            prefs[FORCE_UPDATE] = forceUpdate
            prefs[MIN_VERSION] = minVer ?: ""
            prefs[ENABLE_WALLET] = wallet
            prefs[ENABLE_COD] = cod
            prefs[ENABLE_ONLINE_PAYMENT] = onlinePay
            prefs[DELIVERY_CHARGE] = delivery
            prefs[PLATFORM_FEE] = platform
            prefs[PACKING_CHARGE] = packing
            prefs[GST_PERCENT] = gst
            prefs[MIN_ORDER_VALUE] = minOrder
            prefs[FREE_DELIVERY_THRESHOLD] = freeDeliveryThreshold
            prefs[BELOW_THRESHOLD_DELIVERY_FEE] = belowThresholdDeliveryFee
            prefs[MAX_ITEMS_PER_ORDER] = maxItems
            prefs[MAX_QTY_PER_ITEM] = maxQty
            prefs[SHOW_PROMO_BANNER] = showPromo
            prefs[PROMO_TAG] = promoTag ?: ""
            prefs[PROMO_TITLE] = promoTitle ?: ""
            prefs[PROMO_SUBTITLE] = promoSubtitle ?: ""
            prefs[PROMO_CODE] = promoCode ?: ""
            prefs[QUICK_TABS_JSON] = quickTabsJson ?: ""
            prefs[WEATHER_ENABLED] = weatherEnabled
            prefs[WEATHER_DEFAULT_CONDITION] = weatherDefaultCondition ?: ""
            prefs[WEATHER_CITY_MAPPINGS] = weatherCityMappingsJson ?: ""
            prefs[GUEST_LOCATION_REQUIRED] = guestLocationRequired
            prefs[BANNERS_JSON] = bannersJson ?: ""
        }
    }
}
