/*
 * Writes a complete configuration snapshot into a MutablePreferences, setting one ConfigStore key
 * for each of the thirty parameters and replacing any earlier value under that key. When it runs
 * on the preferences given to a DataStore edit block, all thirty writes commit as one update. The
 * reader flows in this package then see the stored values, and their fallbacks apply only to keys
 * that were never written.
 */
package com.norravan.client.data.local

import androidx.datastore.preferences.core.MutablePreferences

/**
 * All parameters are required and non-null, so a caller must pass the whole set even to change a
 * single value.
 */
suspend fun MutablePreferences.saveConfigEdit(
    primary: String,
    secondary: String,
    name: String,
    logo: String,
    maintenance: Boolean,
    forceUpdate: Boolean,
    minVer: String,
    wallet: Boolean,
    cod: Boolean,
    onlinePay: Boolean,
    delivery: Double,
    platform: Double,
    packing: Double,
    gst: Double,
    minOrder: Double,
    freeDeliveryThreshold: Double,
    belowThresholdDeliveryFee: Double,
    maxItems: Int,
    maxQty: Int,
    showPromo: Boolean,
    promoTag: String,
    promoTitle: String,
    promoSubtitle: String,
    promoCode: String,
    quickTabsJson: String,
    weatherEnabled: Boolean,
    weatherDefaultCondition: String,
    weatherCityMappingsJson: String,
    guestLocationRequired: Boolean,
    bannersJson: String,
) {
    this[ConfigStore.PRIMARY_COLOR] = primary
    this[ConfigStore.SECONDARY_COLOR] = secondary
    this[ConfigStore.APP_NAME] = name
    this[ConfigStore.APP_LOGO] = logo
    this[ConfigStore.IS_MAINTENANCE] = maintenance
    this[ConfigStore.FORCE_UPDATE] = forceUpdate
    this[ConfigStore.MIN_VERSION] = minVer
    this[ConfigStore.ENABLE_WALLET] = wallet
    this[ConfigStore.ENABLE_COD] = cod
    this[ConfigStore.ENABLE_ONLINE_PAYMENT] = onlinePay
    this[ConfigStore.DELIVERY_CHARGE] = delivery
    this[ConfigStore.PLATFORM_FEE] = platform
    this[ConfigStore.PACKING_CHARGE] = packing
    this[ConfigStore.GST_PERCENT] = gst
    this[ConfigStore.MIN_ORDER_VALUE] = minOrder
    this[ConfigStore.FREE_DELIVERY_THRESHOLD] = freeDeliveryThreshold
    this[ConfigStore.BELOW_THRESHOLD_DELIVERY_FEE] = belowThresholdDeliveryFee
    // Counts are stored as Int, while the money and percentage values above are stored as Double,
    // so the ConfigStore keys must have matching types.
    this[ConfigStore.MAX_ITEMS_PER_ORDER] = maxItems
    this[ConfigStore.MAX_QTY_PER_ITEM] = maxQty
    this[ConfigStore.SHOW_PROMO_BANNER] = showPromo
    this[ConfigStore.PROMO_TAG] = promoTag
    this[ConfigStore.PROMO_TITLE] = promoTitle
    this[ConfigStore.PROMO_SUBTITLE] = promoSubtitle
    this[ConfigStore.PROMO_CODE] = promoCode
    // The JSON values are stored as raw strings, and nothing here parses or checks them, so any
    // text passed in is saved as it is.
    this[ConfigStore.QUICK_TABS_JSON] = quickTabsJson
    this[ConfigStore.WEATHER_ENABLED] = weatherEnabled
    this[ConfigStore.WEATHER_DEFAULT_CONDITION] = weatherDefaultCondition
    this[ConfigStore.WEATHER_CITY_MAPPINGS] = weatherCityMappingsJson
    this[ConfigStore.GUEST_LOCATION_REQUIRED] = guestLocationRequired
    this[ConfigStore.BANNERS_JSON] = bannersJson
}
