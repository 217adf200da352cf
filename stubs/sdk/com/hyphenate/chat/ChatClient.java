// Stand-in for the Hyphenate customer-service chat client: no chat service here, so account creation and login end in onError.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    /** Code passed to onError when the chat service cannot be reached. */
    private static final int ERROR_UNAVAILABLE = -1;
    private static ChatClient instance;
    private Context context;
    private Options options;
    private boolean debugMode;

    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /** Keeps the settings; false when the app key or tenant id is missing. */
    public boolean init(Context context, Options options) {
        if (context == null || options == null
                || TextUtils.isEmpty(options.appkey) || TextUtils.isEmpty(options.tenantId)) {
            return false;
        }
        this.context = context.getApplicationContext();
        this.options = options;
        return true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void createAccount(String username, String password, Callback callback) {
        fail(callback, "chat service not available: account " + username + " not created");
    }

    public void login(String username, String password, Callback callback) {
        fail(callback, "chat service not available: " + username + " not logged in");
    }

    /** No login ever succeeds here. */
    public boolean isLoggedInBefore() {
        return false;
    }

    private void fail(final Callback callback, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_UNAVAILABLE, message);
            }
        });
    }
}
