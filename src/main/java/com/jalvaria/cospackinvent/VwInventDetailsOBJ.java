/*
 * Holds one inventory detail together with product and depot values as plain fields. All fields
 * are set through the 18-argument constructor, then read or replaced one at a time through getters
 * and setters. No method checks or converts any value: dates stay as strings and verified as a
 * boolean. Several field names match columns used by the tinventory_details queries:
 * inventoryDetailID, inventoryHeaderId, newQte, addingDateTime, editingDateTime, operation and
 * verified.
 */
package com.jalvaria.cospackinvent;

/**
 * Mutable: every field has a setter, so an instance passed around can change after construction.
 */
public class VwInventDetailsOBJ {
    /**
     * A numeric id, whereas inventoryHeaderId is a String.
     */
    private int inventoryDetailID;
    private String inventoryHeaderId;
    private String productRef;
    private String productLabel;
    private String productsBarreCode;
    private String productsSerialNumber;
    private String depotId;
    /**
     * Kept as a double, like newQte, colisage and productPrice, so fractional quantities are held
     * as given.
     */
    private double productscurrentQte;
    private double productPrice;
    private double colisage;
    private String unit;
    /**
     * A second barcode string alongside productsBarreCode; the two are stored independently.
     */
    private String barecode;
    /**
     * Separate from productscurrentQte; nothing here derives one from the other.
     */
    private double newQte;
    private String expirationDate;
    /**
     * Held as a string with no parsing here, and no format is enforced.
     */
    private String addingDateTime;
    private String editingDateTime;
    /**
     * Free text; the detail queries expect the values ADD, EDIT, DEL or REC in the column of this
     * name.
     */
    private String operation;
    /**
     * A boolean here, while the queries compare the verified column with 0 and 1.
     */
    private boolean verified;

    /**
     * Arguments are assigned to fields in declaration order with no checks, so null strings and
     * zero numbers are accepted as they are.
     */
    public VwInventDetailsOBJ(int inventoryDetailID, String inventoryHeaderId, String productRef, String productLabel, String productsBarreCode, String productsSerialNumber, String depotId, double productscurrentQte, double productPrice, double colisage, String unit, String barecode, double newQte, String expirationDate, String addingDateTime, String editingDateTime, String operation, boolean verified) {
        this.inventoryDetailID = inventoryDetailID;
        this.inventoryHeaderId = inventoryHeaderId;
        this.productRef = productRef;
        this.productLabel = productLabel;
        this.productsBarreCode = productsBarreCode;
        this.productsSerialNumber = productsSerialNumber;
        this.depotId = depotId;
        this.productscurrentQte = productscurrentQte;
        this.productPrice = productPrice;
        this.colisage = colisage;
        this.unit = unit;
        this.barecode = barecode;
        this.newQte = newQte;
        this.expirationDate = expirationDate;
        this.addingDateTime = addingDateTime;
        this.editingDateTime = editingDateTime;
        this.operation = operation;
        this.verified = verified;
    }

    public int getInventoryDetailID() {
        return inventoryDetailID;
    }

    public String getInventoryHeaderId() {
        return inventoryHeaderId;
    }

    public String getProductRef() {
        return productRef;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public String getProductsBarreCode() {
        return productsBarreCode;
    }

    public String getProductsSerialNumber() {
        return productsSerialNumber;
    }

    public String getDepotId() {
        return depotId;
    }

    public double getProductscurrentQte() {
        return productscurrentQte;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public double getColisage() {
        return colisage;
    }

    public String getUnit() {
        return unit;
    }

    public String getBarecode() {
        return barecode;
    }

    public double getNewQte() {
        return newQte;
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

    public String getOperation() {
        return operation;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setInventoryDetailID(int inventoryDetailID) {
        this.inventoryDetailID = inventoryDetailID;
    }

    public void setInventoryHeaderId(String inventoryHeaderId) {
        this.inventoryHeaderId = inventoryHeaderId;
    }

    public void setProductRef(String productRef) {
        this.productRef = productRef;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public void setProductsBarreCode(String productsBarreCode) {
        this.productsBarreCode = productsBarreCode;
    }

    public void setProductsSerialNumber(String productsSerialNumber) {
        this.productsSerialNumber = productsSerialNumber;
    }

    public void setDepotId(String depotId) {
        this.depotId = depotId;
    }

    public void setProductscurrentQte(double productscurrentQte) {
        this.productscurrentQte = productscurrentQte;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setColisage(double colisage) {
        this.colisage = colisage;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setBarecode(String barecode) {
        this.barecode = barecode;
    }

    public void setNewQte(double newQte) {
        this.newQte = newQte;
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

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Like every setter here, overwrites the field with no validation or change notification.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
