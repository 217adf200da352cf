/*
 * Read-only intention order: an int id and status, then product and category names, quantity with
 * unit, company, price, address and detail, logistics, invoice, comment and time, all strings.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Intention order; status 6 means cancelled.
 */
public class IntentionModel {
    private int id;
    /**
     * An unassigned status reads 0, not the cancelled value 6.
     */
    private int status;
    private String name;
    /**
     * The spelling caretoryName is shared by the field and its getter, so renaming either changes
     * the property name seen by name-based readers.
     */
    private String caretoryName;
    private String purchaseNum;
    private String purchaseNumUnitName;
    private String companyName;
    /**
     * price is kept as text, with no numeric form.
     */
    private String price;
    private String address;
    private String addressDetail;
    private String logistics;
    private String invoice;
    private String comment;
    private String time;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getCaretoryName() {
        return caretoryName;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public String getPurchaseNumUnitName() {
        return purchaseNumUnitName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
