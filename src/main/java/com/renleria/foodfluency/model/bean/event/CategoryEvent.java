/*
 * Two public string fields, a name and a code, passed together as one object.
 */
package com.renleria.foodfluency.model.bean.event;

public class CategoryEvent {
    public String name;
    public String code;
}
