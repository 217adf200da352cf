/*
 * Read-only profile: text for name, type, place and its code, phone, main business and comment,
 * plus three independent image lists.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.ImageBean;

import java.util.List;

/**
 * Company profile read by the edit screen.
 */
public class CompanyInfoBean {
    private String name;
    private String type;
    private String place;
    /**
     * placeCode is stored beside the readable place text; neither is computed from the other here.
     */
    private String placeCode;
    private String phone;
    private String mainBusiness;
    private String comment;
    /**
     * Each image list reads null rather than empty when never assigned, so iteration needs a null
     * check.
     */
    private List<ImageBean> productImages;
    private List<ImageBean> honorImages;
    private List<ImageBean> strengthImages;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceCode() {
        return placeCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getComment() {
        return comment;
    }

    public List<ImageBean> getProductImages() {
        return productImages;
    }

    public List<ImageBean> getHonorImages() {
        return honorImages;
    }

    public List<ImageBean> getStrengthImages() {
        return strengthImages;
    }
}
