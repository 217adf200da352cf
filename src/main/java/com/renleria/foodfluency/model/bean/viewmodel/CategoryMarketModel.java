/*
 * Read-only view of one category: a name, a long time stamp, review text and its price rows, each
 * read by a getter.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.MarketPriceBean;

import java.util.List;

/**
 * Market of one category.
 */
public class CategoryMarketModel {
    private String name;
    private long time;
    private String review;
    /**
     * list reads null, not empty, if never assigned.
     */
    private List<MarketPriceBean> list;

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getReview() {
        return review;
    }

    public List<MarketPriceBean> getList() {
        return list;
    }
}
