/*
 * Declares Room access to the tdepot table: row-level insert, delete and update, a full read
 * either as observable LiveData or as a plain list returned on the calling thread, and a wipe of
 * all rows.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.Depot;

import java.util.List;

@Dao
public interface DaoDepot {

    @Insert
    void insert(Depot depot);

    @Delete
    void delete(Depot depot);

    @Update
    void update(Depot depot);

    @Query("SELECT * FROM tdepot")
    LiveData<List<Depot>> GetAllDepots();

    @Query("SELECT * FROM tdepot")
    List<Depot> GetAllDepotsNVM();

    @Query("DELETE FROM tdepot")
    void DeleteAllDepots();
}
