// Stand-in for the Hyphenate customer-service chat UI kit's intent builder: packs the chat settings into an Intent.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
    private final Context context;
    private VisitorInfo visitorInfo;
    private String serviceIMNumber;
    private boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    /** There is no chat screen here; callers reach this only after a login, which never succeeds. */
    public Intent build() {
        Intent intent = new Intent();
        intent.putExtra("visitor_info", visitorInfo);
        intent.putExtra("im_number", serviceIMNumber);
        intent.putExtra("show_nick", showUserNick);
        return intent;
    }
}
