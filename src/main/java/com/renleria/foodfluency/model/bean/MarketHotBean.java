/*
 * Read-only hot variety with an id, a name, a review text and its list of MarketPriceBean details.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * Hot variety on the market home page.
 */
public class MarketHotBean {
    private String id;
    private String name;
    private String review;
    private List<MarketPriceBean> detailList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReview() {
        return review;
    }

    /**
     * Returns the stored list, not a copy; it may be null.
     */
    public List<MarketPriceBean> getDetailList() {
        return detailList;
    }
}
