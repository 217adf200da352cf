package com.renleria.foodfluency.model.bean;

/**
 * State of a self-sell detail; samples is the sample state.
 */
public class StatusBean {
    private int samples;

    public int getSamples() {
        return samples;
    }
}
