/*
 * Market home data in five lists: ProvideAdB ads, MarketHotBean hot items, and three MarketBean
 * lists for area, category and wharf. Area, category and wharf share one element type and differ
 * only by field. All fields are package-private, and the accessors add nothing over direct access.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.model.bean.MarketHotBean;
import com.renleria.foodfluency.model.bean.ProvideAdB;

import java.util.List;

public class MarketHomeModel {
    /**
     * Same ProvideAdB element type used for ads in FindModel and ProvideB.
     */
    List<ProvideAdB> ad;
    List<MarketHotBean> hot;
    List<MarketBean> area;
    List<MarketBean> category;
     List<MarketBean> wharf;

    public List<MarketBean> getWharf() {
        return wharf;
    }

    public void setWharf(List<MarketBean> wharf) {
        this.wharf = wharf;
    }

    public List<ProvideAdB> getAd() {
        return ad;
    }

    public void setAd(List<ProvideAdB> ad) {
        this.ad = ad;
    }

    public List<MarketBean> getArea() {
        return area;
    }

    public void setArea(List<MarketBean> area) {
        this.area = area;
    }

    public List<MarketBean> getCategory() {
        return category;
    }

    public void setCategory(List<MarketBean> category) {
        this.category = category;
    }

    public List<MarketHotBean> getHot() {
        return hot;
    }

    public void setHot(List<MarketHotBean> hot) {
        this.hot = hot;
    }

}
