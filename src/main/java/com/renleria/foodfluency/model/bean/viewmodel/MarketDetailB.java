/*
 * Pairs one MarketHeadB header with a list of MarketItemB detail rows. Both fields are
 * package-private, so code in this package can read or set them without the accessors.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.MarketHeadB;
import com.renleria.foodfluency.model.bean.MarketItemB;

import java.util.List;

public class MarketDetailB {
    MarketHeadB head;
    List<MarketItemB> detail;

    public MarketHeadB getHead() {
        return head;
    }

    public void setHead(MarketHeadB head) {
        this.head = head;
    }

    public List<MarketItemB> getDetail() {
        return detail;
    }

    public void setDetail(List<MarketItemB> detail) {
        this.detail = detail;
    }
}
