package com.renleria.foodfluency.model.bean;

/**
 * Dictionary entry (level, brand, company type, offer way...).
 */
public class UnitB {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
