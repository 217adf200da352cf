/*
 * Turns each push message into a system notification. onMessage parses the body as a JSON object
 * with type, id and msg fields and hands them to showNotification. showNotification posts msg as
 * the text, and a tap opens the intent that DigestUtils.getMsgIntent builds from all three fields.
 * A message with no body, or with a body that is not a JSON object, is logged and dropped.
 */
package com.renleria.foodfluency.model.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.DigestUtils;
import com.umeng.message.UmengMessageService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息处理：消息体为 JSON {"type", "id", "msg"}，显示为通知，点击后按 type 打开对应页面
 */
public class UmengNotificationService extends UmengMessageService {
    /**
     * Channel id shared by the channel created on Android 8.0 and later and by every notification
     * built here.
     */
    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra(MESSAGE_BODY);
        if (body == null) {
            return;
        }
        String type;
        String id;
        String msg;
        try {
            JSONObject json = new JSONObject(body);
            // optString gives an empty string for a missing key, so an object without these fields
            // is still shown.
            type = json.optString("type");
            id = json.optString("id");
            msg = json.optString("msg");
        } catch (JSONException e) {
            L.e("push", "bad message: " + body);
            return;
        }
        showNotification(context, type, id, msg);
    }

    private void showNotification(Context context, String type, String id, String msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so this can run
            // for every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent target = DigestUtils.getMsgIntent(context, type, id, msg);
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The time in milliseconds, masked to a non-negative int, is both the notification id and
        // the request code. Messages that arrive in different milliseconds therefore get separate
        // notifications and pending intents instead of replacing each other.
        int notifyId = (int) (System.currentTimeMillis() & 0x7fffffff);
        PendingIntent pending = PendingIntent.getActivity(context, notifyId, target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // If the app declares no icon (0), a system chat icon is used.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(msg)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }
}
