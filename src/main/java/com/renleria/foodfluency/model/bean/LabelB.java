package com.renleria.foodfluency.model.bean;

import java.io.Serializable;

/**
 * Product or company label, identified by code.
 */
public class LabelB implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
