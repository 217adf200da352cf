/*
 * Read-only holder for a company's id, name, logo, type and its labels.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * Company shown on detail pages.
 */
public class CompanyBean {
    private String id;
    private String name;
    private String logo;
    private String type;
    private List<LabelB> label;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show in this object; it may be
     * null.
     */
    public List<LabelB> getLabel() {
        return label;
    }
}
