/*
 * Read-only market price record: id, name, category, area, a min and max price with unit, a trend
 * and a time.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Market price; time is in milliseconds.
 */
public class MarketPriceBean {
    private String id;
    private String name;
    private String category;
    private String area;
    /**
     * min and max are strings here, while MarketPosBean keeps them as doubles, so they need
     * parsing before they are compared.
     */
    private String min;
    private String max;
    private String priceUnit;
    private double trend;
    /**
     * As a long in milliseconds, time can go straight into java.util.Date or
     * Calendar.setTimeInMillis.
     */
    private long time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getArea() {
        return area;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public double getTrend() {
        return trend;
    }

    public long getTime() {
        return time;
    }
}
