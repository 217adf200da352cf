/*
 * Read-only price range for one day: min and max as doubles, their unit, and the day as a long
 * time value.
 */
package com.renleria.foodfluency.model.bean;

/**
 * One day of the spot price spread.
 */
public class MarketPosBean {
    private double min;
    private double max;
    private String priceUnit;
    private long time;

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public long getTime() {
        return time;
    }
}
