/*
 * Holds one order's tracking snapshot as a plain data class: status and ETA, rider and restaurant
 * contacts, fee and tax breakdown, coordinates and line items.
 */
package com.norravan.client.data.remote

/**
 * Every property is nullable and defaults to null, so an instance can carry any subset of fields
 * and readers must null-check each one; coordinates arrive as strings and need parsing before
 * numeric use.
 */
data class TrackingResponse(
    val id: Int? = null,
    val order_number: String? = null,
    val restaurant_id: Int? = null,
    val order_status: String? = null,
    val eta: String? = null,
    val rider_id: Int? = null,
    val rider_name: String? = null,
    val rider_phone: String? = null,
    val subtotal: Double? = null,
    val discount: Double? = null,
    val delivery_fee: Double? = null,
    val packaging_charges: Double? = null,
    val platform_fee: Double? = null,
    val cgst: Double? = null,
    val sgst: Double? = null,
    val tax: Double? = null,
    val total: Double? = null,
    val payment_method: String? = null,
    val delivery_address: String? = null,
    val restaurant_name: String? = null,
    val restaurant_phone: String? = null,
    val restaurant_address: String? = null,
    val delivery_lat: String? = null,
    val delivery_lng: String? = null,
    val restaurant_lat: String? = null,
    val restaurant_lng: String? = null,
    val rider_lat: String? = null,
    val rider_lng: String? = null,
    val items: List<TrackingFoodItem>? = null,
    val created_at: String? = null
)
