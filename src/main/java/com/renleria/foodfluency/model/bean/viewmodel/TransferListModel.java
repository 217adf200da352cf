/*
 * Read-only freight listing: id, departure and destination, time, category, package format,
 * quantity with its unit name, contact person, phone and comment, every field a string with a
 * getter.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Transport (freight) listing.
 */
public class TransferListModel {
    private String id;
    private String deliver;
    private String destination;
    private String time;
    private String categoryName;
    private String packageFormat;
    /**
     * num and numUnitName form a pair; nothing here checks that both are set.
     */
    private String num;
    private String numUnitName;
    private String contacts;
    /**
     * phone is text, so leading zeros and symbols stay as given.
     */
    private String phone;
    private String comment;

    public String getId() {
        return id;
    }

    public String getDeliver() {
        return deliver;
    }

    public String getDestination() {
        return destination;
    }

    public String getTime() {
        return time;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPackageFormat() {
        return packageFormat;
    }

    public String getNum() {
        return num;
    }

    public String getNumUnitName() {
        return numUnitName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getComment() {
        return comment;
    }
}
