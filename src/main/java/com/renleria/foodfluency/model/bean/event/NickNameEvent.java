/*
 * Carries one public string, a name, as a single object.
 */
package com.renleria.foodfluency.model.bean.event;

public class NickNameEvent {
    public String name;
}
