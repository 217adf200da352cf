/*
 * Serializable id-name pair with getters only; no setter or constructor fills its fields.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;

/**
 * News column.
 */
public class TagBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
