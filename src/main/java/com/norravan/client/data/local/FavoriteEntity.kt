/*
 * A row of the favorites table; restaurantId is the key, so each restaurant appears only once.
 */
package com.norravan.client.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey val restaurantId: Int,
)
