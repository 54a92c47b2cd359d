/*
 * Groups an inventory header with its detail rows so that one call inserts, updates or removes
 * them together. It builds on single-row Room operations on tinventory_header and
 * tinventory_details, keyed by inventoryHeaderId.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;

import java.util.List;

@Dao
public interface DaoInventory {
    @Insert
    void insertHeader(InventoryHeader inventoryHeader);

    @Insert
    void insertDetail(InventoryDetail inventoryDetail);

    @Update
    void updateHeader(InventoryHeader inventoryHeader);

    @Update
    void updateDetail(InventoryDetail inventoryDetail);

    @Query("DELETE FROM tinventory_header WHERE inventoryHeaderId = :inventoryHeaderId ")
    void deleteHeader(String inventoryHeaderId);

    @Query("DELETE FROM tinventory_details WHERE inventoryHeaderId = :inventoryHeaderId ")
    void deleteDetail(String inventoryHeaderId);

    /**
     * Inserts the header first, then each detail in list order. An empty list stores only the
     * header, and a null list throws NullPointerException after the header is written.
     */
    default void InsertInventory(InventoryHeader inventoryHeader,List<InventoryDetail> inventoryDetail){
        insertHeader(inventoryHeader);
        for (InventoryDetail item:inventoryDetail) {
            insertDetail(item);
        }
    }

    /**
     * Updates the header, then each listed detail by its own key. Details absent from the list are
     * left unchanged.
     */
    default void UpdateInventory(InventoryHeader inventoryHeader,List<InventoryDetail> inventoryDetail){
        updateHeader(inventoryHeader);
        for (InventoryDetail item:inventoryDetail) {
            updateDetail(item);
        }
    }

    /**
     * Removes the header row, then every detail row carrying the same inventoryHeaderId, whatever
     * its operation.
     */
    default void DeleteInventory(String inventoryHeaderID){
        deleteHeader(inventoryHeaderID);
        deleteDetail(inventoryHeaderID);
    }
}
