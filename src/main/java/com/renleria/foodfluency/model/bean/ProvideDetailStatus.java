package com.renleria.foodfluency.model.bean;

/**
 * Collect, intention and sample states of a supply detail; 1 means done.
 */
public class ProvideDetailStatus {
    private int collection;
    private int intention;
    private int samples;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getIntention() {
        return intention;
    }

    public int getSamples() {
        return samples;
    }
}
