/*
 * Declares write-only Room access to the tcompany_folders table: single-row insert, delete and
 * update of a CompanyFolders object, plus removal of every row at once.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.CompanyFolders;

@Dao
public interface DaoCompanyFolders {

    @Insert
    void insert(CompanyFolders company);

    @Delete
    void delete(CompanyFolders company);

    @Update
    void update(CompanyFolders company);

    @Query("DELETE FROM tcompany_folders")
    void DeleteAllCompanyFolders();


}
