/*
 * Read-only news item holding ids, column, title, brief, two images, several time strings, the
 * content, a share link and text, a favorites count and a comment count; being Serializable, it
 * can be stored or passed as one object.
 */
package com.renleria.foodfluency.model.bean;

import java.io.Serializable;

/**
 * News item.
 */
public class NewsBean implements Serializable {
    private String id;
    /**
     * moduleId is an int while id is a string, so each is compared by its own type.
     */
    private int moduleId;
    private String column;
    private String title;
    private String brief;
    private String logo;
    private String imageUrl;
    /**
     * time, updateTime and lookTime are all strings and are never parsed here.
     */
    private String time;
    private String updateTime;
    private String lookTime;
    private String content;
    private String shareUrl;
    private String shareContent;
    /**
     * favorites is an int, but commentCount is a string that must be parsed before any arithmetic.
     */
    private int favorites;
    private String commentCount;

    public String getId() {
        return id;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getColumn() {
        return column;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getLogo() {
        return logo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTime() {
        return time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getLookTime() {
        return lookTime;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getFavorites() {
        return favorites;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
