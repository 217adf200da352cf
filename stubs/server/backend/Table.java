// Part of the stand-in for the app's backend, which can't be had: a named collection of JSON rows.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Rows of one kind (calls, feedback, news, ...), each a JsonObject with a numeric "id". A table is
 * filled from the seed array of the same name, and inserts continue its id sequence.
 */
public class Table {

    public final String name;
    private final List<JsonObject> rows = new ArrayList<>();
    private int seq;

    Table(String name) {
        this.name = name;
    }

    /** Adds the row, giving it the next "id" unless it has one. Returns the row. */
    public JsonObject insert(JsonObject row) {
        if (row.has("id")) {
            seq = Math.max(seq, (int) num(row, "id"));
        } else {
            row.addProperty("id", ++seq);
        }
        rows.add(row);
        return row;
    }

    /** The row whose id reads as the given text, or null. */
    public JsonObject get(String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject row : rows) {
            if (id.trim().equals(str(row, "id"))) {
                return row;
            }
        }
        return null;
    }

    public boolean delete(String id) {
        JsonObject row = get(id);
        return row != null && rows.remove(row);
    }

    /** All rows, in insertion order (a copy). */
    public List<JsonObject> all() {
        return new ArrayList<>(rows);
    }

    public List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public int count(Predicate<JsonObject> test) {
        return where(test).size();
    }

    /** Page number start (0-based) of the given size. */
    public static <T> List<T> page(List<T> list, int start, int size) {
        int from = start * size;
        if (size <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Sorts newest first by a numeric field (then by id, newest first). */
    public static List<JsonObject> newestFirst(List<JsonObject> list, String field) {
        list.sort(Comparator.comparingDouble((JsonObject r) -> num(r, field))
                .thenComparingDouble(r -> num(r, "id")).reversed());
        return list;
    }

    /** A field as text, or null. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number, or 0. */
    public static double num(JsonObject row, String field) {
        String s = str(row, field);
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the field reads as the given text. */
    public static boolean is(JsonObject row, String field, Object value) {
        String s = str(row, field);
        return s != null && value != null && s.equals(String.valueOf(value));
    }
}
