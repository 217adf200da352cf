/*
 * Serializable record of one price tier: a price and a minimum order quantity, each with its own
 * unit id and unit name, plus the record's own id. Every value is a String, so any numeric
 * comparison or arithmetic on price or quantity needs parsing first. Accessors read and write the
 * fields directly with no checks, so any field may stay null.
 */
package com.renleria.foodfluency.model.bean.params;

import java.io.Serializable;

/**
 * Serialization works for the fields because every one of them is a String, which is itself
 * Serializable.
 */
public class PriceStrategy implements Serializable {
    private String price; // 供应价格
    private String moq;// 最小起订量
    private String moqUnitId;//最小起订量单位id
    private String moqUnitName;//最小起订量单位名称
    private String priceUnitId;//价格单位Id
    private String priceUnitName;//价格单位名称
    private String id;//本条记录的id

    public String getMoqUnitId() {
        return moqUnitId;
    }

    public void setMoqUnitId(String moqUnitId) {
        this.moqUnitId = moqUnitId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }

    public String getPriceUnitId() {
        return priceUnitId;
    }

    public void setPriceUnitId(String priceUnitId) {
        this.priceUnitId = priceUnitId;
    }

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public String getMoqUnitName() {
        return moqUnitName;
    }

    public void setMoqUnitName(String moqUnitName) {
        this.moqUnitName = moqUnitName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
