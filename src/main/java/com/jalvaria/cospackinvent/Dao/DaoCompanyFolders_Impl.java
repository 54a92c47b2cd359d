/*
 * Carries out DaoCompanyFolders against the tcompany_folders table through one RoomDatabase. The
 * constructor prepares four statement helpers on that database. Each interface method runs one of
 * them inside its own transaction and commits only if the statement returns without an exception.
 * Delete and update match objects to rows by localID, and no method reads rows back.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvaria.cospackinvent.Tables.CompanyFolders;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoCompanyFolders_Impl implements DaoCompanyFolders {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompanyFolders> __insertionAdapterOfCompanyFolders;

  private final EntityDeletionOrUpdateAdapter<CompanyFolders> __deletionAdapterOfCompanyFolders;

  private final EntityDeletionOrUpdateAdapter<CompanyFolders> __updateAdapterOfCompanyFolders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompanyFolders;

  public DaoCompanyFolders_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompanyFolders = new EntityInsertionAdapter<CompanyFolders>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a localID of 0 as NULL, so a new object left at 0 gets its key from
        // SQLite, while for example localID 12 is inserted as 12. OR ABORT makes a constraint
        // clash throw and undo the statement.
        return "INSERT OR ABORT INTO `tcompany_folders` (`localID`,`remoteID`,`companyName`,`activity`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyFolders value) {
        // Parameter positions follow the column list: 1 localID, 2 remoteID, 3 companyName, 4
        // activity. A null string becomes SQL NULL.
        stmt.bindLong(1, value.getLocalID());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getActivity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivity());
        }
      }
    };
    this.__deletionAdapterOfCompanyFolders = new EntityDeletionOrUpdateAdapter<CompanyFolders>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tcompany_folders` WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyFolders value) {
        // Only localID is bound, so the other fields of the passed object do not affect which row
        // is removed; if no row matches, nothing is removed.
        stmt.bindLong(1, value.getLocalID());
      }
    };
    this.__updateAdapterOfCompanyFolders = new EntityDeletionOrUpdateAdapter<CompanyFolders>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tcompany_folders` SET `localID` = ?,`remoteID` = ?,`companyName` = ?,`activity` = ? WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyFolders value) {
        stmt.bindLong(1, value.getLocalID());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getActivity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivity());
        }
        // Parameter 5 repeats localID for the WHERE clause, so the row is found by its current key
        // and localID is rewritten to the same value.
        stmt.bindLong(5, value.getLocalID());
      }
    };
    this.__preparedStmtOfDeleteAllCompanyFolders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tcompany_folders";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CompanyFolders company) {
    // Throws if called from within a suspending transaction, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompanyFolders.insert(company);
      // Reached only when the insert returned normally. endTransaction in finally then commits, or
      // rolls back if an exception skipped this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CompanyFolders company) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCompanyFolders.handle(company);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CompanyFolders company) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCompanyFolders.handle(company);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteAllCompanyFolders() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused. It is handed back in the finally block
    // after the transaction ends, so the next call can acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompanyFolders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompanyFolders.release(_stmt);
    }
  }

  // Empty: none of these statements needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
