/*
 * Flat read-only snapshot of an existing supply entry, exposed only through getters. Most choices
 * come as a pair of an id or code and a display name (category, origin, delivery place, count
 * unit, offer way, package unit, level, transport, pay way, brand), so a form can preselect by id
 * and show the name. Quantities, dates and rates stay strings; price tiers and images come as
 * lists.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.params.PriceStrategy;

import java.util.List;

/**
 * Existing supply read back for editing.
 */
public class EditProvisionModel {
    /**
     * categoryId and categoryName are separate fields; nothing here keeps them consistent.
     */
    private String categoryId;
    private String categoryName;
    private String name;
    private String originCode;
    private String originName;
    private String deliveryCode;
    private String deliveryName;
    /**
     * The delivery place has a code and a name, plus this free-text address line.
     */
    private String deliveryDetailAddress;
    /**
     * provisionCount is text and is paired with the unit id and name that follow.
     */
    private String provisionCount;
    private String provisionCountUnitId;
    private String provisionCountUnitName;
    private String provisionInfoDetail;
    private String offerWayId;
    private String offerWayName;
    /**
     * validTime is kept unparsed as a string.
     */
    private String validTime;
    /**
     * Price tiers as PriceStrategy entries; null, not empty, if never assigned.
     */
    private List<PriceStrategy> priceStrategy;
    /**
     * packageFormat has its own unit id and name, separate from the count unit.
     */
    private String packageFormat;
    private String packageFormatUnitId;
    private String packageFormatUnitName;
    private String produceDate;
    private String growYear;
    /**
     * level holds the value and levelName its label; unlike the other pairs, the value lacks an Id
     * or Code suffix.
     */
    private String level;
    private String levelName;
    /**
     * brokenRate and waterContent are strings with no range check here.
     */
    private String brokenRate;
    private String waterContent;
    private String transportTypeId;
    private String transportTypeName;
    private String payWayId;
    private String payWayName;
    private String brandId;
    private String brandName;
    /**
     * images reads null until assigned.
     */
    private List<ImageBean> images;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getName() {
        return name;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getOriginName() {
        return originName;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryDetailAddress() {
        return deliveryDetailAddress;
    }

    public String getProvisionCount() {
        return provisionCount;
    }

    public String getProvisionCountUnitId() {
        return provisionCountUnitId;
    }

    public String getProvisionCountUnitName() {
        return provisionCountUnitName;
    }

    public String getProvisionInfoDetail() {
        return provisionInfoDetail;
    }

    public String getOfferWayId() {
        return offerWayId;
    }

    public String getOfferWayName() {
        return offerWayName;
    }

    public String getValidTime() {
        return validTime;
    }

    public List<PriceStrategy> getPriceStrategy() {
        return priceStrategy;
    }

    public String getPackageFormat() {
        return packageFormat;
    }

    public String getPackageFormatUnitId() {
        return packageFormatUnitId;
    }

    public String getPackageFormatUnitName() {
        return packageFormatUnitName;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public String getGrowYear() {
        return growYear;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getBrokenRate() {
        return brokenRate;
    }

    public String getWaterContent() {
        return waterContent;
    }

    public String getTransportTypeId() {
        return transportTypeId;
    }

    public String getTransportTypeName() {
        return transportTypeName;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<ImageBean> getImages() {
        return images;
    }
}
