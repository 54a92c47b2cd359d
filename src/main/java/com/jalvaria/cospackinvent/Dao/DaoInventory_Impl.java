/*
 * Implements DaoInventory on a Room database for the tables tinventory_header and
 * tinventory_detail. The constructor prepares an insert adapter and an update adapter for each
 * entity, plus two shared UPDATE statements. Each single-row write method runs one of these in its
 * own transaction. The three capitalised methods instead wrap the interface's default logic in one
 * outer transaction, so the writes made under it are committed or rolled back together. Deletion
 * here only marks rows: they get deleteSync = 1 and stay in their tables.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoInventory_Impl implements DaoInventory {
  // Shared database handle. Every adapter and statement below is bound to it, and every
  // transaction is begun and ended on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InventoryHeader> __insertionAdapterOfInventoryHeader;

  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail;

  private final EntityDeletionOrUpdateAdapter<InventoryHeader> __updateAdapterOfInventoryHeader;

  private final EntityDeletionOrUpdateAdapter<InventoryDetail> __updateAdapterOfInventoryDetail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHeader;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDetail;

  public DaoInventory_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryHeader = new EntityInsertionAdapter<InventoryHeader>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a constraint, such as a repeated unique
        // localID, without throwing. insertHeader then leaves the stored header unchanged and
        // still reports success.
        return "INSERT OR IGNORE INTO `tinventory_header` (`localID`,`dateTime`,`userID`,`depotID`,`lastUpdateDateTime`,`productCount`,`status`,`syncEdit`,`syncAdd`,`deleteSync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryHeader value) {
        // Placeholders are numbered in the column order of createQuery. A null String field is
        // bound as SQL NULL rather than passed to bindString.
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
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // detail adapters and both update adapters use the same mapping.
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
    this.__insertionAdapterOfInventoryDetail = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an inventoryDetailID of 0 into NULL so SQLite assigns the key: a
        // detail with id 0 gets a fresh id, while one with id 7 is stored as 7. OR ABORT makes a
        // conflict throw, which rolls back insertDetail's transaction.
        return "INSERT OR ABORT INTO `tinventory_detail` (`inventoryDetailID`,`inventoryHeaderID`,`productID`,`depotID`,`userID`,`quantity`,`price`,`expirationDate`,`addingDateTime`,`editingDateTime`,`detailOperation`,`syncEdit`,`syncAdd`,`deleteSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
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
        // quantity and price are bound as REAL, so fractional values such as 2.5 are kept exactly
        // as doubles.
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
    this.__updateAdapterOfInventoryHeader = new EntityDeletionOrUpdateAdapter<InventoryHeader>(__db) {
      @Override
      public String createQuery() {
        // The row is found by localID, and localID is also rewritten with that same value. If the
        // object's localID is not already stored, no row matches and nothing changes.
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
        // Placeholder 11 feeds the WHERE clause. For localID "H1" the update touches only the row
        // WHERE localID = 'H1'. A null localID binds NULL, and = NULL matches no row.
        if (value.getLocalID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalID());
        }
      }
    };
    this.__updateAdapterOfInventoryDetail = new EntityDeletionOrUpdateAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tinventory_detail` SET `inventoryDetailID` = ?,`inventoryHeaderID` = ?,`productID` = ?,`depotID` = ?,`userID` = ?,`quantity` = ?,`price` = ?,`expirationDate` = ?,`addingDateTime` = ?,`editingDateTime` = ?,`detailOperation` = ?,`syncEdit` = ?,`syncAdd` = ?,`deleteSync` = ? WHERE `inventoryDetailID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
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
        final int _tmp;
        _tmp = value.isSyncEdit() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncAdd() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteSync() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // Placeholder 15 repeats the detail id for the WHERE clause. Unlike insertion there is no
        // nullif here, so an id of 0 updates only a row whose stored id is 0.
        stmt.bindLong(15, value.getInventoryDetailID());
      }
    };
    this.__preparedStmtOfDeleteHeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The header row stays in the table; only its deleteSync column is set to 1.
        final String _query = "UPDATE tinventory_header SET deleteSync = 1 WHERE localID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every detail row whose inventoryHeaderID equals the argument, so one call covers
        // all lines of an inventory. The detail's own id plays no part.
        final String _query = "UPDATE tinventory_detail SET deleteSync = 1 WHERE inventoryHeaderID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertHeader(final InventoryHeader inventoryHeader) {
    // This Room check fails if the blocking call is made while a coroutine-suspending transaction
    // is active; it runs before this method opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if insert returns. On an exception endTransaction
      // runs without the success mark, and the insert is rolled back.
      __insertionAdapterOfInventoryHeader.insert(inventoryHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDetail(final InventoryDetail inventoryDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryDetail.insert(inventoryDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHeader(final InventoryHeader inventoryHeader) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here. An update that matches
      // nothing therefore passes silently.
      __updateAdapterOfInventoryHeader.handle(inventoryHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDetail(final InventoryDetail inventoryDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventoryDetail.handle(inventoryDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void InsertInventory(final InventoryHeader inventoryHeader,
      final List<InventoryDetail> inventoryDetail) {
    // One outer transaction surrounds the interface's default InsertInventory. A nested begin/end
    // pair inside it, like the one in insertHeader, joins this transaction, so the writes commit
    // only if the whole call returns normally.
    __db.beginTransaction();
    try {
      DaoInventory.super.InsertInventory(inventoryHeader, inventoryDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void UpdateInventory(final InventoryHeader inventoryHeader,
      final List<InventoryDetail> inventoryDetail) {
    __db.beginTransaction();
    try {
      // Same outer-transaction wrapping as InsertInventory. An exception from the default
      // UpdateInventory rolls back everything it wrote.
      DaoInventory.super.UpdateInventory(inventoryHeader, inventoryDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteInventory(final String inventoryHeaderID) {
    __db.beginTransaction();
    try {
      // The default DeleteInventory runs inside one transaction, so its marking steps succeed or
      // fail as a unit.
      DaoInventory.super.DeleteInventory(inventoryHeaderID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHeader(final String headerID) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared prepared statement and compiles it on first use. It is bound
    // before the transaction starts. In the finally block it is released after endTransaction, so
    // it becomes reusable even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeader.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and localID = NULL matches no row, so nothing is marked.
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
      __preparedStmtOfDeleteHeader.release(_stmt);
    }
  }

  @Override
  public void deleteDetail(final String headerID) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release order as deleteHeader, using the statement that
    // marks detail rows by header id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetail.acquire();
    int _argIndex = 1;
    // A null header id matches no detail row.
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
      __preparedStmtOfDeleteDetail.release(_stmt);
    }
  }

  // No type converters are needed, because every bound field is a String, a number or a boolean.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
