/*
 * Event payload pairing a code with a name, tagged with a request number.
 */
package com.renleria.foodfluency.model.bean.event;

public class AddrEvent {
    public int requestID;
    public String code;
    public String name;
}
