// Stand-in for the Testin crash reporter's general helpers: wifi check, last report time and stack traces.
package com.testin.agent.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

public class g {
    private static volatile long lastReportTime;

    /** Whether the current connection is wifi. */
    public static boolean h() {
        Context context = com.testin.agent.a.h.b;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Records the time of a report; null means now. */
    public static void a(Long time) {
        lastReportTime = time == null ? System.currentTimeMillis() : time;
    }

    public static String a(Throwable error) {
        StringWriter out = new StringWriter();
        error.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
