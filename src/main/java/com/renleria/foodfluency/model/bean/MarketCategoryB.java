package com.renleria.foodfluency.model.bean;

/**
 * Category menu entry of the country market; isSelected is UI state.
 */
public class MarketCategoryB {
    public boolean isSelected;
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
