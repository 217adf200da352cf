/*
 * Read-only pair of an image id and its localPath string; neither field has a setter.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Image on a detail page.
 */
public class Image1Bean {
    private String id;
    private String localPath;

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }
}
