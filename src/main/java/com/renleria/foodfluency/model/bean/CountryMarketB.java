/*
 * Combines one MarketHeadB with a list of MarketCategoryB and a list of MarketItemB, and renders
 * all three in toString.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

public class CountryMarketB {

    /**
     * All three fields start null and are only set through their setters.
     */
    private MarketHeadB head;
    private List<MarketCategoryB> category;
    private List<MarketItemB> list;

    public MarketHeadB getHead() {
        return head;
    }

    public void setHead(MarketHeadB head) {
        this.head = head;
    }

    public List<MarketCategoryB> getCategory() {
        return category;
    }

    public void setCategory(List<MarketCategoryB> category) {
        this.category = category;
    }

    public List<MarketItemB> getList() {
        return list;
    }

    public void setList(List<MarketItemB> list) {
        this.list = list;
    }

    /**
     * Each field is joined by string concatenation, so a field that was never set appears as the
     * text null rather than throwing.
     */
    @Override
    public String toString() {
        return "CountryMarketB{" +
                "head=" + head +
                ", category=" + category +
                ", list=" + list +
                '}';
    }
}
