// Part of the stand-in for the app's backend, which can't be had: purchases and quotes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * purchase/home, purchase/list, purchase/detail, purchase/end, purchase/release, purchase/mine,
 * purchase/quote/list, purchase/quote/detail, quote/release, quote/mine, quote/detail and
 * quote/cancel, over these tables:
 * "purchase": rows as purchase/release posts them plus userId (the publisher), review ("0" in
 * review, "1" passed, "2" refused; a new one passes at once), ended "1" once its owner ends
 * quoting, browseNum and time. It runs effectiveDay days (7 when not given) from its time.
 * "directPurchase": the platform's own purchases, same fields without userId, plus companyName
 * and phone. purchase/detail reads this table when the body has no "type" (the direct screen
 * sends none).
 * "quote": rows as quote/release posts them plus userId (the quoter), direct and time. The app
 * sends a quote's purchaseId without its kind, so it is read as the direct purchase when that is
 * what the user last opened (table "purchaseView": userId, purchaseId, direct, time).
 * A quote on a user's purchase writes an offer message to the purchaser (ServiceRoutes.message:
 * sourceType 5, sourceId the quote id).
 */
public class PurchaseRoutes {

    private static final long DAY = 24 * 3600_000L;
    private static final int DEFAULT_DAYS = 7;
    /** Ad slots ("place") of the purchase tab. */
    private static final int PLACE_BANNER = 5;
    private static final int PLACE_AD = 6;

    public static void register(StubServer server) {
        server.route("purchase/home", req -> {
            JsonObject model = new JsonObject();
            model.add("head", StartRoutes.ads(req.store, PLACE_BANNER));
            model.add("ad", StartRoutes.ads(req.store, PLACE_AD));
            model.add("purchase", beans(req.store, Table.page(hall(req.store), 0, 10), req.user()));
            return model;
        });
        server.route("purchase/list", req -> {
            String category = req.str("categoryId");
            String origin = req.str("originCode");
            String recv = req.str("reciveAddressCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : hall(req.store)) {
                if (inCategory(req.store, Table.str(row, "categoryId"), category)
                        && inArea(req.store, Table.str(row, "originCode"), origin)
                        && inArea(req.store, Table.str(row, "reciveAddressCode"), recv)) {
                    rows.add(row);
                }
            }
            return beans(req.store, Table.page(rows, req.start(), req.size(10)), req.user());
        });
        server.route("purchase/detail", req -> {
            User me = req.user();
            boolean direct = !req.body.has("type") && !req.query.containsKey("type");
            JsonObject row = (direct ? req.store.table("directPurchase") : req.store.table("purchase")).get(req.str("id"));
            if (row == null) {
                throw Refusal.of("该采购信息不存在");
            }
            boolean mine = isMine(row, me);
            if (!direct && !mine && !Table.is(row, "review", "1")) {
                throw Refusal.of("该采购信息正在审核");
            }
            if (!mine) {
                row.addProperty("browseNum", (long) Table.num(row, "browseNum") + 1);
            }
            if (me != null) {
                JsonObject view = new JsonObject();
                view.addProperty("userId", me.id);
                view.addProperty("purchaseId", Table.str(row, "id"));
                view.addProperty("direct", direct ? 1 : 0);
                view.addProperty("time", System.currentTimeMillis());
                req.store.table("purchaseView").insert(view);
            }
            JsonObject model = new JsonObject();
            model.add("purchase", bean(req.store, row, me));
            model.addProperty("phone", direct ? Table.str(row, "phone") : null);
            model.add("images", images(req.store, row));
            model.add("company", direct ? platformCompany(row) : ownerCompany(req.store, row));
            return model;
        });
        server.route("purchase/end", req -> {
            JsonObject row = ownPurchase(req);
            if (remaining(row) == 0) {
                throw Refusal.of("该采购已结束报价");
            }
            row.addProperty("ended", "1");
            return null;
        });
        server.route("purchase/release", PurchaseRoutes::releasePurchase);
        server.route("purchase/mine", req -> {
            User me = req.requireUser();
            boolean running = !"2".equals(req.str("status"));
            List<JsonObject> rows = Table.newestFirst(req.store.table("purchase").where(r ->
                    Table.is(r, "userId", me.id) && (remaining(r) > 0) == running), "time");
            return beans(req.store, Table.page(rows, req.start(), req.size(10)), me);
        });
        server.route("purchase/quote/list", req -> {
            JsonObject purchase = ownPurchase(req);
            List<JsonObject> quotes = quotesOf(req.store, purchase);
            if ("2".equals(req.str("type"))) {
                quotes.sort(Comparator.comparingDouble((JsonObject q) -> Table.num(q, "price"))
                        .thenComparing(Comparator.comparingDouble((JsonObject q) -> Table.num(q, "time")).reversed()));
            } else {
                Table.newestFirst(quotes, "time");
            }
            JsonArray list = new JsonArray();
            for (JsonObject q : Table.page(quotes, req.start(), req.size(10))) {
                list.add(quoteBean(req.store, q, true));
            }
            JsonObject model = new JsonObject();
            model.add("purchase", bean(req.store, purchase, req.user()));
            model.add("list", list);
            return model;
        });
        server.route("purchase/quote/detail", req -> {
            User me = req.requireUser();
            JsonObject q = quote(req);
            JsonObject purchase = purchaseOf(req.store, q);
            if (!Table.is(q, "userId", me.id) && !isMine(purchase, me)) {
                throw Refusal.of("只能查看自己采购收到的报价");
            }
            JsonObject model = new JsonObject();
            model.add("company", ownerCompany(req.store, q));
            model.add("quote", quoteBean(req.store, q, false));
            model.add("images", images(req.store, q));
            return model;
        });
        server.route("quote/release", PurchaseRoutes::releaseQuote);
        server.route("quote/mine", PurchaseRoutes::myQuotes);
        server.route("quote/detail", req -> {
            JsonObject q = myQuote(req);
            JsonObject purchase = purchaseOf(req.store, q);
            JsonObject model = new JsonObject();
            model.add("quote", quoteBean(req.store, q, false));
            model.add("purchase", bean(req.store, purchase, req.user()));
            model.add("company", isDirect(purchase) ? platformCompany(purchase) : ownerCompany(req.store, purchase));
            model.add("images", images(req.store, q));
            return model;
        });
        server.route("quote/cancel", req -> {
            JsonObject q = myQuote(req);
            JsonObject purchase = purchaseOf(req.store, q);
            if (remaining(purchase) == 0) {
                throw Refusal.of("报价已结束,不能撤回");
            }
            req.store.table("quote").delete(Table.str(q, "id"));
            return null;
        });
    }

