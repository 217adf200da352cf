/*
 * Holds twelve String fields describing an offer, each with a getter and setter. Quote has the
 * same field names plus company, comment and time.
 */
package com.renleria.foodfluency.model.bean;

public class QuoteBean {
    private String className;
    private String deliveryPlace;
    private String detailPlace;
    private String growYear;
    /**
     * The id is a String, so comparing ids needs equals rather than ==.
     */
    private String id;
    private String invoice;
    private String logistics;
    private String offerWayName;
    /**
     * The price and its unit are separate Strings. Showing or computing a price needs both, and
     * any arithmetic first needs parsing of text that may not be numeric.
     */
    private String price;
    private String priceUnitName;
    private String produceTime;
    /**
     * Kept as text like every other field, so a count must be parsed before it is used as a
     * number.
     */
    private String provisionCount;

    /**
     * Accessors assign and return the stored reference with no checks. An unset field reads null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeliveryPlace() {
        return deliveryPlace;
    }

    public void setDeliveryPlace(String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public String getOfferWayName() {
        return offerWayName;
    }

    public void setOfferWayName(String offerWayName) {
        this.offerWayName = offerWayName;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(String produceTime) {
        this.produceTime = produceTime;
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

    public String getProvisionCount() {
        return provisionCount;
    }

    public void setProvisionCount(String provisionCount) {
        this.provisionCount = provisionCount;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getGrowYear() {
        return growYear;
    }

    public void setGrowYear(String growYear) {
        this.growYear = growYear;
    }

}
