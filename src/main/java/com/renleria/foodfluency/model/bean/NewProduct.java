/*
 * Read-only block for new products: a Head with a title and description, and a list of Product
 * rows.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * New products: header and list.
 */
public class NewProduct {
    private Head head;
    private List<Product> list;

    public Head getHead() {
        return head;
    }

    public List<Product> getList() {
        return list;
    }

    /**
     * Head is a static nested class, so it is built without a NewProduct instance.
     */
    public static class Head {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
