/*
 * Carries one image string for a banner, readable but not settable.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Home banner image.
 */
public class Bannar {
    private String image;

    public String getImage() {
        return image;
    }
}
