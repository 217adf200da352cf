package com.renleria.foodfluency.libary.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.renleria.foodfluency.utils.ToastUtil;

/**
 * Asks for one runtime permission by request code and calls the grant once it is held:
 * 0 record audio, 2 phone state, 4 camera, 5 fine location, 6 coarse location, 7 storage.
 */
public class PermissionUtils {

    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            null,
            Manifest.permission.READ_PHONE_STATE,
            null,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private static final String[] NAMES = {"录音", null, "读取手机状态", null, "拍照", "定位", "定位", "存储"};

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        String permission = permissionOf(requestCode);
        if (permission == null) {
            throw new IllegalArgumentException("unknown permission request code " + requestCode);
        }
        if (isHeld(activity, permission)) {
            grant.onPermissionGranted(requestCode);
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Forwards an Activity's onRequestPermissionsResult: the grant is called when every asked
     * permission was granted, otherwise the user is told which one was refused.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        if (permissionOf(requestCode) == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            grant.onPermissionGranted(requestCode);
        } else {
            ToastUtil.warn(activity, "没有" + NAMES[requestCode] + "权限,请在设置中开启");
        }
    }

    private static String permissionOf(int requestCode) {
        return requestCode >= 0 && requestCode < PERMISSIONS.length ? PERMISSIONS[requestCode] : null;
    }

    /**
     * Storage needs no permission from Android 10 on for the app's own folders, where the app
     * writes.
     */
    private static boolean isHeld(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
