/*
 * Read-only listing row of id, name, logo, price and its unit, stock, place and time, every field
 * a string.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * My supply (off shelf or paused); time is a millisecond string.
 */
public class ShelveingB {
    private String id;
    private String name;
    private String logo;
    /**
     * price and stock must be parsed before any arithmetic.
     */
    private String price;
    private String priceUnit;
    private String stock;
    private String place;
    /**
     * time must be parsed to a long before it can be treated as a date.
     */
    private String time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getStock() {
        return stock;
    }

    public String getPlace() {
        return place;
    }

    public String getTime() {
        return time;
    }
}
