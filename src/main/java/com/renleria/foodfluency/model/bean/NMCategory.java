/*
 * Category node whose childs list nests further NMCategory objects, forming a tree; only name can
 * be changed.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

/**
 * Category with its sub-categories.
 */
public class NMCategory {
    private String id;
    private String name;
    private List<NMCategory> childs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * childs has no setter, so a new instance returns null here.
     */
    public List<NMCategory> getChilds() {
        return childs;
    }
}
