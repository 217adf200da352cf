// Stand-in for the Testin crash reporter's request item: a kind and its data.
package com.testin.agent.c;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    private String kind;
    private JSONObject data;

    public void a(String kind) {
        this.kind = kind;
    }

    public void b(JSONObject data) {
        this.data = data;
    }

    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            json.put("kind", kind);
            json.put("data", data);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return json;
    }
}
