/*
 * Detail data for one purchase: the PurchaseBean, a phone string, a list of Image1Bean images and
 * the CompanyBean. The phone sits at the top level beside the company object rather than inside
 * it, so it is read from this model directly. Fields are package-private and the accessors add no
 * checks.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.CompanyBean;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.PurchaseBean;

import java.util.List;

public class PurchaseDetailM {
    PurchaseBean purchase;
    String phone;
    List<Image1Bean> images;
    CompanyBean company;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }

    public List<Image1Bean> getImages() {
        return images;
    }

    public void setImages(List<Image1Bean> images) {
        this.images = images;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }


}
