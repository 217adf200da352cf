package com.renleria.foodfluency.model.bean.params;

/**
 * Image entry of a supply release.
 */
public class ImageParams {
}
