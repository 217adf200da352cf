/*
 * Turns a granted permission's request code into a user-facing message. It passes the message and
 * the code to the PermissionResultListener given at construction.
 */
package com.renleria.foodfluency.libary.permission;

public class PermissionResultGrant implements PermissionGrant {

    /**
     * Set once by the constructor. It is used on every grant without a null check, so constructing
     * with null makes onPermissionGranted throw NullPointerException.
     */
    PermissionResultListener mListener;

    public PermissionResultGrant(PermissionResultListener listener) {
        mListener=listener;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Default message, kept for codes the switch does not match. For example, code 9 falls
        // through every case and reports 权限获取成功.
        String str="权限获取成功";
        // Only codes 0, 2, 4, 5 and 6 change the text. Codes 5 and 6 share the location message.
        // Codes 1, 3, 7 and 8 reassign the same generic text as the default.
        switch (requestCode) {
            case 0:
                str="录音权限获取成功";
                break;
            case 1:
                str="权限获取成功";
                break;
            case 2:
                str="手机状态权限获取成功";
                break;
            case 3:
                str="权限获取成功";
                break;
            case 4:
                str="拍照权限获取成功";
                break;
            case 5:
                str="已获取定位权限";
                break;
            case 6:
                str="已获取定位权限";
                break;
            case 7:
                str="权限获取成功";
                break;
            case 8:
                str="权限获取成功";
                break;

        }
        mListener.onSuccess(str, requestCode);
    }
}
