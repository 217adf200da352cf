/*
 * Holds one comment with its author, time, text and a count; only num and isPraise have setters.
 */
package com.renleria.foodfluency.model.bean;

/**
 * Comment on a news item; isPraise 0 means not liked yet.
 */
public class CommentBean {
    private String id;
    private String userName;
    private String userAvatar;
    /**
     * updateTime is kept as a plain string and is never parsed here.
     */
    private String updateTime;
    private String content;
    private int num;
    private int isPraise;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    /**
     * setNum stores any value without a check, negatives included.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Any int is accepted; nothing here limits it to 0 and 1.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
