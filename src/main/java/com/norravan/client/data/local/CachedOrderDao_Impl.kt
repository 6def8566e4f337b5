/*
 * Stores and reads cached orders in a Room database. Writes go through one insertion adapter and
 * two shared prepared statements, all built in the constructor, while reads map each cursor row of
 * cached_orders into a CachedOrderEntity. Every suspend method wraps its work in a Callable handed
 * to CoroutinesRoom.execute, and each write is bracketed by beginTransaction and endTransaction.
 * Reads acquire a pooled RoomSQLiteQuery, bind the id or userId, and release it once the cursor is
 * closed. The Flow query is the exception: it keeps its query alive so it can re-run whenever
 * cached_orders changes. The three row mappers are identical, so a column change must be made in
 * all three and in the insert binder.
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

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

/**
 * Holds no per-call state: each method acquires its own statement or pooled query and gives it
 * back when it is done.
 */
class CachedOrderDao_Impl(database: RoomDatabase) : CachedOrderDao {
    /**
     * Used to run queries and transactions, and to build the adapter and the two statements in
     * init.
     */
    private val __db: RoomDatabase
    /**
     * Builds an INSERT OR REPLACE for each entity. The conflict target is the primary key id, so
     * inserting an id that is already stored deletes the old row and writes all ten columns anew.
     */
    private val __insertionAdapterOfCachedOrderEntity: EntityInsertionAdapter<CachedOrderEntity>
    /**
     * Shared prepared DELETE keyed by userId. Each use is bracketed by acquire and release so the
     * compiled statement can be reused by the next call.
     */
    private val __preparedStmtOfClearAll: SharedSQLiteStatement
    /**
     * Shared prepared UPDATE of one order's detailedJson, acquired and released around each call
     * in the same way as the DELETE.
     */
    private val __preparedStmtOfUpdateDetailedJson: SharedSQLiteStatement


