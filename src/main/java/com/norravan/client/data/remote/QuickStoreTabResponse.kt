/*
 * Holds one quick-store tab's display text, colors and navigation route.
 */
package com.norravan.client.data.remote

/**
 * Every field has a default, so omitted values give an active tab routed to home.
 */
data class QuickStoreTabResponse(
    val label: String = "",
    val emoji: String = "\uD83C\uDFEA",
    val bgColor: String = "#FFFFFF",
    val textColor: String = "#7C3AED",
    val badgeText: String = "",
    val route: String = "home",
    val active: Boolean = true,
)
