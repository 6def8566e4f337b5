package com.norravan.client.data.local

import a0.b1_2

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.d0
import androidx.room.h0_2
import androidx.room.l0_2
import androidx.room.m_2

import d4.j_2

import g1.c_2

import java.util.concurrent.Callable

/**
 * Room-backed access to the order_sync_queue table: insert, delete by queueId and list pending
 * orders.
 */
class OrderQueueDao_Impl(
  __db: d0,
) : OrderQueueDao {
  private val __db: d0

  /**
   * Reused for every insertPendingOrder call. The SQL text and the positional parameters in bind
   * must change together.
   */
  private val __insertionAdapterOfOfflineOrderQueueEntity: m_2<OfflineOrderQueueEntity>

  private val __preparedStmtOfDeletePendingOrder: l0_2
  init {
    this.__db = __db
    this.__insertionAdapterOfOfflineOrderQueueEntity = object : m_2<OfflineOrderQueueEntity>(__db) {
      // nullif(?, 0) turns a queueId of 0 into NULL, so SQLite assigns a fresh rowid. A nonzero
      // queueId that already exists is overwritten by OR REPLACE, not rejected.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `order_sync_queue` (`queueId`,`userId`,`restaurantId`,`total`,`paymentMethod`,`address`,`itemsSummary`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      override fun bind(statement: j_2, entity: OfflineOrderQueueEntity) {
        // Positions 1 to 8 follow the column order in the INSERT text. For example, total sits at
        // position 4, after restaurantId.
        statement.i(1, entity.queueId.toLong())
        statement.i(2, entity.userId.toLong())
        statement.i(3, entity.restaurantId.toLong())
        statement.u(entity.total, 4)
        if (entity.paymentMethod == null) {
          statement.x(5)
        } else {
          statement.d(5, entity.paymentMethod)
        }
        if (entity.address == null) {
          statement.x(6)
        } else {
          statement.d(6, entity.address)
        }
        if (entity.itemsSummary == null) {
          statement.x(7)
        } else {
          statement.d(7, entity.itemsSummary)
        }
        statement.i(8, entity.timestamp)
      }
    }
    this.__preparedStmtOfDeletePendingOrder = object : l0_2(__db) {
      override fun createQuery(): String = "DELETE FROM order_sync_queue WHERE queueId = ?"
    }
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
   * back.
   */
  public override suspend fun insertPendingOrder(order: OfflineOrderQueueEntity): Unit = b1_2.M(__db, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfOfflineOrderQueueEntity.insert(order)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun deletePendingOrder(queueId: Int): Unit = b1_2.M(__db, Callable<Unit> {
    // The shared statement is bound before the transaction opens. It must always go back through
    // release, even on failure.
    val _stmt: j_2 = __preparedStmtOfDeletePendingOrder.acquire()
    var _argIndex: Int = 1
    _stmt.i(_argIndex, queueId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.g()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Runs whether or not the delete succeeded, so the acquired statement is never held.
      __preparedStmtOfDeletePendingOrder.release(_stmt)
    }
  })

  public override suspend fun getPendingOrders(): List<OfflineOrderQueueEntity> {
    // Oldest orders come first, so replaying the queue keeps submission order.
    val _sql: String = "SELECT * FROM order_sync_queue ORDER BY timestamp ASC"
    val _statement: h0_2 = h0_2.p(0, _sql)
    // The signal is handed to the query so the read can be cancelled with its caller.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return b1_2.L(__db, _cancellationSignal, Callable<List<OfflineOrderQueueEntity>> {
      val _cursor: Cursor = c_2.r0(__db, _statement, false)
      try {
        // Column positions are resolved once by name, so the loop does not depend on the SELECT *
        // column order.
        val _cursorIndexOfQueueId: Int = b1_2.T(_cursor, "queueId")
        val _cursorIndexOfUserId: Int = b1_2.T(_cursor, "userId")
        val _cursorIndexOfRestaurantId: Int = b1_2.T(_cursor, "restaurantId")
        val _cursorIndexOfTotal: Int = b1_2.T(_cursor, "total")
        val _cursorIndexOfPaymentMethod: Int = b1_2.T(_cursor, "paymentMethod")
        val _cursorIndexOfAddress: Int = b1_2.T(_cursor, "address")
        val _cursorIndexOfItemsSummary: Int = b1_2.T(_cursor, "itemsSummary")
        val _cursorIndexOfTimestamp: Int = b1_2.T(_cursor, "timestamp")
        // Presized to the row count. An empty table yields an empty list, never null.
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
          // Nullable text columns keep SQL NULL as Kotlin null instead of an empty string.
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
          val _tmpTimestamp: Long
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
          _item = OfflineOrderQueueEntity(_tmpQueueId,_tmpUserId,_tmpRestaurantId,_tmpTotal,_tmpPaymentMethod,_tmpAddress,_tmpItemsSummary,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing the cursor and releasing the statement happen even if building an entity throws.
        _cursor.close()
        _statement.release()
      }
    })
  }

  public companion object {
    /**
     * Empty because every column maps to a primitive or a String.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
