// Part of the stand-in for the app's backend, which can't be had: reads its seed file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Loads the seed: the file named by the system property "foodfluency.seed", else
 * stubs/server/seed.json under the working directory. "{base}" in any text becomes the server's
 * base URL, and every object with "daysAgo": n gets "time": that many days before today in
 * milliseconds (at 08:00 plus its id in minutes, never later than now).
 */
public class Seed {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Path path() {
        return Paths.get(System.getProperty("foodfluency.seed", "stubs/server/seed.json"));
    }

    public static JsonObject load(String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(path()), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        datesOf(seed, System.currentTimeMillis());
        return seed;
    }

    private static void datesOf(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                datesOf(item, now);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                long day = LocalDate.now().minusDays(o.get("daysAgo").getAsLong())
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                long t = day + 8 * 3600_000L + (long) Table.num(o, "id") * 60_000L;
                o.addProperty("time", Math.min(t, now - (long) Table.num(o, "id") * 1000L));
            }
            for (String key : o.keySet()) {
                datesOf(o.get(key), now);
            }
        }
    }
}
