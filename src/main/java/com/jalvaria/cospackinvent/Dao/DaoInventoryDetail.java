/*
 * Declares Room queries over tinventory_details. Reads come either as LiveData to observe or as
 * plain lists for direct calls, and all sort newest addingDateTime first. Several reads split rows
 * by operation: REC and DEL rows form one set and all other rows the other. The ForAdding,
 * ForEditing and ForDeletion queries pick rows of one operation still at verified = 0, and the
 * setInvDetailAs methods set verified to 1 for one row, taking it out of those sets.
 */
package com.jalvaria.cospackinvent.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalvaria.cospackinvent.Tables.InventoryDetail;

import java.util.List;

@Dao
public interface DaoInventoryDetail {

    @Insert
    void insert(InventoryDetail inventoryDetail);

    @Delete
    void delete(InventoryDetail inventoryDetail);

    @Update
    void update(InventoryDetail inventoryDetail);

    @Query("SELECT * FROM tinventory_details ORDER BY addingDateTime DESC")
    LiveData<List<InventoryDetail>> GetAllInventoryDetails();

    /**
     * NOT IN also drops rows whose operation is NULL, since NULL NOT IN (...) is not true. Such
     * rows appear neither here nor in the REC/DEL lists, whose equality tests also fail on NULL.
     */
    @Query("SELECT * FROM tinventory_details WHERE operation NOT IN ('REC', 'DEL') ORDER BY addingDateTime DESC")
    List<InventoryDetail> GetAllInventoryDetailsNVM();

    @Query("SELECT * FROM tinventory_details WHERE operation = 'REC' OR operation = 'DEL' ORDER BY addingDateTime DESC ")
    List<InventoryDetail> GetAllIOhistoryDetailsNVM();

    @Query("SELECT * FROM tinventory_details WHERE inventoryHeaderId = :inventoryHeaderId ORDER BY addingDateTime DESC")
    List<InventoryDetail> getHeaderDetailsNVM(String inventoryHeaderId);

    @Query("SELECT * FROM tinventory_details WHERE inventoryHeaderId = :inventoryHeaderId AND operation NOT IN ('REC', 'DEL') ORDER BY addingDateTime DESC")
    List<InventoryDetail> getHeaderDetailsExceptIOHistoryNVM(String inventoryHeaderId);

    @Query("SELECT * FROM tinventory_details WHERE inventoryHeaderId = :inventoryHeaderId ORDER BY addingDateTime DESC")
    LiveData<List<InventoryDetail>> getHeaderDetails(String inventoryHeaderId);

    @Query("SELECT * FROM tinventory_details WHERE inventoryHeaderId = :inventoryHeaderId AND operation NOT IN ('REC', 'DEL') ORDER BY addingDateTime DESC")
    LiveData<List<InventoryDetail>> getHeaderDetailsExceptIOHistory(String inventoryHeaderId);

    /**
     * Overwrites operation, newQte and editingDateTime of one row by id. Other columns, including
     * verified, keep their values.
     */
    @Query("UPDATE tinventory_details SET operation = :operation , newQte = :newQte , editingDateTime = :editingDateTime WHERE inventoryDetailID = :inventoryDetailID ")
    void UpdateInventoryDetail(int inventoryDetailID , String operation , double newQte , String editingDateTime);

    @Query("DELETE FROM tinventory_details WHERE inventoryDetailID = :inventoryDetailID ")
    void DeleteInventoryDetailByID(int inventoryDetailID);

    /**
     * Removes the given row and the row whose inventoryDetailID equals its InventoryIdLinkedREC.
     * Deleting 7 with InventoryIdLinkedREC 3 removes rows 7 and 3. If that link is NULL or row 7
     * is missing, the comparison is never true and at most row 7 goes.
     */
    @Query("DELETE FROM tinventory_details WHERE inventoryDetailID = :inventoryDetailID OR inventoryDetailID = (SELECT InventoryIdLinkedREC FROM tinventory_details WHERE inventoryDetailID = :inventoryDetailID)")
    void DeleteInventoryDetail(int inventoryDetailID);

    @Query("DELETE FROM tinventory_details")
    void DeleteAllInventoryDetails();

    @Query("SELECT * FROM tinventory_details WHERE operation = 'ADD' AND verified = 0 ORDER BY addingDateTime DESC")
    List<InventoryDetail> GetAllInventoryDetailsForAdding();

    /**
     * An edited row stays here until setInvDetailAsEdited sets verified to 1 and operation back to
     * ADD. It then matches neither this query nor ForAdding, which also requires verified 0.
     */
    @Query("SELECT * FROM tinventory_details WHERE operation = 'EDIT' AND verified = 0 ORDER BY addingDateTime DESC")
    List<InventoryDetail> GetAllInventoryDetailsForEditing();

    @Query("SELECT * FROM tinventory_details WHERE operation = 'DEL' AND verified = 0 ORDER BY addingDateTime DESC")
    List<InventoryDetail> GetAllInventoryDetailsForDeletion();

    /**
     * Only verified changes, so operation stays as it was. setInvDetailAsDeleted below runs the
     * identical update.
     */
    @Query("UPDATE tinventory_details SET verified = 1 WHERE inventoryDetailID = :inventoryDetailID ")
    void setInvDetailAsAdded(int inventoryDetailID);

    @Query("UPDATE tinventory_details SET verified = 1 WHERE inventoryDetailID = :inventoryDetailID ")
    void setInvDetailAsDeleted(int inventoryDetailID);

    //la différence entre l'ajout et l'edition et qu'on va pas supprimer l'operation ADD
    @Query("UPDATE tinventory_details SET verified = 1 , operation = 'ADD' WHERE inventoryDetailID = :inventoryDetailID ")
    void setInvDetailAsEdited(int inventoryDetailID);

    /**
     * Only REC and DEL rows, newest addingDateTime first, as GetAllIOhistoryDetailsNVM.
     */
    @Query("SELECT * FROM tinventory_details WHERE operation = 'REC' OR operation = 'DEL' ORDER BY addingDateTime DESC")
    LiveData<List<InventoryDetail>> GetAllIOhistoryDetails();

}
