/*
 * Mutable holder for two side-by-side entries, each an id, name and tag, plus a count; every field
 * has a plain getter and setter.
 */
package com.renleria.foodfluency.model.bean;

/**
 * One row of scrolling news; count is how many of the two slots are filled.
 */
public class ScrollNewsBean {
    /**
     * No setter updates count when a slot is filled or cleared, so a caller filling slots must set
     * count to match on its own.
     */
    private int count;
    private String id1;
    private String name1;
    private String tag1;
    /**
     * The second slot stays null until set, as in a row carrying one entry.
     */
    private String id2;
    private String name2;
    private String tag2;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }
}