    // purchases

    private static Object releasePurchase(Request req) {
        User me = verified(req, "发布采购");
        JsonObject row = new JsonObject();
        String categoryId = req.need("categoryId", "请选择采购品类");
        if (category(req.store, categoryId) == null) {
            throw Refusal.of("请选择采购品类");
        }
        row.addProperty("categoryId", categoryId);
        row.addProperty("requestCount", number(req, "requestCount", "请填写采购数量", "采购数量格式不正确"));
        row.addProperty("requestCountUnitId", unitId(req, "requestCountUnitId", "1", "请选择数量单位"));
        String days = req.str("effectiveDay");
        if (days != null) {
            int d = req.intOr("effectiveDay", 0);
            if (d < 1 || d > 15) {
                throw Refusal.of("有效期不正确");
            }
            row.addProperty("effectiveDay", d);
        }
        copy(req, row, "name");
        String pack = req.str("packageFormat");
        if (pack != null && !pack.trim().isEmpty()) {
            row.addProperty("packageFormat", pack.trim());
            if (!"-1".equals(pack.trim())) {
                row.addProperty("packageFormatUnitId", unitId(req, "packageFormatUnitId", "3", "请选择包装单位"));
            }
        }
        for (String field : new String[]{"expectedPriceStart", "expectedPriceEnd"}) {
            if (req.str(field) != null) {
                row.addProperty(field, number(req, field, "请填写心理价位", "心理价位格式不正确"));
            }
        }
        if (row.has("expectedPriceEnd") && Table.num(row, "expectedPriceStart") > Table.num(row, "expectedPriceEnd")) {
            throw Refusal.of("心理价位的最低价不能高于最高价");
        }
        for (String field : new String[]{"originCode", "reciveAddressCode"}) {
            String code = req.str(field);
            if (code != null) {
                if (areaName(req.store, code) == null) {
                    throw Refusal.of("地址不正确");
                }
                row.addProperty(field, code);
            }
        }
        copy(req, row, "requestInfoDetail");
        row.add("images", uploads(req));
        row.addProperty("userId", me.id);
        row.addProperty("review", "1");
        row.addProperty("browseNum", 0);
        row.addProperty("time", System.currentTimeMillis());
        req.store.table("purchase").insert(row);
        ServiceRoutes.notifyFollowers(req.store, 3, row, me.id);
        return null;
    }

