/*
 * View data for a company detail page: name, certification state, labels, main business, profile
 * text, three image lists and the company's supply listings. The strength, honor and product image
 * lists share one element type, Image1Bean, and differ only by field. Fields are set and read
 * through plain accessors with no checks, and any list that was never set is null.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.LabelB;
import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

public class CompanyDetailModel {
    private String name;//名称
    /**
     * Certification state kept as a String; its allowed values are not fixed in this class.
     */
    private String type;//认证情况
    /**
     * LabelB elements; setLabel keeps the given list reference rather than a copy.
     */
    private List<LabelB> label;//标签
    private String mainBusiness;//主营业务
    private String comment;//企业简介
    private List<Image1Bean> strengthImages;//实力照片
    private List<Image1Bean> honorImages;//荣誉资质
    private List<Image1Bean> productImages;//产品图片
    /**
     * Holds Product elements, the same type ProvideB uses for its recommendations.
     */
    private List<Product> supplyListModels;//供应单列表
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<LabelB> getLabel() {
        return label;
    }

    public void setLabel(List<LabelB> label) {
        this.label = label;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Image1Bean> getStrengthImages() {
        return strengthImages;
    }

    public void setStrengthImages(List<Image1Bean> strengthImages) {
        this.strengthImages = strengthImages;
    }

    public List<Image1Bean> getHonorImages() {
        return honorImages;
    }

    public void setHonorImages(List<Image1Bean> honorImages) {
        this.honorImages = honorImages;
    }

    public List<Image1Bean> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<Image1Bean> productImages) {
        this.productImages = productImages;
    }

    public List<Product> getSupplyListModels() {
        return supplyListModels;
    }

    public void setSupplyListModels(List<Product> supplyListModels) {
        this.supplyListModels = supplyListModels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
