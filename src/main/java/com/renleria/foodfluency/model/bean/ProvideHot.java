/*
 * Read-only hot search category holding just an id and a name.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Hot search category.
 */
public class ProvideHot {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
