/*
 * Holds one FAQ entry with a category, question and answer; sort_order defaults to 0.
 */
package com.norravan.client.data.remote

data class FaqResponse(
    val id: Int,
    val category: String,
    val question: String,
    val answer: String,
    val sort_order: Int = 0
)
