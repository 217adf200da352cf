package com.renleria.foodfluency.model.bean.viewmodel;

import com.renleria.foodfluency.model.bean.UserStatusM;

/**
 * Login result; userInfo is cached in ACache as "user".
 */
public class UserLoginM {
    private String name;
    private UserStatusM userInfo;

    public String getName() {
        return name;
    }

    public UserStatusM getUserInfo() {
        return userInfo;
    }
}
