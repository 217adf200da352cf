package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Unread counts of the message centre; "0" or empty means none.
 */
public class CenterMsgModel {
    private String business;
    private String offer;
    private String system;

    public String getBusiness() {
        return business;
    }

    public String getOffer() {
        return offer;
    }

    public String getSystem() {
        return system;
    }
}
