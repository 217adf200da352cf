/*
 * Pairs a HltOriginDirect header with its Product list; neither has a setter, and both read null
 * until assigned.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

/**
 * All products of one origin.
 */
public class OriginDirectMoreM {
    private HltOriginDirect head;
    private List<Product> list;

    public HltOriginDirect getHead() {
        return head;
    }

    public List<Product> getList() {
        return list;
    }
}
