package com.renleria.foodfluency.model.net.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers. CommonJson and Common4JList take the whole {code,msg,data} envelope the server
 * answers and convert its data part.
 */
public class GsonUtil {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static String BeanToGsonStr(Object object) {
        return GsonString(object);
    }

    /**
     * Null when the text is empty or is not JSON of that shape.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            L.e("GsonUtil", "not " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The envelope's data as T; null for a null or empty envelope or a missing data part. A
     * String target takes a non-text data part as its JSON text.
     */
    public static <T> T CommonJson(String json, Class<T> cls) {
        JsonElement data = getData(json);
        if (data == null) {
            return null;
        }
        if (cls == String.class && !data.isJsonPrimitive()) {
            return cls.cast(data.toString());
        }
        try {
            return gson.fromJson(data, cls);
        } catch (JsonParseException e) {
            L.e("GsonUtil", "data is not " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The envelope's data array as a list of T; an empty list when there is no data array.
     */
    public static <T> List<T> Common4JList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        JsonElement data = getData(json);
        if (data == null || !data.isJsonArray()) {
            return list;
        }
        try {
            for (JsonElement item : data.getAsJsonArray()) {
                list.add(gson.fromJson(item, cls));
            }
        } catch (JsonParseException e) {
            L.e("GsonUtil", "data is not a list of " + cls.getSimpleName() + ": " + e.getMessage());
        }
        return list;
    }

    private static JsonElement getData(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject envelope = root.getAsJsonObject();
            JsonElement data = envelope.get("data");
            return data == null || data.isJsonNull() ? null : data;
        } catch (JsonParseException e) {
            L.e("GsonUtil", "not an envelope: " + e.getMessage());
            return null;
        }
    }
}
