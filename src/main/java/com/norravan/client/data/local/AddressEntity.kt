/*
 * Row of the addresses table; id 0 lets SQLite assign a new key on insert.
 */
package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "addresses")
data class AddressEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val addressLine: String,
    val latitude: Double,
    val longitude: Double
)
