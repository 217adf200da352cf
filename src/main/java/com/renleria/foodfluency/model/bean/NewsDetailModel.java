package com.renleria.foodfluency.model.bean;

/**
 * Detail of a news or help article.
 */
public class NewsDetailModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
