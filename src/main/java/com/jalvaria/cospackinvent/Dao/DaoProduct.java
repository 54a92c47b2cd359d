/*
 * Declares the Room operations on the tproduct table. It covers whole-table and single-row
 * deletes, inserts, and barcode and edit-flag changes keyed by remotID. Reads come back either as
 * observable LiveData or as a plain list for direct calls.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.Product;

import java.util.List;

@Dao
public interface DaoProduct {

    @Query("DELETE FROM tproduct")
    void DeleteAllProducts();

    @Insert
    void insert(Product product);

    /**
     * REPLACE makes a conflicting update delete the clashing row and write this one in its place
     * instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Product product);

    @Delete
    void delete(Product product);

    @Query("SELECT * FROM tproduct ")
    LiveData<List<Product>> getAllProducts();

    @Query("SELECT * FROM tproduct ")
    List<Product> getAllProductsForUpdateNVM();

    /**
     * With REPLACE, a product whose key already exists overwrites the stored row, so calling this
     * again with the same list refreshes the rows without duplicating them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Product> products );

    /**
     * Resets the stored AUTOINCREMENT counter for tproduct. Once the table has been emptied, new
     * products get ids starting again from 1.
     */
    @Query("UPDATE SQLITE_SEQUENCE SET seq = 0 where name = 'tproduct'")
    void resetautoIncForTproduct();

    @Query("UPDATE tproduct SET isEdit = 1 WHERE remotID == :id_remote")
    void setProductAsEdited(String id_remote);

    /**
     * Changes only the barcode; isEdit keeps its current value.
     */
    @Query("UPDATE tproduct SET barecode = :barecode WHERE remotID == :id_remote")
    void setProductBarecode(String barecode,String id_remote);

    /**
     * Unlike setProductBarecode, this also clears isEdit to 0.
     */
    @Query("UPDATE tproduct SET barecode = :barecode,isEdit = 0 WHERE remotID == :id_remote")
    void setProductBarecodeFromRemote(String barecode,String id_remote);

    @Query("SELECT * FROM tproduct ")
    List<Product> getAllProductsNVM();

    @Query("DELETE FROM tproduct WHERE remotID == :remotid")
    void deleteProductByRef(String remotid);

    /**
     * With an empty list NOT IN () is true for every row, so all products are deleted.
     */
    @Query("DELETE FROM tproduct WHERE remotID NOT IN (:refs)")
    void DeleteAllProductsExcept(List<String> refs);
}
