/*
 * Holds one category as an integer id, a name and an image string.
 */
package com.norravan.client.data.model

data class Category(
    val id: Int,
    val name: String,
    val image: String
)
