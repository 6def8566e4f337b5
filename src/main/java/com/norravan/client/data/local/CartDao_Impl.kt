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

import kotlinx.coroutines.flow.Flow

public class CartDao_Impl(
  __db: d0,
) : CartDao {
  private val __db: d0

  private val __insertionAdapterOfCartEntity: m_2<CartEntity>

  private val __preparedStmtOfDeleteItem: l0_2

  private val __preparedStmtOfClearCart: l0_2
  init {
    this.__db = __db
    this.__insertionAdapterOfCartEntity = object : m_2<CartEntity>(__db) {
      // INSERT OR REPLACE on the menuItemId key overwrites a matching row instead of adding to it.
      // Inserting item 7 with quantity 2 and then with quantity 3 leaves one row with quantity 3.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cart` (`menuItemId`,`restaurantId`,`name`,`price`,`quantity`,`isVeg`,`image`,`restaurantName`,`categoryName`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 9 must follow the column order of the INSERT above. Moving a column in only
      // one place writes values into the wrong columns.
      public override fun bind(statement: j_2, entity: CartEntity) {
        statement.i(1, entity.menuItemId.toLong())
        statement.i(2, entity.restaurantId.toLong())
        statement.d(3, entity.name)
        statement.u(entity.price, 4)
        statement.i(5, entity.quantity.toLong())
        // isVeg is stored as 1 or 0, and both readers treat any non-zero value as true.
        val _tmp: Int = if (entity.isVeg) 1 else 0
        statement.i(6, _tmp.toLong())
        statement.d(7, entity.image)
        statement.d(8, entity.restaurantName)
        statement.d(9, entity.categoryName)
      }
    }
    this.__preparedStmtOfDeleteItem = object : l0_2(__db) {
      public override fun createQuery(): String = "DELETE FROM cart WHERE menuItemId = ?"
    }
    this.__preparedStmtOfClearCart = object : l0_2(__db) {
      public override fun createQuery(): String = "DELETE FROM cart"
    }
  }

  /**
   * The insert runs in its own transaction, and success is marked only after the insert returns,
   * so a throw leaves the transaction unmarked.
   */
  public override suspend fun insertOrUpdate(item: CartEntity): Unit = b1_2.M(__db,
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

  public override suspend fun deleteItem(menuItemId: Int): Unit = b1_2.M(__db,
      object : Callable<Unit> {
    public override fun call() {
      // The statement is bound before the transaction opens and handed back in the outer finally,
      // so it is released even when the delete throws. An id that is not in the cart deletes
      // nothing.
      val _stmt: j_2 = __preparedStmtOfDeleteItem.acquire()
      _stmt.i(1, menuItemId.toLong())
      try {
        __db.beginTransaction()
        try {
          _stmt.g()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteItem.release(_stmt)
      }
    }
  })

  /**
   * Removes every row. On an empty cart it changes nothing.
   */
  public override suspend fun clearCart(): Unit = b1_2.M(__db, object : Callable<Unit> {
    public override fun call() {
      val _stmt: j_2 = __preparedStmtOfClearCart.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.g()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearCart.release(_stmt)
      }
    }
  })

  public override fun getCartItems(): Flow<List<CartEntity>> {
    val _sql: String = "SELECT * FROM cart"
    // This query object is built once and shared by every run of the callable below. That is why
    // it is not released after each call.
    val _statement: h0_2 = h0_2.p(0, _sql)
    return b1_2.H(__db, arrayOf("cart"), object : Callable<List<CartEntity>> {
      public override fun call(): List<CartEntity> {
        val _cursor: Cursor = c_2.r0(__db, _statement, false)
        try {
          val _cursorIndexOfMenuItemId: Int = b1_2.T(_cursor, "menuItemId")
          val _cursorIndexOfRestaurantId: Int = b1_2.T(_cursor, "restaurantId")
          val _cursorIndexOfName: Int = b1_2.T(_cursor, "name")
          val _cursorIndexOfPrice: Int = b1_2.T(_cursor, "price")
          val _cursorIndexOfQuantity: Int = b1_2.T(_cursor, "quantity")
          val _cursorIndexOfIsVeg: Int = b1_2.T(_cursor, "isVeg")
          val _cursorIndexOfImage: Int = b1_2.T(_cursor, "image")
          val _cursorIndexOfRestaurantName: Int = b1_2.T(_cursor, "restaurantName")
          val _cursorIndexOfCategoryName: Int = b1_2.T(_cursor, "categoryName")
          // Capacity comes from the row count. An empty cart yields an empty list, never null.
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
            // The four text columns are forced non-null to fit CartEntity, so a NULL in any of
            // them throws and the whole read fails. The defaults on restaurantName and
            // categoryName do not apply on this path.
            _item = CartEntity(_tmpMenuItemId,_tmpRestaurantId,_tmpName!!,_tmpPrice,_tmpQuantity,_tmpIsVeg,_tmpImage!!,_tmpRestaurantName!!,_tmpCategoryName!!)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query outlives each call, so it is released only when the callable is collected.
      public fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getCartItemsList(): List<CartEntity> {
    val _sql: String = "SELECT * FROM cart"
    val _statement: h0_2 = h0_2.p(0, _sql)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Unlike getCartItems, this query serves a single call. It is released in the same finally
    // that closes the cursor, after the cursor.
    return b1_2.L(__db, _cancellationSignal, object : Callable<List<CartEntity>> {
      public override fun call(): List<CartEntity> {
        val _cursor: Cursor = c_2.r0(__db, _statement, false)
        try {
          val _cursorIndexOfMenuItemId: Int = b1_2.T(_cursor, "menuItemId")
          val _cursorIndexOfRestaurantId: Int = b1_2.T(_cursor, "restaurantId")
          val _cursorIndexOfName: Int = b1_2.T(_cursor, "name")
          val _cursorIndexOfPrice: Int = b1_2.T(_cursor, "price")
          val _cursorIndexOfQuantity: Int = b1_2.T(_cursor, "quantity")
          val _cursorIndexOfIsVeg: Int = b1_2.T(_cursor, "isVeg")
          val _cursorIndexOfImage: Int = b1_2.T(_cursor, "image")
          val _cursorIndexOfRestaurantName: Int = b1_2.T(_cursor, "restaurantName")
          val _cursorIndexOfCategoryName: Int = b1_2.T(_cursor, "categoryName")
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
            // The same non-null rule as in getCartItems applies here: one NULL text column fails
            // the whole list.
            _item = CartEntity(_tmpMenuItemId,_tmpRestaurantId,_tmpName!!,_tmpPrice,_tmpQuantity,_tmpIsVeg,_tmpImage!!,_tmpRestaurantName!!,_tmpCategoryName!!)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Every field is an Int, Double, String or Boolean, and Boolean is bound as 0 or 1 by hand, so
     * no converters are listed.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
