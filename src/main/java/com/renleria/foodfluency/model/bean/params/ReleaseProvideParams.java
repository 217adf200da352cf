/*
 * Parameter holder for publishing a supply listing: category, product name, origin and delivery
 * codes, quantities with unit ids, packaging, dates, transport, payment, tiered prices, brand,
 * images, offer method and validity. Every scalar is a String, including counts, dates and the
 * phone-transfer flag, so format and parsing rules sit with whoever fills or reads it. Unlike
 * PriceStrategy and ProvideParams it does not implement Serializable. Accessors do no validation
 * or copying; the list setters keep the caller's list object.
 */
package com.renleria.foodfluency.model.bean.params;

import java.util.List;

public class ReleaseProvideParams {
    private String categoryId; // 品类ID
    private String name;       // 供应商品名称
    private String originCode; // 产地code
    private String deliveryCode; // 发货地code
    private String deliveryDetailAddress; //发货地详细地址
    /**
     * Numeric in meaning but held as a String; it is read together with provisionCountUnitId
     * below.
     */
    private String provisionCount;     //供量数
    private String provisionCountUnitId;//供量数单位ID
    private String provisionInfoDetail;     //供应信息详情
    /**
     * Held as a String rather than a boolean, so the accepted values are decided by the code that
     * fills it.
     */
    private String phoneTransfer;   // 是否接受电话转移
    private String packageFormat; // 包装规格
    private String packageFormatUnitId;//包装规格单位ID
    /**
     * A String, not a date type, so its format is not enforced here.
     */
    private String produceDate; // 生产日期
    private String transportTypeId; // 运输方式ID
    private String payWayId; // 支付方式ID
    /**
     * Elements are PriceParams, not this package's PriceStrategy class, despite the field name.
     */
    private List<PriceParams> priceStrategy; // 阶梯报价
    private String growYear; // 生长年限
    private String level; // 产品等级
    private String brandId; // 品牌ID
    /**
     * Elements are ImageParams; an unset list is null rather than empty.
     */
    private List<ImageParams> images; // 图片列表
    private String  offerWayId; // 报价方式ID
    private String validTime; //报价有效期

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<ImageParams> getImages() {
        return images;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setImages(List<ImageParams> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryDetailAddress() {
        return deliveryDetailAddress;
    }

    public void setDeliveryDetailAddress(String deliveryDetailAddress) {
        this.deliveryDetailAddress = deliveryDetailAddress;
    }

    public String getProvisionInfoDetail() {
        return provisionInfoDetail;
    }

    public void setProvisionInfoDetail(String provisionInfoDetail) {
        this.provisionInfoDetail = provisionInfoDetail;
    }

    public String getPhoneTransfer() {
        return phoneTransfer;
    }

    public void setPhoneTransfer(String phoneTransfer) {
        this.phoneTransfer = phoneTransfer;
    }

    public String getPackageFormat() {
        return packageFormat;
    }

    public void setPackageFormat(String packageFormat) {
        this.packageFormat = packageFormat;
    }

    public String getPackageFormatUnitId() {
        return packageFormatUnitId;
    }

    public void setPackageFormatUnitId(String packageFormatUnitId) {
        this.packageFormatUnitId = packageFormatUnitId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getTransportTypeId() {
        return transportTypeId;
    }

    public void setTransportTypeId(String transportTypeId) {
        this.transportTypeId = transportTypeId;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getGrowYear() {
        return growYear;
    }

    public void setGrowYear(String growYear) {
        this.growYear = growYear;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getOfferWayId() {
        return offerWayId;
    }

    public void setOfferWayId(String offerWayId) {
        this.offerWayId = offerWayId;
    }

    public String getProvisionCount() {
        return provisionCount;
    }

    public void setProvisionCount(String provisionCount) {
        this.provisionCount = provisionCount;
    }

    public String getProvisionCountUnitId() {
        return provisionCountUnitId;
    }

    public void setProvisionCountUnitId(String provisionCountUnitId) {
        this.provisionCountUnitId = provisionCountUnitId;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public List<PriceParams> getPriceStrategy() {
        return priceStrategy;
    }

    /**
     * Keeps the caller's list as is; no copy is made and null is accepted.
     */
    public void setPriceStrategy(List<PriceParams> priceStrategy) {
        this.priceStrategy = priceStrategy;
    }
}
