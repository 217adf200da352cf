/*
 * Read-only order row: id, category name, quantity as a number string with its unit name, a
 * comment and a time string.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Entrusted buy or sell order.
 */
public class BuySellFoodM {
    private String id;
    private String categoryName;
    /**
     * num is text, so a caller doing arithmetic must parse it first.
     */
    private String num;
    private String numUnitName;
    private String comment;
    private String time;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getNum() {
        return num;
    }

    public String getNumUnitName() {
        return numUnitName;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
