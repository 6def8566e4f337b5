/*
 * Implements FavoriteDao over a RoomDatabase. Writes use two prepared adapters inside explicit
 * transactions. getFavorites returns a Flow that reruns its query whenever the favorites table is
 * invalidated, and isFavorite runs one query and maps the EXISTS result to a Boolean. Every
 * statement binds the restaurant id as its only parameter.
 */
package com.norravan.client.data.local

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class FavoriteDao_Impl(
  __db: RoomDatabase,
) : FavoriteDao {
  private val __db: RoomDatabase

  /**
   * Both adapters compile their SQL once and bind restaurantId, which is the only column and the
   * primary key, into position 1.
   */
  private val __insertionAdapterOfFavoriteEntity: EntityInsertionAdapter<FavoriteEntity>

  private val __deletionAdapterOfFavoriteEntity: EntityDeletionOrUpdateAdapter<FavoriteEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfFavoriteEntity = object : EntityInsertionAdapter<FavoriteEntity>(__db) {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `favorites` (`restaurantId`) VALUES (?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        statement.bindLong(1, entity.restaurantId.toLong())
      }
    }
    this.__deletionAdapterOfFavoriteEntity = object : EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      // The row is matched by primary key, so deleting an id that is not stored affects zero rows
      // and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `favorites` WHERE `restaurantId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        statement.bindLong(1, entity.restaurantId.toLong())
      }
    }
  }

  /**
   * The true flag makes Room run the block on its transaction executor. The explicit begin,
   * setTransactionSuccessful and end calls then commit the insert only if it returns normally and
   * roll it back if it throws.
   */
  public override suspend fun addFavorite(favorite: FavoriteEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfFavoriteEntity.insert(favorite)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun getFavorites(): Flow<List<FavoriteEntity>> {
    val _sql: String = "SELECT * FROM favorites"
    // The statement is acquired once and reused on every rerun of call, which is why the finally
    // below does not release it.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Observes the favorites table: each commit that touches it invalidates the query and reruns
    // call, which emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("favorites"), object : Callable<List<FavoriteEntity>> {
      public override fun call(): List<FavoriteEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_cursor, "restaurantId")
          // The list is sized from the row count to avoid regrowth; for example, 5 favorites give
          // a list with capacity 5.
          val _result: MutableList<FavoriteEntity> = ArrayList<FavoriteEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: FavoriteEntity
            val _tmpRestaurantId: Int
            _tmpRestaurantId = _cursor.getInt(_columnIndexOfRestaurantId)
            _item = FavoriteEntity(_tmpRestaurantId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the shared statement to Room's pool only when the garbage collector collects this
      // Callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun isFavorite(restaurantId: Int): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM favorites WHERE restaurantId = ?)"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, restaurantId.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Boolean?> {
      public override fun call(): Boolean? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          var _result: Boolean?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            val _tmpResult: Int?
            _tmpResult = _tmp
            if (_tmpResult != null) {
              _result = _tmpResult != 0
            } else {
              _result = null
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike in getFavorites, this statement serves a single read and is released right
          // after it.
          _statement.release()
        }
      }
    }) as Boolean
  }

  public override suspend fun removeFavorite(favorite: FavoriteEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle returns the number of affected rows, and this method discards it.
        __deletionAdapterOfFavoriteEntity.handle(entity = favorite)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
