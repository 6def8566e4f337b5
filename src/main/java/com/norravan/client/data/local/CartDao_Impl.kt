/*
 * Implements the cart DAO over a RoomDatabase. Writes go through one insertion adapter or one of
 * two reusable DELETE statements, and each write runs in its own transaction on Room's coroutine
 * executor. Reads turn every row of the cart table into a CartEntity. They come either as a Flow
 * that queries again whenever the cart table changes, or as a one-shot suspending list. The
 * adapter and statements are built once in init and shared by all calls, so each write must
 * acquire, bind, run and release its statement in that order.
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

import kotlinx.coroutines.flow.Flow

public class CartDao_Impl(
  __db: RoomDatabase,
) : CartDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfCartEntity: EntityInsertionAdapter<CartEntity>

  /**
   * Each shared statement compiles its SQL once and hands out the same SupportSQLiteStatement, so
   * every acquire must be paired with a release after use.
   */
  private val __preparedStmtOfDeleteItem: SharedSQLiteStatement

  private val __preparedStmtOfClearCart: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfCartEntity = object : EntityInsertionAdapter<CartEntity>(__db) {
      // With OR REPLACE and menuItemId as the primary key, a second insert for id 7 overwrites the
      // stored row, quantity included, instead of failing on the key conflict.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cart` (`menuItemId`,`restaurantId`,`name`,`price`,`quantity`,`isVeg`,`image`,`restaurantName`,`categoryName`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and must follow the column order in the query above. isVeg is
      // stored as 1 or 0 because SQLite has no boolean type.
      public override fun bind(statement: SupportSQLiteStatement, entity: CartEntity) {
        statement.bindLong(1, entity.menuItemId.toLong())
        statement.bindLong(2, entity.restaurantId.toLong())
        statement.bindString(3, entity.name)
        statement.bindDouble(4, entity.price)
        statement.bindLong(5, entity.quantity.toLong())
        val _tmp: Int = if (entity.isVeg) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindString(7, entity.image)
        statement.bindString(8, entity.restaurantName)
        statement.bindString(9, entity.categoryName)
      }
    }
    this.__preparedStmtOfDeleteItem = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM cart WHERE menuItemId = ?"
    }
    this.__preparedStmtOfClearCart = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM cart"
    }
  }

  /**
   * Passing true as the second argument sends this to Room's transaction executor. The explicit
   * transaction makes the insert all-or-nothing: endTransaction in finally rolls back if insert
   * throws before setTransactionSuccessful.
   */
  public override suspend fun insertOrUpdate(item: CartEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfCartEntity.insert(item)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteItem(menuItemId: Int): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteItem.acquire()
      _stmt.bindLong(1, menuItemId.toLong())
      try {
        __db.beginTransaction()
        try {
          // An id with no matching row deletes nothing and raises no error. The affected-row count
          // returned here is discarded.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // The outer finally returns the statement for reuse even when the delete or the
        // transaction throws.
        __preparedStmtOfDeleteItem.release(_stmt)
      }
    }
  })

  /**
   * Follows the same acquire, transaction and release steps as deleteItem, but binds nothing, so
   * every row of cart is removed. On an empty table it affects zero rows.
   */
  public override suspend fun clearCart(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearCart.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearCart.release(_stmt)
      }
    }
  })

  /**
   * The query is acquired once and reused for every emission. createFlow watches the cart table
   * and runs the callable again after each write that touches it, so insertOrUpdate, deleteItem
   * and clearCart each lead to a fresh list being emitted.
   */
  public override fun getCartItems(): Flow<List<CartEntity>> {
    val _sql: String = "SELECT * FROM cart"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("cart"), object : Callable<List<CartEntity>> {
      public override fun call(): List<CartEntity> {
        // Runs with maybeCopy false, so the cursor is not copied into memory, and with no
        // cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up by column name once per query, so the column order of SELECT *
          // does not matter. A missing column throws IllegalArgumentException.
          val _cursorIndexOfMenuItemId: Int = getColumnIndexOrThrow(_cursor, "menuItemId")
          val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_cursor, "restaurantId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
          val _cursorIndexOfIsVeg: Int = getColumnIndexOrThrow(_cursor, "isVeg")
          val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_cursor, "image")
          val _cursorIndexOfRestaurantName: Int = getColumnIndexOrThrow(_cursor, "restaurantName")
          val _cursorIndexOfCategoryName: Int = getColumnIndexOrThrow(_cursor, "categoryName")
          // Sized to the row count; an empty table gives an empty list, never null.
          val _result: MutableList<CartEntity> = ArrayList<CartEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartEntity
            val _tmpMenuItemId: Int
            _tmpMenuItemId = _cursor.getInt(_cursorIndexOfMenuItemId)
            val _tmpRestaurantId: Int
            _tmpRestaurantId = _cursor.getInt(_cursorIndexOfRestaurantId)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpPrice: Double
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
            val _tmpQuantity: Int
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity)
            val _tmpIsVeg: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsVeg)
            // Any non-zero stored value reads as true, matching the 1 or 0 written by bind.
            _tmpIsVeg = _tmp != 0
            val _tmpImage: String?
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage)
            }
            val _tmpRestaurantName: String?
            if (_cursor.isNull(_cursorIndexOfRestaurantName)) {
              _tmpRestaurantName = null
            } else {
              _tmpRestaurantName = _cursor.getString(_cursorIndexOfRestaurantName)
            }
            val _tmpCategoryName: String?
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName)
            }
            // CartEntity declares name, image, restaurantName and categoryName as non-null
            // Strings, so a NULL in any of those columns makes the !! throw NullPointerException.
            _item = CartEntity(_tmpMenuItemId,_tmpRestaurantId,_tmpName!!,_tmpPrice,_tmpQuantity,_tmpIsVeg,_tmpImage!!,_tmpRestaurantName!!,_tmpCategoryName!!)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close()
        }
      }

      // The query outlives each call, so it is released only when the callable is collected.
      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reads the same rows as getCartItems, but once. execute gets inTransaction false and a
   * CancellationSignal, so cancelling the calling coroutine can cancel the running query.
   */
  public override suspend fun getCartItemsList(): List<CartEntity> {
    val _sql: String = "SELECT * FROM cart"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CartEntity>> {
      public override fun call(): List<CartEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfMenuItemId: Int = getColumnIndexOrThrow(_cursor, "menuItemId")
          val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_cursor, "restaurantId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
          val _cursorIndexOfIsVeg: Int = getColumnIndexOrThrow(_cursor, "isVeg")
          val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_cursor, "image")
          val _cursorIndexOfRestaurantName: Int = getColumnIndexOrThrow(_cursor, "restaurantName")
          val _cursorIndexOfCategoryName: Int = getColumnIndexOrThrow(_cursor, "categoryName")
          val _result: MutableList<CartEntity> = ArrayList<CartEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CartEntity
            val _tmpMenuItemId: Int
            _tmpMenuItemId = _cursor.getInt(_cursorIndexOfMenuItemId)
            val _tmpRestaurantId: Int
            _tmpRestaurantId = _cursor.getInt(_cursorIndexOfRestaurantId)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpPrice: Double
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
            val _tmpQuantity: Int
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity)
            val _tmpIsVeg: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsVeg)
            _tmpIsVeg = _tmp != 0
            val _tmpImage: String?
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage)
            }
            val _tmpRestaurantName: String?
            if (_cursor.isNull(_cursorIndexOfRestaurantName)) {
              _tmpRestaurantName = null
            } else {
              _tmpRestaurantName = _cursor.getString(_cursorIndexOfRestaurantName)
            }
            val _tmpCategoryName: String?
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName)
            }
            _item = CartEntity(_tmpMenuItemId,_tmpRestaurantId,_tmpName!!,_tmpPrice,_tmpQuantity,_tmpIsVeg,_tmpImage!!,_tmpRestaurantName!!,_tmpCategoryName!!)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike the Flow version, this query is used only once, so it is released together with
          // the cursor when call ends.
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Returns an empty list: every CartEntity column is an Int, Double, Boolean or String, which
     * Room stores without converters.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
