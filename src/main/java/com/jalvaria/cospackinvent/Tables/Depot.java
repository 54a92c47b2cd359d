package com.jalvaria.cospackinvent.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity(tableName = "Depot")
@TypeConverters({RoomTypeConverter.class})
public class Depot {
    @PrimaryKey (autoGenerate = true)
    @ColumnInfo(name = "DepotID")
    private int localID;
    // The non-null mark sits on the field itself, so Room creates rtDepotID as a NOT NULL column,
    // and a row with a null remoteID fails that constraint on insert.
    @ColumnInfo(name = "rtDepotID")
    @androidx.annotation.NonNull
    private String remoteID;
    @ColumnInfo(name = "DepotName")
    private String name;
    @ColumnInfo(name = "AdresseDepot")
    private String adresse;

    public Depot(@androidx.annotation.NonNull String remoteID, String name, String adresse) {
        this.remoteID = remoteID;
        this.name = name;
        this.adresse = adresse;
    }

    public int getLocalID() {
        return localID;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public String getName() {
        return name;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }
}
