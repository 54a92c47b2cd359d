/*
 * Reads and writes inventory header rows in the SQLite table tinventory_header through Room, using
 * one compiled statement or adapter per operation, built once in the constructor and reused on
 * every call. Each write runs inside a transaction on the shared RoomDatabase. Each reader binds
 * its arguments, maps every cursor row into an InventoryHeader and closes the cursor. Three 0/1
 * flag columns drive a sync cycle: syncAdd and syncEdit mark rows still to be sent,
 * setInvHeaderAsAdded and setInvHeaderAsEdited clear them, and setInvHeaderAsDeleted sets
 * deleteSync, which the list queries use to hide rows or to pick them out. Every method except
 * GetAllInventoryHeaders runs its SQL synchronously on the calling thread.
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

import com.jalvaria.cospackinvent.Tables.InventoryHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DaoInventoryHeader interface against one RoomDatabase. All adapters and shared
 * statements are final and depend only on __db, so one instance can serve repeated calls. The
 * shared statements are compiled lazily by Room and handed out through acquire and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoInventoryHeader_Impl implements DaoInventoryHeader {
  // Database that owns the connection and transactions. Every adapter and statement below is bound
  // to this same instance, so their writes share its transaction state.
  private final RoomDatabase __db;

  // Runs the INSERT OR ABORT statement for a whole InventoryHeader, binding all ten columns in
  // table order.
  private final EntityInsertionAdapter<InventoryHeader> __insertionAdapterOfInventoryHeader;

  // Deletes a row matched only by the object's localID. The other fields of the passed object are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<InventoryHeader> __deletionAdapterOfInventoryHeader;

  // Rewrites all ten columns of the row whose localID equals the object's localID.
  private final EntityDeletionOrUpdateAdapter<InventoryHeader> __updateAdapterOfInventoryHeader;

  // Clears syncAdd for one localID once that header no longer needs adding.
  private final SharedSQLiteStatement __preparedStmtOfSetInvHeaderAsAdded;

  // Clears syncEdit for one localID once that header no longer needs editing.
  private final SharedSQLiteStatement __preparedStmtOfSetInvHeaderAsEdited;

  // Sets deleteSync for one localID. This is a soft delete; the row itself stays in the table.
  private final SharedSQLiteStatement __preparedStmtOfSetInvHeaderAsDeleted;

  // Empties the whole table without looking at any flag.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInventoryHeaders;

  // Stores a new edit time and product count, and raises syncEdit at the same time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryHeader;

  // Overwrites only the status column of one header.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryStatus;

  // Physically removes one header, but only if it was first soft-deleted.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryHeaderByID;

  // Creates only lightweight wrapper objects; no SQL is compiled or run here, so building this
  // before the database is opened is harmless. The index of each bound parameter must match the
  // position of its ? in the SQL text of the same adapter.
  public DaoInventoryHeader_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryHeader = new EntityInsertionAdapter<InventoryHeader>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint, such as a key already present,
        // makes the statement throw instead of replacing the row. The exception then leaves insert
        // before setTransactionSuccessful, so the transaction is rolled back.
        return "INSERT OR ABORT INTO `tinventory_header` (`localID`,`dateTime`,`userID`,`depotID`,`lastUpdateDateTime`,`productCount`,`status`,`syncEdit`,`syncAdd`,`deleteSync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryHeader value) {
        // Each String column is bound as SQL NULL when its getter returns null, because binding a
        // null string directly is not allowed. On the way back, the readers turn NULL into a null
        // field again.
        if (value.getLocalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalID());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateTime());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserID());
        }
        if (value.getDepotID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepotID());
        }
        if (value.getLastUpdateDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastUpdateDateTime());
        }
        // productCount and status are bound as integers. Every reader below reads them back with
        // getInt.
        stmt.bindLong(6, value.getProductCount());
        stmt.bindLong(7, value.getStatus());
        // Booleans are stored as 1 or 0. For example, isSyncAdd() true binds 1, so the row appears
        // in GetAllInventoryHeadersForAdding until setInvHeaderAsAdded clears it.
        final int _tmp;
        _tmp = value.isSyncEdit() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncAdd() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteSync() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__deletionAdapterOfInventoryHeader = new EntityDeletionOrUpdateAdapter<InventoryHeader>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tinventory_header` WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryHeader value) {
        // A null localID is bound as NULL. "localID = NULL" is never true in SQL, so nothing is
        // deleted.
        if (value.getLocalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalID());
        }
      }
    };
    this.__updateAdapterOfInventoryHeader = new EntityDeletionOrUpdateAdapter<InventoryHeader>(__db) {
      @Override
      public String createQuery() {
        // Both the SET value of localID and the WHERE key come from the same getter. Update
        // therefore never moves a row to another key: it finds the row by the object's localID and
        // overwrites the other nine columns with the object's values. If no row matches, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `tinventory_header` SET `localID` = ?,`dateTime` = ?,`userID` = ?,`depotID` = ?,`lastUpdateDateTime` = ?,`productCount` = ?,`status` = ?,`syncEdit` = ?,`syncAdd` = ?,`deleteSync` = ? WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryHeader value) {
        if (value.getLocalID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalID());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateTime());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserID());
        }
        if (value.getDepotID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepotID());
        }
        if (value.getLastUpdateDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastUpdateDateTime());
        }
        stmt.bindLong(6, value.getProductCount());
        stmt.bindLong(7, value.getStatus());
        final int _tmp;
        _tmp = value.isSyncEdit() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncAdd() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteSync() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // The 11th parameter is the WHERE key. It must be bound after the ten SET values to keep
        // the positions in step with the SQL text.
        if (value.getLocalID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalID());
        }
      }
    };
    this.__preparedStmtOfSetInvHeaderAsAdded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only syncAdd. syncEdit and deleteSync keep their values, so a header can still be
        // pending edit or deletion.
        final String _query = "UPDATE tinventory_header SET syncAdd = 0 WHERE localID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInvHeaderAsEdited = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tinventory_header SET syncEdit = 0 WHERE localID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInvHeaderAsDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This sets deleteSync to 1. Afterwards the row is hidden from GetAllInventoryHeaders, is
        // listed by GetAllInventoryHeadersForDeletion, and can be removed by
        // DeleteInventoryHeaderByID.
        final String _query = "UPDATE tinventory_header SET deleteSync = 1 WHERE localID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllInventoryHeaders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row, including rows still flagged syncAdd, syncEdit or deleteSync, so any
        // pending sync marks are lost.
        final String _query = "DELETE FROM tinventory_header";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInventoryHeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the only statement here that sets syncEdit to 1. Example:
        // UpdateInventoryHeader("H1", "t2", 7) leaves row H1 with lastUpdateDateTime "t2",
        // productCount 7 and syncEdit 1. Row H1 is then listed by GetAllInventoryHeadersForEditing
        // until setInvHeaderAsEdited("H1") runs.
        final String _query = "UPDATE tinventory_header SET lastUpdateDateTime = ? , productCount = ? ,syncEdit = 1  WHERE localID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInventoryStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes status only; no sync flag is raised. A status edit alone therefore does not put
        // the row in the editing list.
        final String _query = "UPDATE tinventory_header SET status = ? WHERE localID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInventoryHeaderByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The deleteSync == 1 guard means a header that was never soft-deleted is left in place.
        // The call then succeeds quietly and deletes zero rows.
        final String _query = "DELETE FROM tinventory_header WHERE localID = ? AND deleteSync == 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InventoryHeader inventoryHeader) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction
    // on this database. It runs before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, endTransaction in the finally block runs without
      // setTransactionSuccessful and rolls the insert back. The exception still reaches the
      // caller.
      __insertionAdapterOfInventoryHeader.insert(inventoryHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InventoryHeader inventoryHeader) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for one entity. Zero matching rows is not an error.
      __deletionAdapterOfInventoryHeader.handle(inventoryHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InventoryHeader inventoryHeader) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for one entity. It has no effect when no row has that localID.
      __updateAdapterOfInventoryHeader.handle(inventoryHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setInvHeaderAsAdded(final String headerID) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The matching release in finally must run on
    // every path, or later callers cannot reuse the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInvHeaderAsAdded.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction begins. A null headerID matches no row, so the
    // update changes nothing.
    if (headerID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, headerID);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed. That count is dropped here, so
      // callers cannot tell whether the header existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction, so the statement is returned only once its transaction
      // has finished, whether by commit or by rollback.
      __preparedStmtOfSetInvHeaderAsAdded.release(_stmt);
    }
  }

  @Override
  public void setInvHeaderAsEdited(final String headerID) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute, release sequence as setInvHeaderAsAdded, with the statement
    // that clears syncEdit.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInvHeaderAsEdited.acquire();
    int _argIndex = 1;
    if (headerID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, headerID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInvHeaderAsEdited.release(_stmt);
    }
  }

  @Override
  public void setInvHeaderAsDeleted(final String headerID) {
    __db.assertNotSuspendingTransaction();
    // Same sequence with the statement that sets deleteSync. The row stays in the table until
    // DeleteInventoryHeaderByID removes it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInvHeaderAsDeleted.acquire();
    int _argIndex = 1;
    if (headerID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, headerID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInvHeaderAsDeleted.release(_stmt);
    }
  }

  @Override
  public void DeleteAllInventoryHeaders() {
    __db.assertNotSuspendingTransaction();
    // This statement has no parameters, so nothing is bound between acquire and execute.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInventoryHeaders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInventoryHeaders.release(_stmt);
    }
  }

  @Override
  public void UpdateInventoryHeader(final String headerID, final String editTime,
      final int prodCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryHeader.acquire();
    int _argIndex = 1;
    // The bind positions follow the SQL order, not the Java parameter order: editTime is 1,
    // prodCount is 2 and headerID is 3. The headerID argument comes first in the method signature
    // but is bound last, because it belongs to the WHERE clause.
    if (editTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, editTime);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, prodCount);
    _argIndex = 3;
    if (headerID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, headerID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryHeader.release(_stmt);
    }
  }

  @Override
  public void UpdateInventoryStatus(final String headerId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryStatus.acquire();
    int _argIndex = 1;
    // status is parameter 1 and the header id is parameter 2, matching "SET status = ? WHERE
    // localID = ?".
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (headerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, headerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryStatus.release(_stmt);
    }
  }

  @Override
  public void DeleteInventoryHeaderByID(final String ID) {
    __db.assertNotSuspendingTransaction();
    // The statement's own deleteSync guard decides whether the row is removed. This method adds no
    // checks of its own.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryHeaderByID.acquire();
    int _argIndex = 1;
    if (ID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInventoryHeaderByID.release(_stmt);
    }
  }

  @Override
  public LiveData<List<InventoryHeader>> GetAllInventoryHeaders() {
    // The deleteSync <> 1 filter hides soft-deleted rows from this live list. They stay reachable
    // through GetAllInventoryHeadersNVM, GetAllInventoryHeadersForDeletion and GetInventoryHeader.
    final String _sql = "SELECT * FROM tinventory_header WHERE deleteSync <> 1";
    // The query takes no arguments, so 0 bind slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The returned LiveData re-runs call() each time Room reports a change to tinventory_header,
    // and only while it is observed. The false argument means the query is not wrapped in a
    // transaction. call() runs off the caller's thread, so this method returns at once without
    // touching the database.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tinventory_header"}, false, new Callable<List<InventoryHeader>>() {
      @Override
      public List<InventoryHeader> call() throws Exception {
        // A new cursor is opened on every re-run and closed in finally. The same _statement object
        // is reused across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indexes are looked up by name rather than by position, so column order in
          // the table does not matter. A missing column makes getColumnIndexOrThrow throw an
          // exception instead of returning bad data.
          final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
          final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
          final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
          final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
          final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
          // The list is presized to the cursor's row count. An empty table yields an empty list,
          // not null.
          final List<InventoryHeader> _result = new ArrayList<InventoryHeader>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryHeader _item;
            final String _tmpLocalID;
            if (_cursor.isNull(_cursorIndexOfLocalID)) {
              _tmpLocalID = null;
            } else {
              _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
            }
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpDepotID;
            if (_cursor.isNull(_cursorIndexOfDepotID)) {
              _tmpDepotID = null;
            } else {
              _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
            }
            final String _tmpLastUpdateDateTime;
            if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
              _tmpLastUpdateDateTime = null;
            } else {
              _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
            }
            final int _tmpProductCount;
            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final boolean _tmpSyncEdit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncEdit);
            // Any nonzero stored value reads back as true. Example: 1 gives true and 0 gives
            // false.
            _tmpSyncEdit = _tmp != 0;
            final boolean _tmpSyncAdd;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncAdd);
            _tmpSyncAdd = _tmp_1 != 0;
            final boolean _tmpDeleteSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteSync);
            _tmpDeleteSync = _tmp_2 != 0;
            // The ten values go to the constructor in table column order. Reordering the
            // constructor's parameters would silently put values in the wrong fields.
            _item = new InventoryHeader(_tmpLocalID,_tmpDateTime,_tmpUserID,_tmpDepotID,_tmpLastUpdateDateTime,_tmpProductCount,_tmpStatus,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement cannot be released after one run, because call() may run again on every
        // table change. Release is left to finalization of this Callable instead.
        _statement.release();
      }
    });
  }

  @Override
  public List<InventoryHeader> GetAllInventoryHeadersNVM() {
    // This query has no filter, so soft-deleted rows are returned too, unlike
    // GetAllInventoryHeaders. It runs synchronously, so calling it on the main thread blocks that
    // thread for the duration of the query.
    final String _sql = "SELECT * FROM tinventory_header ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly on the calling thread. Because the query has no LiveData
    // wrapper, later table changes do not refresh the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      // The returned list is a snapshot; an empty table gives an empty list.
      final List<InventoryHeader> _result = new ArrayList<InventoryHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryHeader _item;
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpSyncEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncEdit);
        _tmpSyncEdit = _tmp != 0;
        final boolean _tmpSyncAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncAdd);
        _tmpSyncAdd = _tmp_1 != 0;
        final boolean _tmpDeleteSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteSync);
        _tmpDeleteSync = _tmp_2 != 0;
        _item = new InventoryHeader(_tmpLocalID,_tmpDateTime,_tmpUserID,_tmpDepotID,_tmpLastUpdateDateTime,_tmpProductCount,_tmpStatus,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are released in finally, so they are freed
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryHeader> GetAllInventoryHeadersForDeletion() {
    // Selects only rows marked by setInvHeaderAsDeleted. These are the rows that
    // DeleteInventoryHeaderByID can later remove.
    final String _sql = "SELECT * FROM tinventory_header WHERE deleteSync == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final List<InventoryHeader> _result = new ArrayList<InventoryHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryHeader _item;
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpSyncEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncEdit);
        _tmpSyncEdit = _tmp != 0;
        final boolean _tmpSyncAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncAdd);
        _tmpSyncAdd = _tmp_1 != 0;
        final boolean _tmpDeleteSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteSync);
        _tmpDeleteSync = _tmp_2 != 0;
        _item = new InventoryHeader(_tmpLocalID,_tmpDateTime,_tmpUserID,_tmpDepotID,_tmpLastUpdateDateTime,_tmpProductCount,_tmpStatus,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryHeader> GetAllInventoryHeadersForEditing() {
    // Selects rows whose syncEdit flag is 1. UpdateInventoryHeader sets the flag, an insert or
    // update can set it through isSyncEdit(), and setInvHeaderAsEdited clears it. Soft-deleted
    // rows are not excluded here.
    final String _sql = "SELECT * FROM tinventory_header WHERE syncEdit == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final List<InventoryHeader> _result = new ArrayList<InventoryHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryHeader _item;
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpSyncEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncEdit);
        _tmpSyncEdit = _tmp != 0;
        final boolean _tmpSyncAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncAdd);
        _tmpSyncAdd = _tmp_1 != 0;
        final boolean _tmpDeleteSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteSync);
        _tmpDeleteSync = _tmp_2 != 0;
        _item = new InventoryHeader(_tmpLocalID,_tmpDateTime,_tmpUserID,_tmpDepotID,_tmpLastUpdateDateTime,_tmpProductCount,_tmpStatus,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryHeader> GetAllInventoryHeadersForAdding() {
    // Selects rows whose syncAdd flag is 1. Only an insert or update with isSyncAdd() true sets
    // it, and setInvHeaderAsAdded clears it. Soft-deleted rows are not excluded here.
    final String _sql = "SELECT * FROM tinventory_header WHERE syncAdd == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final List<InventoryHeader> _result = new ArrayList<InventoryHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryHeader _item;
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpSyncEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncEdit);
        _tmpSyncEdit = _tmp != 0;
        final boolean _tmpSyncAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncAdd);
        _tmpSyncAdd = _tmp_1 != 0;
        final boolean _tmpDeleteSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteSync);
        _tmpDeleteSync = _tmp_2 != 0;
        _item = new InventoryHeader(_tmpLocalID,_tmpDateTime,_tmpUserID,_tmpDepotID,_tmpLastUpdateDateTime,_tmpProductCount,_tmpStatus,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InventoryHeader GetInventoryHeader(final String headerID) {
    // The lookup is by localID alone. A soft-deleted header is still found and returned.
    final String _sql = "SELECT * FROM tinventory_header WHERE localID = ?";
    // One bind slot is reserved for the localID argument. A null headerID is bound as NULL, which
    // matches no row, so the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (headerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headerID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final InventoryHeader _result;
      // moveToFirst reads only the first row. Any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpSyncEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncEdit);
        _tmpSyncEdit = _tmp != 0;
        final boolean _tmpSyncAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncAdd);
        _tmpSyncAdd = _tmp_1 != 0;
        final boolean _tmpDeleteSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteSync);
        _tmpDeleteSync = _tmp_2 != 0;
        _result = new InventoryHeader(_tmpLocalID,_tmpDateTime,_tmpUserID,_tmpDepotID,_tmpLastUpdateDateTime,_tmpProductCount,_tmpStatus,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
      } else {
        // No matching row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InventoryHeader getNotFinishedInventoryHeaderOfDepot(final String depotID) {
    // Finds a header of the given depot that is not soft-deleted and whose status is 0. A status
    // of 0 is the only value accepted, so after UpdateInventoryStatus sets any other number the
    // header is no longer returned.
    final String _sql = "SELECT * FROM tinventory_header WHERE depotID = ? AND deleteSync != 1 AND status == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (depotID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depotID);
    }
    __db.assertNotSuspendingTransaction();
    // The SQL has no ORDER BY. If a depot has several matching headers, which one comes first is
    // not defined by the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "productCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final InventoryHeader _result;
      // Only the first matching row is mapped; when none match, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpLocalID;
        if (_cursor.isNull(_cursorIndexOfLocalID)) {
          _tmpLocalID = null;
        } else {
          _tmpLocalID = _cursor.getString(_cursorIndexOfLocalID);
        }
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final boolean _tmpSyncEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncEdit);
        _tmpSyncEdit = _tmp != 0;
        final boolean _tmpSyncAdd;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncAdd);
        _tmpSyncAdd = _tmp_1 != 0;
        final boolean _tmpDeleteSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteSync);
        _tmpDeleteSync = _tmp_2 != 0;
        _result = new InventoryHeader(_tmpLocalID,_tmpDateTime,_tmpUserID,_tmpDepotID,_tmpLastUpdateDateTime,_tmpProductCount,_tmpStatus,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because every column maps directly to String, int or boolean and no
  // type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
