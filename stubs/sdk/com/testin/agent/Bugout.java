// Stand-in for the Testin crash-reporting entry: keeps the shake-to-feedback switch in the app's preferences.
package com.testin.agent;

import android.content.Context;

public class Bugout {
    private static final String PREFS = "bugout";
    private static final String KEY_SHAKE = "shake";

    public static boolean getShakeStatus(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHAKE, true);
    }

    public static void setShakeStatus(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHAKE, enabled).apply();
    }
}
