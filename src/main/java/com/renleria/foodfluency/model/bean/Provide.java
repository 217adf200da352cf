/*
 * One page of products: page is an int and data holds the Product rows of that page.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * One page of hot supplies.
 */
public class Provide {
    private int page;
    private List<Product> data;

    public int getPage() {
        return page;
    }

    public List<Product> getData() {
        return data;
    }
}
