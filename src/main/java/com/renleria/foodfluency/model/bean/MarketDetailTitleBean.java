/*
 * Read-only header holding a name, a long time value and a list of MarketBean entries.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * Header of a market detail page.
 */
public class MarketDetailTitleBean {
    private List<MarketBean> list;
    private String name;
    private long time;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MarketBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }
}
