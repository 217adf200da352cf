/*
 * Starts an APK download of apkUrl through UpdateService with its debug mode on, storing files
 * under "hlt/apk" and passing -1 for both notification flags.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;

import com.renleria.foodfluency.model.net.update1.UpdateService;

public class UpdateUtils {
    public static void update(Context context, String apkUrl) {
        UpdateService.debug();
        UpdateService.Builder.create(apkUrl)
                .setDownloadSuccessNotificationFlag(-1)
                .setDownloadErrorNotificationFlag(-1)
                .setStoreDir("hlt/apk")
                .build(context);
    }
}
