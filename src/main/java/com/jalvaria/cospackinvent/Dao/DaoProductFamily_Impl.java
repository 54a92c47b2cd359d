/*
 * Implements DaoProductFamily on a Room database for the product_family table. The constructor
 * builds insert, delete and update adapters plus one shared DELETE statement, and each write
 * method runs one of them in its own transaction on __db. getAllProductFamilies returns LiveData
 * that reruns its SELECT whenever the invalidation tracker reports a change to product_family.
 * Each rerun maps every cursor row to a ProductFamily.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvaria.cospackinvent.Tables.ProductFamily;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoProductFamily_Impl implements DaoProductFamily {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductFamily> __insertionAdapterOfProductFamily;

  private final EntityDeletionOrUpdateAdapter<ProductFamily> __deletionAdapterOfProductFamily;

  private final EntityDeletionOrUpdateAdapter<ProductFamily> __updateAdapterOfProductFamily;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProductFamilies;

  public DaoProductFamily_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductFamily = new EntityInsertionAdapter<ProductFamily>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localID of 0 into NULL so SQLite assigns a new key; a family with
        // localID 5 keeps 5. OR ABORT makes a conflict throw.
        return "INSERT OR ABORT INTO `product_family` (`localID`,`remotID`,`familyName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductFamily value) {
        stmt.bindLong(1, value.getLocalID());
        if (value.getRemotID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemotID());
        }
        if (value.getFamilyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFamilyName());
        }
      }
    };
    this.__deletionAdapterOfProductFamily = new EntityDeletionOrUpdateAdapter<ProductFamily>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches localID only. The remotID and familyName of the passed object are
        // ignored, and an id with no row deletes nothing.
        return "DELETE FROM `product_family` WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductFamily value) {
        stmt.bindLong(1, value.getLocalID());
      }
    };
    this.__updateAdapterOfProductFamily = new EntityDeletionOrUpdateAdapter<ProductFamily>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `product_family` SET `localID` = ?,`remotID` = ?,`familyName` = ? WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductFamily value) {
        stmt.bindLong(1, value.getLocalID());
        if (value.getRemotID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemotID());
        }
        if (value.getFamilyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFamilyName());
        }
        // Placeholder 4 is the WHERE key. The row is located by the object's current localID, and
        // that same value is written back.
        stmt.bindLong(4, value.getLocalID());
      }
    };
    this.__preparedStmtOfDeleteAllProductFamilies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_family";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProductFamily productFamily) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductFamily.insert(productFamily);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductFamily productFamily) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting a missing family raises no
      // error.
      __deletionAdapterOfProductFamily.handle(productFamily);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProductFamily productFamily) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that matches no row also passes silently, since the row count is dropped.
      __updateAdapterOfProductFamily.handle(productFamily);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteAllProductFamilies() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProductFamilies.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProductFamilies.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ProductFamily>> getAllProductFamilies() {
    final String _sql = "SELECT * FROM product_family";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists which changes trigger a rerun, and false means the query runs without
    // a wrapping transaction. The callable runs on Room's background executor while the LiveData
    // has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_family"}, false, new Callable<List<ProductFamily>>() {
      @Override
      public List<ProductFamily> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per rerun. A missing column throws instead
          // of reading the wrong data.
          final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
          final int _cursorIndexOfRemotID = CursorUtil.getColumnIndexOrThrow(_cursor, "remotID");
          final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "familyName");
          // The list is presized to the row count, so adding rows never grows it.
          final List<ProductFamily> _result = new ArrayList<ProductFamily>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductFamily _item;
            final String _tmpRemotID;
            // A NULL column becomes a null String instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfRemotID)) {
              _tmpRemotID = null;
            } else {
              _tmpRemotID = _cursor.getString(_cursorIndexOfRemotID);
            }
            final String _tmpFamilyName;
            if (_cursor.isNull(_cursorIndexOfFamilyName)) {
              _tmpFamilyName = null;
            } else {
              _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
            }
            // The constructor takes only remotID and familyName, so localID is set from the row
            // afterwards.
            _item = new ProductFamily(_tmpRemotID,_tmpFamilyName);
            final int _tmpLocalID;
            _tmpLocalID = _cursor.getInt(_cursorIndexOfLocalID);
            _item.setLocalID(_tmpLocalID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The acquired query must stay usable for every rerun of the LiveData. It is returned to
        // its pool only when this callable is finalized.
        _statement.release();
      }
    });
  }

  public static List<java.lang.Class<?>> getRequiredConverters() {
    // No type converters are needed, because the entity holds only an int and Strings.
    return Collections.emptyList();
  }
}
