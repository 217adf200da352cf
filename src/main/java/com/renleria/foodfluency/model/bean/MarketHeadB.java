/*
 * Read-only head of a market page: name, a price range with unit and detail, a review text, the
 * publish time and a trend.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Head of a market page; trend above 0 is a rise, below 0 a fall.
 */
public class MarketHeadB {
    private String name;
    /**
     * Prices are strings, shown as given; they must be parsed before any arithmetic or comparison.
     */
    private String minPrice;
    private String maxPrice;
    private String priceUnit;
    private String priceDetail;
    private String review;
    private String publishTime;
    /**
     * A trend of exactly 0 is neither a rise nor a fall.
     */
    private double trend;

    public String getName() {
        return name;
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

    public String getPriceDetail() {
        return priceDetail;
    }

    public String getReview() {
        return review;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public double getTrend() {
        return trend;
    }
}
