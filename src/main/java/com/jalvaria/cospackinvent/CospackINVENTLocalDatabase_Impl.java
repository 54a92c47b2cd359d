/*
 * Builds and runs a local SQLite database of seven tables (company folders, depots, inventory
 * headers and details, products, product families and users) on top of Room. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops, validates and opens those tables, and
 * Room's helper decides which of those hooks run when the file is opened, created or migrated.
 * createInvalidationTracker and clearAllTables work on the same seven table names, so a table
 * added or renamed must change in the create, drop, validate, tracker and clear code together.
 * Each DAO accessor builds its implementation once, passing this database in, and hands the same
 * instance back on every later call.
 */
package com.jalvaria.cospackinvent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalvaria.cospackinvent.Dao.DaoCompanyFolders;
import com.jalvaria.cospackinvent.Dao.DaoCompanyFolders_Impl;
import com.jalvaria.cospackinvent.Dao.DaoDepot;
import com.jalvaria.cospackinvent.Dao.DaoDepot_Impl;
import com.jalvaria.cospackinvent.Dao.DaoInventory;
import com.jalvaria.cospackinvent.Dao.DaoInventoryDetail;
import com.jalvaria.cospackinvent.Dao.DaoInventoryDetail_Impl;
import com.jalvaria.cospackinvent.Dao.DaoInventoryHeader;
import com.jalvaria.cospackinvent.Dao.DaoInventoryHeader_Impl;
import com.jalvaria.cospackinvent.Dao.DaoInventory_Impl;
import com.jalvaria.cospackinvent.Dao.DaoProduct;
import com.jalvaria.cospackinvent.Dao.DaoProductFamily;
import com.jalvaria.cospackinvent.Dao.DaoProductFamily_Impl;
import com.jalvaria.cospackinvent.Dao.DaoProduct_Impl;
import com.jalvaria.cospackinvent.Dao.DaoUsers;
import com.jalvaria.cospackinvent.Dao.DaoUsers_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CospackINVENTLocalDatabase_Impl extends CospackINVENTLocalDatabase {
  // Each DAO field below stays null until its accessor first runs; volatile lets a thread that
  // reads it outside the lock see an instance fully built by another thread.
  private volatile DaoCompanyFolders daoCompanyFolders;

  private volatile DaoDepot daoDepot;

  private volatile DaoInventoryDetail daoInventoryDetail;

  private volatile DaoInventoryHeader daoInventoryHeader;

  private volatile DaoInventory daoInventory;

  // Backs daoProducts(); the accessor and field names differ, so search for both when changing it.
  private volatile DaoProduct daoProduct;

  private volatile DaoProductFamily daoProductFamily;

  private volatile DaoUsers daoUsers;

  // Room calls this while initializing the database, and every connection is later opened through
  // the returned helper and its callback.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here is the schema version stored in the file; when it differs, Room
    // looks for migrations in the configuration. The first hash string after the delegate must
    // match the one inserted into room_master_table below, since the stored hash is compared
    // against it on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tcompany_folders` (`localID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteID` TEXT, `companyName` TEXT, `activity` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tdepot` (`localID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteID` TEXT, `name` TEXT, `adresse` TEXT)");
        // The key here is TEXT rather than an autoincrementing integer, so every insert must
        // supply a unique non-null localID itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tinventory_header` (`localID` TEXT NOT NULL, `dateTime` TEXT, `userID` TEXT, `depotID` TEXT, `lastUpdateDateTime` TEXT, `productCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `syncEdit` INTEGER NOT NULL, `syncAdd` INTEGER NOT NULL, `deleteSync` INTEGER NOT NULL, PRIMARY KEY(`localID`))");
        // inventoryHeaderID refers to a header only by value; with no FOREIGN KEY clause SQLite
        // neither checks it nor removes detail rows when a header is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tinventory_detail` (`inventoryDetailID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inventoryHeaderID` TEXT, `productID` TEXT, `depotID` TEXT, `userID` TEXT, `quantity` REAL NOT NULL, `price` REAL NOT NULL, `expirationDate` TEXT, `addingDateTime` TEXT, `editingDateTime` TEXT, `detailOperation` TEXT, `syncEdit` INTEGER NOT NULL, `syncAdd` INTEGER NOT NULL, `deleteSync` INTEGER NOT NULL)");
        // AUTOINCREMENT keeps ids rising past the largest ever used, because SQLite records the
        // high-water mark in sqlite_sequence even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tproduct` (`localID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteID` TEXT, `Ref` TEXT, `Label` TEXT, `BarreCode` TEXT, `SerialNumber` TEXT, `currentQte` REAL NOT NULL, `price` REAL NOT NULL, `colisage` REAL NOT NULL, `unit` TEXT, `editSync` INTEGER NOT NULL)");
        // The column is spelled remotID here and in the validation map; renaming it in one place
        // only breaks validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_family` (`localID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remotID` TEXT, `familyName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tuser` (`localID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteID` TEXT, `username` TEXT, `password` TEXT, `userFullName` TEXT, `phoneNumber` TEXT, `refDepot` TEXT, `status` INTEGER NOT NULL)");
        // room_master_table holds a single row with id 42 whose hash is checked on each later
        // open; INSERT OR REPLACE overwrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3cae7bb68cb13798fab7feb927f92f76')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tcompany_folders`");
        _db.execSQL("DROP TABLE IF EXISTS `tdepot`");
        _db.execSQL("DROP TABLE IF EXISTS `tinventory_header`");
        _db.execSQL("DROP TABLE IF EXISTS `tinventory_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `tproduct`");
        _db.execSQL("DROP TABLE IF EXISTS `product_family`");
        _db.execSQL("DROP TABLE IF EXISTS `tuser`");
        // mCallbacks is null when no callback was registered on the builder, so every notification
        // loop is guarded. Iterating by index avoids creating an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized, because the tracker works
        // through this open connection.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection before user callbacks run, so any
        // query those callbacks start already reports its table changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations. It removes Room's FTS content-sync triggers, and with no FTS
        // table declared here there are none for it to find.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity matches the column count, four. The map is keyed by column name, so a duplicate
        // name would silently replace the earlier entry.
        final HashMap<String, TableInfo.Column> _columnsTcompanyFolders = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, declared type, notNull, primary-key position (1 for the first
        // key column, 0 for non-key), default value (none) and origin; localID is the sole key
        // column and is NOT NULL.
        _columnsTcompanyFolders.put("localID", new TableInfo.Column("localID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTcompanyFolders.put("remoteID", new TableInfo.Column("remoteID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTcompanyFolders.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTcompanyFolders.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the DDL declares no foreign keys or indices; a migration
        // that adds one would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTcompanyFolders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTcompanyFolders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTcompanyFolders = new TableInfo("tcompany_folders", _columnsTcompanyFolders, _foreignKeysTcompanyFolders, _indicesTcompanyFolders);
        final TableInfo _existingTcompanyFolders = TableInfo.read(_db, "tcompany_folders");
        // A table absent from the file reads back with no columns, so it also fails here rather
        // than at first query.
        if (! _infoTcompanyFolders.equals(_existingTcompanyFolders)) {
          return new RoomOpenHelper.ValidationResult(false, "tcompany_folders(com.jalvaria.cospackinvent.Tables.CompanyFolders).\n"
                  + " Expected:\n" + _infoTcompanyFolders + "\n"
                  + " Found:\n" + _existingTcompanyFolders);
        }
        // Same check for tdepot; adresse is spelled as in the DDL and must stay so in both places.
        final HashMap<String, TableInfo.Column> _columnsTdepot = new HashMap<String, TableInfo.Column>(4);
        _columnsTdepot.put("localID", new TableInfo.Column("localID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTdepot.put("remoteID", new TableInfo.Column("remoteID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTdepot.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTdepot.put("adresse", new TableInfo.Column("adresse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTdepot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTdepot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTdepot = new TableInfo("tdepot", _columnsTdepot, _foreignKeysTdepot, _indicesTdepot);
        final TableInfo _existingTdepot = TableInfo.read(_db, "tdepot");
        if (! _infoTdepot.equals(_existingTdepot)) {
          return new RoomOpenHelper.ValidationResult(false, "tdepot(com.jalvaria.cospackinvent.Tables.Depot).\n"
                  + " Expected:\n" + _infoTdepot + "\n"
                  + " Found:\n" + _existingTdepot);
        }
        // Ten columns. Here localID is TEXT yet still primary-key position 1 and notNull, matching
        // its NOT NULL clause in the DDL.
        final HashMap<String, TableInfo.Column> _columnsTinventoryHeader = new HashMap<String, TableInfo.Column>(10);
        _columnsTinventoryHeader.put("localID", new TableInfo.Column("localID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("depotID", new TableInfo.Column("depotID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("lastUpdateDateTime", new TableInfo.Column("lastUpdateDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The five INTEGER columns from here on are declared NOT NULL, so notNull must be true for
        // each; dropping NOT NULL in a migration would fail this check.
        _columnsTinventoryHeader.put("productCount", new TableInfo.Column("productCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("syncEdit", new TableInfo.Column("syncEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("syncAdd", new TableInfo.Column("syncAdd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryHeader.put("deleteSync", new TableInfo.Column("deleteSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTinventoryHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTinventoryHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTinventoryHeader = new TableInfo("tinventory_header", _columnsTinventoryHeader, _foreignKeysTinventoryHeader, _indicesTinventoryHeader);
        final TableInfo _existingTinventoryHeader = TableInfo.read(_db, "tinventory_header");
        if (! _infoTinventoryHeader.equals(_existingTinventoryHeader)) {
          return new RoomOpenHelper.ValidationResult(false, "tinventory_header(com.jalvaria.cospackinvent.Tables.InventoryHeader).\n"
                  + " Expected:\n" + _infoTinventoryHeader + "\n"
                  + " Found:\n" + _existingTinventoryHeader);
        }
        // Fourteen columns, keyed by the integer inventoryDetailID; the link columns to header,
        // product, depot and user are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTinventoryDetail = new HashMap<String, TableInfo.Column>(14);
        _columnsTinventoryDetail.put("inventoryDetailID", new TableInfo.Column("inventoryDetailID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("inventoryHeaderID", new TableInfo.Column("inventoryHeaderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("productID", new TableInfo.Column("productID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("depotID", new TableInfo.Column("depotID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // quantity and price are REAL NOT NULL, so a migration must keep both the affinity and the
        // constraint.
        _columnsTinventoryDetail.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("addingDateTime", new TableInfo.Column("addingDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("editingDateTime", new TableInfo.Column("editingDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("detailOperation", new TableInfo.Column("detailOperation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("syncEdit", new TableInfo.Column("syncEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("syncAdd", new TableInfo.Column("syncAdd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTinventoryDetail.put("deleteSync", new TableInfo.Column("deleteSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTinventoryDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTinventoryDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTinventoryDetail = new TableInfo("tinventory_detail", _columnsTinventoryDetail, _foreignKeysTinventoryDetail, _indicesTinventoryDetail);
        final TableInfo _existingTinventoryDetail = TableInfo.read(_db, "tinventory_detail");
        if (! _infoTinventoryDetail.equals(_existingTinventoryDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "tinventory_detail(com.jalvaria.cospackinvent.Tables.InventoryDetail).\n"
                  + " Expected:\n" + _infoTinventoryDetail + "\n"
                  + " Found:\n" + _existingTinventoryDetail);
        }
        // Eleven columns; the mixed-case names Ref, Label, BarreCode and SerialNumber must match
        // the DDL spelling exactly.
        final HashMap<String, TableInfo.Column> _columnsTproduct = new HashMap<String, TableInfo.Column>(11);
        _columnsTproduct.put("localID", new TableInfo.Column("localID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("remoteID", new TableInfo.Column("remoteID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("Ref", new TableInfo.Column("Ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("Label", new TableInfo.Column("Label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("BarreCode", new TableInfo.Column("BarreCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("SerialNumber", new TableInfo.Column("SerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("currentQte", new TableInfo.Column("currentQte", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("colisage", new TableInfo.Column("colisage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTproduct.put("editSync", new TableInfo.Column("editSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTproduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTproduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTproduct = new TableInfo("tproduct", _columnsTproduct, _foreignKeysTproduct, _indicesTproduct);
        final TableInfo _existingTproduct = TableInfo.read(_db, "tproduct");
        if (! _infoTproduct.equals(_existingTproduct)) {
          return new RoomOpenHelper.ValidationResult(false, "tproduct(com.jalvaria.cospackinvent.Tables.Product).\n"
                  + " Expected:\n" + _infoTproduct + "\n"
                  + " Found:\n" + _existingTproduct);
        }
        // Three columns, including the remotID spelling shared with the DDL.
        final HashMap<String, TableInfo.Column> _columnsProductFamily = new HashMap<String, TableInfo.Column>(3);
        _columnsProductFamily.put("localID", new TableInfo.Column("localID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductFamily.put("remotID", new TableInfo.Column("remotID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductFamily.put("familyName", new TableInfo.Column("familyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductFamily = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductFamily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductFamily = new TableInfo("product_family", _columnsProductFamily, _foreignKeysProductFamily, _indicesProductFamily);
        final TableInfo _existingProductFamily = TableInfo.read(_db, "product_family");
        if (! _infoProductFamily.equals(_existingProductFamily)) {
          return new RoomOpenHelper.ValidationResult(false, "product_family(com.jalvaria.cospackinvent.Tables.ProductFamily).\n"
                  + " Expected:\n" + _infoProductFamily + "\n"
                  + " Found:\n" + _existingProductFamily);
        }
        // Eight columns; status is the only NOT NULL column apart from the key.
        final HashMap<String, TableInfo.Column> _columnsTuser = new HashMap<String, TableInfo.Column>(8);
        _columnsTuser.put("localID", new TableInfo.Column("localID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuser.put("remoteID", new TableInfo.Column("remoteID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuser.put("userFullName", new TableInfo.Column("userFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuser.put("refDepot", new TableInfo.Column("refDepot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTuser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTuser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTuser = new TableInfo("tuser", _columnsTuser, _foreignKeysTuser, _indicesTuser);
        final TableInfo _existingTuser = TableInfo.read(_db, "tuser");
        if (! _infoTuser.equals(_existingTuser)) {
          return new RoomOpenHelper.ValidationResult(false, "tuser(com.jalvaria.cospackinvent.Tables.User).\n"
                  + " Expected:\n" + _infoTuser + "\n"
                  + " Found:\n" + _existingTuser);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3cae7bb68cb13798fab7feb927f92f76", "9fa83b3b07a7e77dccc3526e64d4ed63");
    // A null name in the configuration gives an in-memory database; otherwise it is the file name
    // under the app's database directory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; the helper it returns uses the callback
    // above for create, upgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tcompany_folders","tdepot","tinventory_header","tinventory_detail","tproduct","product_family","tuser");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super rather than the raw connection lets Room's invalidation tracking see
      // the transaction, so observers learn of the cleared tables when it ends.
      super.beginTransaction();
      // All seven deletes run in one transaction, so either every table is emptied or, on an
      // exception, none is. DELETE leaves sqlite_sequence alone, so new rows continue after the
      // highest id ever used; a product table whose last id was 57 gives the next inserted row 58.
      _db.execSQL("DELETE FROM `tcompany_folders`");
      _db.execSQL("DELETE FROM `tdepot`");
      _db.execSQL("DELETE FROM `tinventory_header`");
      _db.execSQL("DELETE FROM `tinventory_detail`");
      _db.execSQL("DELETE FROM `tproduct`");
      _db.execSQL("DELETE FROM `product_family`");
      _db.execSQL("DELETE FROM `tuser`");
      // Without this mark, endTransaction below rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // In finally so that the transaction is closed even when a DELETE throws.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file so that VACUUM can
      // reclaim the freed space; the cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller still holds an outer
      // transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoCompanyFolders.class, DaoCompanyFolders_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoDepot.class, DaoDepot_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoInventoryDetail.class, DaoInventoryDetail_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoInventoryHeader.class, DaoInventoryHeader_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoInventory.class, DaoInventory_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoProduct.class, DaoProduct_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoProductFamily.class, DaoProductFamily_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoUsers.class, DaoUsers_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DaoCompanyFolders daoCompanyFolders() {
    if (daoCompanyFolders != null) {
      return daoCompanyFolders;
    } else {
      synchronized(this) {
        if(daoCompanyFolders == null) {
          daoCompanyFolders = new DaoCompanyFolders_Impl(this);
        }
        return daoCompanyFolders;
      }
    }
  }

  @Override
  public DaoDepot daoDepot() {
    if (daoDepot != null) {
      return daoDepot;
    } else {
      synchronized(this) {
        if(daoDepot == null) {
          daoDepot = new DaoDepot_Impl(this);
        }
        return daoDepot;
      }
    }
  }

  @Override
  public DaoInventoryDetail daoInventoryDetail() {
    if (daoInventoryDetail != null) {
      return daoInventoryDetail;
    } else {
      synchronized(this) {
        if(daoInventoryDetail == null) {
          daoInventoryDetail = new DaoInventoryDetail_Impl(this);
        }
        return daoInventoryDetail;
      }
    }
  }

  @Override
  public DaoInventoryHeader daoInventoryHeader() {
    if (daoInventoryHeader != null) {
      return daoInventoryHeader;
    } else {
      synchronized(this) {
        if(daoInventoryHeader == null) {
          daoInventoryHeader = new DaoInventoryHeader_Impl(this);
        }
        return daoInventoryHeader;
      }
    }
  }

  @Override
  public DaoInventory daoInventory() {
    if (daoInventory != null) {
      return daoInventory;
    } else {
      synchronized(this) {
        if(daoInventory == null) {
          daoInventory = new DaoInventory_Impl(this);
        }
        return daoInventory;
      }
    }
  }

  @Override
  public DaoProduct daoProducts() {
    if (daoProduct != null) {
      return daoProduct;
    } else {
      synchronized(this) {
        if(daoProduct == null) {
          daoProduct = new DaoProduct_Impl(this);
        }
        return daoProduct;
      }
    }
  }

  @Override
  public DaoProductFamily daoProductFamily() {
    if (daoProductFamily != null) {
      return daoProductFamily;
    } else {
      synchronized(this) {
        if(daoProductFamily == null) {
          daoProductFamily = new DaoProductFamily_Impl(this);
        }
        return daoProductFamily;
      }
    }
  }

  @Override
  public DaoUsers daoUsers() {
    if (daoUsers != null) {
      return daoUsers;
    } else {
      synchronized(this) {
        if(daoUsers == null) {
          daoUsers = new DaoUsers_Impl(this);
        }
        return daoUsers;
      }
    }
  }
}
