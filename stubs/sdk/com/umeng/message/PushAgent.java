// Stand-in for the Umeng push SDK's agent: no push service here, so registration ends in onFailure and no token exists.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final TagManager tagManager = new TagManager();
    private boolean debugMode;
    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("unavailable", "push service not available");
            }
        });
    }

    /** The service that would receive delivered messages. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** Empty: registration never succeeds here, so there is no device token. */
    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
        if (debugMode) {
            Log.d("PushAgent", "app start; push service not available");
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
