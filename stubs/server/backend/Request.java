// Part of the stand-in for the app's backend, which can't be had: what a route reads from a request.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as a route sees it: the JSON body (read leniently, so "{code:-1}" parses), the query
 * parameters (empty ones from "&&" are skipped), the multipart parts of an upload and the session
 * user. {@link #startSession} makes the answer set the session cookie.
 */
public class Request {

    /** One part of a multipart body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final JsonObject body;
    public final Map<String, String> query;
    public final Map<String, Part> parts;
    public final Store store;
    private final User user;
    final List<String> setCookies = new ArrayList<>();

    Request(Store store, String path, JsonObject body, Map<String, String> query, Map<String, Part> parts, User user) {
        this.store = store;
        this.path = path;
        this.body = body;
        this.query = query;
        this.parts = parts;
        this.user = user;
    }

    /** The logged-in user, or null. */
    public User user() {
        return user;
    }

    /** The logged-in user; refuses with "401" when there is none. */
    public User requireUser() {
        if (user == null) {
            throw Refusal.login();
        }
        return user;
    }

    /** Starts a session for the user: the answer sets the cookie "token" the app sends back. */
    public void startSession(User u) {
        setCookies.add("token=" + store.newSession(u) + "; Path=/");
    }

    /** A body field as text (numbers too), else the query parameter, else null. */
    public String str(String name) {
        JsonElement e = body.get(name);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(name);
    }

    /** Like {@link #str}, refusing with msg when the value is missing or blank. */
    public String need(String name, String msg) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw Refusal.of(msg);
        }
        return v.trim();
    }

    /** A field as an int, or def when missing or not a number. */
    public int intOr(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The 0-based page index the app sends as "start". */
    public int start() {
        return Math.max(0, intOr("start", 0));
    }

    /** The page size the app sends as "size", or def. */
    public int size(int def) {
        int s = intOr("size", def);
        return s > 0 ? s : def;
    }

    /** Reads a body leniently; anything that is not a JSON object gives an empty object. */
    static JsonObject parseBody(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            JsonElement e = JsonParser.parseReader(reader);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Splits a query string; empty pieces (the login's "&&") are skipped. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String piece : raw.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            String k = eq < 0 ? piece : piece.substring(0, eq);
            String v = eq < 0 ? "" : piece.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits a multipart/form-data body into its parts by name. */
    static Map<String, Part> parseMultipart(String contentType, byte[] data) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int from = pos + delim.length;
            if (from + 1 < data.length && data[from] == '-' && data[from + 1] == '-') {
                break;
            }
            from += 2; // CRLF after the boundary
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            int next = indexOf(data, delim, from);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(data, from, headEnd - from, StandardCharsets.UTF_8);
            int bodyStart = headEnd + 4;
            int bodyEnd = next - 2; // CRLF before the next boundary
            byte[] bytes = new byte[Math.max(0, bodyEnd - bodyStart)];
            System.arraycopy(data, bodyStart, bytes, 0, bytes.length);
            String name = null;
            String filename = null;
            String type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                parts.put(name, new Part(name, filename, type, bytes));
            }
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
