package com.renleria.foodfluency.model.bean.params;

/**
 * Request body holding only an id.
 */
public class IDParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
