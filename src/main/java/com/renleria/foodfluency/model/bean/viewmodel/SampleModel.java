/*
 * Read-only sample record: address, phone, contacts and the ordered Traces steps of its logistics.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

import java.util.List;

/**
 * Sample detail.
 */
public class SampleModel {
    private String address;
    private String phone;
    private String contacts;
    /**
     * logistics reads null, not empty, when never assigned.
     */
    private List<Traces> logistics;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getContacts() {
        return contacts;
    }

    public List<Traces> getLogistics() {
        return logistics;
    }
}
