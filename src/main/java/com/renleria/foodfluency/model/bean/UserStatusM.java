/*
 * Serializable snapshot of name, status, company, logo and two int counters, exposed only through
 * getters.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;

/**
 * User state of the mine page, cached in ACache as "user".
 */
public class UserStatusM implements Serializable {
    private String name;
    private String status;
    private String company;
    private String logo;
    /**
     * message and friendship are ints, so when never assigned they read 0, while the String fields
     * read null.
     */
    private int message;
    private int friendship;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getCompany() {
        return company;
    }

    public String getLogo() {
        return logo;
    }

    public int getMessage() {
        return message;
    }

    public int getFriendship() {
        return friendship;
    }
}
