/*
 * Implements the cached-restaurant DAO against a Room database by binding SQL by hand. Writes go
 * through CoroutinesRoom.execute inside a transaction: the bulk insert binds each entity into one
 * INSERT OR REPLACE statement, and the clear uses a shared DELETE that is acquired before and
 * released after its transaction. The read side returns a Flow that reruns the SELECT whenever
 * offline_restaurants changes and maps each cursor row back to an entity. The insert adapter and
 * the clear statement are built once in init and used by every call.
 */
package com.norravan.client.data.local

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class OfflineRestaurantDao_Impl(
  __db: RoomDatabase,
) : OfflineRestaurantDao {
  /**
   * Database that every statement and transaction here runs against; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Binds one entity per row into the insert statement; REPLACE means a row whose id already
   * exists overwrites the old row instead of failing.
   */
  private val __insertionAdapterOfOfflineRestaurantEntity: EntityInsertionAdapter<OfflineRestaurantEntity>

  /**
   * Shared DELETE statement; acquire and release let repeated clears reuse one compiled statement
   * when it is not in use.
   */
  private val __preparedStmtOfClearAll: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfOfflineRestaurantEntity = object :
        EntityInsertionAdapter<OfflineRestaurantEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `offline_restaurants` (`id`,`name`,`description`,`address`,`rating`,`deliveryTime`,`image`,`discountText`,`isVeg`,`isClosed`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes follow the column order in createQuery, so adding or reordering a
      // column means changing both together; absent text fields and coordinates are bound as SQL
      // NULL.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineRestaurantEntity) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.name == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.name)
        }
        if (entity.description == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.description)
        }
        if (entity.address == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.address)
        }
        // Rating is a non-null Double, so it is bound directly and needs no NULL branch.
        statement.bindDouble(5, entity.rating)
        if (entity.deliveryTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.deliveryTime)
        }
        if (entity.image == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.image)
        }
        if (entity.discountText == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.discountText)
        }
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the read
        // path turns them back with a non-zero test.
        val _tmp: Int = if (entity.isVeg) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.isClosed) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        // Coordinates are optional, so a restaurant without a location stores NULL rather than
        // 0.0, which would be a real point on the map.
        if (entity.latitude == null) {
          statement.bindNull(11)
        } else {
          statement.bindDouble(11, entity.latitude)
        }
        if (entity.longitude == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, entity.longitude)
        }
      }
    }
    this.__preparedStmtOfClearAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM offline_restaurants"
        return _query
      }
    }
  }

  /**
   * The true argument tells Room this work runs in a transaction; the whole list is written in one
   * transaction, so if any row fails the rows before it are rolled back too.
   */
  public override suspend fun insertAll(list: List<OfflineRestaurantEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOfflineRestaurantEntity.insert(list)
        // endTransaction commits only if this was reached; an exception from insert skips it, and
        // the finally block then rolls back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes every cached row in one transaction; on an already empty table nothing changes and no
   * error is raised.
   */
  public override suspend fun clearAll(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Release happens in the outer finally so the shared statement is given back even when the
        // delete or the transaction throws.
        __preparedStmtOfClearAll.release(_stmt)
      }
    }
  })

  /**
   * The query takes no arguments, hence 0 bindings; the Flow watches offline_restaurants, so each
   * insertAll or clearAll triggers a new emission with the current rows.
   */
  public override fun getRestaurants(): Flow<List<OfflineRestaurantEntity>> {
    val _sql: String = "SELECT * FROM offline_restaurants"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offline_restaurants"), object :
        Callable<List<OfflineRestaurantEntity>> {
      public override fun call(): List<OfflineRestaurantEntity> {
        // Each emission runs the query again on the same statement, and the finally below always
        // closes the cursor, even if mapping a row throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up by name and throw if a column is missing, so a schema without
          // one of these columns fails on the first read instead of mixing up fields.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
          val _cursorIndexOfRating: Int = getColumnIndexOrThrow(_cursor, "rating")
          val _cursorIndexOfDeliveryTime: Int = getColumnIndexOrThrow(_cursor, "deliveryTime")
          val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_cursor, "image")
          val _cursorIndexOfDiscountText: Int = getColumnIndexOrThrow(_cursor, "discountText")
          val _cursorIndexOfIsVeg: Int = getColumnIndexOrThrow(_cursor, "isVeg")
          val _cursorIndexOfIsClosed: Int = getColumnIndexOrThrow(_cursor, "isClosed")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          // The list is sized to the row count, so an empty table emits an empty list, not null.
          val _result: MutableList<OfflineRestaurantEntity> =
              ArrayList<OfflineRestaurantEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineRestaurantEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpAddress: String?
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress)
            }
            val _tmpRating: Double
            _tmpRating = _cursor.getDouble(_cursorIndexOfRating)
            val _tmpDeliveryTime: String?
            if (_cursor.isNull(_cursorIndexOfDeliveryTime)) {
              _tmpDeliveryTime = null
            } else {
              _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime)
            }
            val _tmpImage: String?
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage)
            }
            val _tmpDiscountText: String?
            if (_cursor.isNull(_cursorIndexOfDiscountText)) {
              _tmpDiscountText = null
            } else {
              _tmpDiscountText = _cursor.getString(_cursorIndexOfDiscountText)
            }
            val _tmpIsVeg: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsVeg)
            // Any non-zero value reads as true: a stored 1 gives true and a stored 0 gives false.
            _tmpIsVeg = _tmp != 0
            val _tmpIsClosed: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsClosed)
            _tmpIsClosed = _tmp_1 != 0
            val _tmpLatitude: Double?
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            }
            // Non-null columns that read back as NULL fail here, as the entity does not accept them
            _item = OfflineRestaurantEntity(_tmpId,_tmpName!!,_tmpDescription!!,_tmpAddress!!,_tmpRating,_tmpDeliveryTime!!,_tmpImage!!,_tmpDiscountText,_tmpIsVeg,_tmpIsClosed,_tmpLatitude,_tmpLongitude)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is handed back to Room only when this callable is garbage-collected, because
      // the Flow may rerun it any number of times while it is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  companion object {
    /**
     * No type converters are required, since every column maps directly to an integer, real or
     * text value.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
