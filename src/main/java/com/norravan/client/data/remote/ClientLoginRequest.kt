/*
 * Carries the phone and password that clientLogin posts as its JSON body.
 */
package com.norravan.client.data.remote

data class ClientLoginRequest(
    val phone: String,
    val password: String
)
