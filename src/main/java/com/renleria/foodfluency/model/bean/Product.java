/*
 * Read-only supply product carrying ids, names, images, price and minimum order, place, stock
 * details, two remarks, a view count and labels. It is Serializable, so the label list must also
 * be serializable, and LabelB is.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Supply product; passed as the "product" extra.
 */
public class Product implements Serializable {
    /**
     * itemType is public and mutable, unlike the private read-only fields, so code outside assigns
     * it directly; it has no getter.
     */
    public int itemType;
    private String id;
    private int type;
    private String status;
    private String code;
    private String name;
    private String title;
    private String categoryName;
    private String logo;
    private String localPath;
    /**
     * price, minCount and stock are strings with separate unit strings, and none of them is parsed
     * here.
     */
    private String price;
    private String priceUnit;
    private String offerWayName;
    private String minCount;
    private String minCountUnit;
    private String place;
    private String stock;
    private String stockUnit;
    /**
     * stockStatus is an int and stockSurplus a float, the only numeric stock fields; neither range
     * is checked here.
     */
    private int stockStatus;
    private float stockSurplus;
    private String stockComment;
    private String remark1;
    private String remark2;
    private String lookTime;
    private List<LabelB> label;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLogo() {
        return logo;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getOfferWayName() {
        return offerWayName;
    }

    public String getMinCount() {
        return minCount;
    }

    public String getMinCountUnit() {
        return minCountUnit;
    }

    public String getPlace() {
        return place;
    }

    public String getStock() {
        return stock;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public float getStockSurplus() {
        return stockSurplus;
    }

    public String getStockComment() {
        return stockComment;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getLookTime() {
        return lookTime;
    }

    /**
     * Returns the stored label list, not a copy; it may be null.
     */
    public List<LabelB> getLabel() {
        return label;
    }
}
