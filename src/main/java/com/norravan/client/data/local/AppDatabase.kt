package com.norravan.client.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Every entity listed here gets a table. Bump the version when any table's shape changes.
 */
@Database(
    entities = [CachedOrderEntity::class, CartEntity::class, OfflineRestaurantEntity::class, OfflineMenuEntity::class, FavoriteEntity::class, AddressEntity::class, OfflineOrderQueueEntity::class],
    version = 7,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun orderQueueDao(): OrderQueueDao
    abstract fun cachedOrderDao(): CachedOrderDao
    abstract fun cartDao(): CartDao
    abstract fun offlineRestaurantDao(): OfflineRestaurantDao
    abstract fun offlineMenuDao(): OfflineMenuDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun addressDao(): AddressDao

    companion object {
        /**
         * Volatile so that an instance set by one thread is seen by others reading outside the
         * lock.
         */
        @Volatile private var INSTANCE: AppDatabase? = null
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so a thread that waited here reuses the instance.
                INSTANCE?.let { return it }
                // Uses the application context, so the singleton never holds on to an Activity.
                // "norravan_client_db" is the on-disk file name. Changing it starts a fresh, empty
                // database.
                val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "norravan_client_db")
                // Drop and recreate the database instead of requiring migrations
                builder.fallbackToDestructiveMigration()
                builder.build()
                    .also { INSTANCE = it }
            }
        }
    }
}
