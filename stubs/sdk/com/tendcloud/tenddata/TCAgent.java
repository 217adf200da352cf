// Stand-in for the TalkingData analytics agent: nothing is sent; page and event calls are only logged when LOG_ON is set.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON = false;
    private static final String TAG = "TCAgent";
    private static Context context;
    private static boolean reportUncaughtExceptions;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        log("init; analytics service not available, nothing is sent");
    }

    /**
     * Only stored in this stub; the TalkingData agent reports uncaught exceptions when this is
     * set.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onPageStart(Context ctx, String pageName) {
        log("page start: " + pageName);
    }

    public static void onPageEnd(Context ctx, String pageName) {
        log("page end: " + pageName);
    }

    public static void onEvent(Context ctx, String eventId, String eventLabel) {
        log("event: " + eventId + " " + eventLabel);
    }

    private static void log(String msg) {
        if (LOG_ON) {
            Log.d(TAG, msg);
        }
    }
}
