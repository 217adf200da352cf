/*
 * Bundles a list of image strings with an integer request number.
 */
package com.renleria.foodfluency.model.bean.event;

import java.util.List;

public class ImageEvent {
    public int requestId;
    public List<String> imgs;
}
