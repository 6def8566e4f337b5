package com.norravan.client.data.remote

// ── Auth ──────────────────────────────────────────────────────────────────────

data class RegisterRequest(
    val name: String,
    val email: String,
    val phone: String,
)
