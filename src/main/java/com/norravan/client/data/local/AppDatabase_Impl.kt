/*
 * Implements the Room-backed AppDatabase with seven tables at schema version 7: an open-helper
 * delegate creates, drops and checks those tables, and the DAO getters hand out lazily built
 * implementations that all share this instance. Room calls createOpenHelper and
 * createInvalidationTracker while it initialises the database. Later, when the connection opens,
 * the delegate creates tables on a fresh file, compares the on-disk tables with the expected
 * schema, and in onOpen stores the connection and starts change tracking. The seven table names
 * appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, and a table change must be made in all five places at once.
 */
package com.norravan.client.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Concrete database: every DAO built here receives this instance, so the DAOs run their queries
 * through the connection and transactions this class manages.
 */
class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build one CartDao_Impl,
   * and every later call returns that same instance. The six fields below follow the same pattern.
   */
  private val _cartDao: Lazy<CartDao> = lazy {
    CartDao_Impl(this)
  }

  private val _addressDao: Lazy<AddressDao> = lazy {
    AddressDao_Impl(this)
  }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  private val _offlineRestaurantDao: Lazy<OfflineRestaurantDao> = lazy {
    OfflineRestaurantDao_Impl(this)
  }

  private val _offlineMenuDao: Lazy<OfflineMenuDao> = lazy {
    OfflineMenuDao_Impl(this)
  }

  private val _orderQueueDao: Lazy<OrderQueueDao> = lazy {
    OrderQueueDao_Impl(this)
  }

  private val _cachedOrderDao: Lazy<CachedOrderDao> = lazy {
    CachedOrderDao_Impl(this)
  }

  /**
   * Wraps the delegate in a RoomOpenHelper together with two hash strings, then asks the
   * configured factory for the SQLite helper. The first hash is the same one createAllTables
   * writes into room_master_table.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The constructor argument is the schema version. Changing any table definition below means
    // raising it and updating both the CREATE statements and onValidateSchema so that they still
    // agree.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      // Runs on a brand-new file and again after dropAllTables. IF NOT EXISTS keeps a rerun from
      // failing on tables that are already present.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // menuItemId alone is the key, so the cart holds at most one row per menu item, and
        // quantity carries the count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cart` (`menuItemId` INTEGER NOT NULL, `restaurantId` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `isVeg` INTEGER NOT NULL, `image` TEXT NOT NULL, `restaurantName` TEXT NOT NULL, `categoryName` TEXT NOT NULL, PRIMARY KEY(`menuItemId`))")
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted address for a new row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `addressLine` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`restaurantId` INTEGER NOT NULL, PRIMARY KEY(`restaurantId`))")
        // Only discountText, latitude and longitude may be NULL here, and onValidateSchema expects
        // exactly those three as nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_restaurants` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `rating` REAL NOT NULL, `deliveryTime` TEXT NOT NULL, `image` TEXT NOT NULL, `discountText` TEXT, `isVeg` INTEGER NOT NULL, `isClosed` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_menus` (`id` INTEGER NOT NULL, `restaurantId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` REAL NOT NULL, `image` TEXT NOT NULL, `isVeg` INTEGER NOT NULL, `rating` REAL NOT NULL, PRIMARY KEY(`id`))")
        // queueId is assigned by SQLite. addressId is the only nullable column, so a queued order
        // can carry a plain address string without any saved-address id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_sync_queue` (`queueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `restaurantId` INTEGER NOT NULL, `total` REAL NOT NULL, `paymentMethod` TEXT NOT NULL, `address` TEXT NOT NULL, `itemsSummary` TEXT NOT NULL, `itemsJson` TEXT NOT NULL, `addressId` INTEGER, `deliverySpeed` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // id has no AUTOINCREMENT, so callers supply it. detailedJson starts nullable and
        // CachedOrderDao.updateDetailedJson fills it later, one order at a time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cached_orders` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `orderNumber` TEXT NOT NULL, `totalAmount` REAL NOT NULL, `status` TEXT NOT NULL, `deliveryAddress` TEXT NOT NULL, `restaurantName` TEXT NOT NULL, `date` TEXT NOT NULL, `itemsSummary` TEXT NOT NULL, `detailedJson` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the first string passed to RoomOpenHelper; if they
        // differ, the stored identity no longer matches the expected schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5d02501a6b7b94327df488b3425487f')")
      }

      // Drops all seven tables and then tells the registered callbacks about the destructive
      // migration. The drop order does not matter because none of the tables declares a foreign
      // key.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `cart`")
        db.execSQL("DROP TABLE IF EXISTS `addresses`")
        db.execSQL("DROP TABLE IF EXISTS `favorites`")
        db.execSQL("DROP TABLE IF EXISTS `offline_restaurants`")
        db.execSQL("DROP TABLE IF EXISTS `offline_menus`")
        db.execSQL("DROP TABLE IF EXISTS `order_sync_queue`")
        db.execSQL("DROP TABLE IF EXISTS `cached_orders`")
        // mCallbacks is null when no callback was registered. Copying it to a local value lets the
        // null check also cover the loop.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // The tables already exist by this point, because createAllTables has run; the only work
      // left is to notify the callbacks.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored and the invalidation tracker is initialised on it before the
        // user callbacks run, so a callback that queries or observes tables finds tracking already
        // in place.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes Room's FTS sync triggers before any migration step runs.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing to do after migrations: none of these tables needs triggers or other objects
      // rebuilt.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the tables one by one. For each it builds the expected TableInfo and compares it
      // with read(db, name), which reads the live definition. The first mismatch returns a failure
      // naming the table and its entity class, so tables after it are not checked.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsCart: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        // The Column arguments are name, type affinity, NOT NULL, primary-key position (1 for the
        // single key column, 0 otherwise) and default value (none).
        _columnsCart.put("menuItemId", TableInfo.Column("menuItemId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("restaurantId", TableInfo.Column("restaurantId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("price", TableInfo.Column("price", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("isVeg", TableInfo.Column("isVeg", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("image", TableInfo.Column("image", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("restaurantName", TableInfo.Column("restaurantName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCart.put("categoryName", TableInfo.Column("categoryName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The sets are empty because cart has no foreign keys or indices. Adding an index to the
        // entity requires a matching entry here, or validation fails.
        val _foreignKeysCart: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCart: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCart: TableInfo = TableInfo("cart", _columnsCart, _foreignKeysCart, _indicesCart)
        val _existingCart: TableInfo = read(db, "cart")
        // If the file had been created without categoryName, for example, read returns eight
        // columns against the nine expected, equals is false, and the message prints both layouts.
        if (!_infoCart.equals(_existingCart)) {
          return RoomOpenHelper.ValidationResult(false, """
              |cart(com.norravan.client.data.local.CartEntity).
              | Expected:
              |""".trimMargin() + _infoCart + """
              |
              | Found:
              |""".trimMargin() + _existingCart)
        }
        // AUTOINCREMENT is not part of TableInfo, so this comparison checks only the five columns,
        // their types, nullability and key position.
        val _columnsAddresses: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsAddresses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("addressLine", TableInfo.Column("addressLine", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAddresses: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesAddresses: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAddresses: TableInfo = TableInfo("addresses", _columnsAddresses,
            _foreignKeysAddresses, _indicesAddresses)
        val _existingAddresses: TableInfo = read(db, "addresses")
        if (!_infoAddresses.equals(_existingAddresses)) {
          return RoomOpenHelper.ValidationResult(false, """
              |addresses(com.norravan.client.data.local.AddressEntity).
              | Expected:
              |""".trimMargin() + _infoAddresses + """
              |
              | Found:
              |""".trimMargin() + _existingAddresses)
        }
        // The single column is also the primary key, so each restaurant can be marked as a
        // favourite at most once.
        val _columnsFavorites: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsFavorites.put("restaurantId", TableInfo.Column("restaurantId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavorites: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavorites: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavorites: TableInfo = TableInfo("favorites", _columnsFavorites,
            _foreignKeysFavorites, _indicesFavorites)
        val _existingFavorites: TableInfo = read(db, "favorites")
        if (!_infoFavorites.equals(_existingFavorites)) {
          return RoomOpenHelper.ValidationResult(false, """
              |favorites(com.norravan.client.data.local.FavoriteEntity).
              | Expected:
              |""".trimMargin() + _infoFavorites + """
              |
              | Found:
              |""".trimMargin() + _existingFavorites)
        }
        // Twelve columns, matching the CREATE statement; nine of them are NOT NULL.
        val _columnsOfflineRestaurants: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsOfflineRestaurants.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("description", TableInfo.Column("description", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("rating", TableInfo.Column("rating", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("deliveryTime", TableInfo.Column("deliveryTime", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("image", TableInfo.Column("image", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Passing false for NOT NULL matches the bare `discountText` TEXT in the CREATE statement;
        // flipping either one alone makes validation fail.
        _columnsOfflineRestaurants.put("discountText", TableInfo.Column("discountText", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("isVeg", TableInfo.Column("isVeg", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("isClosed", TableInfo.Column("isClosed", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // latitude and longitude are both nullable, unlike the REAL NOT NULL coordinates in
        // addresses.
        _columnsOfflineRestaurants.put("latitude", TableInfo.Column("latitude", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineRestaurants.put("longitude", TableInfo.Column("longitude", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineRestaurants: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfflineRestaurants: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfflineRestaurants: TableInfo = TableInfo("offline_restaurants",
            _columnsOfflineRestaurants, _foreignKeysOfflineRestaurants,
            _indicesOfflineRestaurants)
        val _existingOfflineRestaurants: TableInfo = read(db, "offline_restaurants")
        if (!_infoOfflineRestaurants.equals(_existingOfflineRestaurants)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offline_restaurants(com.norravan.client.data.local.OfflineRestaurantEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineRestaurants + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineRestaurants)
        }
        val _columnsOfflineMenus: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsOfflineMenus.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMenus.put("restaurantId", TableInfo.Column("restaurantId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMenus.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMenus.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMenus.put("price", TableInfo.Column("price", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMenus.put("image", TableInfo.Column("image", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMenus.put("isVeg", TableInfo.Column("isVeg", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMenus.put("rating", TableInfo.Column("rating", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineMenus: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfflineMenus: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfflineMenus: TableInfo = TableInfo("offline_menus", _columnsOfflineMenus,
            _foreignKeysOfflineMenus, _indicesOfflineMenus)
        val _existingOfflineMenus: TableInfo = read(db, "offline_menus")
        if (!_infoOfflineMenus.equals(_existingOfflineMenus)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offline_menus(com.norravan.client.data.local.OfflineMenuEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineMenus + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineMenus)
        }
        // Eleven columns, with queueId as the primary key at position 1.
        val _columnsOrderSyncQueue: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsOrderSyncQueue.put("queueId", TableInfo.Column("queueId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("restaurantId", TableInfo.Column("restaurantId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("total", TableInfo.Column("total", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("paymentMethod", TableInfo.Column("paymentMethod", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("itemsSummary", TableInfo.Column("itemsSummary", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("itemsJson", TableInfo.Column("itemsJson", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The only nullable column in the queue, mirroring `addressId` INTEGER without NOT NULL.
        _columnsOrderSyncQueue.put("addressId", TableInfo.Column("addressId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("deliverySpeed", TableInfo.Column("deliverySpeed", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderSyncQueue.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrderSyncQueue: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesOrderSyncQueue: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOrderSyncQueue: TableInfo = TableInfo("order_sync_queue", _columnsOrderSyncQueue,
            _foreignKeysOrderSyncQueue, _indicesOrderSyncQueue)
        val _existingOrderSyncQueue: TableInfo = read(db, "order_sync_queue")
        if (!_infoOrderSyncQueue.equals(_existingOrderSyncQueue)) {
          return RoomOpenHelper.ValidationResult(false, """
              |order_sync_queue(com.norravan.client.data.local.OfflineOrderQueueEntity).
              | Expected:
              |""".trimMargin() + _infoOrderSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingOrderSyncQueue)
        }
        // Ten columns; orders are keyed by the server-side id rather than by a locally generated
        // one.
        val _columnsCachedOrders: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsCachedOrders.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("orderNumber", TableInfo.Column("orderNumber", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("totalAmount", TableInfo.Column("totalAmount", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("deliveryAddress", TableInfo.Column("deliveryAddress", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("restaurantName", TableInfo.Column("restaurantName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedOrders.put("itemsSummary", TableInfo.Column("itemsSummary", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // detailedJson must stay nullable here, because updateDetailedJson may store null.
        _columnsCachedOrders.put("detailedJson", TableInfo.Column("detailedJson", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedOrders: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesCachedOrders: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCachedOrders: TableInfo = TableInfo("cached_orders", _columnsCachedOrders,
            _foreignKeysCachedOrders, _indicesCachedOrders)
        val _existingCachedOrders: TableInfo = read(db, "cached_orders")
        if (!_infoCachedOrders.equals(_existingCachedOrders)) {
          return RoomOpenHelper.ValidationResult(false, """
              |cached_orders(com.norravan.client.data.local.CachedOrderEntity).
              | Expected:
              |""".trimMargin() + _infoCachedOrders + """
              |
              | Found:
              |""".trimMargin() + _existingCachedOrders)
        }
        // Reached only when all seven tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b5d02501a6b7b94327df488b3425487f", "85838b66b4460155f0310d1ab25e060d")
    // config.name becomes the file name; a null name gives an in-memory database, as
    // SupportSQLiteOpenHelper defines.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory comes from the database builder. The file is opened on first readable or
    // writable access, and that is when the delegate callbacks above run.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The shadow-table and view maps are empty because no FTS tables or views exist. Listing all
   * seven tables lets observed queries, such as CachedOrderDao.getCachedOrders, emit again after
   * writes to their table.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cart", "addresses",
        "favorites", "offline_restaurants", "offline_menus", "order_sync_queue",
        "cached_orders")
  }

  /**
   * Deletes every row from all seven tables in one transaction, then reclaims disk space.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // The transaction goes through RoomDatabase rather than _db, so Room's transaction
      // bookkeeping and invalidation see the deletes.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `cart`")
      _db.execSQL("DELETE FROM `addresses`")
      _db.execSQL("DELETE FROM `favorites`")
      _db.execSQL("DELETE FROM `offline_restaurants`")
      _db.execSQL("DELETE FROM `offline_menus`")
      _db.execSQL("DELETE FROM `order_sync_queue`")
      _db.execSQL("DELETE FROM `cached_orders`")
      // If any DELETE throws, this line is skipped and endTransaction rolls all seven deletes back
      // together.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full checkpoint moves pending WAL pages into the main file; the cursor is closed right
      // away because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation asks for, so Room can
   * check at build time that every required converter was supplied.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(CartDao::class.java, CartDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AddressDao::class.java, AddressDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteDao::class.java, FavoriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineRestaurantDao::class.java,
        OfflineRestaurantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineMenuDao::class.java, OfflineMenuDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OrderQueueDao::class.java, OrderQueueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CachedOrderDao::class.java, CachedOrderDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the returned set is empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list: no auto-migrations are defined for any version step.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter reads its lazy field, so the first call builds the DAO and every later call
   * returns that same instance.
   */
  public override fun cartDao(): CartDao = _cartDao.value

  public override fun addressDao(): AddressDao = _addressDao.value

  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  public override fun offlineRestaurantDao(): OfflineRestaurantDao = _offlineRestaurantDao.value

  public override fun offlineMenuDao(): OfflineMenuDao = _offlineMenuDao.value

  public override fun orderQueueDao(): OrderQueueDao = _orderQueueDao.value

  public override fun cachedOrderDao(): CachedOrderDao = _cachedOrderDao.value
}
