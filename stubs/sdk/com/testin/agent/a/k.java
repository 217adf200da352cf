// Stand-in for the Testin crash reporter's uploader: there is no crash service here, so nothing is sent and no answer comes back.
package com.testin.agent.a;

import android.util.Log;

public class k {
    /** Returns the server's answer, or null when none came; here always none. */
    public static String a(String url, String body, String kind, int timeoutMs) {
        Log.w("Bugout", "crash service not available, " + kind + " report not sent to " + url);
        return null;
    }
}
