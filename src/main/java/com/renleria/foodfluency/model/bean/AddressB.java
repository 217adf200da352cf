/*
 * Holds one area entry with a name and codes; name and code have setters, while parentCode can
 * only be read.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Area entry; code and parentCode are numeric area codes.
 */
public class AddressB {
    private String name;
    private int code;
    private int parentCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * parentCode has no setter here, so an instance made with new keeps it at 0.
     */
    public int getParentCode() {
        return parentCode;
    }
}
