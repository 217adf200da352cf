/*
 * Flat row record of one listing with an id, a name, a purchase quantity and its unit name,
 * company, packaging, place, view and offer counts, and status. Every field is a String, including
 * the counts, so display needs no conversion but sorting or comparing by count needs parsing
 * first: as text, "10" sorts before "9". Accessors are plain with no defaults, so unset fields are
 * null.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

public class MinePriceBean {
    private String id;
    private String name;
    private String purchaseNum;
    private String numUnitName;
    private String companyName;
    private String packageFormat;
    private String place;
    private String browseNum;
    private String offerNum;
    /**
     * Text status; its possible values are not fixed in this class.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public String getNumUnitName() {
        return numUnitName;
    }

    public void setNumUnitName(String numUnitName) {
        this.numUnitName = numUnitName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPackageFormat() {
        return packageFormat;
    }

    public void setPackageFormat(String packageFormat) {
        this.packageFormat = packageFormat;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getOfferNum() {
        return offerNum;
    }

    public void setOfferNum(String offerNum) {
        this.offerNum = offerNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
