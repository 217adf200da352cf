/*
 * Copies a JSON object into a new one and drops each key whose value is missing, is JSON null or
 * prints as an empty string. A null input gives an empty object.
 */
package com.renleria.foodfluency.model.net.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Builds the request object that is sent: the given keys without null or empty values.
 */
public class ParamsUtils {

    public static JSONObject getParams(JSONObject params) {
        JSONObject res = new JSONObject();
        if (params == null) {
            return res;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            // The test is on toString, so an empty string is dropped but 0 and false are kept.
            if (value == null || value == JSONObject.NULL || "".equals(value.toString())) {
                continue;
            }
            try {
                res.put(key, value);
            } catch (JSONException e) {
                // A failed put is logged and that key is skipped; the rest are still copied.
                L.e("ParamsUtils", key + ": " + e.getMessage());
            }
        }
        return res;
    }
}
