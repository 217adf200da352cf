// Stand-in for the Hyphenate customer-service chat UI kit's entry: keeps the application context.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
    private static UIProvider instance;
    private Context context;

    public static synchronized UIProvider getInstance() {
        if (instance == null) {
            instance = new UIProvider();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
