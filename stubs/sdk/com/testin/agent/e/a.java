// Stand-in for the Testin crash reporter's entry helpers: turns an entry into request data and keeps unsent ones locally.
package com.testin.agent.e;

import android.content.Context;
import android.os.Build;

import com.testin.agent.c.m;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    /** Keeps an entry that was not sent, for a later report. */
    public static void a(Context context, com.testin.agent.b.a data) {
        if (context == null) {
            return;
        }
        m entry = new m();
        if (com.testin.agent.b.a.KIND_EXCEPTION.equals(data.c())) {
            entry.a("exception");
            entry.b(b(data));
        } else {
            entry.a("submit");
            entry.b(a(data));
        }
        new com.testin.agent.b.c(context).a(entry);
    }

    /** Crash data, with the device it happened on. */
    public static JSONObject a(com.testin.agent.b.a data) {
        JSONObject json = b(data);
        try {
            json.put("device", Build.MANUFACTURER + " " + Build.MODEL);
            json.put("os", Build.VERSION.RELEASE);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return json;
    }

    /** Exception data. */
    public static JSONObject b(com.testin.agent.b.a data) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", data.getType());
            json.put("et", data.getMessage());
            json.put("extra", data.getExtra());
            json.put("time", data.getTime());
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return json;
    }
}
