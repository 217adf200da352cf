/*
 * Read-only row for one market item: id, name, place, a min and max price with unit, a content
 * text and a trend.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Row of the country market list.
 */
public class MarketItemB {
    private String id;
    private String name;
    private String place;
    /**
     * minPrice and maxPrice are strings, unlike the doubles in MarketPosBean, so no numeric check
     * happens here.
     */
    private String minPrice;
    private String maxPrice;
    private String priceUnit;
    private String content;
    private double trend;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getContent() {
        return content;
    }

    public double getTrend() {
        return trend;
    }
}
