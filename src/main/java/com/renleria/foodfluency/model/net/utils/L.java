/*
 * Forwards debug and error messages to Android's log, writing a null message as the text "null".
 */
package com.renleria.foodfluency.model.net.utils;

import android.util.Log;

/**
 * Log shortcuts.
 */
public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
