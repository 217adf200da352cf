/*
 * Read-only logistics step holding the station text and its time, both plain strings read through
 * getters.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Logistics trace step.
 */
public class Traces {
    private String acceptstation;
    private String accepttime;

    public String getAcceptstation() {
        return acceptstation;
    }

    public String getAccepttime() {
        return accepttime;
    }
}
