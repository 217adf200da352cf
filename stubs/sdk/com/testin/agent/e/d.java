// Stand-in for the Testin crash reporter's device helpers: the report timeout for the current connection.
package com.testin.agent.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d {
    /** Report timeout in ms: shorter on wifi than on a mobile connection. */
    public static int f(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 15000;
        }
        return 30000;
    }
}
