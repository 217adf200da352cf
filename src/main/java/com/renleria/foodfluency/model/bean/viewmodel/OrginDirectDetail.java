/*
 * Groups a HltOriginDirect header, a list of HltOriginDirect categories and a list of OriginModel
 * entries. Header and categories share one type; both referenced types resolve from this same
 * package, since no import names them.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import java.util.List;

public class OrginDirectDetail {

    private HltOriginDirect head;
    private List<HltOriginDirect> category;
    private List<OriginModel> list;

    public HltOriginDirect getHead() {
        return head;
    }

    public void setHead(HltOriginDirect head) {
        this.head = head;
    }

    public List<HltOriginDirect> getCategory() {
        return category;
    }

    public void setCategory(List<HltOriginDirect> category) {
        this.category = category;
    }

    public List<OriginModel> getList() {
        return list;
    }

    public void setList(List<OriginModel> list) {
        this.list = list;
    }
}
