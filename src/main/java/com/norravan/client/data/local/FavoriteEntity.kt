package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 🏷️ ENTIDADES LOCALES (ROOM)
 * Estas representan la información que guardamos en el teléfono.
 */

@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey val restaurantId: Int,
)
