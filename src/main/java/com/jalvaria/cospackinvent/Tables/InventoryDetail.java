/*
 * Describes one counted line of an inventory in the Room table "InventoryDetail": the header,
 * product, depot and user it belongs to, the quantity and price, date strings and three sync
 * flags. The links to other tables are plain identifier strings with no foreign key or index
 * declared, so Room does not check that the referenced rows exist. When reading rows, Room builds
 * the object with the constructor and then sets the generated key through setInventoryDetailID.
 */
package com.jalvaria.cospackinvent.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity(tableName = "InventoryDetail")
@TypeConverters({RoomTypeConverter.class})
public class InventoryDetail {
    // Left at 0 by the constructor, which Room reads as unset and replaces with a generated value
    // on insert.
    @PrimaryKey (autoGenerate = true)
    @ColumnInfo (name = "InventoryDetailID")
    private int inventoryDetailID;
    @ColumnInfo(name = "rtInventoryHeaderID")
    private String inventoryHeaderID;
    @ColumnInfo(name = "rtProductID")
    private String productID;
    @ColumnInfo(name = "rtDepotID")
    private String depotID;
    @ColumnInfo(name = "rtUserID")
    private String userID;
    // Quantity and price are doubles, so fractional counts are allowed and sums can carry
    // floating-point rounding.
    @ColumnInfo(name = "Quantity")
    private double quantity;
    @ColumnInfo(name = "Price")
    private double price;
    // The three date columns are stored as strings with no format enforced here, so sorting or
    // comparing them in queries works only if every writer uses the same sortable format.
    @ColumnInfo(name = "ExpirationDate")
    private String expirationDate;
    @ColumnInfo(name = "AddingDatetime")
    private String addingDateTime;
    @ColumnInfo(name = "EditingDatetime")
    private String editingDateTime;
    // Stored as free text in the EditingOperation column; this class puts no limit on its values.
    @ColumnInfo(name = "EditingOperation")
    private String detailOperation;
    // Room stores each boolean flag as an integer column, 1 for true and 0 for false.
    @ColumnInfo(name = "SyncEdit")
    private boolean syncEdit;
    @ColumnInfo(name = "SyncAdd")
    private boolean syncAdd;
    @ColumnInfo(name = "DeleteSync")
    private boolean deleteSync;

    // Arguments are positional: the last three are syncEdit, syncAdd and deleteSync in that order,
    // and because they share a type, swapping two of them compiles without error and stores the
    // wrong flags.
    public InventoryDetail(String inventoryHeaderID, String productID, String depotID, String userID, double quantity, double price, String expirationDate, String addingDateTime, String editingDateTime, String detailOperation, boolean syncEdit, boolean syncAdd, boolean deleteSync) {
        this.inventoryHeaderID = inventoryHeaderID;
        this.productID = productID;
        this.depotID = depotID;
        this.userID = userID;
        this.quantity = quantity;
        this.price = price;
        this.expirationDate = expirationDate;
        this.addingDateTime = addingDateTime;
        this.editingDateTime = editingDateTime;
        this.detailOperation = detailOperation;
        this.syncAdd = syncAdd;
        this.syncEdit = syncEdit;
        this.deleteSync = deleteSync;
    }

    public int getInventoryDetailID() {
        return inventoryDetailID;
    }

    public String getInventoryHeaderID() {
        return inventoryHeaderID;
    }

    public String getProductID() {
        return productID;
    }

    public String getDepotID() {
        return depotID;
    }

    public String getUserID() {
        return userID;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getAddingDateTime() {
        return addingDateTime;
    }

    public String getEditingDateTime() {
        return editingDateTime;
    }

    public String getDetailOperation() {
        return detailOperation;
    }

    public boolean isSyncEdit() {
        return syncEdit;
    }

    public boolean isSyncAdd() {
        return syncAdd;
    }

    public boolean isDeleteSync() {
        return deleteSync;
    }

    public void setInventoryDetailID(int inventoryDetailID) {
        this.inventoryDetailID = inventoryDetailID;
    }

    public void setInventoryHeaderID(String inventoryHeaderID) {
        this.inventoryHeaderID = inventoryHeaderID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setDepotID(String depotID) {
        this.depotID = depotID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setAddingDateTime(String addingDateTime) {
        this.addingDateTime = addingDateTime;
    }

    public void setEditingDateTime(String editingDateTime) {
        this.editingDateTime = editingDateTime;
    }

    public void setDetailOperation(String detailOperation) {
        this.detailOperation = detailOperation;
    }

    public void setSyncEdit(boolean syncEdit) {
        this.syncEdit = syncEdit;
    }

    public void setSyncAdd(boolean syncAdd) {
        this.syncAdd = syncAdd;
    }

    public void setDeleteSync(boolean deleteSync) {
        this.deleteSync = deleteSync;
    }
}
