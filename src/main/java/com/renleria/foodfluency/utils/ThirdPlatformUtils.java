/*
 * Static entry points that start the third-party SDKs: TalkingData analytics, JPush and Umeng
 * push, Bugout, Easemob customer chat and Umeng share. init starts analytics and then JPush.
 * initSocial starts chat and then share. Each other initializer can also be called on its own. The
 * methods share no fields of their own; all state lives in the SDKs' static singletons and flags.
 * init and initSocial, and most of the single initializers, do nothing when the context is null.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.model.service.UmengNotificationService;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.tendcloud.tenddata.TCAgent;
import com.testin.agent.Bugout;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * 系统初始化入口
 * <p>
 * Context 初始化参数
 */
public class ThirdPlatformUtils {
    public static void init(Context context) {
        if (context != null) {
            initTalkingData(context);
            initJpush(context);
        }
    }

    public static void initSocial(Context context) {
        if (context != null) {
            initChat(context);
            initShare(context);
        }
    }

    /**
     * 统计平台初始化
     */
    public static void initTalkingData(Context context) {
        // Set before the null check, so the TalkingData log flag is turned on even when no context
        // is passed.
        TCAgent.LOG_ON = true;
        if (context != null) {
            TCAgent.init(context);
            // Crash reporting is switched on only after TCAgent.init has run with a context.
            TCAgent.setReportUncaughtExceptions(true);
        }
    }

    /**
     * Bugout 初始化，关闭摇一摇
     */
    public static void initBugout(Context context) {
        Bugout.getShakeStatus(context);
        // The value returned by getShakeStatus is not used. Only setShakeStatus(context, false)
        // changes the setting.
        Bugout.setShakeStatus(context, false);
    }

    /**
     * 友盟推送
     */
    public static void initUmPush(Context context) {
        if (context != null) {
            PushAgent mPushAgent = PushAgent.getInstance(context);
            mPushAgent.setDebugMode(false);
            //注册推送服务
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回device token
                    L.d("umeng", "deviceToken:" + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    L.d("umeng", "s:" + s + " s1" + s1);
                }
            });
            //使用自定义的推送服务来处理消息
            mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
            // Read right after register is called, not inside onSuccess, so the id logged here is
            // whatever the agent holds at that moment.
            String id = mPushAgent.getRegistrationId();
            L.d("registerId", "registerId:" + id);
        }
    }

    /**
     * Jpush
     */
    public static void initJpush(Context context) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);

    }

    /**
     * 在线聊天
     */
    public static void initChat(Context context) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_CHAT_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        // The && stops evaluation when context is null, so ChatClient.init is never called without
        // a context. Debug mode and the UI provider are set up only when init returns true, and
        // always after it.
        if (context != null && ChatClient.getInstance().init(context, options)) {
            ChatClient.getInstance().setDebugMode(true);
            UIProvider.getInstance().init(context);
        }
    }

    /**
     * 分享
     */
    public static void initShare(Context context) {
        if (context != null) {
            // Gets the share API instance first, then sets the debug flag and the WeChat and QQ
            // platform keys.
            UMShareAPI.get(context);
            Config.DEBUG = true;
            //微信appId,AppSecret
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            //QQappId, AppSecret
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
    }
}
