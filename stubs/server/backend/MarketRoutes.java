// Part of the stand-in for the app's backend, which can't be had: market prices, my markets, corrections and the area tree.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * market/home, market/place (one category across places), market/category (one place across
 * categories), market/category/list, market/place/detail, market/trend, market/history,
 * market/correct, market/follow(/update), market/detail and area/list. A price row of
 * "marketPrice" has a price on every calendar day up to its last update (see the seed's _doc);
 * trends are the change from the day before. Saved choices live in the table "marketFollow"
 * (userId, type 1 category / 2 area / 3 wharf, ids in order), corrections in "marketCorrect".
 */
public class MarketRoutes {

    private static final int PLACE_MARKET_BANNER = 9;
    private static final int HOT_PLACES = 3;

    public static void register(StubServer server) {
        server.route("market/home", MarketRoutes::home);
        server.route("market/place", req -> {
            JsonObject category = category(req.store, req.need("id", "请选择品种"));
            List<JsonObject> prices = req.store.table("marketPrice").where(p -> covers(category, p));
            JsonObject m = summary(req.store, Table.str(category, "name"), prices);
            JsonArray tabs = new JsonArray();
            for (JsonObject child : children(category)) {
                tabs.add(bean(child, 0));
            }
            if (tabs.size() == 0) {
                tabs.add(bean(category, 0));
            }
            m.add("category", tabs);
            return m;
        });
        server.route("market/category", req -> {
            JsonObject place = place(req.store, req.need("id", "请选择地区"));
            return summary(req.store, Table.str(place, "name"),
                    req.store.table("marketPrice").where(p -> Table.is(p, "placeId", Table.str(place, "id"))));
        });
        server.route("market/category/list", req -> {
            JsonObject price = price(req.store, req.str("id"));
            List<JsonObject> same = newest(req.store.table("marketPrice").where(p -> Table.is(p, "placeId", Table.str(price, "placeId"))));
            JsonObject m = new JsonObject();
            JsonArray tabs = new JsonArray();
            for (JsonObject p : same) {
                JsonObject tab = new JsonObject();
                tab.addProperty("id", Table.str(p, "id"));
                tab.addProperty("name", categoryName(req.store, p));
                tabs.add(tab);
            }
            m.add("list", tabs);
            m.addProperty("name", placeName(req.store, price));
            m.addProperty("time", (long) Table.num(same.get(0), "time"));
            return m;
        });
        server.route("market/place/detail", req -> {
            JsonObject price = price(req.store, req.str("id"));
            JsonObject m = new JsonObject();
            m.addProperty("time", (long) Table.num(price, "time"));
            m.addProperty("review", Table.str(price, "review"));
            m.addProperty("name", categoryName(req.store, price));
            m.add("today", priceBean(req.store, price, lastDay(price)));
            m.add("spot", spot(price, 7));
            m.add("list", otherPlaces(req.store, price, lastDay(price)));
            return m;
        });
        server.route("market/trend", req -> {
            JsonObject price = price(req.store, req.str("id"));
            int days = req.intOr("day", 0);
            if (days < 1 || days > 365) {
                throw Refusal.of("请选择查询天数");
            }
            return spot(price, days);
        });
        server.route("market/history", req -> {
            JsonObject price = price(req.store, req.str("id"));
            int month = req.intOr("month", 0);
            int year = req.intOr("year", 0);
            if (month < 1 || month > 12 || year < 1970) {
                throw Refusal.of("请选择正确的月份");
            }
            LocalDate first = LocalDate.of(year, month, 1);
            JsonArray days = new JsonArray();
            for (LocalDate d = first; d.getMonthValue() == month; d = d.plusDays(1)) {
                long e = d.toEpochDay();
                if (e > lastDay(price)) {
                    break;
                }
                JsonObject day = new JsonObject();
                day.addProperty("time", timeOf(price, e));
                day.addProperty("min", money(low(price, e)));
                day.addProperty("max", money(high(price, e)));
                day.addProperty("priceUnit", Table.str(price, "priceUnit"));
                JsonArray list = otherPlaces(req.store, price, e);
                list.add(priceBean(req.store, price, e));
                day.add("list", list);
                days.add(day);
            }
            return days;
        });
        server.route("market/correct", req -> {
            JsonObject price = price(req.store, req.str("id"));
            String comment = req.str("comment");
            if (comment == null || comment.trim().isEmpty()) {
                throw Refusal.of("请选择纠错原因或填写备注");
            }
            JsonObject row = new JsonObject();
            row.addProperty("priceId", Table.str(price, "id"));
            row.addProperty("userId", req.user() == null ? 0 : req.user().id);
            row.addProperty("comment", comment.trim());
            row.addProperty("time", System.currentTimeMillis());
            req.store.table("marketCorrect").insert(row);
            return "提交成功,感谢您的纠错";
        });
        server.route("market/follow", req -> {
            User u = req.requireUser();
            int type = type(req);
            List<JsonObject> mine = mine(req.store, u, type);
            JsonObject m = new JsonObject();
            JsonArray mineOut = new JsonArray();
            for (JsonObject o : mine) {
                mineOut.add(bean(o, 1));
            }
            JsonArray all = new JsonArray();
            for (JsonObject o : choices(req.store, type)) {
                all.add(bean(o, mine.contains(o) ? 1 : 0));
            }
            m.add("mine", mineOut);
            m.add("all", all);
            return m;
        });
        server.route("market/follow/update", req -> {
            User u = req.requireUser();
            int type = type(req);
            JsonElement ids = req.body.get("ids");
            if (ids == null || !ids.isJsonArray()) {
                throw Refusal.of("请选择要关注的行情");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                if (find(choices(req.store, type), id.getAsString()) == null) {
                    throw Refusal.of("所选行情不存在");
                }
                kept.add(id.getAsString());
            }
            Table follows = req.store.table("marketFollow");
            for (JsonObject old : follows.where(r -> Table.is(r, "userId", u.id) && Table.is(r, "type", type))) {
                follows.delete(Table.str(old, "id"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", u.id);
            row.addProperty("type", type);
            row.add("ids", kept);
            follows.insert(row);
            return null;
        });
        server.route("market/detail", req -> {
            JsonObject price = price(req.store, req.str("id"));
            long e = lastDay(price);
            JsonObject head = new JsonObject();
            String name = categoryName(req.store, price);
            head.addProperty("name", name);
            head.addProperty("minPrice", money(low(price, e)));
            head.addProperty("maxPrice", money(high(price, e)));
            head.addProperty("priceUnit", Table.str(price, "priceUnit"));
            head.addProperty("priceDetail", name + " " + placeName(req.store, price));
            head.addProperty("review", Table.str(price, "review"));
            head.addProperty("publishTime", StartRoutes.day((long) Table.num(price, "time")));
            head.addProperty("trend", trend(price, e));
            JsonArray detail = new JsonArray();
            detail.add(item("品种", name));
            detail.add(item(Table.num(place(req.store, Table.str(price, "placeId")), "type") == 2 ? "产地" : "码头", placeName(req.store, price)));
            detail.add(item("昨日价格", money(low(price, e - 1)) + "-" + money(high(price, e - 1)) + Table.str(price, "priceUnit")));
            detail.add(item("今日价格", money(low(price, e)) + "-" + money(high(price, e)) + Table.str(price, "priceUnit")));
            JsonObject m = new JsonObject();
            m.add("head", head);
            m.add("detail", detail);
            return m;
        });
        server.route("area/list", req -> {
            JsonElement area = req.store.seed("area");
            if (area == null) {
                throw Refusal.of("暂无地区数据");
            }
            return area.deepCopy();
        });
    }

    private static Object home(Request req) {
        JsonObject m = new JsonObject();
        m.add("ad", StartRoutes.ads(req.store, PLACE_MARKET_BANNER));
        String[] keys = {"category", "area", "wharf"};
        for (int type = 1; type <= 3; type++) {
            JsonArray list = new JsonArray();
            for (JsonObject o : mine(req.store, req.user(), type)) {
                list.add(bean(o, 1));
            }
            m.add(keys[type - 1], list);
        }
        List<JsonObject> places = req.store.table("marketPlace").all();
        List<JsonObject> prices = req.store.table("marketPrice").all();
        places.sort(Comparator.comparingInt((JsonObject p) -> -countAt(prices, p))
                .thenComparingDouble(p -> Table.num(p, "id")));
        JsonArray hot = new JsonArray();
        for (JsonObject place : places.subList(0, Math.min(HOT_PLACES, places.size()))) {
            List<JsonObject> at = newest(req.store.table("marketPrice").where(p -> Table.is(p, "placeId", Table.str(place, "id"))));
            JsonObject h = new JsonObject();
            h.addProperty("id", Table.str(place, "id"));
            h.addProperty("name", Table.str(place, "name"));
            h.addProperty("review", at.isEmpty() ? "" : Table.str(at.get(0), "review"));
            JsonArray rows = new JsonArray();
            for (JsonObject p : at) {
                rows.add(priceBean(req.store, p, lastDay(p)));
            }
            h.add("detailList", rows);
            hot.add(h);
        }
        m.add("hot", hot);
        return m;
    }

    private static int countAt(List<JsonObject> prices, JsonObject place) {
        int n = 0;
        for (JsonObject p : prices) {
            if (Table.is(p, "placeId", Table.str(place, "id"))) {
                n++;
            }
        }
        return n;
    }

    // choices: type 1 categories (the first two levels of the tree that have prices), 2 areas, 3 wharves

    private static int type(Request req) {
        int type = req.intOr("type", 0);
        if (type < 1 || type > 3) {
            throw Refusal.of("类型不正确");
        }
        return type;
    }

    private static List<JsonObject> choices(Store store, int type) {
        List<JsonObject> out = new ArrayList<>();
        if (type == 1) {
            for (JsonObject top : categories(store)) {
                if (hasPrices(store, top)) {
                    out.add(top);
                    for (JsonObject child : children(top)) {
                        if (hasPrices(store, child)) {
                            out.add(child);
                        }
                    }
                }
            }
        } else {
            out.addAll(store.table("marketPlace").where(p -> Table.is(p, "type", type)));
        }
        return out;
    }

    /** The user's saved choice in its order, else the defaults (top categories, every area or wharf). */
    private static List<JsonObject> mine(Store store, User u, int type) {
        List<JsonObject> all = choices(store, type);
        if (u != null) {
            for (JsonObject row : store.table("marketFollow").where(r -> Table.is(r, "userId", u.id) && Table.is(r, "type", type))) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement id : row.getAsJsonArray("ids")) {
                    JsonObject o = find(all, id.getAsString());
                    if (o != null) {
                        out.add(o);
                    }
                }
                return out;
            }
        }
        if (type == 1) {
            all.removeIf(c -> !categories(store).contains(c));
        }
        return all;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (Table.is(o, "id", id)) {
                return o;
            }
        }
        return null;
    }

    /** MarketBean: id, name, image, status (1 chosen). */
    private static JsonObject bean(JsonObject o, int status) {
        JsonObject b = new JsonObject();
        b.addProperty("id", Table.str(o, "id"));
        b.addProperty("name", Table.str(o, "name"));
        if (o.has("image")) {
            b.add("image", o.get("image"));
        }
        b.addProperty("status", status);
        return b;
    }

    // categories (the seed's "category" tree)

    private static List<JsonObject> categories(Store store) {
        return store.table("category").all();
    }

    private static List<JsonObject> children(JsonObject category) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement childs = category.get("childs");
        if (childs != null && childs.isJsonArray()) {
            for (JsonElement c : childs.getAsJsonArray()) {
                out.add(c.getAsJsonObject());
            }
        }
        return out;
    }

    /** Every category of the tree by id, with its subtree. */
    private static Map<String, JsonObject> categoryIndex(Store store) {
        Map<String, JsonObject> index = new LinkedHashMap<>();
        List<JsonObject> todo = new ArrayList<>(categories(store));
        while (!todo.isEmpty()) {
            JsonObject c = todo.remove(0);
            index.put(Table.str(c, "id"), c);
            todo.addAll(children(c));
        }
        return index;
    }

    private static JsonObject category(Store store, String id) {
        JsonObject c = categoryIndex(store).get(id.trim());
        if (c == null) {
            throw Refusal.of("该品种暂无行情");
        }
        return c;
    }

    private static boolean covers(JsonObject category, JsonObject price) {
        if (Table.is(category, "id", Table.str(price, "categoryId"))) {
            return true;
        }
        for (JsonObject child : children(category)) {
            if (covers(child, price)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasPrices(Store store, JsonObject category) {
        return store.table("marketPrice").count(p -> covers(category, p)) > 0;
    }

    private static String categoryName(Store store, JsonObject price) {
        JsonObject c = categoryIndex(store).get(Table.str(price, "categoryId"));
        return c == null ? "" : Table.str(c, "name");
    }

    // places and prices

    private static JsonObject place(Store store, String id) {
        JsonObject place = store.table("marketPlace").get(id);
        if (place == null) {
            throw Refusal.of("该地区暂无行情");
        }
        return place;
    }

    private static String placeName(Store store, JsonObject price) {
        JsonObject place = store.table("marketPlace").get(Table.str(price, "placeId"));
        return place == null ? "" : Table.str(place, "name");
    }

    private static JsonObject price(Store store, String id) {
        JsonObject price = store.table("marketPrice").get(id);
        if (price == null) {
            throw Refusal.of("该行情不存在");
        }
        return price;
    }

    private static List<JsonObject> newest(List<JsonObject> prices) {
        return Table.newestFirst(prices, "time");
    }

    /** CategoryMarketModel / PlaceMarketModel: name, newest time and review, the prices newest first. */
    private static JsonObject summary(Store store, String name, List<JsonObject> prices) {
        newest(prices);
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("time", prices.isEmpty() ? 0 : (long) Table.num(prices.get(0), "time"));
        m.addProperty("review", prices.isEmpty() ? "" : Table.str(prices.get(0), "review"));
        JsonArray list = new JsonArray();
        for (JsonObject p : prices) {
            list.add(priceBean(store, p, lastDay(p)));
        }
        m.add("list", list);
        return m;
    }

    /** The same variety at the other places that have a price on day e. */
    private static JsonArray otherPlaces(Store store, JsonObject price, long e) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.table("marketPrice").where(p -> Table.is(p, "categoryId", Table.str(price, "categoryId"))
                && !Table.is(p, "id", Table.str(price, "id")) && lastDay(p) >= e)) {
            out.add(priceBean(store, p, e));
        }
        return out;
    }

    /** MarketPriceBean of one price on day e. */
    private static JsonObject priceBean(Store store, JsonObject price, long e) {
        JsonObject b = new JsonObject();
        String name = categoryName(store, price);
        b.addProperty("id", Table.str(price, "id"));
        b.addProperty("name", name);
        b.addProperty("category", name);
        b.addProperty("area", placeName(store, price));
        b.addProperty("min", money(low(price, e)));
        b.addProperty("max", money(high(price, e)));
        b.addProperty("priceUnit", Table.str(price, "priceUnit"));
        b.addProperty("trend", trend(price, e));
        b.addProperty("time", timeOf(price, e));
        return b;
    }

    /** MarketPosListBean of the last `days` days up to today. */
    private static JsonObject spot(JsonObject price, int days) {
        long today = LocalDate.now().toEpochDay();
        JsonArray list = new JsonArray();
        double lo = Double.MAX_VALUE;
        double hi = -Double.MAX_VALUE;
        for (long e = today - days + 1; e <= Math.min(today, lastDay(price)); e++) {
            JsonObject pos = new JsonObject();
            pos.addProperty("min", low(price, e));
            pos.addProperty("max", high(price, e));
            pos.addProperty("priceUnit", Table.str(price, "priceUnit"));
            pos.addProperty("time", timeOf(price, e));
            list.add(pos);
            lo = Math.min(lo, low(price, e));
            hi = Math.max(hi, high(price, e));
        }
        JsonObject m = new JsonObject();
        m.add("list", list);
        m.addProperty("minPrice", list.size() == 0 ? 0 : lo);
        m.addProperty("maxPrice", list.size() == 0 ? 0 : hi);
        return m;
    }

    private static long lastDay(JsonObject price) {
        return Instant.ofEpochMilli((long) Table.num(price, "time")).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    private static long timeOf(JsonObject price, long e) {
        if (e == lastDay(price)) {
            return (long) Table.num(price, "time");
        }
        return LocalDate.ofEpochDay(e).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                + 8 * 3600_000L + (long) Table.num(price, "id") * 60_000L;
    }

    /** The seed's day offset: step * (((id*7 + e*3) % 7) - 3). */
    private static double offset(JsonObject price, long e) {
        long id = (long) Table.num(price, "id");
        return Table.num(price, "step") * (Math.floorMod(id * 7 + e * 3, 7) - 3);
    }

    private static double low(JsonObject price, long e) {
        return Table.num(price, "min") + offset(price, e);
    }

    private static double high(JsonObject price, long e) {
        return Table.num(price, "max") + offset(price, e);
    }

    private static double trend(JsonObject price, long e) {
        return offset(price, e) - offset(price, e - 1);
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static JsonObject item(String name, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("content", content);
        return o;
    }
}
