/*
 * Implements AddressDao on a RoomDatabase with two statement adapters built once in init. insert
 * and delete each run their adapter inside an explicit transaction, so a throw inside call() ends
 * it without committing. getAddresses wraps one pooled query in a Flow that watches the addresses
 * table, so every write through insert or delete makes collectors receive a fresh list read from a
 * cursor that is always closed.
 */
package com.norravan.client.data.local

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class AddressDao_Impl(
  __db: RoomDatabase,
) : AddressDao {
  private val __db: RoomDatabase

  /**
   * One compiled INSERT reused for every insert; bind() fills its five placeholders from the
   * entity.
   */
  private val __insertionAdapterOfAddressEntity: EntityInsertionAdapter<AddressEntity>

  private val __deletionAdapterOfAddressEntity: EntityDeletionOrUpdateAdapter<AddressEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfAddressEntity = object : EntityInsertionAdapter<AddressEntity>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new key; an entity with the
      // default id 0 becomes a new row, while id 5 overwrites row 5 through OR REPLACE.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `addresses` (`id`,`title`,`addressLine`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: AddressEntity) {
        // Placeholders are 1-based in createQuery column order: 1 id, 2 title, 3 addressLine, 4
        // latitude, 5 longitude.
        statement.bindLong(1, entity.id.toLong())
        if (entity.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.title)
        }
        if (entity.addressLine == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.addressLine)
        }
        statement.bindDouble(4, entity.latitude)
        statement.bindDouble(5, entity.longitude)
      }
    }
    this.__deletionAdapterOfAddressEntity = object : EntityDeletionOrUpdateAdapter<AddressEntity>(__db) {
      // Only the id is bound, so other fields of the passed entity never affect which row goes; an
      // absent id deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `addresses` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: AddressEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * true makes Room run call() on its transaction dispatcher.
   */
  public override suspend fun insert(address: AddressEntity): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call(): Unit {
      // If the write throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls it back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfAddressEntity.insert(address)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(address: AddressEntity): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call(): Unit {
      __db.beginTransaction()
      try {
        // Binds the entity's id and executes the DELETE inside the transaction.
        __deletionAdapterOfAddressEntity.handle(address)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun getAddresses(): Flow<List<AddressEntity>> {
    val _sql: String = "SELECT * FROM addresses"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // false runs the query outside a transaction; the table array is what Room watches, so writes
    // to addresses re-run call() and emit again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("addresses"), object : Callable<List<AddressEntity>> {
      public override fun call(): List<AddressEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indices are resolved by name once per query, not per row; a missing column throws.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfAddressLine: Int = getColumnIndexOrThrow(_cursor, "addressLine")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          // Sized to the row count; an empty table yields an empty list.
          val _result: MutableList<AddressEntity> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: AddressEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpAddressLine: String?
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine)
            }
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            _item = AddressEntity(_tmpId,_tmpTitle!!,_tmpAddressLine!!,_tmpLatitude,_tmpLongitude)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the pooled query only when this Callable is collected, because each re-run of
      // call() reuses _statement.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public companion object {
    /**
     * Empty because every column maps to Int, String or Double.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
