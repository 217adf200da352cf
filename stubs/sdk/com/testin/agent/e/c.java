// Stand-in for the Testin crash reporter's connection helpers: network check and report address.
package com.testin.agent.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class c {
    /** Whether a network connection is up. */
    public static boolean a(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The report address for a path; there is no crash server here, so it stays the bare path. */
    public static String a(String path) {
        return path;
    }
}
