/*
 * Market detail data: a timestamp, a review text, today's price trend, spot distribution, a name,
 * category entries and a price list. The today entry and the list elements share MarketPriceBean,
 * so one price item type serves both the trend and the list. Accessors are plain, with no
 * validation.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.model.bean.MarketPosListBean;
import com.renleria.foodfluency.model.bean.MarketPriceBean;

import java.util.List;

public class MarketDetailModel {
    /**
     * Primitive long, so it reads 0 when never set rather than null; its unit is not stated in
     * this class.
     */
    private long time;
    private String review;
    private MarketPriceBean today; // 今日价格走势
    private MarketPosListBean spot; // 现货分布
    private String name;
    private List<MarketBean> category; // 品种名
    private List<MarketPriceBean> list; // 价格列表

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public MarketPriceBean getToday() {
        return today;
    }

    public void setToday(MarketPriceBean today) {
        this.today = today;
    }

    public MarketPosListBean getSpot() {
        return spot;
    }

    public void setSpot(MarketPosListBean spot) {
        this.spot = spot;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MarketBean> getCategory() {
        return category;
    }

    public void setCategory(List<MarketBean> category) {
        this.category = category;
    }

    public List<MarketPriceBean> getList() {
        return list;
    }

    public void setList(List<MarketPriceBean> list) {
        this.list = list;
    }
}