    /** Approved purchases of users and the platform's own, newest first. */
    private static List<JsonObject> hall(Store store) {
        List<JsonObject> rows = store.table("purchase").where(r -> Table.is(r, "review", "1"));
        rows.addAll(store.table("directPurchase").all());
        return Table.newestFirst(rows, "time");
    }

    /** The caller's own purchase named by "id"; refuses otherwise. */
    private static JsonObject ownPurchase(Request req) {
        User me = req.requireUser();
        JsonObject row = req.store.table("purchase").get(req.str("id"));
        if (row == null) {
            throw Refusal.of("该采购信息不存在");
        }
        if (!isMine(row, me)) {
            throw Refusal.of("这不是您发布的采购");
        }
        return row;
    }

    private static boolean isDirect(JsonObject row) {
        return !row.has("userId");
    }

    private static boolean isMine(JsonObject row, User me) {
        return me != null && !isDirect(row) && Table.is(row, "userId", me.id);
    }

    /** Milliseconds left for quoting; 0 once ended or expired. */
    private static long remaining(JsonObject row) {
        if (Table.is(row, "ended", "1")) {
            return 0;
        }
        double days = Table.num(row, "effectiveDay");
        long end = (long) Table.num(row, "time") + (long) ((days > 0 ? days : DEFAULT_DAYS) * DAY);
        return Math.max(0, end - System.currentTimeMillis());
    }

