/*
 * Holder in which id and num can be set, num and numUnit can be read, and the price list is
 * read-only.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.params.PriceStrategy;

import java.util.List;

/**
 * Price and stock update.
 */
public class UpdatePriceModel {
    /**
     * id is write-only here: setId exists, but nothing reads it back.
     */
    private String id;
    private String num;
    private String numUnit;
    private List<PriceStrategy> list;

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumUnit() {
        return numUnit;
    }

    public List<PriceStrategy> getList() {
        return list;
    }
}
