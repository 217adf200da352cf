package com.renleria.foodfluency.model.bean;

import java.io.Serializable;

/**
 * Uploaded image as the server returns it; min is the thumbnail URL.
 */
public class ImageBean implements Serializable {
    private String min;

    public String getMin() {
        return min;
    }
}
