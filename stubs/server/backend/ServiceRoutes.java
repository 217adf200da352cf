// Part of the stand-in for the app's backend, which can't be had: self-operated trade, samples, services, messages and intentions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * self/sell/* and self/buy/home: the platform's own goods (table "selfSell"), its direct
 * purchases (table "directPurchase", as PurchaseRoutes answers them) and the banners of ad slots
 * 11 and 10. sample/*: table "sample", each with the logistics steps recorded as they happen.
 * service/*: table "service", type 1 logistics, 2 entrusted buying, 3 entrusted selling.
 * message/*: the user's rows of table "message", in three boxes by sourceType (system 1,
 * business 2, offer 3). intention/*: table "intention" between the sender and the owner of the
 * supply (table "provide"), who gets a message. Also dict/unit, dict/logistics and area/wharf from
 * the seed, and call type "3" (the other side of an intention).
 */
public class ServiceRoutes {

    static final int PLACE_SELF_BUY = 10;
    static final int PLACE_SELF_SELL = 11;
    private static final String[] PRODUCT_FIELDS = {"code", "name", "categoryName", "logo", "price", "priceUnit",
            "offerWayName", "minCount", "minCountUnit", "place", "stock", "stockUnit", "stockStatus", "stockSurplus",
            "stockComment", "remark1", "remark2", "lookTime", "label"};

