package com.norravan.client.data.remote

/**
 * Not wrapped in ApiResponse. Missing limits fall back to AppConfigResponse's defaults.
 */
data class CartLimitResponse(
    val success: Boolean = false,
    val max_items_per_order: Int = 4,
    val max_qty_per_item: Int = 4
)
