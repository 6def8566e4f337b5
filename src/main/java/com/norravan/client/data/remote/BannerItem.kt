package com.norravan.client.data.remote

/**
 * One home banner: its image and the route it opens.
 */
data class BannerItem(
    val image_url: String = "",
    val route: String = "home"
)
