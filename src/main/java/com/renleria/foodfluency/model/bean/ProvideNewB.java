/*
 * Read-only newest supply holding just an id and a title.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Newest supply (new product).
 */
public class ProvideNewB {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
