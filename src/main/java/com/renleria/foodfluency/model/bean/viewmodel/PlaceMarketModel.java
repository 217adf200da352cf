/*
 * Read-only market of one place: a name, a long time stamp, review text, a MarketBean category
 * list and a MarketPriceBean price list.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.model.bean.MarketPriceBean;

import java.util.List;

/**
 * Market of one place.
 */
public class PlaceMarketModel {
    private String name;
    private long time;
    private String review;
    /**
     * category and list are separate lists; nothing here links their entries to each other.
     */
    private List<MarketBean> category;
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

    public List<MarketBean> getCategory() {
        return category;
    }

    public List<MarketPriceBean> getList() {
        return list;
    }
}
