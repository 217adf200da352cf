/*
 * Read-only day summary: a long time stamp, min and max prices as strings, a price unit and the
 * day's price rows.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.MarketPriceBean;

import java.util.List;

/**
 * Market history of one day; time is in milliseconds.
 */
public class HistroyMarketModel {
    private long time;
    /**
     * min and max are text, so ordering them as strings would not follow numeric order.
     */
    private String min;
    private String max;
    private String priceUnit;
    private List<MarketPriceBean> list;

    public long getTime() {
        return time;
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

    public List<MarketPriceBean> getList() {
        return list;
    }
}
