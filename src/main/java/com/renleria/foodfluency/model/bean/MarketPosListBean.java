package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * Spot price spread: daily prices and the overall range.
 */
public class MarketPosListBean {
    private List<MarketPosBean> list;
    private double minPrice;
    private double maxPrice;

    public List<MarketPosBean> getList() {
        return list;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }
}
