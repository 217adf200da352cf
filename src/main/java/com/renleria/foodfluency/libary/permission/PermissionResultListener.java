package com.renleria.foodfluency.libary.permission;

/**
 * Receives the success message together with the original request code.
 */
public interface PermissionResultListener {
    /**
     * on success.
     *
     * @param str the  str
     * @param requestCode  权限的编码标识
     */
    void onSuccess(String str,int requestCode);
}
