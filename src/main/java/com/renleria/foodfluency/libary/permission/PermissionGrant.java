package com.renleria.foodfluency.libary.permission;

/**
 * Called only after the user grants a permission.
 */
public interface PermissionGrant {

    /**
     * 当用户允许获取权限时回调
     * @param requestCode the request code
     */
    void onPermissionGranted(int requestCode);
}
