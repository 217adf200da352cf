/*
 * Read-only id and unit name; no setter or constructor assigns either field.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Unit.
 */
public class Unit1B {
    private String id;
    private String unitName;

    public String getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }
}