    private static JsonArray beans(Store store, List<JsonObject> rows, User me) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(bean(store, row, me));
        }
        return out;
    }

    /**
     * A purchase row as PurchaseBean for the viewer: isMine and type "1" for the owner ("2"
     * otherwise); status is the review state for the owner, else "2" ended, "1" quoted by the
     * viewer, "0" not yet. Also used for the platform's own purchases of the self-buy page.
     */
    public static JsonObject bean(Store store, JsonObject row, User me) {
        boolean direct = isDirect(row);
        boolean mine = isMine(row, me);
        JsonObject b = new JsonObject();
        b.addProperty("id", Table.str(row, "id"));
        String categoryName = Table.str(category(store, Table.str(row, "categoryId")), "name");
        String name = Table.str(row, "name");
        b.addProperty("name", name == null || name.trim().isEmpty() ? categoryName : name);
        b.addProperty("category", categoryName);
        b.addProperty("categoryName", categoryName);
        String count = Table.str(row, "requestCount");
        String unit = unitName(store, "1", Table.str(row, "requestCountUnitId"));
        b.addProperty("purchaseNum", count);
        b.addProperty("numUnitName", unit);
        b.addProperty("requestCount", count + (unit == null ? "" : unit));
        b.addProperty("packageFormat", packageFormat(store, row));
        String recv = areaName(store, Table.str(row, "reciveAddressCode"));
        b.addProperty("place", recv);
        b.addProperty("reciveAddress", recv);
        b.addProperty("origin", areaName(store, Table.str(row, "originCode")));
        b.addProperty("companyName", direct ? Table.str(row, "companyName") : Table.str(ownerCompany(store, row), "name"));
        b.addProperty("browseNum", String.valueOf((long) Table.num(row, "browseNum")));
        b.addProperty("offerNum", String.valueOf(quotesOf(store, row).size()));
        b.addProperty("direct", direct ? 1 : 0);
        b.addProperty("isMine", mine ? "1" : "2");
        b.addProperty("type", mine ? "1" : "2");
        long left = remaining(row);
        String status;
        if (mine) {
            status = Table.str(row, "review");
        } else if (left == 0) {
            status = "2";
        } else {
            status = me != null && quoteBy(store, row, me) != null ? "1" : "0";
        }
        b.addProperty("status", status);
        if (mine) {
            b.addProperty("psychologicalPrice", priceRange(row, unit));
        }
        b.addProperty("detail", Table.str(row, "requestInfoDetail"));
        b.addProperty("publishTime", String.valueOf((long) Table.num(row, "time")));
        b.addProperty("finishTime", String.valueOf(left));
        return b;
    }

    private static String packageFormat(Store store, JsonObject row) {
        String pack = Table.str(row, "packageFormat");
        if (pack == null) {
            return null;
        }
        if ("-1".equals(pack)) {
            return "散装";
        }
        String unit = unitName(store, "3", Table.str(row, "packageFormatUnitId"));
        return unit == null ? pack : pack + "/" + unit;
    }

    private static String priceRange(JsonObject row, String unit) {
        String low = Table.str(row, "expectedPriceStart");
        String high = Table.str(row, "expectedPriceEnd");
        if (low == null && high == null) {
            return null;
        }
        String range = low != null && high != null ? low + "-" + high : low != null ? low : high;
        return range + "元" + (unit == null ? "" : "/" + unit);
    }

    // quotes

    private static Object releaseQuote(Request req) {
        User me = verified(req, "报价");
        String purchaseId = req.need("purchaseId", "该采购信息不存在");
        List<JsonObject> views = Table.newestFirst(req.store.table("purchaseView").where(r ->
                Table.is(r, "userId", me.id) && Table.is(r, "purchaseId", purchaseId)), "time");
        boolean direct = !views.isEmpty() && Table.is(views.get(0), "direct", 1);
        JsonObject purchase = (direct ? req.store.table("directPurchase") : req.store.table("purchase")).get(purchaseId);
        if (purchase == null || !direct && !Table.is(purchase, "review", "1")) {
            throw Refusal.of("该采购信息不存在");
        }
        if (isMine(purchase, me)) {
            throw Refusal.of("不能给自己的采购报价");
        }
        if (remaining(purchase) == 0) {
            throw Refusal.of("报价已经结束了,不能报价了");
        }
        if (quoteBy(req.store, purchase, me) != null) {
            throw Refusal.of("您已经报过价了,不能报价了");
        }
        JsonObject q = new JsonObject();
        q.addProperty("purchaseId", purchaseId);
        q.addProperty("direct", direct ? 1 : 0);
        q.addProperty("provisionCount", number(req, "provisionCount", "供应数量必须填写", "供应数量格式不正确"));
        q.addProperty("provisionCountUnitId", unitId(req, "provisionCountUnitId", "1", "请选择供应数量单位"));
        q.addProperty("price", number(req, "price", "供应价格必须填写", "供应价格格式不正确"));
        q.addProperty("priceUnitId", unitId(req, "priceUnitId", "2", "请选择价格单位"));
        q.addProperty("offerWayId", unitId(req, "offerWayId", "8", "报价方式必须填写"));
        String place = req.need("deliveryPlaceCode", "发货地必须填写");
        if (areaName(req.store, place) == null) {
            throw Refusal.of("发货地必须填写");
        }
        q.addProperty("deliveryPlaceCode", place);
        q.addProperty("payWayId", unitId(req, "payWayId", "6", "付款方式必须填写"));
        if (req.str("commodityClassId") != null) {
            q.addProperty("commodityClassId", unitId(req, "commodityClassId", "4", "质量不正确"));
        }
        copy(req, q, "growYear");
        copy(req, q, "deliveryPlaceDetail");
        String produce = req.str("produceTime");
        if (produce != null) {
            try {
                q.addProperty("produceTime", new SimpleDateFormat("yyyy-MM-dd").parse(produce.trim()).getTime());
            } catch (ParseException e) {
                throw Refusal.of("生产日期格式不正确");
            }
        }
        copy(req, q, "comment");
        q.addProperty("provideLogistics", req.intOr("provideLogistics", 1) == 2 ? 2 : 1);
        q.addProperty("provideInvoice", req.intOr("provideInvoice", 1) == 2 ? 2 : 1);
        q.add("images", uploads(req));
        q.addProperty("userId", me.id);
        q.addProperty("time", System.currentTimeMillis());
        req.store.table("quote").insert(q);
        if (!direct) {
            JsonObject company = req.store.companyOf(me);
            ServiceRoutes.message(req.store, (int) Table.num(purchase, "userId"), 5, (int) Table.num(q, "id"), "新的报价",
                    (company == null ? me.nickName : Table.str(company, "name")) + "对您的采购「"
                            + Table.str(bean(req.store, purchase, me), "name") + "」报价" + Table.str(q, "price")
                            + unitName(req.store, "2", Table.str(q, "priceUnitId")),
                    Table.str(company, "logo"));
        }
        return null;
    }

    /** status "1" purchases the user may still quote, "2" the user's quotes, "3" ended ones missed. */
    private static Object myQuotes(Request req) {
        User me = req.requireUser();
        String status = req.need("status", "缺少报价状态");
        JsonArray out = new JsonArray();
        if ("2".equals(status)) {
            List<JsonObject> quotes = Table.newestFirst(req.store.table("quote").where(q -> Table.is(q, "userId", me.id)), "time");
            for (JsonObject q : Table.page(quotes, req.start(), req.size(10))) {
                JsonObject purchase = purchaseOf(req.store, q);
                JsonObject b = purchase == null ? new JsonObject() : bean(req.store, purchase, me);
                b.addProperty("id", Table.str(q, "id"));
                out.add(b);
            }
            return out;
        }
        boolean open = "1".equals(status);
        List<JsonObject> rows = Table.newestFirst(req.store.table("purchase").where(r -> Table.is(r, "review", "1")
                && !isMine(r, me) && (remaining(r) > 0) == open && quoteBy(req.store, r, me) == null), "time");
        for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
            out.add(bean(req.store, row, me));
        }
        return out;
    }

    private static JsonObject quote(Request req) {
        JsonObject q = req.store.table("quote").get(req.str("id"));
        if (q == null) {
            throw Refusal.of("该报价不存在或已撤回");
        }
        return q;
    }

    private static JsonObject myQuote(Request req) {
        User me = req.requireUser();
        JsonObject q = quote(req);
        if (!Table.is(q, "userId", me.id)) {
            throw Refusal.of("这不是您的报价");
        }
        return q;
    }

    private static JsonObject purchaseOf(Store store, JsonObject q) {
        return (Table.is(q, "direct", 1) ? store.table("directPurchase") : store.table("purchase")).get(Table.str(q, "purchaseId"));
    }

    private static List<JsonObject> quotesOf(Store store, JsonObject purchase) {
        int direct = isDirect(purchase) ? 1 : 0;
        String id = Table.str(purchase, "id");
        return store.table("quote").where(q -> Table.is(q, "purchaseId", id) && Table.num(q, "direct") == direct);
    }

    private static JsonObject quoteBy(Store store, JsonObject purchase, User u) {
        for (JsonObject q : quotesOf(store, purchase)) {
            if (Table.is(q, "userId", u.id)) {
                return q;
            }
        }
        return null;
    }

    /** A quote row as Quote (QuoteBean plus comment, time and, when asked, the quoter's company). */
    private static JsonObject quoteBean(Store store, JsonObject q, boolean withCompany) {
        JsonObject b = new JsonObject();
        b.addProperty("id", Table.str(q, "id"));
        b.addProperty("price", Table.str(q, "price"));
        b.addProperty("priceUnitName", unitName(store, "2", Table.str(q, "priceUnitId")));
        b.addProperty("offerWayName", unitName(store, "8", Table.str(q, "offerWayId")));
        String unit = unitName(store, "1", Table.str(q, "provisionCountUnitId"));
        b.addProperty("provisionCount", Table.str(q, "provisionCount") + (unit == null ? "" : unit));
        b.addProperty("deliveryPlace", areaName(store, Table.str(q, "deliveryPlaceCode")));
        b.addProperty("detailPlace", Table.str(q, "deliveryPlaceDetail"));
        b.addProperty("className", unitName(store, "4", Table.str(q, "commodityClassId")));
        b.addProperty("growYear", Table.str(q, "growYear"));
        b.addProperty("produceTime", q.has("produceTime") ? String.valueOf((long) Table.num(q, "produceTime")) : null);
        b.addProperty("logistics", Table.num(q, "provideLogistics") == 2 ? "提供" : "不提供");
        b.addProperty("invoice", Table.num(q, "provideInvoice") == 2 ? "提供" : "不提供");
        b.addProperty("comment", Table.str(q, "comment"));
        b.addProperty("time", String.valueOf((long) Table.num(q, "time")));
        if (withCompany) {
            b.add("company", ownerCompany(store, q));
        }
        return b;
    }

    // shared pieces

    /** The logged-in user with a passed verification; refuses otherwise. */
    private static User verified(Request req, String what) {
        User me = req.requireUser();
        if (!"1".equals(me.status)) {
            throw Refusal.of("您需要先认证，才能" + what);
        }
        return me;
    }

    private static void copy(Request req, JsonObject row, String field) {
        String v = req.str(field);
        if (v != null && !v.trim().isEmpty()) {
            row.addProperty(field, v.trim());
        }
    }

    /** A positive number as sent, refusing with empty or bad when missing or malformed. */
    private static String number(Request req, String field, String empty, String bad) {
        String v = req.need(field, empty);
        try {
            if (Double.parseDouble(v) <= 0) {
                throw Refusal.of(bad);
            }
        } catch (NumberFormatException e) {
            throw Refusal.of(bad);
        }
        return v;
    }

    /** An id of the seed's unit list of that type, refusing with msg otherwise. */
    private static String unitId(Request req, String field, String type, String msg) {
        String id = req.need(field, msg);
        if (unitName(req.store, type, id) == null) {
            throw Refusal.of(msg);
        }
        return id;
    }

    private static String unitName(Store store, String type, String id) {
        JsonElement units = store.seed("unit");
        if (id == null || units == null || !units.getAsJsonObject().has(type)) {
            return null;
        }
        for (JsonElement e : units.getAsJsonObject().getAsJsonArray(type)) {
            JsonObject u = e.getAsJsonObject();
            if (Table.is(u, "id", id)) {
                return u.has("unitName") ? Table.str(u, "unitName") : Table.str(u, "name");
            }
        }
        return null;
    }

    /** The uploads named by the posted images ([{min: address}]), as their upload ids. */
    private static JsonArray uploads(Request req) {
        JsonArray ids = new JsonArray();
        JsonElement images = req.body.get("images");
        if (images == null || !images.isJsonArray()) {
            return ids;
        }
        for (JsonElement e : images.getAsJsonArray()) {
            String min = e.isJsonObject() ? Table.str(e.getAsJsonObject(), "min") : null;
            String name = min == null ? null : min.substring(min.lastIndexOf('/') + 1);
            Store.Upload up = name == null ? null : req.store.uploads.get(name);
            if (up == null) {
                throw Refusal.of("图片上传失败,请重新上传");
            }
            ids.add(String.valueOf(up.id));
        }
        return ids;
    }

    /** A row's uploads as Image1Bean. */
    private static JsonArray images(Store store, JsonObject row) {
        JsonArray out = new JsonArray();
        JsonElement ids = row == null ? null : row.get("images");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                Store.Upload up = store.upload(id.getAsString());
                if (up != null) {
                    JsonObject img = new JsonObject();
                    img.addProperty("id", String.valueOf(up.id));
                    img.addProperty("localPath", store.fileUrl(up.name));
                    out.add(img);
                }
            }
        }
        return out;
    }

    /** The company of the row's user (publisher or quoter) as CompanyBean. */
    private static JsonObject ownerCompany(Store store, JsonObject row) {
        return company(store, store.companyOf(store.user((int) Table.num(row, "userId"))));
    }

    /**
     * A company row as CompanyBean, its type by name and its labels from the table "companyLabel"
     * as company/detail gives them; empty when there is none.
     */
    private static JsonObject company(Store store, JsonObject row) {
        JsonObject b = new JsonObject();
        if (row == null) {
            return b;
        }
        b.addProperty("id", Table.str(row, "id"));
        b.addProperty("name", Table.str(row, "name"));
        b.addProperty("logo", Table.str(row, "logo"));
        String type = row.has("typeId") ? Table.str(row, "typeId") : Table.str(row, "type");
        for (JsonElement e : store.seed("companyType").getAsJsonArray()) {
            if (Table.is(e.getAsJsonObject(), "id", type)) {
                b.addProperty("type", Table.str(e.getAsJsonObject(), "name"));
            }
        }
        JsonArray labels = new JsonArray();
        for (JsonObject l : store.table("companyLabel").where(r -> Table.is(r, "companyId", Table.str(row, "id")))) {
            JsonObject label = new JsonObject();
            label.addProperty("code", Table.str(l, "code"));
            labels.add(label);
        }
        b.add("label", labels);
        return b;
    }

    /** The buyer block of a platform purchase: its name only, no company page. */
    private static JsonObject platformCompany(JsonObject row) {
        JsonObject b = new JsonObject();
        b.addProperty("name", Table.str(row, "companyName"));
        b.add("label", new JsonArray());
        return b;
    }

    /** The seed category of that id at any depth, or null. */
    private static JsonObject category(Store store, String id) {
        List<JsonObject> path = categoryPath(store.seed("category"), id);
        return path == null ? null : path.get(path.size() - 1);
    }

    /** The categories from a root down to the one of that id, or null. */
    private static List<JsonObject> categoryPath(JsonElement list, String id) {
        if (id == null || list == null || !list.isJsonArray()) {
            return null;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> below = Table.is(c, "id", id) ? new ArrayList<>() : categoryPath(c.get("childs"), id);
            if (below != null) {
                below.add(0, c);
                return below;
            }
        }
        return null;
    }

    /** Whether the category is the filter's or lies under it; an empty filter takes all. */
    private static boolean inCategory(Store store, String id, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        List<JsonObject> path = categoryPath(store.seed("category"), id);
        if (path != null) {
            for (JsonObject c : path) {
                if (Table.is(c, "id", filter.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The seed area of that code from every list of the area tree, or null. */
    private static JsonObject area(Store store, String code) {
        JsonElement tree = store.seed("area");
        if (code == null || tree == null || !tree.isJsonObject()) {
            return null;
        }
        for (String list : new String[]{"china", "city", "county", "foreign"}) {
            JsonElement rows = tree.getAsJsonObject().get(list);
            if (rows != null && rows.isJsonArray()) {
                for (JsonElement e : rows.getAsJsonArray()) {
                    if (Table.is(e.getAsJsonObject(), "code", code.trim())) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The full name of an area, province first ("黑龙江省哈尔滨市五常市"), or null. */
    private static String areaName(Store store, String code) {
        JsonObject a = area(store, code);
        if (a == null) {
            return null;
        }
        JsonObject parent = area(store, Table.str(a, "parentCode"));
        String up = parent == null ? null : areaName(store, Table.str(parent, "code"));
        return (up == null ? "" : up) + Table.str(a, "name");
    }

    /** Whether the area lies in the filter's area; an empty filter or -999 (全部) takes all. */
    private static boolean inArea(Store store, String code, String filter) {
        if (filter == null || filter.trim().isEmpty() || "-999".equals(filter.trim())) {
            return true;
        }
        for (JsonObject a = area(store, code); a != null; a = area(store, Table.str(a, "parentCode"))) {
            if (Table.is(a, "code", filter.trim())) {
                return true;
            }
        }
        return false;
    }
}
