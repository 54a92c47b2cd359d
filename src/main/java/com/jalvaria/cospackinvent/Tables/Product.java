package com.jalvaria.cospackinvent.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity(tableName = "PRODUCTS")
@TypeConverters({RoomTypeConverter.class})
public class Product {
    @PrimaryKey (autoGenerate = true)
    @ColumnInfo (name = "ProdID")
    private int localID;
    // Only the constructor parameter is marked non-null; the field has no annotation, so Room
    // creates rtProdID as a nullable column and setRemoteID(null) is accepted.
    @ColumnInfo(name = "rtProdID")
    private String remoteID;
    @ColumnInfo(name = "Ref")
    private String Ref;
    @ColumnInfo(name = "Label")
    private String Label;
    @ColumnInfo(name = "BarreCode")
    private String BarreCode;
    @ColumnInfo(name = "SerialNumber")
    private String SerialNumber;
    // CurrentQte, Price and Colisage are doubles, so fractional stock and packing sizes are
    // allowed, with floating-point rounding on sums.
    @ColumnInfo(name = "CurrentQte")
    private double currentQte;
    @ColumnInfo(name = "Price")
    private double price;
    @ColumnInfo(name = "Colisage")
    private double colisage;
    @ColumnInfo(name = "Unit")
    private String unit;
    // A single sync flag, where the inventory tables track edit, add and delete separately.
    @ColumnInfo(name = "EditSync")
    private boolean editSync;

    public Product(@androidx.annotation.NonNull String remoteID, String ref, String label, String barreCode, String serialNumber, double currentQte, double price, double colisage, String unit, boolean editSync) {
        this.remoteID = remoteID;
        Ref = ref;
        Label = label;
        BarreCode = barreCode;
        SerialNumber = serialNumber;
        this.currentQte = currentQte;
        this.price = price;
        this.colisage = colisage;
        this.unit = unit;
        this.editSync = editSync;
    }
    // Leaves remoteID null, so an object built here and inserted without setRemoteID gets a null
    // rtProdID.
    public Product() {
    }

    public int getLocalID() {
        return localID;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public String getRef() {
        return Ref;
    }

    public String getLabel() {
        return Label;
    }

    public String getBarreCode() {
        return BarreCode;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public double getCurrentQte() {
        return currentQte;
    }

    public double getPrice() {
        return price;
    }

    public double getColisage() {
        return colisage;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isEditSync() {
        return editSync;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public void setRef(String ref) {
        Ref = ref;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setBarreCode(String barreCode) {
        BarreCode = barreCode;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setCurrentQte(double currentQte) {
        this.currentQte = currentQte;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setColisage(double colisage) {
        this.colisage = colisage;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setEditSync(boolean editSync) {
        this.editSync = editSync;
    }
}
