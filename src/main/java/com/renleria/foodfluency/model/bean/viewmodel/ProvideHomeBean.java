/*
 * Read-only aggregate of one supply detail: two int flags, head, share and info strings, the
 * provision and its status, price tiers, company, a string map, images and other products. Every
 * part comes from its own field, and none is derived from another.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.CompanyBean;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.PriceBean;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideBean;
import com.renleria.foodfluency.model.bean.ProvideDetailStatus;

import java.util.HashMap;
import java.util.List;

/**
 * Supply detail.
 */
public class ProvideHomeBean {
    /**
     * isUser and anonymous are ints, so unassigned values read 0.
     */
    private int isUser;
    private int anonymous;
    private String head;
    private String share;
    private String info;
    private ProvideBean provision;
    private ProvideDetailStatus status;
    private List<PriceBean> price;
    private CompanyBean company;
    /**
     * supply is an open string-to-string map; this class fixes none of its keys.
     */
    private HashMap<String, String> supply;
    private List<Image1Bean> images;
    /**
     * other is a list kept apart from the single provision above.
     */
    private List<Product> other;

    public int getIsUser() {
        return isUser;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getHead() {
        return head;
    }

    public String getShare() {
        return share;
    }

    public String getInfo() {
        return info;
    }

    public ProvideBean getProvision() {
        return provision;
    }

    public ProvideDetailStatus getStatus() {
        return status;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public HashMap<String, String> getSupply() {
        return supply;
    }

    public List<Image1Bean> getImages() {
        return images;
    }

    public List<Product> getOther() {
        return other;
    }
}
