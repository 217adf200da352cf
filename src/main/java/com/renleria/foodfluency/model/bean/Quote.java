/*
 * Holds one quote: a CompanyBean plus fourteen String fields. Twelve of those Strings match the
 * fields of QuoteBean, and comment and time are the two additions.
 */
package com.renleria.foodfluency.model.bean;

public class Quote{

    /**
     * The only field that is not a String. Nothing here initializes it, so getCompany returns null
     * until setCompany is called, and callers reading CompanyBean data must check for that.
     */
    private CompanyBean company;
    private String className;
    /**
     * Free text that QuoteBean does not carry. Copying a Quote into a QuoteBean drops it, along
     * with company and time.
     */
    private String comment;
    private String deliveryPlace;
    private String detailPlace;
    private String growYear;
    private String id;
    private String invoice;
    private String logistics;
    private String offerWayName;
    /**
     * Price, provisionCount and the unit name are all kept as text. Any numeric use needs parsing,
     * plus handling for values that do not parse.
     */
    private String price;
    private String priceUnitName;
    /**
     * produceTime and time are plain Strings, with no format checked here.
     */
    private String produceTime;
    private String provisionCount;
    /**
     * The second time value, alongside produceTime. The code gives it no meaning beyond storing
     * it.
     */
    private String time;

    /**
     * Every accessor stores or returns the field as it is, with no validation, trimming or
     * defaults, so null passes straight through.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public String getDetailPlace() {
        return detailPlace;
    }

    public void setDetailPlace(String detailPlace) {
        this.detailPlace = detailPlace;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGrowYear() {
        return growYear;
    }

    public void setGrowYear(String growYear) {
        this.growYear = growYear;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(String produceTime) {
        this.produceTime = produceTime;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getOfferWayName() {
        return offerWayName;
    }

    public void setOfferWayName(String offerWayName) {
        this.offerWayName = offerWayName;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProvisionCount() {
        return provisionCount;
    }

    public void setProvisionCount(String provisionCount) {
        this.provisionCount = provisionCount;
    }

    public String getDeliveryPlace() {
        return deliveryPlace;
    }

    public void setDeliveryPlace(String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
