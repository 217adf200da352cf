/*
 * Head and ad both hold ProvideAdB, so one element type serves two places and only the field tells
 * them apart; the carousel reuses NewsBean, the type FindModel uses for news. Fields are
 * package-private with plain accessors and no checks, so any list never set is null.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.ProvideHot;
import com.renleria.foodfluency.model.bean.ProvideNewB;
import com.renleria.foodfluency.model.bean.ProvidePlaceB;

import java.util.List;

/**
 * 供应首页的数据bean
 */
public class ProvideB {
    /**
     * Same ProvideAdB type as ad below; readers must pick the field, not the element type, to tell
     * the two apart.
     */
    List<ProvideAdB> head;//广告
    List<ProvideNewB> news;//最新供应
    List<ProvideAdB> ad;//推广商品
    /**
     * Product elements, the same type CompanyDetailModel uses for its supply listings.
     */
    List<Product> recommend;//推荐商品
    List<ProvidePlaceB> place;//起源地展示的商品
    List<ProvideHot> hot;//热搜
    /**
     * NewsBean items rather than ad items, so carousel entries are read with the news type's
     * fields.
     */
    List<NewsBean> carousel;//轮播

    public List<NewsBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<NewsBean> carousel) {
        this.carousel = carousel;
    }

    public List<ProvideAdB> getHead() {
        return head;
    }

    public void setHead(List<ProvideAdB> head) {
        this.head = head;
    }

    public List<ProvideNewB> getNews() {
        return news;
    }

    public void setNews(List<ProvideNewB> news) {
        this.news = news;
    }

    public List<ProvideAdB> getAd() {
        return ad;
    }

    public void setAd(List<ProvideAdB> ad) {
        this.ad = ad;
    }

    public List<Product> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Product> recommend) {
        this.recommend = recommend;
    }

    public List<ProvidePlaceB> getPlace() {
        return place;
    }

    public void setPlace(List<ProvidePlaceB> place) {
        this.place = place;
    }

    public List<ProvideHot> getHot() {
        return hot;
    }

    public void setHot(List<ProvideHot> hot) {
        this.hot = hot;
    }
}
