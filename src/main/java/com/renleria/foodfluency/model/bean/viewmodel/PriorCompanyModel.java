/*
 * Read-only company row: id, name, logo, preferred flag, main business and place, every field a
 * string.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Strong company; preferred "1" marks a preferred one.
 */
public class PriorCompanyModel {
    private String id;
    private String name;
    private String logo;
    /**
     * preferred is a string, not a boolean, so callers test it by text comparison.
     */
    private String preferred;
    private String mainBusiness;
    private String place;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPreferred() {
        return preferred;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getPlace() {
        return place;
    }
}
