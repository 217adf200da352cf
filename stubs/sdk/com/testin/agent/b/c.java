// Stand-in for the Testin crash reporter's local store: a queue of unsent entries in the app's preferences.
package com.testin.agent.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.c.m;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {
    private static final String PREFS = "bugout_cache";
    private static final String KEY = "entries";
    private final SharedPreferences prefs;

    public c(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds an unsent entry at the end of the queue. */
    public synchronized void a(m entry) {
        JSONArray list = load();
        list.put(entry.a());
        save(list);
    }

    /** The oldest unsent entry, or null. */
    public synchronized m b() {
        JSONArray list = load();
        JSONObject first = list.optJSONObject(0);
        if (first == null) {
            return null;
        }
        m entry = new m();
        entry.a(first.optString("kind"));
        entry.b(first.optJSONObject("data"));
        return entry;
    }

    /** Removes the entry at index; -1 is the oldest, the one b() returns. */
    public synchronized void a(int index) {
        JSONArray list = load();
        int i = index < 0 ? 0 : index;
        if (i < list.length()) {
            list.remove(i);
            save(list);
        }
    }

    /** Moves the entry at index (-1: the oldest) to the end, so the others get their turn. */
    public synchronized void b(int index) {
        JSONArray list = load();
        int i = index < 0 ? 0 : index;
        if (i < list.length()) {
            Object entry = list.remove(i);
            list.put(entry);
            save(list);
        }
    }

    private JSONArray load() {
        try {
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException ex) {
            return new JSONArray();
        }
    }

    private void save(JSONArray list) {
        prefs.edit().putString(KEY, list.toString()).commit();
    }
}
