/*
 * Declares the Room operations on product_family: single-row insert, delete and update, clearing
 * the table, and an observable list of all families.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.ProductFamily;

import java.util.List;

@Dao
public interface DaoProductFamily {

    @Insert
    void insert(ProductFamily productFamily);
    @Delete
    void delete(ProductFamily productFamily);
    /**
     * With no onConflict given, Room uses ABORT, so a conflicting update throws.
     */
    @Update
    void update(ProductFamily productFamily);
    @Query("DELETE FROM product_family")
    void DeleteAllProductFamilies();

    @Query("SELECT * FROM product_family")
    LiveData<List<ProductFamily>> getAllProductFamilies();
}
