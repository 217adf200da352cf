/*
 * Carries one public, mutable search string, str, with no accessors and no constructor.
 */
package com.renleria.foodfluency.model.bean;

public class SearchEvent {

    public String str;
}
