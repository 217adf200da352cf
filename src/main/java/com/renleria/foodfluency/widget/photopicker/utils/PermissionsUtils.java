package com.renleria.foodfluency.widget.photopicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Each check returns true when the permission is held; otherwise it asks for it and returns
 * false, and the answer comes to the activity's onRequestPermissionsResult with the code below.
 */
public class PermissionsUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_READ_STORAGE = 2;
    public static final int REQUEST_WRITE_STORAGE = 3;

    public static boolean checkCameraPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    /**
     * From Android 10 on, apps write to their own folders and the media store without it, and
     * Android 13 refuses it outright, so it counts as held there.
     */
    public static boolean checkWriteStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE);
    }

    /**
     * Reading the gallery: apps built for Android 13 and later ask for images only.
     */
    public static boolean checkReadStoragePermission(Activity activity) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 33 && activity.getApplicationInfo().targetSdkVersion >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        return check(activity, permission, REQUEST_READ_STORAGE);
    }

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
