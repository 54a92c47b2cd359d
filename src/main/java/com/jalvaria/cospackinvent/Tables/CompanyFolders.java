package com.jalvaria.cospackinvent.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity(tableName = "Folders")
@TypeConverters({RoomTypeConverter.class})
public class CompanyFolders {
    // Room reads the 0 left by the constructor as unset and generates the key on insert.
    @PrimaryKey (autoGenerate = true)
    @ColumnInfo(name = "FolderID")
    private int localID;
    @ColumnInfo(name = "rtFolderID")
    private String remoteID;
    @ColumnInfo(name = "CompanyName")
    private String companyName;
    // The Status column is read and written through getActivity and setActivity.
    @ColumnInfo(name = "Status")
    private String activity;
    public CompanyFolders(@androidx.annotation.NonNull String remoteID, String companyName, String activity) {
        this.remoteID = remoteID;
        this.companyName = companyName;
        this.activity = activity;
    }
    public int getLocalID() {
        return localID;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getActivity() {
        return activity;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
