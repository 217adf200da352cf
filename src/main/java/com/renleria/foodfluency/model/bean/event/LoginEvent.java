/*
 * Carries a single integer id as its only field, which is public.
 */
package com.renleria.foodfluency.model.bean.event;

public class LoginEvent {
    public int id;
}
