// Part of the stand-in for the app's backend, which can't be had: the start ad and the home feed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * ad/start, home/head and information/home/list, from the tables "ad" (ProvideAdB rows with their
 * slot in "place"), "news" and "newsCategory".
 */
public class StartRoutes {

    /** Ad slots ("place") of the home page. */
    static final int PLACE_HOME_BANNER = 1;
    static final int PLACE_HOME_AD = 2;

    public static void register(StubServer server) {
        server.route("ad/start", req -> ads(req.store, req.intOr("type", 7)));
        server.route("home/head", StartRoutes::homeHead);
        server.route("information/home/list", req -> {
            List<JsonObject> rows = Table.newestFirst(req.store.table("news").all(), "time");
            JsonArray out = new JsonArray();
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                out.add(newsItem(req.store, row));
            }
            return out;
        });
    }

    /** The ads of one slot, as ProvideAdB. */
    static JsonArray ads(Store store, int place) {
        JsonArray out = new JsonArray();
        for (JsonObject row : store.table("ad").where(r -> Table.is(r, "place", place))) {
            out.add(row.deepCopy());
        }
        return out;
    }

    private static Object homeHead(Request req) {
        JsonObject head = new JsonObject();
        head.add("head", ads(req.store, PLACE_HOME_BANNER));
        head.add("ad", ads(req.store, PLACE_HOME_AD));
        String today = day(System.currentTimeMillis());
        JsonArray todayNews = new JsonArray();
        for (JsonObject row : Table.newestFirst(req.store.table("news").all(), "time")) {
            if (today.equals(day((long) Table.num(row, "time")))) {
                todayNews.add(newsItem(req.store, row));
            }
        }
        head.add("today", todayNews);
        JsonArray category = new JsonArray();
        for (JsonObject row : req.store.table("newsCategory").all()) {
            category.add(row.deepCopy());
        }
        head.add("category", category);
        return head;
    }

    /** A news row as a list item (NewsBean without its content). */
    public static JsonObject newsItem(Store store, JsonObject row) {
        JsonObject item = new JsonObject();
        long time = (long) Table.num(row, "time");
        item.addProperty("id", Table.str(row, "id"));
        item.addProperty("moduleId", (int) Table.num(row, "moduleId"));
        JsonObject category = store.table("newsCategory").get(Table.str(row, "categoryId"));
        if (category != null) {
            item.addProperty("column", Table.str(category, "name"));
        }
        for (String f : new String[]{"title", "brief", "logo", "imageUrl"}) {
            JsonElement e = row.get(f);
            if (e != null) {
                item.add(f, e);
            }
        }
        item.addProperty("time", String.valueOf(time));
        item.addProperty("updateTime", day(time));
        item.addProperty("lookTime", String.valueOf((long) Table.num(row, "lookTime")));
        return item;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
