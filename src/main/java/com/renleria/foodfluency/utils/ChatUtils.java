/*
 * Signs a user into the chat service by first trying to create an account under the given id and
 * then logging in, so a first-time and a returning user both reach the login call. Creation and
 * login both run asynchronously through callbacks. Login is started only from the creation
 * callback, and the results are only logged.
 */
package com.renleria.foodfluency.utils;

import com.renleria.foodfluency.model.net.utils.L;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

public class ChatUtils {
    public static void login(String id){
        // Returns before the account exists or login finishes; the outcome arrives later on the
        // callbacks.
        registerChat(id);
    }

    private static void registerChat(final String name) {
        ChatClient.getInstance().createAccount(name, "CHAT_PASSWORD_PLACEHOLDER", new Callback() {
            @Override
            public void onSuccess() {
                loginChat(name);
            }

            @Override
            public void onError(int code, String error) {
                // Any error code other than 203 ends the flow here with only a log line, so no
                // login is attempted.
                L.d("--------", "error::" + code + "::" + error);
                if (code == 203) { //该id已经注册，直接登录
                    loginChat(name);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
    private static void loginChat(final String name) {
        // Passes the same password string that registerChat used when creating the account.
        ChatClient.getInstance().login(name, "CHAT_PASSWORD_PLACEHOLDER", new Callback() {
            @Override
            public void onSuccess() {
                L.d("-----", "loginsuccess");
            }

            @Override
            public void onError(int code, String error) {
                L.d("-----", "login_error::"+code+"::"+error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
