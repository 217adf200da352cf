package com.renleria.foodfluency.model.net.okhttp;

import android.content.Context;

import com.renleria.foodfluency.model.net.utils.HttpConfig;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the backend with OkHttp. Each call answers the response text, the status code as digits
 * when it is not 2xx, or "" when the call fails. The session cookies the server sets are kept in
 * SPUtils "cookie" and sent back with every request; logout clears that value.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(HttpConfig.CONNECT_TIMTEOUT, TimeUnit.SECONDS)
            .writeTimeout(HttpConfig.WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.SECONDS)
            .build();

    /**
     * Posts json (null or "" posts an empty body).
     */
    public static String commonJson(String url, String json, Context context) {
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        return post(url, body, context);
    }

    /**
     * Posts one file as multipart form data, in the part "file".
     */
    public static String uploadFile(String url, String path, Context context) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(FILE, file))
                .build();
        return post(url, body, context);
    }

    /**
     * Cancels every call in flight; those calls answer "".
     */
    public static void shutDownHttpConn() {
        client.dispatcher().cancelAll();
    }

    private static String post(String url, RequestBody body, Context context) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        String cookie = context == null ? "" : SPUtils.getCookie(context);
        if (cookie != null && cookie.length() > 0) {
            builder.header("Cookie", cookie);
        }
        Response response = null;
        try {
            response = client.newCall(builder.build()).execute();
            if (context != null) {
                saveCookies(context, response);
            }
            if (!response.isSuccessful()) {
                L.d("httputils", "status " + response.code() + " for " + url);
                return String.valueOf(response.code());
            }
            return response.body() == null ? "" : response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            L.e("httputils", "request failed: " + url + " " + e.getMessage());
            return "";
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Merges the response's Set-Cookie values into the stored cookie header; an expired cookie is
     * dropped.
     */
    private static synchronized void saveCookies(Context context, Response response) {
        HttpUrl url = response.request().url();
        List<Cookie> cookies = Cookie.parseAll(url, response.headers());
        if (cookies.isEmpty()) {
            return;
        }
        Map<String, String> values = new LinkedHashMap<>();
        String stored = SPUtils.getCookie(context);
        if (stored != null) {
            for (String pair : stored.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < now) {
                values.remove(cookie.name());
            } else {
                values.put(cookie.name(), cookie.value());
            }
        }
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(entry.getKey()).append('=').append(entry.getValue());
        }
        SPUtils.setCookie(header.toString(), context);
    }
}
