/*
 * Carries one public string id; unlike LoginEvent, the id is text.
 */
package com.renleria.foodfluency.model.bean.event;

public class OfferedPriceEvent {
    public String id;
}
