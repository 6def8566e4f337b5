/*
 * Keeps a queue of pending orders in the order_sync_queue table: it adds or replaces one queued
 * order, removes one by its queueId, and reads back all of them oldest first by timestamp. Writes
 * bind each field of an OfflineOrderQueueEntity to a fixed position in the INSERT text, and reads
 * map each column back by name into a new entity. Every call runs through CoroutinesRoom.execute
 * on the same database, and the two writes each run inside their own transaction. The delete
 * reuses one shared statement, which each call acquires and then releases.
 */
package com.norravan.client.data.local

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import android.os.CancellationSignal

import java.util.concurrent.Callable

/**
 * Takes the database once and builds the insert adapter and the delete statement in init, so every
 * later call shares them.
 */
class OrderQueueDao_Impl(
  __db: RoomDatabase,
) : OrderQueueDao {
  /**
   * Database that every query and transaction in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT text and the bind step that copies one entity's fields into it.
   */
  private val __insertionAdapterOfOfflineOrderQueueEntity: EntityInsertionAdapter<OfflineOrderQueueEntity>

  /**
   * One reusable DELETE statement: each call acquires it, binds its own id and must release it
   * afterwards.
   */
  private val __preparedStmtOfDeletePendingOrder: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfOfflineOrderQueueEntity = object : EntityInsertionAdapter<OfflineOrderQueueEntity>(__db) {
      // nullif(?, 0) writes a queueId of 0 as NULL, so the 0 itself is never stored in that
      // column. With OR REPLACE, a row that clashes with an existing key, such as a reused
      // non-zero queueId, takes the place of the old row instead of failing.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `order_sync_queue` (`queueId`,`userId`,`restaurantId`,`total`,`paymentMethod`,`address`,`itemsSummary`,`itemsJson`,`addressId`,`deliverySpeed`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: OfflineOrderQueueEntity) {
        // Positions 1 to 11 follow the column order in the INSERT text. For example, total sits at
        // position 4, after restaurantId.
        statement.bindLong(1, entity.queueId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.restaurantId.toLong())
        statement.bindDouble(4, entity.total)
        // Nullable text fields are bound as SQL NULL instead of being passed to bindString. The
        // same check guards address and itemsSummary.
        if (entity.paymentMethod == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.paymentMethod)
        }
        if (entity.address == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.address)
        }
        if (entity.itemsSummary == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.itemsSummary)
        }
        statement.bindString(8, entity.itemsJson)
        // addressId is a nullable Int, so it is bound as NULL or as a long.
        if (entity.addressId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, entity.addressId.toLong())
        }
        statement.bindString(10, entity.deliverySpeed)
        statement.bindLong(11, entity.timestamp)
      }
    }
    // Has a single placeholder, which deletePendingOrder fills at index 1.
    this.__preparedStmtOfDeletePendingOrder = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM order_sync_queue WHERE queueId = ?"
    }
  }

  /**
   * The insert is wrapped in begin/setTransactionSuccessful/end, so if it throws, endTransaction
   * runs without the success mark and the write is rolled back.
   */
  public override suspend fun insertPendingOrder(order: OfflineOrderQueueEntity): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfOfflineOrderQueueEntity.insert(order)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Deletes at most the row with this queueId. An id that isn't in the table changes zero rows and
   * raises no error.
   */
  public override suspend fun deletePendingOrder(queueId: Int): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeletePendingOrder.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, queueId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Release sits in the outer finally so the shared statement is handed back even when the
      // delete or the transaction throws.
      __preparedStmtOfDeletePendingOrder.release(_stmt)
    }
  })

  /**
   * Returns every queued order, oldest timestamp first. The query is built fresh on each call with
   * no arguments.
   */
  public override suspend fun getPendingOrders(): List<OfflineOrderQueueEntity> {
    val _sql: String = "SELECT * FROM order_sync_queue ORDER BY timestamp ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means the read runs outside a transaction. The cancellation signal lets a cancelled
    // coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<OfflineOrderQueueEntity>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Indexes are looked up once by column name before the loop. A missing column throws here,
        // not partway through the rows.
        val _cursorIndexOfQueueId: Int = getColumnIndexOrThrow(_cursor, "queueId")
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
        val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_cursor, "restaurantId")
        val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_cursor, "total")
        val _cursorIndexOfPaymentMethod: Int = getColumnIndexOrThrow(_cursor, "paymentMethod")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
        val _cursorIndexOfItemsSummary: Int = getColumnIndexOrThrow(_cursor, "itemsSummary")
        val _cursorIndexOfItemsJson: Int = getColumnIndexOrThrow(_cursor, "itemsJson")
        val _cursorIndexOfAddressId: Int = getColumnIndexOrThrow(_cursor, "addressId")
        val _cursorIndexOfDeliverySpeed: Int = getColumnIndexOrThrow(_cursor, "deliverySpeed")
        val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
        // Sized to the row count, so an empty table returns an empty list.
        val _result: MutableList<OfflineOrderQueueEntity> = ArrayList<OfflineOrderQueueEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: OfflineOrderQueueEntity
          val _tmpQueueId: Int
          _tmpQueueId = _cursor.getInt(_cursorIndexOfQueueId)
          val _tmpUserId: Int
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
          val _tmpRestaurantId: Int
          _tmpRestaurantId = _cursor.getInt(_cursorIndexOfRestaurantId)
          val _tmpTotal: Double
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal)
          val _tmpPaymentMethod: String?
          if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod)
          }
          val _tmpAddress: String?
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress)
          }
          val _tmpItemsSummary: String?
          if (_cursor.isNull(_cursorIndexOfItemsSummary)) {
            _tmpItemsSummary = null
          } else {
            _tmpItemsSummary = _cursor.getString(_cursorIndexOfItemsSummary)
          }
          val _tmpItemsJson: String
          _tmpItemsJson = _cursor.getString(_cursorIndexOfItemsJson)
          val _tmpAddressId: Int?
          if (_cursor.isNull(_cursorIndexOfAddressId)) {
            _tmpAddressId = null
          } else {
            _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId)
          }
          val _tmpDeliverySpeed: String
          _tmpDeliverySpeed = _cursor.getString(_cursorIndexOfDeliverySpeed)
          val _tmpTimestamp: Long
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
          _item = OfflineOrderQueueEntity(_tmpQueueId,_tmpUserId,_tmpRestaurantId,_tmpTotal,_tmpPaymentMethod!!,_tmpAddress!!,_tmpItemsSummary!!,_tmpItemsJson,_tmpAddressId,_tmpDeliverySpeed,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // The cursor is closed and the query released even when mapping a row throws.
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Reports that this DAO needs no type converters, because every column maps to a plain Int,
   * Double, Long or String.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
