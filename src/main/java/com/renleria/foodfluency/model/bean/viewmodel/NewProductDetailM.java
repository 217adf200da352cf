/*
 * Read-only detail made of one Head, with a title, brief text and local path, followed by a list
 * of Product rows.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

/**
 * New product detail: header and products.
 */
public class NewProductDetailM {
    private Head head;
    private List<Product> list;

    public Head getHead() {
        return head;
    }

    public List<Product> getList() {
        return list;
    }

    /**
     * This is a static nested class, so a Head needs no outer instance; it also exposes getters
     * only.
     */
    public static class Head {
        private String title;
        private String briefly;
        private String localPath;

        public String getTitle() {
            return title;
        }

        public String getBriefly() {
            return briefly;
        }

        public String getLocalPath() {
            return localPath;
        }
    }
}
