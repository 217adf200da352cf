/*
 * Detail data combining status counts, a Product head, info text, images, a string-to-string
 * supply map, a share link and a phone string. The supply map's keys are free-form and decided by
 * whoever fills it, so readers must know the key names in use. Accessors are plain; any field
 * never set is null.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.StatusBean;

import java.util.HashMap;
import java.util.List;

public class SelfDetailViewModel {
    private StatusBean status;//状态数量管理
    private Product head;
    private String info;
    private List<Image1Bean> images;//图片列表
    /**
     * Declared as HashMap, not Map, so setSupply accepts only HashMap instances; getSupply returns
     * the stored map itself, and changes made through it alter this model.
     */
    private HashMap<String, String> supply;
    private String share;//分享链接
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<Image1Bean> getImages() {
        return images;
    }

    public void setImages(List<Image1Bean> images) {
        this.images = images;
    }

    public Product getHead() {
        return head;
    }

    public void setHead(Product head) {
        this.head = head;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public HashMap<String, String> getSupply() {
        return supply;
    }

    public void setSupply(HashMap<String, String> supply) {
        this.supply = supply;
    }
}
