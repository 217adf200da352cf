/*
 * Holds one market node with a name, image, status, an editable flag and child nodes, so childs
 * forms a tree; every field can be read and set.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Market variety, area or wharf; status 1 means chosen. Equal by id.
 */
public class MarketBean implements Serializable {
    private String id;
    private String name;
    private String image;
    private int status;
    /**
     * editable and status are left out of equals and hashCode, so changing them never changes
     * equality.
     */
    private boolean editable;
    private List<MarketBean> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public List<MarketBean> getChilds() {
        return childs;
    }

    public void setChilds(List<MarketBean> childs) {
        this.childs = childs;
    }

    /**
     * Two beans are equal when their ids are equal or both ids are null; name, status and children
     * are ignored, so a copy with a changed status still matches in List.contains or indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses.
        if (!(o instanceof MarketBean)) {
            return false;
        }
        MarketBean other = (MarketBean) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    /**
     * Hashes the same id that equals compares, so equal beans hash alike and a null id hashes to
     * 0; changing the id with setId while the bean is in a HashSet or is a HashMap key makes it
     * unfindable.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