    /**
     * Everything is created eagerly here, but each SQL string is compiled only when its adapter or
     * statement is first acquired.
     */
    init {
        __db = database
        __insertionAdapterOfCachedOrderEntity = object : EntityInsertionAdapter<CachedOrderEntity>(database) {
            override fun createQuery(): String {
                // The column order fixes the bind indices below: id is 1, userId is 2, and so on
                // up to detailedJson at 10. For example, inserting order 42 when it is already
                // stored replaces the whole row, so a saved detailedJson becomes NULL unless the
                // new entity carries it.
                return "INSERT OR REPLACE INTO `cached_orders` (`id`,`userId`,`orderNumber`,`totalAmount`,`status`,`deliveryAddress`,`restaurantName`,`date`,`itemsSummary`,`detailedJson`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: CachedOrderEntity
            ) {
                // Int values are widened to Long because SQLite binds integers only as 64-bit
                // values.
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.userId.toLong())
                // Each text column binds NULL when its property is null and the string otherwise,
                // at the index fixed by the column list.
                if (entity.orderNumber == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.orderNumber!!)
                }
                // totalAmount binds as a floating-point REAL, so the Double is stored unchanged.
                statement.bindDouble(4, entity.totalAmount)
                if (entity.status == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.status!!)
                }
                if (entity.deliveryAddress == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.deliveryAddress!!)
                }
                if (entity.restaurantName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.restaurantName!!)
                }
                if (entity.date == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.date!!)
                }
                if (entity.itemsSummary == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.itemsSummary!!)
                }
                // detailedJson is the one column the entity allows to be absent; a null stores
                // NULL, which the readers turn back into null.
                if (entity.detailedJson == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.detailedJson!!)
                }
            }
        }
        // Removes only the rows whose userId matches the bound value; cached orders of other users
        // stay in the table.
        this.__preparedStmtOfClearAll = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "DELETE FROM cached_orders WHERE userId = ?"
            }
        }
        // Touches only detailedJson and leaves the summary columns written by the insert
        // unchanged.
        this.__preparedStmtOfUpdateDetailedJson = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE cached_orders SET detailedJson = ? WHERE id = ?"
            }
        }
    }

    /**
     * The true flag runs this as a write on Room's transaction dispatcher. The delete sits inside
     * an explicit transaction, so it commits as one step before any observer of cached_orders
     * re-reads the table.
     */
    override suspend fun clearAll(userId: Int) {
        return CoroutinesRoom.execute(
            __db, true,
            object : Callable<Unit> {
                override fun call() {
                    // The statement is acquired before binding, and the bound userId stays on it
                    // until it is released.
                    val statement: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
                    statement.bindLong(1, userId.toLong())
                    try {
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the delete back. The outer finally still releases
                        // the statement.
                        __db.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            __db.setTransactionSuccessful()
                        } finally {
                            __db.endTransaction()
                        }
                    } finally {
                        // Releasing in finally hands the statement back for reuse even when the
                        // delete failed.
                        __preparedStmtOfClearAll.release(statement)
                    }
                }
            }
        )
    }

    /**
     * Returns the row with this primary key, or null when no such row exists; LIMIT 1 stops the
     * scan after the first match.
     */
    override suspend fun getCachedOrder(id: Int): CachedOrderEntity? {
        // Takes a pooled query sized for one argument, and the id is bound to placeholder 1 before
        // the query runs.
        val sh: RoomSQLiteQuery = acquire(
            "SELECT * FROM cached_orders WHERE id = ? LIMIT 1",
            1
        )
        sh.bindLong(1, id.toLong())
        // The signal lets CoroutinesRoom cancel the read when the calling coroutine is cancelled.
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            __db, false,
            cancellationSignal,
            object : Callable<CachedOrderEntity?> {
                override fun call(): CachedOrderEntity? {
                    // Passing false skips the copy-to-memory path, so the cursor reads the
                    // database directly and must be closed in finally.
                    val _cursor: Cursor = query(
                        __db, sh, false, null
                    )
                    try {
                        // Column positions are looked up by name once per query, not once per row.
                        // A missing column throws before any row is read.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
                        val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
                        val _cursorIndexOfTotalAmount: Int =
                            getColumnIndexOrThrow(_cursor, "totalAmount")
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        val _cursorIndexOfDeliveryAddress: Int =
                            getColumnIndexOrThrow(_cursor, "deliveryAddress")
                        val _cursorIndexOfRestaurantName: Int =
                            getColumnIndexOrThrow(_cursor, "restaurantName")
                        val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
                        val _cursorIndexOfItemsSummary: Int =
                            getColumnIndexOrThrow(_cursor, "itemsSummary")
                        val _cursorIndexOfDetailedJson: Int =
                            getColumnIndexOrThrow(_cursor, "detailedJson")
                        val _result: CachedOrderEntity?
                        if (_cursor.moveToFirst()) {
                            val _tmpId: Int
                            _tmpId = _cursor.getInt(_cursorIndexOfId)
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            val _tmpOrderNumber: String?
                            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
                                _tmpOrderNumber = null
                            } else {
                                _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber)
                            }
                            val _tmpTotalAmount: Double
                            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount)
                            val _tmpStatus: String?
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                            }
                            val _tmpDeliveryAddress: String?
                            if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
                                _tmpDeliveryAddress = null
                            } else {
                                _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress)
                            }
                            val _tmpRestaurantName: String?
                            if (_cursor.isNull(_cursorIndexOfRestaurantName)) {
                                _tmpRestaurantName = null
                            } else {
                                _tmpRestaurantName = _cursor.getString(_cursorIndexOfRestaurantName)
                            }
                            val _tmpDate: String?
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _cursor.getString(_cursorIndexOfDate)
                            }
                            val _tmpItemsSummary: String?
                            if (_cursor.isNull(_cursorIndexOfItemsSummary)) {
                                _tmpItemsSummary = null
                            } else {
                                _tmpItemsSummary = _cursor.getString(_cursorIndexOfItemsSummary)
                            }
                            val _tmpDetailedJson: String?
                            if (_cursor.isNull(_cursorIndexOfDetailedJson)) {
                                _tmpDetailedJson = null
                            } else {
                                _tmpDetailedJson = _cursor.getString(_cursorIndexOfDetailedJson)
                            }
                            // The !! calls assert the six text columns that the entity declares
                            // non-null. A stored NULL in any of them throws NullPointerException
                            // instead of returning a row, while detailedJson passes through as
                            // null.
                            _result = CachedOrderEntity(
                                _tmpId,
                                _tmpUserId,
                                _tmpOrderNumber!!,
                                _tmpTotalAmount,
                                _tmpStatus!!,
                                _tmpDeliveryAddress!!,
                                _tmpRestaurantName!!,
                                _tmpDate!!,
                                _tmpItemsSummary!!,
                                _tmpDetailedJson
                            )
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        // The cursor is closed and the pooled query returned even when mapping
                        // throws, because this query runs only once.
                        _cursor.close()
                        sh.release()
                    }
                }
            }
        )
    }

    /**
     * Returns a Flow that runs the query on collection and again after each change to
     * cached_orders, emitting the full list for the user every time.
     */
    override fun getCachedOrders(userId: Int): Flow<List<CachedOrderEntity>> {
        // The query is bound once here and reused on every re-run, which is why it is not released
        // at the end of each call.
        val sh: RoomSQLiteQuery = acquire(
            "SELECT * FROM cached_orders WHERE userId = ? ORDER BY id DESC",
            1
        )
        sh.bindLong(1, userId.toLong())
        // The false flag means no transaction wraps each re-run. The table name array is what
        // Room's invalidation tracker watches, so changes to other tables trigger no new emission.
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf<String>("cached_orders"),
            object : Callable<List<CachedOrderEntity>> {
                override fun call(): List<CachedOrderEntity> {
                    val _cursor: Cursor = query(
                        __db, sh, false, null
                    )
                    try {
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
                        val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
                        val _cursorIndexOfTotalAmount: Int =
                            getColumnIndexOrThrow(_cursor, "totalAmount")
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        val _cursorIndexOfDeliveryAddress: Int =
                            getColumnIndexOrThrow(_cursor, "deliveryAddress")
                        val _cursorIndexOfRestaurantName: Int =
                            getColumnIndexOrThrow(_cursor, "restaurantName")
                        val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
                        val _cursorIndexOfItemsSummary: Int =
                            getColumnIndexOrThrow(_cursor, "itemsSummary")
                        val _cursorIndexOfDetailedJson: Int =
                            getColumnIndexOrThrow(_cursor, "detailedJson")
                        // The list is presized to the cursor's row count, and an empty result
                        // gives an empty list rather than null.
                        val _result: MutableList<CachedOrderEntity> =
                            ArrayList<CachedOrderEntity>(_cursor.getCount())
                        // ORDER BY id DESC puts the highest ids first; for example, stored ids 3,
                        // 7 and 5 arrive as 7, 5, 3.
                        while (_cursor.moveToNext()) {
                            val _item: CachedOrderEntity
                            val _tmpId: Int
                            _tmpId = _cursor.getInt(_cursorIndexOfId)
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            val _tmpOrderNumber: String?
                            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
                                _tmpOrderNumber = null
                            } else {
                                _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber)
                            }
                            val _tmpTotalAmount: Double
                            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount)
                            val _tmpStatus: String?
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                            }
                            val _tmpDeliveryAddress: String?
                            if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
                                _tmpDeliveryAddress = null
                            } else {
                                _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress)
                            }
                            val _tmpRestaurantName: String?
                            if (_cursor.isNull(_cursorIndexOfRestaurantName)) {
                                _tmpRestaurantName = null
                            } else {
                                _tmpRestaurantName = _cursor.getString(_cursorIndexOfRestaurantName)
                            }
                            val _tmpDate: String?
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _cursor.getString(_cursorIndexOfDate)
                            }
                            val _tmpItemsSummary: String?
                            if (_cursor.isNull(_cursorIndexOfItemsSummary)) {
                                _tmpItemsSummary = null
                            } else {
                                _tmpItemsSummary = _cursor.getString(_cursorIndexOfItemsSummary)
                            }
                            val _tmpDetailedJson: String?
                            if (_cursor.isNull(_cursorIndexOfDetailedJson)) {
                                _tmpDetailedJson = null
                            } else {
                                _tmpDetailedJson = _cursor.getString(_cursorIndexOfDetailedJson)
                            }
                            // These are the same non-null assertions as in the single-row reader:
                            // a NULL in any of the six text columns ends that emission with
                            // NullPointerException for the collector.
                            _item = CachedOrderEntity(
                                _tmpId,
                                _tmpUserId,
                                _tmpOrderNumber!!,
                                _tmpTotalAmount,
                                _tmpStatus!!,
                                _tmpDeliveryAddress!!,
                                _tmpRestaurantName!!,
                                _tmpDate!!,
                                _tmpItemsSummary!!,
                                _tmpDetailedJson
                            )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // Only the cursor closes here, because the query object must outlive this
                        // call for the next re-run.
                        _cursor.close()
                    }
                }

                // The query is re-run on every table change, so it is only released once the callable is collected
                protected fun finalize() {
                    // Releasing returns the query to Room's shared pool, where another caller may
                    // acquire it and rebind its argument.
                    sh.release()
                }
            }
        )
    }

    /**
     * One-shot form of getCachedOrders, with the same SQL and ordering. It reads once, supports
     * cancellation, and releases the pooled query when it finishes.
     */
    override suspend fun getCachedOrdersList(userId: Int): List<CachedOrderEntity> {
        val sh: RoomSQLiteQuery = acquire(
            "SELECT * FROM cached_orders WHERE userId = ? ORDER BY id DESC",
            1
        )
        sh.bindLong(1, userId.toLong())
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            __db, false,
            cancellationSignal,
            object : Callable<List<CachedOrderEntity>> {
                override fun call(): List<CachedOrderEntity> {
                    val _cursor: Cursor = query(
                        __db, sh, false, null
                    )
                    try {
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
                        val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
                        val _cursorIndexOfTotalAmount: Int =
                            getColumnIndexOrThrow(_cursor, "totalAmount")
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        val _cursorIndexOfDeliveryAddress: Int =
                            getColumnIndexOrThrow(_cursor, "deliveryAddress")
                        val _cursorIndexOfRestaurantName: Int =
                            getColumnIndexOrThrow(_cursor, "restaurantName")
                        val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
                        val _cursorIndexOfItemsSummary: Int =
                            getColumnIndexOrThrow(_cursor, "itemsSummary")
                        val _cursorIndexOfDetailedJson: Int =
                            getColumnIndexOrThrow(_cursor, "detailedJson")
                        // As in the Flow reader, an empty result returns an empty list.
                        val _result: MutableList<CachedOrderEntity> =
                            ArrayList<CachedOrderEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: CachedOrderEntity
                            val _tmpId: Int
                            _tmpId = _cursor.getInt(_cursorIndexOfId)
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            val _tmpOrderNumber: String?
                            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
                                _tmpOrderNumber = null
                            } else {
                                _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber)
                            }
                            val _tmpTotalAmount: Double
                            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount)
                            val _tmpStatus: String?
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                            }
                            val _tmpDeliveryAddress: String?
                            if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
                                _tmpDeliveryAddress = null
                            } else {
                                _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress)
                            }
                            val _tmpRestaurantName: String?
                            if (_cursor.isNull(_cursorIndexOfRestaurantName)) {
                                _tmpRestaurantName = null
                            } else {
                                _tmpRestaurantName = _cursor.getString(_cursorIndexOfRestaurantName)
                            }
                            val _tmpDate: String?
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _cursor.getString(_cursorIndexOfDate)
                            }
                            val _tmpItemsSummary: String?
                            if (_cursor.isNull(_cursorIndexOfItemsSummary)) {
                                _tmpItemsSummary = null
                            } else {
                                _tmpItemsSummary = _cursor.getString(_cursorIndexOfItemsSummary)
                            }
                            val _tmpDetailedJson: String?
                            if (_cursor.isNull(_cursorIndexOfDetailedJson)) {
                                _tmpDetailedJson = null
                            } else {
                                _tmpDetailedJson = _cursor.getString(_cursorIndexOfDetailedJson)
                            }
                            _item = CachedOrderEntity(
                                _tmpId,
                                _tmpUserId,
                                _tmpOrderNumber!!,
                                _tmpTotalAmount,
                                _tmpStatus!!,
                                _tmpDeliveryAddress!!,
                                _tmpRestaurantName!!,
                                _tmpDate!!,
                                _tmpItemsSummary!!,
                                _tmpDetailedJson
                            )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        // Unlike in the Flow reader, the query can go back to the pool at once,
                        // because nothing will run it again.
                        sh.release()
                    }
                }
            }
        )
    }

    /**
     * All rows are inserted in one transaction, so the list lands together or not at all. If the
     * 30th of 50 rows fails, the first 29 roll back too, and an empty list writes nothing.
     */
    override suspend fun insertAll(orders: List<CachedOrderEntity>) {
        return CoroutinesRoom.execute(
            __db, true,
            object : Callable<Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        // Each entity goes through INSERT OR REPLACE, so when two entries in the
                        // list share an id, the later one is what stays stored.
                        __insertionAdapterOfCachedOrderEntity.insert(orders)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            }
        )
    }

    /**
     * Sets or clears the detailed JSON of one order, and passing null stores NULL. An unknown
     * orderId matches no row, and the update count is ignored, so nothing signals the miss.
     */
    override suspend fun updateDetailedJson(orderId: Int, detailedJson: String?) {
        return CoroutinesRoom.execute(
            __db, true,
            object : Callable<Unit> {
                override fun call() {
                    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDetailedJson.acquire()
                    if (detailedJson == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindString(1, detailedJson)
                    }
                    // Placeholder 1 takes the new value and placeholder 2 the id, in the order the
                    // SQL text lists them.
                    _stmt.bindLong(2, orderId.toLong())
                    try {
                        __db.beginTransaction()
                        try {
                            _stmt.executeUpdateDelete()
                            __db.setTransactionSuccessful()
                        } finally {
                            __db.endTransaction()
                        }
                    } finally {
                        __preparedStmtOfUpdateDetailedJson.release(_stmt)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Returns an empty list because no type converters are needed: every column is an Int,
         * Double or String that SQLite stores directly.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            return Collections.emptyList()
        }
    }
}
