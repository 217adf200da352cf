// Stand-in for the Testin crash reporter's settings: the report-only-on-wifi switch and the app context.
package com.testin.agent.a;

import android.content.Context;

public class h {
    public static h a = new h();
    public static Context b;

    private boolean reportOnlyWifi;

    public boolean isReportOnlyWifi() {
        return reportOnlyWifi;
    }
}
