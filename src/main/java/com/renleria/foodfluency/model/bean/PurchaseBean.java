/*
 * Read-only purchase request that adds type, direct, ownership, category, requested count, origin,
 * receiving address, expected price, detail, and publish and finish times to the fields it
 * inherits.
 */
package com.renleria.foodfluency.model.bean;

import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;

/**
 * Purchase request; the fields it shares with my quoted purchases come from MinePriceBean.
 */
public class PurchaseBean extends MinePriceBean {
    private String type;
    /**
     * direct is an int while isMine is a String, so each is tested by its own type.
     */
    private int direct;
    private String isMine;
    private String category;
    private String categoryName;
    /**
     * requestCount and psychologicalPrice are strings and are not parsed here.
     */
    private String requestCount;
    private String origin;
    private String reciveAddress;
    private String psychologicalPrice;
    private String detail;
    /**
     * publishTime and finishTime are strings; nothing here checks how they are ordered.
     */
    private String publishTime;
    private String finishTime;

    public String getType() {
        return type;
    }

    public int getDirect() {
        return direct;
    }

    public String getIsMine() {
        return isMine;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRequestCount() {
        return requestCount;
    }

    public String getOrigin() {
        return origin;
    }

    public String getReciveAddress() {
        return reciveAddress;
    }

    public String getPsychologicalPrice() {
        return psychologicalPrice;
    }

    public String getDetail() {
        return detail;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
