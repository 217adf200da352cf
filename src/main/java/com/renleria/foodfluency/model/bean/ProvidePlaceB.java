/*
 * Read-only origin-direct place holding just an id and a name.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Origin-direct place.
 */
public class ProvidePlaceB {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
