/*
 * Lists data for purchases: head and ad lists of ProvideAdB plus a list of PurchaseBean entries.
 * Head and ad share one type and differ only by field, as in ProvideB. Accessors are plain, with
 * no checks.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.PurchaseBean;

import java.util.List;

public class PurchaseModel {
    private List<ProvideAdB> head;
    private List<ProvideAdB> ad;
    private List<PurchaseBean> purchase;

    public List<ProvideAdB> getHead() {
        return head;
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

    public List<PurchaseBean> getPurchase() {
        return purchase;
    }

    public void setPurchase(List<PurchaseBean> purchase) {
        this.purchase = purchase;
    }
}
