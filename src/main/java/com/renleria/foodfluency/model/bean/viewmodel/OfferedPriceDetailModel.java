/*
 * Detail data for a single quote: the Quote itself alongside a PurchaseBean, a CompanyBean and a
 * list of Image1Bean images. Each part is a separate object set through its own setter, so any one
 * can be null while the others are filled, and readers should check each before use.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.CompanyBean;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.Quote;

import java.util.List;

public class OfferedPriceDetailModel {
    private Quote quote;
    private PurchaseBean purchase;
    private CompanyBean company;
    private List<Image1Bean> images;

    public List<Image1Bean> getImages() {
        return images;
    }

    public void setImages(List<Image1Bean> images) {
        this.images = images;
    }

    public Quote getQuote() {
        return quote;
    }

    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }
}
