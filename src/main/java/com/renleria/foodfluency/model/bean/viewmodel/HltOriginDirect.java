/*
 * Read-only description of one origin: id, name, logo, details text and a colour code string.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Origin place of origin-direct supply.
 */
public class HltOriginDirect {
    private String id;
    private String name;
    private String logo;
    private String details;
    /**
     * colorCode is returned as stored; its format is not checked here.
     */
    private String colorCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDetails() {
        return details;
    }

    public String getColorCode() {
        return colorCode;
    }
}