    public static void register(StubServer server) {
        server.store().callTargets.put("3", new Store.CallTarget() {
            @Override
            public User find(Store store, String id) {
                return find(store, id, null);
            }

            @Override
            public User find(Store store, String id, User caller) {
                JsonObject row = store.table("intention").get(id);
                if (row == null || caller == null) {
                    return null;
                }
                if (Table.is(row, "senderId", caller.id)) {
                    return store.user((int) Table.num(row, "receiverId"));
                }
                return Table.is(row, "receiverId", caller.id) ? store.user((int) Table.num(row, "senderId")) : null;
            }
        });

        server.route("dict/unit", req -> {
            JsonElement units = req.store.seed("unit");
            JsonElement list = units == null ? null : units.getAsJsonObject().get(req.need("type", "缺少单位类型"));
            return list == null ? new JsonArray() : list;
        });
        server.route("dict/logistics", req -> seedList(req.store, "logisticsClass"));
        server.route("area/wharf", req -> seedList(req.store, "wharf"));

        server.route("self/sell/ad", req -> StartRoutes.ads(req.store, PLACE_SELF_SELL));
        server.route("self/sell/list", req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = Table.newestFirst(req.store.table("selfSell").where(r -> filtered(req, r)), "time");
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                out.add(product(row, row.get("id"), 1));
            }
            return out;
        });
        server.route("self/sell/detail", req -> {
            JsonObject row = req.store.table("selfSell").get(req.need("id", "缺少商品编号"));
            if (row == null) {
                throw Refusal.of("该商品不存在");
            }
            row.addProperty("lookTime", (long) Table.num(row, "lookTime") + 1);
            JsonObject status = new JsonObject();
            status.addProperty("samples", !Table.is(row, "sample", true) ? 2
                    : sampled(req.store, req.user(), "1", Table.str(row, "id")) ? 1 : 0);
            JsonObject m = new JsonObject();
            m.add("status", status);
            m.add("head", product(row, row.get("id"), 1));
            for (String f : new String[]{"info", "images", "supply", "share", "phone"}) {
                if (row.has(f)) {
                    m.add(f, row.get(f).deepCopy());
                }
            }
            return m;
        });
        server.route("self/buy/home", req -> {
            JsonArray purchases = new JsonArray();
            List<JsonObject> rows = Table.newestFirst(req.store.table("directPurchase").where(r -> filtered(req, r)), "time");
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                purchases.add(PurchaseRoutes.bean(req.store, row, req.user()));
            }
            JsonObject m = new JsonObject();
            m.add("ad", StartRoutes.ads(req.store, PLACE_SELF_BUY));
            m.add("purchase", purchases);
            return m;
        });

        server.route("sample/apply", ServiceRoutes::applySample);
        server.route("sample/mine", req -> {
            User u = req.requireUser();
            JsonArray out = new JsonArray();
            List<JsonObject> rows = Table.newestFirst(req.store.table("sample").where(r -> Table.is(r, "userId", u.id)), "time");
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                out.add(product(row.getAsJsonObject("product"), row.get("id"), (int) Table.num(row, "type")));
            }
            return out;
        });
        server.route("sample/detail", req -> {
            JsonObject row = ownSample(req);
            JsonObject m = new JsonObject();
            m.addProperty("address", areaName(req.store, Table.str(row, "addressCode")) + " " + Table.str(row, "addressDetail"));
            m.addProperty("phone", Table.str(row, "telephone"));
            m.addProperty("contacts", Table.str(row, "consignee"));
            m.add("logistics", row.get("logistics").deepCopy());
            return m;
        });
        server.route("sample/delete", req -> {
            req.store.table("sample").delete(Table.str(ownSample(req), "id"));
            return null;
        });

        server.route("service/transfer/release", ServiceRoutes::releaseTransfer);
        server.route("service/buy/release", req -> releaseFood(req, 2, "请选择购买品类", "请填写购买数量"));
        server.route("service/sell/release", req -> releaseFood(req, 3, "请选择出售分类", "请填写出售数量"));
        server.route("service/mine", req -> {
            User u = req.requireUser();
            int type = req.intOr("type", 0);
            JsonArray out = new JsonArray();
            List<JsonObject> rows = Table.newestFirst(req.store.table("service")
                    .where(r -> Table.is(r, "userId", u.id) && Table.is(r, "type", type)), "time");
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                out.add(serviceBean(row, false));
            }
            return out;
        });
        server.route("service/detail", req -> serviceBean(ownService(req), true));
        server.route("service/delete", req -> {
            req.store.table("service").delete(Table.str(ownService(req), "id"));
            return null;
        });

        server.route("message/center", req -> {
            User u = req.requireUser();
            JsonObject m = new JsonObject();
            String[][] boxes = {{"system", "1"}, {"business", "2"}, {"offer", "3"}};
            for (String[] box : boxes) {
                m.addProperty(box[0], String.valueOf(req.store.table("message")
                        .count(r -> Table.is(r, "userId", u.id) && box[1].equals(box(r)) && Table.num(r, "status") == 0)));
            }
            return m;
        });
        server.route("message/list", req -> {
            User u = req.requireUser();
            String box = req.need("type", "缺少消息类型");
            JsonArray out = new JsonArray();
            List<JsonObject> rows = Table.newestFirst(req.store.table("message")
                    .where(r -> Table.is(r, "userId", u.id) && box.equals(box(r))), "time");
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                JsonObject m = new JsonObject();
                for (String f : new String[]{"id", "sourceType", "sourceId", "status", "name", "logo", "content"}) {
                    if (row.has(f)) {
                        m.add(f, row.get(f));
                    }
                }
                m.addProperty("createTime", String.valueOf((long) Table.num(row, "time")));
                out.add(m);
            }
            return out;
        });
        server.route("message/read", req -> {
            ownMessage(req, req.need("id", "缺少消息编号")).addProperty("status", 1);
            return null;
        });
        server.route("message/delete", req -> {
            JsonElement ids = req.body.get("id");
            List<JsonObject> rows = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    rows.add(ownMessage(req, id.getAsString()));
                }
            } else {
                rows.add(ownMessage(req, req.need("id", "缺少消息编号")));
            }
            for (JsonObject row : rows) {
                req.store.table("message").delete(Table.str(row, "id"));
            }
            return null;
        });
        server.route("message/empty", req -> {
            User u = req.requireUser();
            String box = req.need("type", "缺少消息类型");
            for (JsonObject row : req.store.table("message").where(r -> Table.is(r, "userId", u.id) && box.equals(box(r)))) {
                req.store.table("message").delete(Table.str(row, "id"));
            }
            return null;
        });

        server.route("intention/release", ServiceRoutes::releaseIntention);
        server.route("intention/mine", req -> {
            User u = req.requireUser();
            boolean sent = !"2".equals(req.str("type"));
            JsonArray out = new JsonArray();
            List<JsonObject> rows = Table.newestFirst(req.store.table("intention").where(r -> sent
                    ? Table.is(r, "senderId", u.id) && !Table.is(r, "senderDeleted", true)
                    : Table.is(r, "receiverId", u.id) && !Table.is(r, "receiverDeleted", true)), "time");
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                out.add(intentionBean(req.store, row, sent));
            }
            return out;
        });
        server.route("intention/detail", req -> {
            User u = req.requireUser();
            boolean sent = !"2".equals(req.str("type"));
            JsonObject row = req.store.table("intention").get(req.need("id", "缺少意向单编号"));
            if (row == null || (sent ? !Table.is(row, "senderId", u.id) || Table.is(row, "senderDeleted", true)
                    : !Table.is(row, "receiverId", u.id) || Table.is(row, "receiverDeleted", true))) {
                throw Refusal.of("意向单不存在");
            }
            return intentionBean(req.store, row, sent);
        });
        server.route("intention/delete", req -> {
            User u = req.requireUser();
            JsonObject row = req.store.table("intention").get(req.need("id", "缺少意向单编号"));
            if (row != null && Table.is(row, "senderId", u.id) && !Table.is(row, "senderDeleted", true)) {
                // The sender withdraws it: the supplier keeps it, marked cancelled.
                row.addProperty("senderDeleted", true);
                row.addProperty("status", 6);
            } else if (row != null && Table.is(row, "receiverId", u.id) && !Table.is(row, "receiverDeleted", true)) {
                row.addProperty("receiverDeleted", true);
            } else {
                throw Refusal.of("意向单不存在");
            }
            if (Table.is(row, "senderDeleted", true) && Table.is(row, "receiverDeleted", true)) {
                req.store.table("intention").delete(Table.str(row, "id"));
            }
            return null;
        });
    }

    /** Writes a message (status 0, unread) to a user; sourceType and sourceId say what it is about. */
    public static JsonObject message(Store store, int userId, int sourceType, int sourceId, String name, String content, String logo) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("sourceType", sourceType);
        row.addProperty("sourceId", sourceId);
        row.addProperty("status", 0);
        row.addProperty("name", name);
        row.addProperty("content", content);
        if (logo != null) {
            row.addProperty("logo", logo);
        }
        row.addProperty("time", System.currentTimeMillis());
        return store.table("message").insert(row);
    }

    /**
     * Tells every user who follows the category of a new purchase (sourceType 3) or supply (4)
     * or one above it (table "categoryFollow": userId, ids) about it, its publisher aside.
     */
    public static void notifyFollowers(Store store, int sourceType, JsonObject row, int publisherId) {
        List<String> path = categoryPath(store, Table.str(row, "categoryId"));
        List<Integer> told = new ArrayList<>();
        for (JsonObject follow : store.table("categoryFollow").all()) {
            int userId = (int) Table.num(follow, "userId");
            JsonElement ids = follow.get("ids");
            boolean follows = false;
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    follows |= path.contains(id.getAsString());
                }
            }
            if (follows && userId != publisherId && !told.contains(userId)) {
                told.add(userId);
                String what = sourceType == 4 ? "供应" : "采购";
                message(store, userId, sourceType, (int) Table.num(row, "id"), what + "消息",
                        "您关注的" + orEmpty(categoryName(store, Table.str(row, "categoryId"))) + "有新的" + what + "：" + orEmpty(Table.str(row, "name")),
                        sourceType == 4 ? Table.str(row, "logo") : null);
            }
        }
    }

    /** The message box of a row: "2" business (purchase, supply, direct purchase, self-sold), "3" offer (quote, intention), "1" system. */
    private static String box(JsonObject row) {
        int t = (int) Table.num(row, "sourceType");
        return t == 3 || t == 4 || t == 7 || t == 8 ? "2" : t == 5 || t == 6 ? "3" : "1";
    }

    private static JsonObject ownMessage(Request req, String id) {
        User u = req.requireUser();
        JsonObject row = req.store.table("message").get(id);
        if (row == null || !Table.is(row, "userId", u.id)) {
            throw Refusal.of("消息不存在");
        }
        return row;
    }

    private static Object seedList(Store store, String name) {
        JsonElement list = store.seed(name);
        return list == null ? new JsonArray() : list;
    }

    /** The category and origin filters of a list request. */
    private static boolean filtered(Request req, JsonObject row) {
        String category = req.str("categoryId");
        String origin = req.str("originCode");
        return (category == null || category.isEmpty() || categoryPath(req.store, Table.str(row, "categoryId")).contains(category))
                && (origin == null || origin.isEmpty() || placeWithin(Table.str(row, "originCode"), origin));
    }

    /** Whether an area code lies in the chosen one (a province ends in 0000, a city in 00). */
    private static boolean placeWithin(String code, String chosen) {
        if (code == null) {
            return false;
        }
        if (code.equals(chosen)) {
            return true;
        }
        if (chosen.length() == 6 && code.length() == 6) {
            int keep = chosen.endsWith("0000") ? 2 : chosen.endsWith("00") ? 4 : 6;
            return code.startsWith(chosen.substring(0, keep));
        }
        return false;
    }

    /** The ids from the root of the seed's category tree down to the given one (empty when unknown). */
    static List<String> categoryPath(Store store, String id) {
        List<String> path = new ArrayList<>();
        JsonElement tree = store.seed("category");
        if (id != null && tree != null) {
            findCategory(tree.getAsJsonArray(), id, path, new ArrayList<>());
        }
        return path;
    }

    private static JsonObject findCategory(JsonArray list, String id, List<String> path, List<String> above) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            List<String> here = new ArrayList<>(above);
            here.add(Table.str(c, "id"));
            if (id.equals(Table.str(c, "id"))) {
                path.addAll(here);
                return c;
            }
            JsonElement childs = c.get("childs");
            if (childs != null && childs.isJsonArray()) {
                JsonObject found = findCategory(childs.getAsJsonArray(), id, path, here);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String categoryName(Store store, String id) {
        JsonElement tree = store.seed("category");
        JsonObject c = id == null || tree == null ? null : findCategory(tree.getAsJsonArray(), id, new ArrayList<>(), new ArrayList<>());
        return c == null ? null : Table.str(c, "name");
    }

    /** The full name of an area code (province, city, county joined) or a wharf; null when unknown. */
    static String areaName(Store store, String code) {
        JsonElement wharf = store.seed("wharf");
        JsonObject w = code == null || wharf == null ? null : byCode(wharf.getAsJsonArray(), code);
        if (w != null) {
            return Table.str(w, "name");
        }
        JsonElement area = store.seed("area");
        if (code == null || area == null) {
            return null;
        }
        JsonObject a = area.getAsJsonObject();
        StringBuilder name = new StringBuilder();
        String at = code;
        for (String level : new String[]{"county", "city", "china"}) {
            JsonObject row = a.has(level) ? byCode(a.getAsJsonArray(level), at) : null;
            if (row != null) {
                name.insert(0, Table.str(row, "name"));
                at = Table.str(row, "parentCode");
            }
        }
        return name.length() == 0 ? null : name.toString();
    }

    private static JsonObject byCode(JsonArray list, String code) {
        for (JsonElement e : list) {
            if (Table.is(e.getAsJsonObject(), "code", code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String unitName(Store store, String type, String id) {
        JsonElement units = store.seed("unit");
        JsonElement list = units == null ? null : units.getAsJsonObject().get(type);
        if (id != null && list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (Table.is(e.getAsJsonObject(), "id", id)) {
                    return Table.str(e.getAsJsonObject(), "unitName");
                }
            }
        }
        return null;
    }

    private static String positive(Request req, String field, String missing, String bad) {
        String v = req.need(field, missing);
        try {
            if (Double.parseDouble(v) > 0) {
                return v;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw Refusal.of(bad);
    }

    /** A Product: the display fields of a product row, with the given id and type. */
    private static JsonObject product(JsonObject row, JsonElement id, int type) {
        JsonObject p = new JsonObject();
        p.add("id", id);
        p.addProperty("type", type);
        for (String f : PRODUCT_FIELDS) {
            if (row.has(f)) {
                p.add(f, row.get(f).deepCopy());
            }
        }
        return p;
    }

    private static boolean sampled(Store store, User u, String type, String id) {
        return u != null && store.table("sample").count(r -> Table.is(r, "userId", u.id)
                && Table.is(r, "type", type) && Table.is(r, "provisionId", id)) > 0;
    }

    private static Object applySample(Request req) {
        User u = req.requireUser();
        String id = req.need("provisionId", "缺少商品编号");
        String type = req.need("type", "缺少拿样类型");
        String consignee = req.need("consignee", "收货人必须填写");
        String telephone = req.need("telephone", "联系方式必须填写");
        String code = req.need("addressCode", "收货地区必须填写");
        String detail = req.need("addressDetail", "详细地址必须填写");
        if (areaName(req.store, code) == null) {
            throw Refusal.of("收货地区不正确");
        }
        JsonObject source = "1".equals(type) ? req.store.table("selfSell").get(id)
                : "0".equals(type) ? req.store.table("provide").get(id) : null;
        if (source == null) {
            throw Refusal.of("该商品不存在");
        }
        if ("1".equals(type) && !Table.is(source, "sample", true)) {
            throw Refusal.of("该商品不支持拿样");
        }
        if (Table.is(source, "userId", u.id)) {
            throw Refusal.of("不能给自己发布的商品拿样");
        }
        if (sampled(req.store, u, type, id)) {
            throw Refusal.of("你已经拿过该样品了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.addProperty("type", type);
        row.addProperty("provisionId", id);
        row.addProperty("consignee", consignee);
        row.addProperty("telephone", telephone);
        row.addProperty("addressCode", code);
        row.addProperty("addressDetail", detail);
        row.add("product", "1".equals(type) ? product(source, source.get("id"), 1) : SupplyRoutes.product(req.store, source));
        long now = System.currentTimeMillis();
        row.addProperty("time", now);
        JsonArray logistics = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("acceptstation", "拿样申请已提交，等待平台安排寄样");
        step.addProperty("accepttime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now)));
        logistics.add(step);
        row.add("logistics", logistics);
        req.store.table("sample").insert(row);
        return null;
    }

    private static JsonObject ownSample(Request req) {
        User u = req.requireUser();
        JsonObject row = req.store.table("sample").get(req.need("id", "缺少拿样编号"));
        if (row == null || !Table.is(row, "userId", u.id)) {
            throw Refusal.of("该拿样记录不存在");
        }
        return row;
    }

    private static Object releaseFood(Request req, int type, String noCategory, String noCount) {
        User u = req.requireUser();
        String categoryId = req.need("categoryId", noCategory);
        String category = categoryName(req.store, categoryId);
        if (category == null) {
            throw Refusal.of(noCategory);
        }
        String count = positive(req, "count", noCount, "数量必须是大于0的数字");
        String unit = unitName(req.store, "1", req.str("countUnitId"));
        if (unit == null) {
            throw Refusal.of("请选择数量单位");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.addProperty("type", type);
        row.addProperty("categoryId", categoryId);
        row.addProperty("categoryName", category);
        row.addProperty("num", count);
        row.addProperty("numUnitName", unit);
        row.addProperty("comment", req.str("comment"));
        row.addProperty("time", System.currentTimeMillis());
        req.store.table("service").insert(row);
        return null;
    }

    private static Object releaseTransfer(Request req) {
        User u = req.requireUser();
        String deliver = areaName(req.store, req.need("deliverPlaceCode", "发货地必须填写"));
        String destination = areaName(req.store, req.need("destinationPlaceCode", "目的地必须填写"));
        if (deliver == null || destination == null) {
            throw Refusal.of("地址不正确");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.addProperty("type", 1);
        row.addProperty("deliverPlaceCode", req.str("deliverPlaceCode"));
        row.addProperty("deliver", deliver);
        row.addProperty("destinationPlaceCode", req.str("destinationPlaceCode"));
        row.addProperty("destination", destination);
        row.addProperty("useTime", req.need("useTime", "用车时间必须填写"));
        row.addProperty("categoryName", req.need("categoryName", "货物类型必须填写"));
        String pack = unitName(req.store, "9", req.need("packageFormatUnitId", "包装形式必须填写"));
        if (pack == null) {
            throw Refusal.of("包装形式必须填写");
        }
        row.addProperty("packageFormat", pack);
        row.addProperty("num", positive(req, "cargoWeight", "货物重量必须填写", "货物重量必须是大于0的数字"));
        String unit = unitName(req.store, "1", req.str("cargoWeightUnitId"));
        if (unit == null) {
            throw Refusal.of("请选择重量单位");
        }
        row.addProperty("numUnitName", unit);
        row.addProperty("contacts", req.str("contacts"));
        row.addProperty("phone", req.str("telephone"));
        row.addProperty("comment", req.str("remarks"));
        JsonElement images = req.body.get("images");
        if (images != null && images.isJsonArray()) {
            row.add("images", images.deepCopy());
        }
        row.addProperty("time", System.currentTimeMillis());
        req.store.table("service").insert(row);
        return null;
    }

    private static JsonObject ownService(Request req) {
        User u = req.requireUser();
        JsonObject row = req.store.table("service").get(req.need("id", "缺少服务编号"));
        if (row == null || !Table.is(row, "userId", u.id) || !Table.is(row, "type", req.intOr("type", 0))) {
            throw Refusal.of("该服务不存在");
        }
        return row;
    }

    /** TransferListModel (type 1) or BuySellFoodM; a logistics detail's time is the use time. */
    private static JsonObject serviceBean(JsonObject row, boolean detail) {
        JsonObject m = new JsonObject();
        boolean transfer = Table.is(row, "type", 1);
        String[] fields = transfer
                ? new String[]{"deliver", "destination", "categoryName", "packageFormat", "num", "numUnitName", "contacts", "phone", "comment"}
                : new String[]{"categoryName", "num", "numUnitName", "comment"};
        m.addProperty("id", Table.str(row, "id"));
        for (String f : fields) {
            m.addProperty(f, Table.str(row, f));
        }
        m.addProperty("time", transfer && detail ? Table.str(row, "useTime") : String.valueOf((long) Table.num(row, "time")));
        return m;
    }

    private static Object releaseIntention(Request req) {
        User u = req.requireUser();
        String id = req.need("provisionId", "缺少供应信息");
        String num = positive(req, "purchaseNum", "采购数量必须填写", "采购数量必须是大于0的数字");
        String price = positive(req, "intentionPrice", "意向价格必须填写", "意向价格必须是大于0的数字");
        JsonObject provide = req.store.table("provide").get(id);
        if (provide == null) {
            throw Refusal.of("该供应信息不存在");
        }
        int owner = (int) Table.num(provide, "userId");
        if (owner == u.id) {
            throw Refusal.of("不能给自己的供应填写意向单");
        }
        if (req.store.table("intention").count(r -> Table.is(r, "senderId", u.id) && Table.is(r, "provisionId", id)
                && Table.num(r, "status") == 0) > 0) {
            throw Refusal.of("你已经填写过意向单");
        }
        String name = req.str("name") != null ? req.str("name") : Table.str(provide, "name");
        JsonObject row = new JsonObject();
        row.addProperty("senderId", u.id);
        row.addProperty("receiverId", owner);
        row.addProperty("provisionId", id);
        row.addProperty("name", name);
        row.addProperty("categoryName", req.str("categoryName") != null ? req.str("categoryName")
                : categoryName(req.store, Table.str(provide, "categoryId")));
        row.addProperty("purchaseNum", num);
        row.addProperty("purchaseNumUnitName", orEmpty(unitName(req.store, "1", req.str("purchaseNumUnitId"))));
        row.addProperty("intentionPrice", price);
        row.addProperty("intentionPriceUnitName", orEmpty(unitName(req.store, "2", req.str("intentionPriceUnitId"))));
        String code = req.str("addressCode");
        row.addProperty("addressCode", code);
        row.addProperty("address", orEmpty(areaName(req.store, code)));
        row.addProperty("addressDetail", req.str("addressDetail"));
        row.addProperty("logistics", "1".equals(req.str("logistics")) ? "1" : "2");
        row.addProperty("invoice", "1".equals(req.str("invoice")) ? "1" : "2");
        row.addProperty("comment", req.str("comment"));
        row.addProperty("status", 0);
        row.addProperty("time", System.currentTimeMillis());
        req.store.table("intention").insert(row);
        message(req.store, owner, 6, (int) Table.num(row, "id"), "收到的意向单",
                companyName(req.store, u) + "对您的供应“" + name + "”填写了意向单，采购" + num
                        + Table.str(row, "purchaseNumUnitName") + "。", null);
        return null;
    }

    /** IntentionModel, with the company of the other side. */
    private static JsonObject intentionBean(Store store, JsonObject row, boolean sent) {
        JsonObject m = new JsonObject();
        m.addProperty("id", (int) Table.num(row, "id"));
        m.addProperty("status", (int) Table.num(row, "status"));
        for (String f : new String[]{"name", "purchaseNum", "purchaseNumUnitName", "address", "addressDetail", "logistics", "invoice", "comment"}) {
            m.addProperty(f, Table.str(row, f));
        }
        m.addProperty("caretoryName", Table.str(row, "categoryName"));
        m.addProperty("price", Table.str(row, "intentionPrice") + orEmpty(Table.str(row, "intentionPriceUnitName")));
        m.addProperty("companyName", companyName(store, store.user((int) Table.num(row, sent ? "receiverId" : "senderId"))));
        m.addProperty("time", String.valueOf((long) Table.num(row, "time")));
        return m;
    }

    private static String companyName(Store store, User u) {
        JsonObject company = store.companyOf(u);
        return company != null ? Table.str(company, "name") : u == null ? "" : u.nickName;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
