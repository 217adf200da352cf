// Stand-in for the Hyphenate customer-service message-content factory.
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    public static VisitorInfo createVisitorInfo(String name) {
        VisitorInfo info = new VisitorInfo();
        if (name != null) {
            info.name(name);
        }
        return info;
    }
}
