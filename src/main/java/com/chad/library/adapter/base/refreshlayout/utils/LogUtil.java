/*
 * Logging entry point. Its i(String) method returns without using its message.
 */
package com.chad.library.adapter.base.refreshlayout.utils;

public class LogUtil {

    private static final boolean DEBUG = false;

    public static void i(String msg) {
    }

}
