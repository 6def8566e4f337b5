/*
 * Implements OfflineMenuDao over a RoomDatabase. Bulk writes go through an insertion adapter that
 * binds all eight columns, deletes go through a shared prepared statement, and reads go through a
 * Flow that reruns its query whenever offline_menus is invalidated. Clearing and inserting run as
 * separate transactions, so if a caller clears and then inserts, getMenu collectors can see an
 * empty list between the two steps.
 */
package com.norravan.client.data.local

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class OfflineMenuDao_Impl(
  __db: RoomDatabase,
) : OfflineMenuDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfOfflineMenuEntity: EntityInsertionAdapter<OfflineMenuEntity>

  private val __preparedStmtOfClearMenuForRestaurant: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfOfflineMenuEntity = object : EntityInsertionAdapter<OfflineMenuEntity>(__db) {
      // The column order here fixes the bind positions 1 to 8 used in bind below, so a new entity
      // field must be added to both together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_menus` (`id`,`restaurantId`,`name`,`description`,`price`,`image`,`isVeg`,`rating`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineMenuEntity) {
        var _argIndex: Int = 1
        statement.bindLong(_argIndex, entity.id.toLong())
        _argIndex = 2
        statement.bindLong(_argIndex, entity.restaurantId.toLong())
        _argIndex = 3
        statement.bindString(_argIndex, entity.name)
        _argIndex = 4
        statement.bindString(_argIndex, entity.description)
        _argIndex = 5
        statement.bindDouble(_argIndex, entity.price)
        _argIndex = 6
        statement.bindString(_argIndex, entity.image)
        _argIndex = 7
        // SQLite has no boolean type, so isVeg is stored as 1 or 0 and read back as true for any
        // non-zero value.
        val _tmp: Int = if (entity.isVeg) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 8
        statement.bindDouble(_argIndex, entity.rating)
      }
    }
    // A shared statement is compiled once and handed to one caller at a time through acquire and
    // release.
    this.__preparedStmtOfClearMenuForRestaurant = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM offline_menus WHERE restaurantId = ?"
        return _query
      }
    }
  }

  /**
   * Deletes every row for the given restaurant and leaves other restaurants' items alone; an id
   * with no rows deletes nothing.
   */
  public override suspend fun clearMenuForRestaurant(restaurantId: Int): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearMenuForRestaurant.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, restaurantId.toLong())
      // The outer finally releases the statement even if the transaction throws, so it goes back
      // to the shared pool for the next call.
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearMenuForRestaurant.release(_stmt)
      }
    }
  })

  public override fun getMenu(restaurantId: Int): Flow<List<OfflineMenuEntity>> {
    val _sql: String = "SELECT * FROM offline_menus WHERE restaurantId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // The restaurant id is bound once, when the Flow is built, and reused on every rerun.
    _statement.bindLong(_argIndex, restaurantId.toLong())
    // Any commit to offline_menus reruns this query and emits the current list, including commits
    // that only touch another restaurant's rows.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offline_menus"), object : Callable<List<OfflineMenuEntity>> {
      public override fun call(): List<OfflineMenuEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name once per run, so the column order of SELECT *
          // does not matter.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_cursor, "restaurantId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_cursor, "image")
          val _columnIndexOfIsVeg: Int = getColumnIndexOrThrow(_cursor, "isVeg")
          val _columnIndexOfRating: Int = getColumnIndexOrThrow(_cursor, "rating")
          val _result: MutableList<OfflineMenuEntity> = ArrayList<OfflineMenuEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineMenuEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_columnIndexOfId)
            val _tmpRestaurantId: Int
            _tmpRestaurantId = _cursor.getInt(_columnIndexOfRestaurantId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_columnIndexOfDescription)
            val _tmpPrice: Double
            _tmpPrice = _cursor.getDouble(_columnIndexOfPrice)
            val _tmpImage: String
            _tmpImage = _cursor.getString(_columnIndexOfImage)
            val _tmpIsVeg: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsVeg)
            _tmpIsVeg = _tmp != 0
            val _tmpRating: Double
            _tmpRating = _cursor.getDouble(_columnIndexOfRating)
            // The arguments are positional and must follow the entity's constructor order: id,
            // restaurantId, name, description, price, image, isVeg, rating.
            _item = OfflineMenuEntity(_tmpId,_tmpRestaurantId,_tmpName,_tmpDescription,_tmpPrice,_tmpImage,_tmpIsVeg,_tmpRating)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The bound statement is released only when this Callable is garbage-collected, because
      // every rerun reuses it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The whole list is inserted in one transaction, so if any row fails none are kept; an empty
   * list commits no rows.
   */
  public override suspend fun insertAll(list: List<OfflineMenuEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOfflineMenuEntity.insert(entities = list)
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
