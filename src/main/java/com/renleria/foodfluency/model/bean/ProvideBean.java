/*
 * Read-only main part of a supply detail: id, code, name, status, stock, offer way, place, time,
 * view count and labels.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * Main part of a supply detail.
 */
public class ProvideBean {
    private String id;
    private String code;
    private String name;
    /**
     * status and stock are strings, unlike Product's int stockStatus and float stockSurplus, so no
     * numeric value is read here.
     */
    private String status;
    private String stock;
    private String offerWayName;
    private String place;
    private String time;
    private String lookTime;
    private List<LabelB> label;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }

    public String getOfferWayName() {
        return offerWayName;
    }

    public String getPlace() {
        return place;
    }

    public String getTime() {
        return time;
    }

    public String getLookTime() {
        return lookTime;
    }

    /**
     * Returns the stored list, not a copy; it may be null.
     */
    public List<LabelB> getLabel() {
        return label;
    }
}
