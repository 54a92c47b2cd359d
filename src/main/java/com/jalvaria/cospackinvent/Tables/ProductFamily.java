package com.jalvaria.cospackinvent.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity(tableName = "PRODUCTS_FAMILY")
@TypeConverters({RoomTypeConverter.class})
public class ProductFamily {
    @PrimaryKey (autoGenerate = true)
    @ColumnInfo(name = "FamilyID")
    private int localID;
    // Only the constructor parameter is marked non-null, so the column accepts null, for example
    // through setRemotID(null).
    @ColumnInfo(name = "rtFamilyID")
    private String remotID;
    @ColumnInfo(name = "FamilyName")
    private String familyName;

    public ProductFamily(@androidx.annotation.NonNull String remotID, String familyName) {
        this.remotID = remotID;
        this.familyName = familyName;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public void setRemotID(String remotID) {
        this.remotID = remotID;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getLocalID() {
        return localID;
    }

    public String getRemotID() {
        return remotID;
    }

    public String getFamilyName() {
        return familyName;
    }
}
