/*
 * Carries out DaoDepot on the tdepot table through one RoomDatabase. Write methods run a statement
 * helper, prepared in the constructor, inside a transaction, and delete and update match rows by
 * localID. The two reads run the same SELECT and turn each cursor row into a Depot the same way.
 * GetAllDepotsNVM does this once on the calling thread, while GetAllDepots hands the work to the
 * database's invalidation tracker so the query reruns whenever tdepot changes.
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

import com.jalvaria.cospackinvent.Tables.Depot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoDepot_Impl implements DaoDepot {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Depot> __insertionAdapterOfDepot;

  private final EntityDeletionOrUpdateAdapter<Depot> __deletionAdapterOfDepot;

  private final EntityDeletionOrUpdateAdapter<Depot> __updateAdapterOfDepot;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDepots;

  public DaoDepot_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepot = new EntityInsertionAdapter<Depot>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): a Depot still holding localID 0 is stored with NULL there, leaving SQLite
        // to choose the key, while a nonzero localID such as 4 is kept. OR ABORT turns a
        // constraint clash into an exception.
        return "INSERT OR ABORT INTO `tdepot` (`localID`,`remoteID`,`name`,`adresse`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Depot value) {
        // Parameters 1 to 4 follow the column list localID, remoteID, name, adresse. A null string
        // is bound as SQL NULL instead of calling bindString.
        stmt.bindLong(1, value.getLocalID());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAdresse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdresse());
        }
      }
    };
    this.__deletionAdapterOfDepot = new EntityDeletionOrUpdateAdapter<Depot>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tdepot` WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Depot value) {
        // Only the key is bound, so a Depot whose other fields are stale still deletes the row
        // with its localID.
        stmt.bindLong(1, value.getLocalID());
      }
    };
    this.__updateAdapterOfDepot = new EntityDeletionOrUpdateAdapter<Depot>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tdepot` SET `localID` = ?,`remoteID` = ?,`name` = ?,`adresse` = ? WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Depot value) {
        stmt.bindLong(1, value.getLocalID());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAdresse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdresse());
        }
        // Parameter 5 is the WHERE key and takes the same localID as parameter 1, so the key
        // column is rewritten unchanged. If no row matches, nothing changes.
        stmt.bindLong(5, value.getLocalID());
      }
    };
    this.__preparedStmtOfDeleteAllDepots = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tdepot";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Depot depot) {
    // Throws when called from a thread inside a suspending transaction, before opening a new one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepot.insert(depot);
      // Only reached if insert returned normally; without it, endTransaction in the finally block
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Depot depot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDepot.handle(depot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Depot depot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDepot.handle(depot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteAllDepots() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, so the compiled statement is
    // reused across calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDepots.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDepots.release(_stmt);
    }
  }

  @Override
  public List<Depot> GetAllDepotsNVM() {
    final String _sql = "SELECT * FROM tdepot";
    // Zero bind arguments, since the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAdresse = CursorUtil.getColumnIndexOrThrow(_cursor, "adresse");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<Depot> _result = new ArrayList<Depot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Depot _item;
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAdresse;
        if (_cursor.isNull(_cursorIndexOfAdresse)) {
          _tmpAdresse = null;
        } else {
          _tmpAdresse = _cursor.getString(_cursorIndexOfAdresse);
        }
        // The constructor takes only the three text fields, so localID is read and set afterwards.
        _item = new Depot(_tmpRemoteID,_tmpName,_tmpAdresse);
        final int _tmpLocalID;
        _tmpLocalID = _cursor.getInt(_cursorIndexOfLocalID);
        _item.setLocalID(_tmpLocalID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the one-shot statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Depot>> GetAllDepots() {
    final String _sql = "SELECT * FROM tdepot";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches tdepot only: each invalidation of that table reruns call() and posts a fresh list.
    // false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tdepot"}, false, new Callable<List<Depot>>() {
      @Override
      public List<Depot> call() throws Exception {
        // The statement is kept across reruns, so only the cursor is closed on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAdresse = CursorUtil.getColumnIndexOrThrow(_cursor, "adresse");
          final List<Depot> _result = new ArrayList<Depot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Depot _item;
            final String _tmpRemoteID;
            if (_cursor.isNull(_cursorIndexOfRemoteID)) {
              _tmpRemoteID = null;
            } else {
              _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAdresse;
            if (_cursor.isNull(_cursorIndexOfAdresse)) {
              _tmpAdresse = null;
            } else {
              _tmpAdresse = _cursor.getString(_cursorIndexOfAdresse);
            }
            _item = new Depot(_tmpRemoteID,_tmpName,_tmpAdresse);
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
        _statement.release();
      }
    });
  }

  // Empty: Depot's columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
