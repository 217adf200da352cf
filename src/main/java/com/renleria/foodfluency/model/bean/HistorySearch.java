/*
 * Wraps the search strings in one Serializable object, so the history is saved and read back as a
 * single value.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Supply search history, kept in ACache.
 */
public class HistorySearch implements Serializable {
    private List<String> search;

    public List<String> getSearch() {
        return search;
    }

    /**
     * Serializing fails unless the list passed here is Serializable, as ArrayList is.
     */
    public void setSearch(List<String> search) {
        this.search = search;
    }
}
