/*
 * Wraps a list of search strings in one Serializable object, so the whole history is saved and
 * read back as one value.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Help search history, kept in ACache.
 */
public class HelpSearch implements Serializable {
    private List<String> search;

    public List<String> getSearch() {
        return search;
    }

    /**
     * Serializing works only if the list set here is itself Serializable, as ArrayList is.
     */
    public void setSearch(List<String> search) {
        this.search = search;
    }
}
