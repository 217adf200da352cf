// Stand-in for the Hyphenate customer-service visitor card: the name and nickname shown to the agent.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private String nickName;
    private String name;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }
}
