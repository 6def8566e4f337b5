/*
 * Holds the phone number for a login request as its only field.
 */
package com.norravan.client.data.remote

data class LoginRequest(val phone: String)
