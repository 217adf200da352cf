/*
 * Read-only avatar, nick name and sex; sex is a string, so callers compare text rather than a
 * boolean.
 */
package com.renleria.foodfluency.model.bean.viewmodel;

/**
 * Personal profile; sex "true" means male.
 */
public class UserModel {
    private String avatar;
    private String nickName;
    private String sex;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }
}
