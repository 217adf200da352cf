/*
 * Serializable holder of two MarketBean lists. Both fields are public as well as having accessors,
 * so writes can bypass the setters; both lists share one element type.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.MarketBean;

import java.io.Serializable;
import java.util.List;

public class MarketSelectModel implements Serializable {
    public List<MarketBean> mine;//我的品种
    public List<MarketBean> all;//全行情品种

    public List<MarketBean> getAll() {
        return all;
    }

    public void setAll(List<MarketBean> all) {
        this.all = all;
    }

    public List<MarketBean> getMine() {
        return mine;
    }

    public void setMine(List<MarketBean> mine) {
        this.mine = mine;
    }
}
