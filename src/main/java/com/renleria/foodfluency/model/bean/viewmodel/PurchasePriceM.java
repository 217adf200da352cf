/*
 * Pairs one PurchaseBean with a list of PurchasePriceB entries. Both fields are package-private,
 * so code in this package can set them without the setters.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.PurchasePriceB;

import java.util.List;

public class PurchasePriceM {
    PurchaseBean purchase;
    List<PurchasePriceB> list;

    public List<PurchasePriceB> getList() {
        return list;
    }

    public void setList(List<PurchasePriceB> list) {
        this.list = list;
    }

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }
}
