/*
 * Shows one download notification and updates it in place under a fixed id, through a single
 * builder whose settings carry over from call to call. sendCustomNotification puts it in its
 * ongoing 0% state, notifyPer moves the bar, and notifySuccess or notifyFailed end it with the bar
 * cleared so the user can dismiss it. On Android O and later, the constructor creates the
 * low-importance channel before any notification is posted.
 */
package com.renleria.foodfluency.model.net.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The notification that follows an APK download: started, percent, done or failed.
 */
public class NotificationTool {

    private static final String CHANNEL_ID = "download";
    /**
     * Every method posts under this id, so each call replaces the previous state instead of adding
     * a second notification.
     */
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public NotificationTool(Context context) {
        // The application context is kept, so the tool holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(appName())
                .setOnlyAlertOnce(true);
    }

    public void sendCustomNotification() {
        builder.setContentText("正在下载新版本...")
                .setProgress(100, 0, false)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * per is a percent from 0 to 100, matching the maximum of 100 given to setProgress; e.g. 42
     * fills the bar to 42%.
     */
    public void notifyPer(int per) {
        builder.setContentText("正在下载新版本 " + per + "%")
                .setProgress(100, per, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void notifySuccess() {
        // setProgress(0, 0, false) removes the bar; not ongoing plus auto-cancel lets the user
        // swipe it away or tap to close it.
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText("下载完成")
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void notifyFailed() {
        builder.setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentText("下载失败,请稍后重试")
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private CharSequence appName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
