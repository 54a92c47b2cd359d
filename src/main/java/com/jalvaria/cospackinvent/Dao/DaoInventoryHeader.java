/*
 * Declares Room access to tinventory_header. It offers row-level writes, reads of all headers
 * newest addingDateTime first, and single-column updates keyed by inventoryHeaderId. It also has
 * ADD, EDIT and DEL queries for headers still at verified = 0, which the setInvHeaderAs methods
 * mark as verified.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.InventoryHeader;

import java.util.List;

@Dao
public interface DaoInventoryHeader {

    @Insert
    void insert(InventoryHeader inventoryHeader);

    @Delete
    void delete(InventoryHeader inventoryHeader);

    @Update
    void update(InventoryHeader inventoryHeader);

    @Query("SELECT * FROM tinventory_header ORDER BY addingDateTime DESC")
    LiveData<List<InventoryHeader>> GetAllInventoryHeaders();

    @Query("SELECT * FROM tinventory_header ORDER BY addingDateTime DESC")
    List<InventoryHeader> GetAllInventoryHeadersNVM();

    /**
     * GROUP BY on the filtered key collapses rows sharing that id into one result. When no header
     * has the id, Room returns null.
     */
    @Query("SELECT * FROM tinventory_header WHERE inventoryHeaderId = :inventoryHeaderID GROUP BY inventoryHeaderId")
    InventoryHeader GetInventoryHeader(String inventoryHeaderID);

    /**
     * Writes status only. getNotFinishedInventoryHeaderOfDepot treats NULL and 0 as unfinished, so
     * any other value takes the header out of that lookup.
     */
    @Query("UPDATE tinventory_header SET status = :status  WHERE inventoryHeaderId = :inventoryHeaderID ")
    void UpdateInventoryStatus(String inventoryHeaderID , int status);

    /**
     * Changes only depotID and orderToken of the matching header; operation and verified are
     * untouched.
     */
    @Query("UPDATE tinventory_header SET depotID = :depotId , orderToken = :token  WHERE inventoryHeaderId = :inventoryHeaderID ")
    void UpdateInventoryHeader(String inventoryHeaderID, String depotId , int token);

    @Query("DELETE FROM tinventory_header WHERE inventoryHeaderId = :inventoryHeaderID ")
    void DeleteInventoryHeaderByID(String inventoryHeaderID);

    @Query("DELETE FROM tinventory_header")
    void DeleteAllInventoryHeaders();

    /**
     * GROUP BY inventoryHeaderId yields one row per id even if several rows share it.
     */
    @Query("SELECT * FROM tinventory_header WHERE operation = 'ADD' AND verified = 0 GROUP BY inventoryHeaderId ORDER BY addingDateTime DESC")
    List<InventoryHeader> GetAllInventoryHeadersForAdding();

    @Query("SELECT * FROM tinventory_header WHERE operation = 'EDIT' AND verified = 0 GROUP BY inventoryHeaderId ORDER BY addingDateTime DESC")
    List<InventoryHeader> GetAllInventoryHeadersForEditing();

    @Query("SELECT * FROM tinventory_header WHERE operation = 'DEL' AND verified = 0 GROUP BY inventoryHeaderId ORDER BY addingDateTime DESC")
    List<InventoryHeader> GetAllInventoryHeadersForDeletion();

    /**
     * Only verified changes, so operation stays ADD or DEL. setInvHeaderAsDeleted below runs the
     * identical update.
     */
    @Query("UPDATE tinventory_header SET verified = 1 WHERE inventoryHeaderId = :inventoryHeaderID ")
    void setInvHeaderAsAdded(String inventoryHeaderID);

    @Query("UPDATE tinventory_header SET verified = 1 WHERE inventoryHeaderId = :inventoryHeaderID ")
    void setInvHeaderAsDeleted(String inventoryHeaderID);

    //la différence entre l'ajout et l'edition et qu'on va pas supprimer l'operation ADD
    @Query("UPDATE tinventory_header SET verified = 1 , operation = 'ADD' WHERE inventoryHeaderId = :inventoryHeaderID ")
    void setInvHeaderAsEdited(String inventoryHeaderID);

    /**
     * Returns at most one header of the depot whose status is NULL or 0, or null if none. With no
     * ORDER BY, the query does not fix which one comes back when several qualify.
     */
    @Query("SELECT * FROM tinventory_header WHERE depotID = :depotId AND (status IS NULL OR status=0) LIMIT 1")
    InventoryHeader getNotFinishedInventoryHeaderOfDepot(String depotId);
}
