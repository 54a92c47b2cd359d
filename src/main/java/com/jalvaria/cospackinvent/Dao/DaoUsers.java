/*
 * Declares Room access to tuser: single-row writes, clearing the table, and lookups by userName
 * alone or by userName together with password.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.User;

import java.util.List;

@Dao
public interface DaoUsers {

    @Insert
    void insert(User user);
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(User user);
    @Delete
    void delete(User user);

    @Query("DELETE FROM tuser")
    void DeleteAllUsers();

    /**
     * The LiveData emits again whenever tuser changes. An unknown name yields an empty list.
     */
    @Query("SELECT * FROM tuser WHERE userName = :username")
    LiveData<List<User>> GetLoginUser(String username);

    /**
     * Runs synchronously on the calling thread. No matching name and password gives an empty list.
     */
    @Query("SELECT * FROM tuser WHERE userName = :username AND password = :password")
    List<User> GetLoginUserNVM(String username,String password);

    @Query("SELECT * FROM tuser ")
    List<User> GetAllUsersNVM();
}
