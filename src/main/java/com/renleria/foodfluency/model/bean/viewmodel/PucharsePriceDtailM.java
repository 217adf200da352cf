/*
 * Read-only bundle of a CompanyBean, a QuoteBean and a list of Image1Bean images, each null until
 * assigned.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.CompanyBean;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.QuoteBean;

import java.util.List;

/**
 * Quote detail.
 */
public class PucharsePriceDtailM {
    private CompanyBean company;
    private QuoteBean quote;
    /**
     * Uses Image1Bean, a different type from the ImageBean used by CompanyInfoBean.
     */
    private List<Image1Bean> images;

    public CompanyBean getCompany() {
        return company;
    }

    public QuoteBean getQuote() {
        return quote;
    }

    public List<Image1Bean> getImages() {
        return images;
    }
}
