/*
 * Holds header data: two ProvideAdB lists, head and ad, a Category list, and a NewsBean list named
 * today.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

public class NewHomeHeadModel {

    /**
     * head and ad share the ProvideAdB element type but are separate fields with separate setters.
     */
    private List<ProvideAdB> head;

    private List<Category> category;

    private List<ProvideAdB> ad;

    private List<NewsBean> today;


    /**
     * The getters return the stored list reference, or null if its setter was never called.
     */
    public List<ProvideAdB> getHead() {
        return head;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public void setHead(List<ProvideAdB> head) {
        this.head = head;
    }

    public List<ProvideAdB> getAd() {
        return ad;
    }

    public void setAd(List<ProvideAdB> ad) {
        this.ad = ad;
    }

    public List<NewsBean> getToday() {
        return today;
    }

    public void setToday(List<NewsBean> today) {
        this.today = today;
    }
}
