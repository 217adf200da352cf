/*
 * Read-only ad slot with an image, a url, a place, the target type and id, and a moduleId; no
 * field has a setter.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;

/**
 * Ad slot; contentType picks the target screen, contentId is the target id.
 */
public class ProvideAdB implements Serializable {
    private String image;
    private String url;
    private int place;
    private int contentType;
    /**
     * contentId is an int, unlike the string ids of Product and NewsBean, so it must be converted
     * before they are matched.
     */
    private int contentId;
    private int moduleId;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getPlace() {
        return place;
    }

    public int getContentType() {
        return contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public int getModuleId() {
        return moduleId;
    }
}
