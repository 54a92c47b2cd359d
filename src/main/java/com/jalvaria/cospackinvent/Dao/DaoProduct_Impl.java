/*
 * Stores and reads products in the SQLite table tproduct through Room. The constructor prepares
 * one adapter or shared statement per write. Each public write method runs its statement inside
 * its own transaction and calls setTransactionSuccessful only after the statement returns, so an
 * exception rolls the change back. bindProduct and bindNullableString fill statement parameters,
 * and execute runs the single keyed updates. readProducts turns a cursor over the whole table into
 * Product objects, both for the observable LiveData query and for the blocking list queries.
 */
package com.jalvaria.cospackinvent.Dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvaria.cospackinvent.Tables.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoProduct_Impl implements DaoProduct {
  // The one database that every adapter, statement and query here runs against; its begin and end
  // transaction calls bracket each write.
  private final RoomDatabase __db;

  // Used by insert: INSERT OR ABORT makes a constraint clash throw, which leaves the surrounding
  // transaction unmarked so it rolls back.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct_1;

  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // Each shared statement below keeps one compiled statement that acquire hands out and release
  // takes back; execute always pairs the two.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  private final SharedSQLiteStatement __preparedStmtOfResetautoIncForTproduct;

  private final SharedSQLiteStatement __preparedStmtOfSetProductAsEdited;

  private final SharedSQLiteStatement __preparedStmtOfSetProductBarecode;

  private final SharedSQLiteStatement __preparedStmtOfSetProductBarecodeFromRemote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductByRef;

  public DaoProduct_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a localID of 0 into NULL, which lets SQLite pick the key when localID is
        // the table's integer primary key; any other value is kept, so 7 stays 7.
        return "INSERT OR ABORT INTO `tproduct` (`localID`,`remoteID`,`Ref`,`Label`,`BarreCode`,`SerialNumber`,`currentQte`,`price`,`colisage`,`unit`,`editSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value);
      }
    };
    // insertAll replaces a row that clashes on a constraint instead of aborting.
    this.__insertionAdapterOfProduct_1 = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tproduct` (`localID`,`remoteID`,`Ref`,`Label`,`BarreCode`,`SerialNumber`,`currentQte`,`price`,`colisage`,`unit`,`editSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value);
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tproduct` WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Only the key is bound, so any Product carrying the right localID deletes the row
        // whatever its other fields hold.
        stmt.bindLong(1, value.getLocalID());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a uniqueness constraint on another
        // row, SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `tproduct` SET `localID` = ?,`remoteID` = ?,`Ref` = ?,`Label` = ?,`BarreCode` = ?,`SerialNumber` = ?,`currentQte` = ?,`price` = ?,`colisage` = ?,`unit` = ?,`editSync` = ? WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value);
        // Parameter 12 is the WHERE key; parameter 1 sets localID to the same value, so the update
        // never moves a row to a new key.
        stmt.bindLong(12, value.getLocalID());
      }
    };
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tproduct";
        return _query;
      }
    };
    this.__preparedStmtOfResetautoIncForTproduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With the sequence at 0 the next AUTOINCREMENT key is 1 only once the table is empty, as
        // after DeleteAllProducts; with rows left, SQLite still continues from the largest
        // existing key.
        final String _query = "UPDATE SQLITE_SEQUENCE SET seq = 0 where name = 'tproduct'";
        return _query;
      }
    };
    this.__preparedStmtOfSetProductAsEdited = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are picked by remoteID; a null id updates nothing, because NULL never compares
        // equal in SQL.
        final String _query = "UPDATE tproduct SET editSync = 1 WHERE remoteID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetProductBarecode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the barcode and leaves editSync as it is, unlike
        // setProductBarecodeFromRemote, which also sets editSync to 0.
        final String _query = "UPDATE tproduct SET BarreCode = ? WHERE remoteID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetProductBarecodeFromRemote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tproduct SET BarreCode = ?,editSync = 0 WHERE remoteID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProductByRef = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on remoteID, not on the Ref column.
        final String _query = "DELETE FROM tproduct WHERE remoteID == ?";
        return _query;
      }
    };
  }

  // Binds the eleven columns in table order; both inserts and the update share it.
  private static void bindProduct(SupportSQLiteStatement stmt, Product value) {
    // A localID of 0 is bound as 0 here; the insert statements' nullif is what turns it into NULL,
    // while the update uses it unchanged.
    stmt.bindLong(1, value.getLocalID());
    bindNullableString(stmt, 2, value.getRemoteID());
    bindNullableString(stmt, 3, value.getRef());
    bindNullableString(stmt, 4, value.getLabel());
    bindNullableString(stmt, 5, value.getBarreCode());
    bindNullableString(stmt, 6, value.getSerialNumber());
    stmt.bindDouble(7, value.getCurrentQte());
    stmt.bindDouble(8, value.getPrice());
    stmt.bindDouble(9, value.getColisage());
    bindNullableString(stmt, 10, value.getUnit());
    // SQLite has no boolean type, so editSync is stored as 1 or 0; readProducts reads any nonzero
    // value back as true.
    stmt.bindLong(11, value.isEditSync() ? 1 : 0);
  }

  // Null strings have to go through bindNull, because Android's SQLite statements do not accept
  // null in bindString.
  private static void bindNullableString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final Product product) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: an error on any product rolls back all of them,
      // and an empty list writes nothing.
      __insertionAdapterOfProduct_1.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A localID that matches no row changes nothing and raises no error.
      __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteAllProducts() {
    // Empties tproduct; calling resetautoIncForTproduct afterwards restarts the keys at 1.
    execute(__preparedStmtOfDeleteAllProducts);
  }

  @Override
  public void resetautoIncForTproduct() {
    execute(__preparedStmtOfResetautoIncForTproduct);
  }

  @Override
  public void setProductAsEdited(final String id_remote) {
    execute(__preparedStmtOfSetProductAsEdited, id_remote);
  }

  @Override
  public void setProductBarecode(final String barecode, final String id_remote) {
    execute(__preparedStmtOfSetProductBarecode, barecode, id_remote);
  }

  @Override
  public void setProductBarecodeFromRemote(final String barecode, final String id_remote) {
    execute(__preparedStmtOfSetProductBarecodeFromRemote, barecode, id_remote);
  }

  @Override
  public void deleteProductByRef(final String remotid) {
    execute(__preparedStmtOfDeleteProductByRef, remotid);
  }

  // Runs a shared statement with its string arguments bound in order, in one transaction.
  private void execute(SharedSQLiteStatement statement, String... args) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it;
    // the finally block releases it even when the update throws.
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int _i = 0; _i < args.length; _i++) {
      // Arguments bind to 1-based positions in the order given: setProductBarecode("123", "R9")
      // binds the barcode at 1 and the remoteID at 2, matching the order of the ? marks in its
      // SQL.
      bindNullableString(_stmt, _i + 1, args[_i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void DeleteAllProductsExcept(final List<String> refs) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built on each call with one placeholder per ref, so three refs give NOT IN
    // (?,?,?).
    _stringBuilder.append("DELETE FROM tproduct WHERE remoteID NOT IN (");
    final int _inputSize = refs.size();
    // An empty list gives NOT IN (), which SQLite accepts and which holds for every row, so all
    // products are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null ref is bound as NULL, and NOT IN then yields NULL rather than true for each row that
    // matches no other ref, so no row is deleted; rows whose remoteID is NULL are never deleted
    // either.
    for (String _item : refs) {
      bindNullableString(_stmt, _argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Product>> getAllProducts() {
    final String _sql = "SELECT * FROM tproduct ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable whenever Room sees tproduct change and delivers a fresh
    // list each time; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tproduct"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Each run opens and closes its own cursor, while the query object is kept across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readProducts(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is returned to Room's pool only when the callable is garbage-collected,
        // because every rerun of the LiveData needs it.
        _statement.release();
      }
    });
  }

  // Runs the same blocking query as getAllProductsNVM; both return the rows present at call time.
  @Override
  public List<Product> getAllProductsForUpdateNVM() {
    return queryAllProducts();
  }

  @Override
  public List<Product> getAllProductsNVM() {
    return queryAllProducts();
  }

  private List<Product> queryAllProducts() {
    final String _sql = "SELECT * FROM tproduct ";
    // Each call takes a pooled query object and releases it in the finally block after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readProducts(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<Product> readProducts(Cursor _cursor) {
    // Column positions are looked up by name once, before the loop; a missing column throws
    // instead of reading the wrong field.
    final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
    final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
    final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, "Ref");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "Label");
    final int _cursorIndexOfBarreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BarreCode");
    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "SerialNumber");
    final int _cursorIndexOfCurrentQte = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQte");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfColisage = CursorUtil.getColumnIndexOrThrow(_cursor, "colisage");
    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
    final int _cursorIndexOfEditSync = CursorUtil.getColumnIndexOrThrow(_cursor, "editSync");
    // Sized from the row count; an empty table yields an empty list, never null.
    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      // getString returns null for a NULL column.
      final Product _item = new Product(_cursor.getString(_cursorIndexOfRemoteID),
          _cursor.getString(_cursorIndexOfRef),
          _cursor.getString(_cursorIndexOfLabel),
          _cursor.getString(_cursorIndexOfBarreCode),
          _cursor.getString(_cursorIndexOfSerialNumber),
          _cursor.getDouble(_cursorIndexOfCurrentQte),
          _cursor.getDouble(_cursorIndexOfPrice),
          _cursor.getDouble(_cursorIndexOfColisage),
          _cursor.getString(_cursorIndexOfUnit),
          _cursor.getInt(_cursorIndexOfEditSync) != 0);
      // The constructor does not take localID, so it is set after construction, read with getInt.
      _item.setLocalID(_cursor.getInt(_cursorIndexOfLocalID));
      _result.add(_item);
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No column here needs a type converter, so the list is empty.
    return Collections.emptyList();
  }
}
