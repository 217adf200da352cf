/*
 * Pairs a ProvideAdB list, ad, with a PurchaseBean list, purchase. Both start null and are filled
 * only through their setters.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

public class SelfBuyModel {
    private List<ProvideAdB> ad;
    private List<PurchaseBean> purchase;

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
