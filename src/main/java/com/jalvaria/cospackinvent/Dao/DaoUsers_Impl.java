/*
 * Stores and reads users in the SQLite table tuser through Room. insert, update and delete each
 * run one adapter in their own transaction, and DeleteAllUsers runs a shared statement the same
 * way; an exception skips setTransactionSuccessful, so the change rolls back. Users are looked up
 * in two ways: GetLoginUser returns LiveData that re-queries whenever tuser changes, while
 * GetLoginUserNVM and GetAllUsersNVM run once and block. Both ways bind parameters through
 * bindNullableString and turn cursor rows into User objects through readUsers.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvaria.cospackinvent.Tables.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoUsers_Impl implements DaoUsers {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  public DaoUsers_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a localID of 0 as NULL so SQLite can choose the key for a new user; INSERT
        // OR ABORT makes a constraint clash throw, which rolls the insert back.
        return "INSERT OR ABORT INTO `tuser` (`localID`,`remoteID`,`username`,`password`,`userFullName`,`phoneNumber`,`refDepot`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tuser` WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Only localID identifies the row to delete; the user's other fields are not checked.
        stmt.bindLong(1, value.getLocalID());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any other row whose unique values would clash with the updated ones,
        // instead of failing the update.
        return "UPDATE OR REPLACE `tuser` SET `localID` = ?,`remoteID` = ?,`username` = ?,`password` = ?,`userFullName` = ?,`phoneNumber` = ?,`refDepot` = ?,`status` = ? WHERE `localID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        bindUser(stmt, value);
        // Position 9 is the WHERE key; position 1 binds the same localID again, so the row keeps
        // its key.
        stmt.bindLong(9, value.getLocalID());
      }
    };
    this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tuser";
        return _query;
      }
    };
  }

  // Binds the eight columns in table order; the insert and update statements share it.
  private static void bindUser(SupportSQLiteStatement stmt, User value) {
    stmt.bindLong(1, value.getLocalID());
    bindNullableString(stmt, 2, value.getRemoteID());
    bindNullableString(stmt, 3, value.getUsername());
    bindNullableString(stmt, 4, value.getPassword());
    bindNullableString(stmt, 5, value.getUserFullName());
    bindNullableString(stmt, 6, value.getPhoneNumber());
    bindNullableString(stmt, 7, value.getRefDepot());
    // status is stored as an integer and read back with getInt.
    stmt.bindLong(8, value.getStatus());
  }

  // Serves both the write statements and the queries, which are both SupportSQLitePrograms.
  private static void bindNullableString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteAllUsers() {
    __db.assertNotSuspendingTransaction();
    // The finally block releases the shared statement even if the delete throws, so the next
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUsers.release(_stmt);
    }
  }

  @Override
  public LiveData<List<User>> GetLoginUser(final String username) {
    // SQLite matches column names without regard to case, so userName selects the username column.
    final String _sql = "SELECT * FROM tuser WHERE userName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null username binds NULL, and NULL = NULL is not true in SQL, so the LiveData then always
    // delivers an empty list.
    bindNullableString(_statement, 1, username);
    // Room reruns the callable whenever tuser changes, so an observer also sees users added or
    // removed after it subscribed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tuser"}, false, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readUsers(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query keeps its bound username across reruns, so it goes back to the pool only when
        // the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<User> GetLoginUserNVM(final String username, final String password) {
    // Both values must match exactly; an unknown user, a wrong password or a null argument gives
    // an empty list rather than null.
    final String _sql = "SELECT * FROM tuser WHERE userName = ? AND password = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindNullableString(_statement, 1, username);
    bindNullableString(_statement, 2, password);
    return queryUsers(_statement);
  }

  @Override
  public List<User> GetAllUsersNVM() {
    final String _sql = "SELECT * FROM tuser ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryUsers(_statement);
  }

  // Takes ownership of the query and releases it after one run, so callers pass a freshly acquired
  // query and must not use it afterwards.
  private List<User> queryUsers(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readUsers(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<User> readUsers(Cursor _cursor) {
    // Indices are resolved by name before the loop; a missing column throws.
    final int _cursorIndexOfLocalID = CursorUtil.getColumnIndexOrThrow(_cursor, "localID");
    final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
    final int _cursorIndexOfUserFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFullName");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
    final int _cursorIndexOfRefDepot = CursorUtil.getColumnIndexOrThrow(_cursor, "refDepot");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    // An empty result gives an empty list, never null.
    final List<User> _result = new ArrayList<User>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      // getString returns null for a NULL column.
      final User _item = new User(_cursor.getString(_cursorIndexOfRemoteID),
          _cursor.getString(_cursorIndexOfUsername),
          _cursor.getString(_cursorIndexOfPassword),
          _cursor.getString(_cursorIndexOfUserFullName),
          _cursor.getString(_cursorIndexOfPhoneNumber),
          _cursor.getString(_cursorIndexOfRefDepot),
          _cursor.getInt(_cursorIndexOfStatus));
      // localID is set after construction because the constructor does not take it.
      _item.setLocalID(_cursor.getInt(_cursorIndexOfLocalID));
      _result.add(_item);
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No column needs a type converter.
    return Collections.emptyList();
  }
}
