package com.norravan.client.data.remote

// Response model for App Configuration
data class AppConfigResponse(
    // Branding
    val primary_color: String,
    val secondary_color: String,
    val app_name: String,
    val app_logo_url: String,

    // Control & Feature Flags
    val is_maintenance: Boolean,
    val force_update: Boolean,
    val min_version: String,
    val enable_wallet: Boolean,
    val enable_cod: Boolean,
    val enable_online_payment: Boolean,

    // Pricing Variables
    val delivery_charge: Double,
    val platform_fee: Double,
    val packing_charge: Double,
    val gst_percent: Double,
    val min_order_value: Double,
    val free_delivery_threshold: Double = 0.0,
    val below_threshold_delivery_fee: Double = 0.0,
    val max_items_per_order: Int = 4,
    val max_qty_per_item: Int = 4,

    // Promo Settings
    val show_promo_banner: Boolean,
    val promo_tag: String,
    val promo_title: String,
    val promo_subtitle: String,
    val promo_code: String,

    // Dynamic Quick Shortcuts Tabs
    val quick_tabs: List<QuickStoreTabResponse>? = null,

    // Weather Settings
    val weather_enabled: Boolean = false,
    val weather_default_condition: String = "sunny",
    val weather_city_mappings: List<WeatherCityMappingResponse>? = null,

    // Guest Defaults
    val guest_location_required: Boolean? = false,

    // Banners
    val banners: List<BannerItem>? = null
)
