/*
 * Read-only id and title of one help entry; no setter assigns them.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Help centre entry.
 */
public class HelpCenterM {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
