/*
 * Holds a single string value, lovalue, with a getter and a setter.
 */
package com.renleria.foodfluency.model.bean;

public class CompanyType {
    private String lovalue;

    public String getLovalue() {
        return this.lovalue;
    }

    public void setLovalue(String lovalue) {
        this.lovalue = lovalue;
    }
}
