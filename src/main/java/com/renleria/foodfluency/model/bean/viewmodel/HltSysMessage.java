/*
 * Read-only message row: a string id, an int source type, source id and status, sender name and
 * logo, content and a creation time string.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Message; status 0 means unread.
 */
public class HltSysMessage {
    private String id;
    private int sourceType;
    private int sourceId;
    /**
     * status is an int, so a message whose status was never assigned reads 0 and counts as unread.
     */
    private int status;
    private String name;
    private String logo;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
