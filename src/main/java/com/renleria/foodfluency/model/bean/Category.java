/*
 * Holds a category's id, name and icon; id and name can be read and set.
 */
package com.renleria.foodfluency.model.bean;

/**
 * News or home category.
 */
public class Category {
    private int id;
    private String name;
    /**
     * icon has no setter, so a new instance keeps it null.
     */
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }
}
