/*
 * Holds the app-wide settings: colours, name and logo, the maintenance and forced-update flags
 * with a minimum version, which payment methods are on, and the charges, tax percent and limits
 * used for orders.
 */
package com.norravan.client.data.model

/**
 * The last four fields have defaults and may be left out: both delivery amounts default to 0.0,
 * and both limits default to 4.
 */
data class AppConfigResponse(
    val primary_color: String,
    val secondary_color: String,
    val app_name: String,
    val app_logo_url: String,
    val is_maintenance: Boolean,
    val force_update: Boolean,
    val min_version: String,
    val enable_wallet: Boolean,
    val enable_cod: Boolean,
    val enable_online_payment: Boolean,
    val delivery_charge: Double,
    val platform_fee: Double,
    val packing_charge: Double,
    val gst_percent: Double,
    val min_order_value: Double,
    val free_delivery_threshold: Double = 0.0,
    val below_threshold_delivery_fee: Double = 0.0,
    val max_items_per_order: Int = 4,
    val max_qty_per_item: Int = 4,
)
