/*
 * Implements the DaoInventoryDetail queries on the tinventory_detail table through Room, using the
 * one RoomDatabase handed to the constructor. The constructor builds reusable insert, delete and
 * update adapters, plus one shared statement for each fixed write query. Each write method
 * acquires its statement, binds arguments, runs it inside its own transaction and then releases
 * it. Each read maps every column of each row onto an InventoryDetail, either once on the calling
 * thread or repeatedly through LiveData. The syncAdd, syncEdit and deleteSync flags carry the sync
 * state: write methods raise or clear them, and the list queries select rows by them.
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

import com.jalvaria.cospackinvent.Tables.InventoryDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Apart from the database and the adapters and statements built once in the constructor, the class
 * holds no state. Every method goes through __db, so all of them share its connection and
 * transaction handling.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoInventoryDetail_Impl implements DaoInventoryDetail {
  // The database that every adapter, shared statement and query here is bound to. It also opens
  // each transaction and creates each LiveData.
  private final RoomDatabase __db;

  // Insert adapter whose SQL lists the fourteen columns in the same order that bind fills
  // parameters 1 to 14. Reordering one side without the other would store values in the wrong
  // columns.
  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail;

  // Deletes one row matched on inventoryDetailID alone. Every other field of the passed object is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<InventoryDetail> __deletionAdapterOfInventoryDetail;

  // Rewrites every column of the row whose inventoryDetailID equals the passed object's ID, the
  // sync flags included.
  private final EntityDeletionOrUpdateAdapter<InventoryDetail> __updateAdapterOfInventoryDetail;

  // Shared statement that empties the whole table. It is reused across calls through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInventoryDetails;

  // Clears syncAdd for one ID, which takes the row out of GetAllInventoryDetailsForAdding.
  private final SharedSQLiteStatement __preparedStmtOfSetAdded;

  // Clears syncEdit for one ID, which takes the row out of GetAllInventoryDetailsForEditing.
  private final SharedSQLiteStatement __preparedStmtOfSetEdited;

  // Sets deleteSync for one ID.
  private final SharedSQLiteStatement __preparedStmtOfSetDeleted;

  // Changes quantity, editing time and expiration date of one row, and raises syncEdit in the same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryDetail;

  // Removes one row by ID, whatever its flags hold.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryDetail;

  // Removes one row by ID, but only while that row is flagged in deleteSync.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryDetailByID;

  // Creates each adapter and shared statement once. Each createQuery only supplies SQL text, which
  // is compiled when the statement is first acquired, so nothing touches the database during
  // construction.
  public DaoInventoryDetail_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter opens no transaction of its own. insert below wraps it in one.
    this.__insertionAdapterOfInventoryDetail = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an ID of 0 into NULL, so an object still carrying 0 leaves the key to
        // the database, while a nonzero ID is written as given. OR ABORT makes a constraint clash,
        // such as a nonzero ID that is already stored, throw and undo this statement.
        return "INSERT OR ABORT INTO `tinventory_detail` (`inventoryDetailID`,`inventoryHeaderID`,`productID`,`depotID`,`userID`,`quantity`,`price`,`expirationDate`,`addingDateTime`,`editingDateTime`,`detailOperation`,`syncEdit`,`syncAdd`,`deleteSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        // Parameter 1 feeds the nullif. Example: a fresh object with ID 0 binds 0, which the SQL
        // turns into NULL; an object with ID 12 binds 12 and is stored under 12.
        stmt.bindLong(1, value.getInventoryDetailID());
        // Each nullable String column binds NULL when its getter returns null, because bindString
        // does not accept null. The same pattern repeats for parameters 3, 4, 5 and 8 to 11.
        if (value.getInventoryHeaderID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInventoryHeaderID());
        }
        if (value.getProductID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductID());
        }
        if (value.getDepotID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepotID());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserID());
        }
        // Quantity and price are primitive doubles and can never be null, so they are bound
        // directly.
        stmt.bindDouble(6, value.getQuantity());
        stmt.bindDouble(7, value.getPrice());
        if (value.getExpirationDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExpirationDate());
        }
        if (value.getAddingDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddingDateTime());
        }
        if (value.getEditingDateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEditingDateTime());
        }
        if (value.getDetailOperation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetailOperation());
        }
        // The three booleans are stored as integers, with true binding 1 and false binding 0. The
        // reads below treat any nonzero value as true, while the SQL filters test for exactly 1.
        final int _tmp;
        _tmp = value.isSyncEdit() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncAdd() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteSync() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
      }
    };
    // The delete adapter shares its base class with the update adapter. Both run their statement
    // once for each entity passed to handle.
    this.__deletionAdapterOfInventoryDetail = new EntityDeletionOrUpdateAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // Only the key is compared. A row whose other columns differ from the object is still
        // deleted, and an ID with no matching row deletes nothing and raises no error.
        return "DELETE FROM `tinventory_detail` WHERE `inventoryDetailID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        stmt.bindLong(1, value.getInventoryDetailID());
      }
    };
    // The update adapter binds the same fourteen values as the insert adapter, plus the key a
    // second time for the WHERE clause.
    this.__updateAdapterOfInventoryDetail = new EntityDeletionOrUpdateAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 14 carry the new values, the ID itself included, and parameter 15
        // selects the row. OR ABORT makes a constraint failure throw. If no row has the ID,
        // nothing changes.
        return "UPDATE OR ABORT `tinventory_detail` SET `inventoryDetailID` = ?,`inventoryHeaderID` = ?,`productID` = ?,`depotID` = ?,`userID` = ?,`quantity` = ?,`price` = ?,`expirationDate` = ?,`addingDateTime` = ?,`editingDateTime` = ?,`detailOperation` = ?,`syncEdit` = ?,`syncAdd` = ?,`deleteSync` = ? WHERE `inventoryDetailID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        // Unlike insert there is no nullif here, so an ID of 0 is both written and matched as the
        // literal 0.
        stmt.bindLong(1, value.getInventoryDetailID());
        if (value.getInventoryHeaderID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInventoryHeaderID());
        }
        if (value.getProductID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductID());
        }
        if (value.getDepotID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepotID());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserID());
        }
        stmt.bindDouble(6, value.getQuantity());
        stmt.bindDouble(7, value.getPrice());
        if (value.getExpirationDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExpirationDate());
        }
        if (value.getAddingDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddingDateTime());
        }
        if (value.getEditingDateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEditingDateTime());
        }
        if (value.getDetailOperation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetailOperation());
        }
        // The flags are overwritten from the object. Example: if an object was read while syncEdit
        // was 0, and UpdateInventoryDetail raised the flag to 1 afterwards, passing the old object
        // back here stores 0 again.
        final int _tmp;
        _tmp = value.isSyncEdit() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncAdd() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteSync() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // Binds the ID again for the WHERE clause. Left unbound, that parameter would count as
        // NULL, and the update would match no row.
        stmt.bindLong(15, value.getInventoryDetailID());
      }
    };
    // Holds no parameters, so DeleteAllInventoryDetails binds nothing before executing it.
    this.__preparedStmtOfDeleteAllInventoryDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause. Every row goes, including rows still flagged for adding,
        // editing or deletion.
        final String _query = "DELETE FROM tinventory_detail";
        return _query;
      }
    };
    this.__preparedStmtOfSetAdded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only syncAdd changes. syncEdit and deleteSync keep their values.
        final String _query = "UPDATE tinventory_detail SET syncAdd = 0 WHERE inventoryDetailID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetEdited = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only syncEdit changes, so a row can still be pending in the adding or deletion lists
        // afterwards.
        final String _query = "UPDATE tinventory_detail SET syncEdit = 0 WHERE inventoryDetailID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the flag changes. The row stays in the table until DeleteInventoryDetailByID,
        // DeleteInventoryDetail, delete or DeleteAllInventoryDetails removes it.
        final String _query = "UPDATE tinventory_detail SET deleteSync = 1 WHERE inventoryDetailID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInventoryDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting syncEdit to 1 in the same statement means every edit made through
        // UpdateInventoryDetail puts the row into GetAllInventoryDetailsForEditing. Price,
        // product, depot and the other columns keep their values.
        final String _query = "UPDATE tinventory_detail SET quantity = ? , editingDateTime = ? , expirationDate = ?, syncEdit = 1  WHERE inventoryDetailID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInventoryDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An unconditional delete by ID, unlike the deleteSync-guarded query that follows.
        final String _query = "DELETE FROM tinventory_detail WHERE inventoryDetailID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInventoryDetailByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row only while deleteSync is 1, as set by setInvDetailAsDeleted. Any other
        // row stays.
        final String _query = "DELETE FROM tinventory_detail WHERE inventoryDetailID = ? AND deleteSync == 1";
        return _query;
      }
    };
  }

  // Inserts one detail inside its own transaction. If a constraint aborts the insert, the
  // exception propagates, setTransactionSuccessful is skipped and endTransaction rolls back. The
  // method returns nothing, so the key assigned to a 0 ID is not reported to the caller.
  @Override
  public void insert(final InventoryDetail inventoryDetail) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // fails before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryDetail.insert(inventoryDetail);
      // Marks the transaction for commit. This line is reached only when the insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded, so the transaction never stays open. It commits
      // only if the transaction was marked successful.
      __db.endTransaction();
    }
  }

  // Deletes by the object's ID inside a transaction. The count that handle returns is dropped, so
  // a caller cannot tell whether a row matched.
  @Override
  public void delete(final InventoryDetail inventoryDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInventoryDetail.handle(inventoryDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row with every field of the object. An object whose ID is not stored
  // changes nothing and raises no error.
  @Override
  public void update(final InventoryDetail inventoryDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventoryDetail.handle(inventoryDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction. LiveData lists built on this table are refreshed to
  // empty afterwards by the invalidation tracker.
  @Override
  public void DeleteAllInventoryDetails() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally, so it
    // goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInventoryDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction. Without it the shared statement would stay marked as
      // in use, and each later acquire would compile a fresh statement instead of reusing this
      // one.
      __preparedStmtOfDeleteAllInventoryDetails.release(_stmt);
    }
  }

  // Clears syncAdd for detailID. Example: a row with syncAdd 1 and syncEdit 1 ends with syncAdd 0
  // and syncEdit 1, so it leaves the adding list but stays in the editing list. An ID with no row
  // changes nothing.
  @Override
  public void setInvDetailAsAdded(final int detailID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAdded.acquire();
    int _argIndex = 1;
    // detailID is bound before the transaction opens, because binding only prepares the statement
    // and does not touch the table.
    _stmt.bindLong(_argIndex, detailID);
    __db.beginTransaction();
    try {
      // The affected-row count is not checked, so a missing ID passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAdded.release(_stmt);
    }
  }

  // Clears syncEdit for detailID. A later UpdateInventoryDetail on the same row raises it again.
  @Override
  public void setInvDetailAsEdited(final int detailID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEdited.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, detailID);
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above. A failure skips setTransactionSuccessful,
      // so nothing is committed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetEdited.release(_stmt);
    }
  }

  // Sets deleteSync for one detail. Afterwards the row appears in
  // GetAllInventoryDetailsForDeletion. It drops out of every list that filters on deleteSync !=
  // 1 or <> 1, and DeleteInventoryDetailByID matches it. An ID with no row changes nothing.
  @Override
  public void setInvDetailAsDeleted(final int detailID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, detailID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDeleted.release(_stmt);
    }
  }

  // Applies a quantity and date edit to one row and raises syncEdit. Binding follows the SQL order
  // rather than the parameter list: qte goes to 1, editTime to 2, expirationDate to 3 and
  // invDetailId to 4. Example: (7, "t", 2.5, null) sets quantity 2.5, editingDateTime "t" and
  // expirationDate NULL on row 7.
  @Override
  public void UpdateInventoryDetail(final int invDetailId, final String editTime, final double qte,
      final String expirationDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryDetail.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, qte);
    _argIndex = 2;
    // A null editTime or expirationDate is stored as NULL, which clears the column rather than
    // keeping its old value.
    if (editTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, editTime);
    }
    _argIndex = 3;
    if (expirationDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expirationDate);
    }
    _argIndex = 4;
    // The ID is bound last because it fills the WHERE parameter.
    _stmt.bindLong(_argIndex, invDetailId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryDetail.release(_stmt);
    }
  }

  // Removes the row outright, whatever deleteSync holds. A row removed this way never shows up in
  // GetAllInventoryDetailsForDeletion.
  @Override
  public void DeleteInventoryDetail(final int inventoryDetailId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryDetail.acquire();
    int _argIndex = 1;
    // Binds the ID as a long. The int parameter widens without loss.
    _stmt.bindLong(_argIndex, inventoryDetailId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInventoryDetail.release(_stmt);
    }
  }

  // Hard-deletes a row only after setInvDetailAsDeleted has flagged it. Example: for row 5 with
  // deleteSync 0 nothing happens, and after setInvDetailAsDeleted(5) the same call removes the
  // row.
  @Override
  public void DeleteInventoryDetailByID(final int ID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryDetailByID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ID);
    __db.beginTransaction();
    try {
      // Zero rows affected, whether from an unflagged row or an unknown ID, is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInventoryDetailByID.release(_stmt);
    }
  }

  // Synchronous read of every row flagged for deletion, across all headers. It returns an empty
  // list, never null, when nothing matches.
  @Override
  public List<InventoryDetail> GetAllInventoryDetailsForDeletion() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM tinventory_detail WHERE deleteSync == 1";
    // Takes zero bind arguments. The pooled query object is released in finally, after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This check applies only to these one-shot reads. The LiveData reads below skip it because
    // their query runs later on another thread.
    __db.assertNotSuspendingTransaction();
    // With false and null, the cursor is used as returned, without copying it first and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
      final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
      final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
      final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      // Presized to the cursor's row count, so adding rows never grows the list.
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryDetail _item;
        final String _tmpInventoryHeaderID;
        // Checking for NULL first keeps a NULL text column as null in the object.
        if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
          _tmpInventoryHeaderID = null;
        } else {
          _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
        }
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        // quantity and price are read as doubles with no null check, because the entity holds them
        // as primitives.
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpAddingDateTime;
        if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
          _tmpAddingDateTime = null;
        } else {
          _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
        }
        final String _tmpEditingDateTime;
        if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
          _tmpEditingDateTime = null;
        } else {
          _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
        }
        final String _tmpDetailOperation;
        if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
          _tmpDetailOperation = null;
        } else {
          _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
        }
        // Each flag is read as an integer, and any nonzero value becomes true. Example: a stored 1
        // gives true and a stored 0 gives false.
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
        // The constructor takes every column except the ID, in table order. The ID is set
        // afterwards through its setter.
        _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        final int _tmpInventoryDetailID;
        _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
        _item.setInventoryDetailID(_tmpInventoryDetailID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool on every exit, including
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose syncEdit is exactly 1, with no deleteSync filter, so a row flagged for
  // deletion can appear here as well.
  @Override
  public List<InventoryDetail> GetAllInventoryDetailsForEditing() {
    // UpdateInventoryDetail sets syncEdit to 1 and setInvDetailAsEdited sets it to 0. insert and
    // update store whatever the object carries.
    final String _sql = "SELECT * FROM tinventory_detail WHERE syncEdit == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
      final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
      final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
      final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      // An empty table or no matching row yields an empty list, not null.
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryDetail _item;
        final String _tmpInventoryHeaderID;
        if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
          _tmpInventoryHeaderID = null;
        } else {
          _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
        }
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpAddingDateTime;
        if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
          _tmpAddingDateTime = null;
        } else {
          _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
        }
        final String _tmpEditingDateTime;
        if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
          _tmpEditingDateTime = null;
        } else {
          _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
        }
        final String _tmpDetailOperation;
        if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
          _tmpDetailOperation = null;
        } else {
          _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
        }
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
        // As in every read here, the ID is not a constructor argument and is set from its own
        // column right after.
        _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        final int _tmpInventoryDetailID;
        _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
        _item.setInventoryDetailID(_tmpInventoryDetailID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the pooled query, since this one-shot read does not reuse it.
      _statement.release();
    }
  }

  // Lists rows whose syncAdd is 1, also regardless of deleteSync. Because insert stores the
  // object's syncAdd as given, a row appears here only if it was written with that flag set.
  @Override
  public List<InventoryDetail> GetAllInventoryDetailsForAdding() {
    // Only setInvDetailAsAdded, update and insert change syncAdd in this class.
    final String _sql = "SELECT * FROM tinventory_detail WHERE syncAdd == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
      final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
      final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
      final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      // The capacity matches the rows still flagged at the moment of the query.
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryDetail _item;
        final String _tmpInventoryHeaderID;
        if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
          _tmpInventoryHeaderID = null;
        } else {
          _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
        }
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpAddingDateTime;
        if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
          _tmpAddingDateTime = null;
        } else {
          _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
        }
        final String _tmpEditingDateTime;
        if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
          _tmpEditingDateTime = null;
        } else {
          _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
        }
        final String _tmpDetailOperation;
        if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
          _tmpDetailOperation = null;
        } else {
          _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
        }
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
        _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        final int _tmpInventoryDetailID;
        _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
        _item.setInventoryDetailID(_tmpInventoryDetailID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous list of the rows of one header that are not flagged for deletion. A null headerID
  // binds NULL, and since inventoryHeaderID = NULL is never true, the result is then empty.
  @Override
  public List<InventoryDetail> getHeaderDetailsNVM(final String headerID) {
    // deleteSync <> 1 hides soft-deleted rows. A row whose deleteSync were NULL would be hidden
    // too, because the comparison yields NULL; the insert and update paths here always write 0 or
    // 1.
    final String _sql = "SELECT * FROM tinventory_detail WHERE inventoryHeaderID = ? AND deleteSync <> 1";
    // One bind argument, filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (headerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headerID);
    }
    // The check runs after binding but before any database work.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
      final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
      final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
      final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      // The header filter does not limit the column set. Every column is still mapped.
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryDetail _item;
        final String _tmpInventoryHeaderID;
        if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
          _tmpInventoryHeaderID = null;
        } else {
          _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
        }
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpAddingDateTime;
        if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
          _tmpAddingDateTime = null;
        } else {
          _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
        }
        final String _tmpEditingDateTime;
        if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
          _tmpEditingDateTime = null;
        } else {
          _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
        }
        final String _tmpDetailOperation;
        if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
          _tmpDetailOperation = null;
        } else {
          _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
        }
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
        _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        final int _tmpInventoryDetailID;
        _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
        _item.setInventoryDetailID(_tmpInventoryDetailID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the query after the single run.
      _statement.release();
    }
  }

  // Observable list of one header's unflagged rows whose detailOperation is empty. Rows with a
  // NULL detailOperation match neither this filter nor the <> filter of GetAllIOhistoryDetails.
  @Override
  public LiveData<List<InventoryDetail>> getHeaderDetailsExceptIOHistory(final String headerID) {
    // Compares detailOperation with an empty string, so rows that carry any operation text are
    // left to the IO history queries.
    final String _sql = "SELECT * FROM tinventory_detail WHERE inventoryHeaderID = ? AND deleteSync <> 1 AND detailOperation = \"\" ";
    // The statement is bound once here, so the returned LiveData keeps querying this same
    // headerID. A different header needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (headerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headerID);
    }
    // Runs the Callable again whenever the tracker reports a change to tinventory_detail,
    // including writes made through this class, and publishes the new list. false means the query
    // runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tinventory_detail"}, false, new Callable<List<InventoryDetail>>() {
      @Override
      public List<InventoryDetail> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, because the Callable runs on Room's
        // query executor rather than on the thread that called the method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
          final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
          final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
          final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
          final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
          final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
          final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
          // Each run builds a new list, so observers never see a list that is later modified.
          final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InventoryDetail _item;
            final String _tmpInventoryHeaderID;
            if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
              _tmpInventoryHeaderID = null;
            } else {
              _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
            }
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            final String _tmpDepotID;
            if (_cursor.isNull(_cursorIndexOfDepotID)) {
              _tmpDepotID = null;
            } else {
              _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final String _tmpAddingDateTime;
            if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
              _tmpAddingDateTime = null;
            } else {
              _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
            }
            final String _tmpEditingDateTime;
            if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
              _tmpEditingDateTime = null;
            } else {
              _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
            }
            final String _tmpDetailOperation;
            if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
              _tmpDetailOperation = null;
            } else {
              _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
            }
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
            _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
            final int _tmpInventoryDetailID;
            _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
            _item.setInventoryDetailID(_tmpInventoryDetailID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes on each run. The query object must survive for later runs.
          _cursor.close();
        }
      }

      // Returns the bound query to the pool once the Callable is garbage-collected. This is the
      // only place this statement is released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same filter as getHeaderDetailsExceptIOHistory, but runs once on the calling thread
  // and returns a plain list.
  @Override
  public List<InventoryDetail> getHeaderDetailsExceptIOHistoryNVM(final String headerID) {
    // A NULL detailOperation fails the empty-string test, so such rows are left out here as well.
    final String _sql = "SELECT * FROM tinventory_detail WHERE inventoryHeaderID = ? AND deleteSync <> 1 AND detailOperation = \"\" ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (headerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headerID);
    }
    // The check comes after binding headerID, just before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
      final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
      final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
      final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryDetail _item;
        final String _tmpInventoryHeaderID;
        if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
          _tmpInventoryHeaderID = null;
        } else {
          _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
        }
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpAddingDateTime;
        if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
          _tmpAddingDateTime = null;
        } else {
          _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
        }
        final String _tmpEditingDateTime;
        if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
          _tmpEditingDateTime = null;
        } else {
          _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
        }
        final String _tmpDetailOperation;
        if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
          _tmpDetailOperation = null;
        } else {
          _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
        }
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
        _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        final int _tmpInventoryDetailID;
        _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
        _item.setInventoryDetailID(_tmpInventoryDetailID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, the query is released as soon as this single run ends.
      _statement.release();
    }
  }

  // Observable list of every row not flagged for deletion, across all headers.
  @Override
  public LiveData<List<InventoryDetail>> GetAllInventoryDetails() {
    // In SQLite, != and <> are the same test. This query and getHeaderDetails differ only by the
    // header filter.
    final String _sql = "SELECT * FROM tinventory_detail WHERE deleteSync != 1";
    // Takes no bind arguments, so the same query object serves every rerun unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only tinventory_detail, so changes to other tables do not trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tinventory_detail"}, false, new Callable<List<InventoryDetail>>() {
      @Override
      public List<InventoryDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
          final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
          final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
          final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
          final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
          final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
          final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
          // The list size follows the rows present when this run executes.
          final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InventoryDetail _item;
            final String _tmpInventoryHeaderID;
            if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
              _tmpInventoryHeaderID = null;
            } else {
              _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
            }
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            final String _tmpDepotID;
            if (_cursor.isNull(_cursorIndexOfDepotID)) {
              _tmpDepotID = null;
            } else {
              _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final String _tmpAddingDateTime;
            if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
              _tmpAddingDateTime = null;
            } else {
              _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
            }
            final String _tmpEditingDateTime;
            if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
              _tmpEditingDateTime = null;
            } else {
              _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
            }
            final String _tmpDetailOperation;
            if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
              _tmpDetailOperation = null;
            } else {
              _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
            }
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
            // The entity is built with the flags just read. A row here can still carry syncAdd or
            // syncEdit set to true.
            _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
            final int _tmpInventoryDetailID;
            _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
            _item.setInventoryDetailID(_tmpInventoryDetailID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays acquired for as long as the Callable is reachable, and is released only
      // here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot counterpart of GetAllInventoryDetails, running on the calling thread.
  @Override
  public List<InventoryDetail> GetAllInventoryDetailsNVM() {
    final String _sql = "SELECT * FROM tinventory_detail WHERE deleteSync != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check applies because this read executes immediately on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
      final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
      final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
      final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryDetail _item;
        final String _tmpInventoryHeaderID;
        if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
          _tmpInventoryHeaderID = null;
        } else {
          _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
        }
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpAddingDateTime;
        if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
          _tmpAddingDateTime = null;
        } else {
          _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
        }
        final String _tmpEditingDateTime;
        if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
          _tmpEditingDateTime = null;
        } else {
          _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
        }
        final String _tmpDetailOperation;
        if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
          _tmpDetailOperation = null;
        } else {
          _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
        }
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
        _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        final int _tmpInventoryDetailID;
        _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
        _item.setInventoryDetailID(_tmpInventoryDetailID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally along with the cursor close.
      _statement.release();
    }
  }

  // Observable list of unflagged rows whose detailOperation holds text, across all headers. With
  // the empty-operation lists it covers every unflagged row except those whose detailOperation is
  // NULL, which neither side returns.
  @Override
  public LiveData<List<InventoryDetail>> GetAllIOhistoryDetails() {
    // detailOperation <> "" excludes both empty strings and NULLs, since a comparison with NULL is
    // never true.
    final String _sql = "SELECT * FROM tinventory_detail WHERE deleteSync != 1 AND detailOperation <> \"\" ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the other LiveData reads, the query reruns after each change to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tinventory_detail"}, false, new Callable<List<InventoryDetail>>() {
      @Override
      public List<InventoryDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
          final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
          final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
          final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
          final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
          final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
          final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
          final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InventoryDetail _item;
            final String _tmpInventoryHeaderID;
            if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
              _tmpInventoryHeaderID = null;
            } else {
              _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
            }
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            final String _tmpDepotID;
            if (_cursor.isNull(_cursorIndexOfDepotID)) {
              _tmpDepotID = null;
            } else {
              _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final String _tmpAddingDateTime;
            if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
              _tmpAddingDateTime = null;
            } else {
              _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
            }
            final String _tmpEditingDateTime;
            if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
              _tmpEditingDateTime = null;
            } else {
              _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
            }
            final String _tmpDetailOperation;
            if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
              _tmpDetailOperation = null;
            } else {
              _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
            }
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
            _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
            final int _tmpInventoryDetailID;
            _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
            // The ID column is read as an int and set after construction, as in every mapping
            // here.
            _item.setInventoryDetailID(_tmpInventoryDetailID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the Callable is collected. It is never released during
        // normal reruns.
        _statement.release();
      }
    });
  }

  // One-shot version of GetAllIOhistoryDetails.
  @Override
  public List<InventoryDetail> GetAllIOhistoryDetailsNVM() {
    final String _sql = "SELECT * FROM tinventory_detail WHERE deleteSync != 1 AND detailOperation <> \"\" ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs immediately on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
      final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
      final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
      final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
      final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
      final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
      final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryDetail _item;
        final String _tmpInventoryHeaderID;
        if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
          _tmpInventoryHeaderID = null;
        } else {
          _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
        }
        final String _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
        }
        final String _tmpDepotID;
        if (_cursor.isNull(_cursorIndexOfDepotID)) {
          _tmpDepotID = null;
        } else {
          _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpAddingDateTime;
        if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
          _tmpAddingDateTime = null;
        } else {
          _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
        }
        final String _tmpEditingDateTime;
        if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
          _tmpEditingDateTime = null;
        } else {
          _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
        }
        final String _tmpDetailOperation;
        if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
          _tmpDetailOperation = null;
        } else {
          _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
        }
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
        _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
        final int _tmpInventoryDetailID;
        _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
        _item.setInventoryDetailID(_tmpInventoryDetailID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to the pool after this run.
      _statement.release();
    }
  }

  // Observable list of one header's unflagged rows, whatever their detailOperation. It is the
  // union of getHeaderDetailsExceptIOHistory with that header's rows that have operation text and
  // its rows with a NULL detailOperation.
  @Override
  public LiveData<List<InventoryDetail>> getHeaderDetails(final String headerID) {
    // This matches getHeaderDetailsNVM. A null headerID likewise produces an always-empty list.
    final String _sql = "SELECT * FROM tinventory_detail WHERE inventoryHeaderID = ? AND deleteSync <> 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (headerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headerID);
    }
    // The bound headerID stays fixed for the lifetime of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tinventory_detail"}, false, new Callable<List<InventoryDetail>>() {
      @Override
      public List<InventoryDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInventoryDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryDetailID");
          final int _cursorIndexOfInventoryHeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryHeaderID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfDepotID = CursorUtil.getColumnIndexOrThrow(_cursor, "depotID");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfAddingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addingDateTime");
          final int _cursorIndexOfEditingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editingDateTime");
          final int _cursorIndexOfDetailOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "detailOperation");
          final int _cursorIndexOfSyncEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "syncEdit");
          final int _cursorIndexOfSyncAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAdd");
          final int _cursorIndexOfDeleteSync = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteSync");
          final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InventoryDetail _item;
            final String _tmpInventoryHeaderID;
            if (_cursor.isNull(_cursorIndexOfInventoryHeaderID)) {
              _tmpInventoryHeaderID = null;
            } else {
              _tmpInventoryHeaderID = _cursor.getString(_cursorIndexOfInventoryHeaderID);
            }
            final String _tmpProductID;
            if (_cursor.isNull(_cursorIndexOfProductID)) {
              _tmpProductID = null;
            } else {
              _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            }
            final String _tmpDepotID;
            if (_cursor.isNull(_cursorIndexOfDepotID)) {
              _tmpDepotID = null;
            } else {
              _tmpDepotID = _cursor.getString(_cursorIndexOfDepotID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpExpirationDate;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmpExpirationDate = null;
            } else {
              _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            }
            final String _tmpAddingDateTime;
            if (_cursor.isNull(_cursorIndexOfAddingDateTime)) {
              _tmpAddingDateTime = null;
            } else {
              _tmpAddingDateTime = _cursor.getString(_cursorIndexOfAddingDateTime);
            }
            final String _tmpEditingDateTime;
            if (_cursor.isNull(_cursorIndexOfEditingDateTime)) {
              _tmpEditingDateTime = null;
            } else {
              _tmpEditingDateTime = _cursor.getString(_cursorIndexOfEditingDateTime);
            }
            final String _tmpDetailOperation;
            if (_cursor.isNull(_cursorIndexOfDetailOperation)) {
              _tmpDetailOperation = null;
            } else {
              _tmpDetailOperation = _cursor.getString(_cursorIndexOfDetailOperation);
            }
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
            _item = new InventoryDetail(_tmpInventoryHeaderID,_tmpProductID,_tmpDepotID,_tmpUserID,_tmpQuantity,_tmpPrice,_tmpExpirationDate,_tmpAddingDateTime,_tmpEditingDateTime,_tmpDetailOperation,_tmpSyncEdit,_tmpSyncAdd,_tmpDeleteSync);
            final int _tmpInventoryDetailID;
            _tmpInventoryDetailID = _cursor.getInt(_cursorIndexOfInventoryDetailID);
            _item.setInventoryDetailID(_tmpInventoryDetailID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query remains bound for the next rerun.
          _cursor.close();
        }
      }

      // The finalize hook is this statement's only release.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, because every column maps to String, double, int or boolean without a
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
