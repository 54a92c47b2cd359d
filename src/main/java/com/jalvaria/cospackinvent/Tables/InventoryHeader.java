/*
 * Describes one inventory session in the Room table "InventoryHeader": a date string, user and
 * depot identifiers, a last-update string, a stored product count, an integer editing status and
 * three sync flags. Unlike the other tables, its primary key is a String supplied by the caller
 * rather than generated, so each new header must be given a distinct id before it is inserted.
 */
package com.jalvaria.cospackinvent.Tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity(tableName = "InventoryHeader")
@TypeConverters({RoomTypeConverter.class})
public class InventoryHeader {
    // Non-null on the field makes InventoryID a NOT NULL primary key, and as the key it must be
    // unique across all headers.
    @PrimaryKey
    @androidx.annotation.NonNull
    @ColumnInfo (name = "InventoryID")
    private String localID;
    @ColumnInfo(name = "DateTime")
    private String dateTime;
    @ColumnInfo(name = "rtUserID")
    private String userID;
    @ColumnInfo(name = "rtDepotID")
    private String depotID;
    @ColumnInfo(name = "LastUpdateDateTime")
    private String lastUpdateDateTime;
    // Held as its own column; nothing in this class counts InventoryDetail rows, so the value
    // changes only when setProductCount is called.
    @ColumnInfo(name = "ProductsCount")
    private int productCount;
    // A plain int with no range check in this class.
    @ColumnInfo(name = "EditingStatus")
    private int status;
    @ColumnInfo(name = "SyncEdit")
    private boolean syncEdit;
    @ColumnInfo(name = "SyncAdd")
    private boolean syncAdd;
    @ColumnInfo(name = "DeleteSync")
    private boolean deleteSync;

    // Arguments are positional: productCount then status are two ints, and the last three booleans
    // are syncEdit, syncAdd, deleteSync, so swapping same-typed arguments compiles silently.
    public InventoryHeader(@NonNull String localID, String dateTime, String userID, String depotID, String lastUpdateDateTime, int productCount, int status, boolean syncEdit, boolean syncAdd, boolean deleteSync) {
        this.localID = localID;
        this.dateTime = dateTime;
        this.userID = userID;
        this.depotID = depotID;
        this.lastUpdateDateTime = lastUpdateDateTime;
        this.productCount = productCount;
        this.status = status;
        this.syncEdit = syncEdit;
        this.syncAdd = syncAdd;
        this.deleteSync = deleteSync;
    }

    public String getLocalID() {
        return localID;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getUserID() {
        return userID;
    }

    public String getDepotID() {
        return depotID;
    }

    public String getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getStatus() {
        return status;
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

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setDepotID(String depotID) {
        this.depotID = depotID;
    }

    public void setLastUpdateDateTime(String lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setStatus(int status) {
        this.status = status;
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
