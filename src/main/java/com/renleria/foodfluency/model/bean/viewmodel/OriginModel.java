/*
 * Read-only group: an id, a name, content text and the Product rows that belong to it.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

/**
 * Product group on an origin-direct detail page.
 */
public class OriginModel {
    private String id;
    private String name;
    private String content;
    /**
     * list reads null rather than empty if never assigned.
     */
    private List<Product> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<Product> getList() {
        return list;
    }
}
