/*
 * Single-field payload; receivers must tell from context which kind of id it holds.
 */
package com.renleria.foodfluency.model.bean.event;

public class RefreshEvent {
    public String id;//这个id可以代表报价单的id，也可以是采购单的id
}
