package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * Price trace: purchases and the followed categories.
 */
public class TracePriceModel {
    private List<PurchaseBean> list;
    private List<MarketBean> category;

    public List<PurchaseBean> getList() {
        return list;
    }

    public List<MarketBean> getCategory() {
        return category;
    }
}
