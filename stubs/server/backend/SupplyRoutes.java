// Part of the stand-in for the app's backend, which can't be had: supplies, their search, collecting and categories.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Supplies live in the table "provide", one row per supply as provide/release posts it, plus
 * userId (owner), status ("0" in review, "1" on sale, "2" expired, "3" taken off), time (ms of
 * publishing), lookTime, and from the seed label, level and sample ("0" = no samples). A supply
 * with validTime n (days) expires n days after time. Views by other users are kept in "provideLook"
 * (provideId, ownerId, userId, time), followed categories in "categoryFollow" (userId, type, ids),
 * collected supplies in "collect" (userId, kind "provide", targetId, time). Origin-direct places
 * are the table "origin" (name, logo, details, colorCode, code = area) with their groups in
 * "originGroup" (originId, categoryId, name, content, details, logo), new products the table
 * "newProduct" (title, briefly, localPath, categoryId); each lists the supplies on sale that fall in
 * its area and category.
 */
public class SupplyRoutes {

    private static final long DAY = 24 * 3600_000L;

    public static void register(StubServer server) {
        server.store().callTargets.put("1", (store, id) -> {
            JsonObject row = store.table("provide").get(id);
            return row == null ? null : store.user((int) Table.num(row, "userId"));
        });
        for (JsonObject row : server.store().table("provide").all()) {
            display(server.store(), row);
        }

        server.route("category/list", req -> req.store.seed("category"));
        server.route("category/release", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.store.seed("category").getAsJsonArray()) {
                JsonObject parent = e.getAsJsonObject().deepCopy();
                for (JsonElement c : parent.getAsJsonArray("childs")) {
                    c.getAsJsonObject().add("childs", new JsonArray());
                }
                out.add(parent);
            }
            return out;
        });
        server.route("category/follow", SupplyRoutes::follow);
        server.route("category/follow/update", req -> {
            User me = req.requireUser();
            String type = req.need("type", "缺少分类类型");
            JsonArray ids = new JsonArray();
            JsonElement sent = req.body.get("ids");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    if (category(req.store, e.getAsString()) == null) {
                        throw Refusal.of("分类不存在");
                    }
                    ids.add(e.getAsString());
                }
            }
            JsonObject row = followRow(req.store, me, type);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", me.id);
                row.addProperty("type", type);
                req.store.table("categoryFollow").insert(row);
            }
            row.add("ids", ids);
            return null;
        });

        server.route("search/hot", req -> req.store.seed("hotSearch"));
        server.route("search/list", req -> {
            String str = req.need("str", "搜索内容不能为空");
            return products(req.store, Table.page(listed(req.store, r -> matches(req.store, r, str)), req.start(), req.size(10)));
        });

        server.route("provide/home", SupplyRoutes::home);
        server.route("provide/home/list", req ->
                products(req.store, Table.page(listed(req.store, r -> true), req.start(), req.size(10))));
        server.route("provide/list", req -> {
            Predicate<JsonObject> filter = hallFilter(req);
            return products(req.store, Table.page(listed(req.store, filter), req.start(), req.size(10)));
        });
        server.route("provide/detail", SupplyRoutes::detail);
        server.route("provide/release", SupplyRoutes::release);
        server.route("provide/update", req -> editModel(req.store, own(req)));
        server.route("provide/mine", req -> {
            User me = req.requireUser();
            String status = req.need("status", "缺少状态");
            List<JsonObject> rows = Table.newestFirst(req.store.table("provide").where(r -> Table.is(r, "userId", me.id)
                    && (status.equals(status(req.store, r)) || "1".equals(status) && Table.is(r, "status", "0"))), "time");
            rows = Table.page(rows, req.start(), req.size(10));
            if ("1".equals(status)) {
                return products(req.store, rows);
            }
            JsonArray out = new JsonArray();
            for (JsonObject r : rows) {
                JsonObject p = product(req.store, r);
                JsonObject b = new JsonObject();
                for (String f : new String[]{"id", "name", "logo", "price", "priceUnit", "stock", "place"}) {
                    b.add(f, p.get(f));
                }
                b.addProperty("time", String.valueOf((long) Table.num(r, "time")));
                out.add(b);
            }
            return out;
        });
        server.route("provide/offshelve", req -> move(req, "1", "3", "只有上架中的供应可以下架"));
        server.route("provide/shelve", req -> move(req, "3", "1", "只有已下架的供应可以上架"));
        server.route("provide/again", req -> move(req, "2", "1", "只有已失效的供应可以重新发布"));
        server.route("provide/delete", req -> {
            JsonObject row = own(req);
            req.store.table("provide").delete(Table.str(row, "id"));
            return null;
        });
        server.route("provide/price", req -> {
            JsonObject row = own(req);
            JsonArray tiers = tiers(req.store, row);
            if (tiers.size() == 0 || negotiable(row)) {
                throw Refusal.of("议价不可修改价格");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", Table.str(row, "id"));
            m.addProperty("num", str(row, "provisionCount"));
            m.addProperty("numUnit", unitName(req.store, "1", Table.str(row, "provisionCountUnitId")));
            m.add("list", tiers);
            return m;
        });
        server.route("provide/price/update", req -> {
            JsonObject row = own(req);
            String num = req.need("num", "起订量必须填写");
            JsonElement list = req.body.get("list");
            JsonArray stored = row.getAsJsonArray("priceStrategy");
            if (negotiable(row) || list == null || !list.isJsonArray() || list.getAsJsonArray().size() != stored.size()) {
                throw Refusal.of("价格档位不符");
            }
            number(num, "起订量必须填写");
            for (int i = 0; i < stored.size(); i++) {
                JsonObject sent = list.getAsJsonArray().get(i).getAsJsonObject();
                number(Table.str(sent, "price"), "起订价格必须填写");
                stored.get(i).getAsJsonObject().addProperty("price", Table.str(sent, "price"));
                if (Table.str(sent, "moq") != null) {
                    number(Table.str(sent, "moq"), "起订量必须填写");
                    stored.get(i).getAsJsonObject().addProperty("moq", Table.str(sent, "moq"));
                }
            }
            row.addProperty("provisionCount", num);
            display(req.store, row);
            return null;
        });
        server.route("provide/looktimes", req -> {
            User me = req.requireUser();
            long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            return req.store.table("provideLook").count(r -> Table.is(r, "ownerId", me.id) && Table.num(r, "time") >= monthStart);
        });

        server.route("collect/add", req -> {
            User me = req.requireUser();
            JsonObject row = collectable(req);
            if (collected(req.store, me, Table.str(row, "id")) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", me.id);
                c.addProperty("kind", "provide");
                c.addProperty("targetId", Table.str(row, "id"));
                c.addProperty("time", System.currentTimeMillis());
                req.store.table("collect").insert(c);
            }
            return null;
        });
        server.route("collect/cancel", req -> {
            User me = req.requireUser();
            JsonObject c = collected(req.store, me, Table.str(collectable(req), "id"));
            if (c == null) {
                throw Refusal.of("尚未收藏该供应");
            }
            req.store.table("collect").delete(Table.str(c, "id"));
            return null;
        });

        server.route("origin/home", req -> {
            String categoryId = req.str("categoryId");
            String code = req.str("originCode");
            JsonArray out = new JsonArray();
            List<JsonObject> rows = req.store.table("origin").where(o -> (empty(code) || "-999".equals(code) || inArea(Table.str(o, "code"), code)
                    || inArea(code, Table.str(o, "code")))
                    && (empty(categoryId) || groups(req.store, o).stream().anyMatch(g -> under(req.store, categoryId, Table.str(g, "categoryId"))
                    || under(req.store, Table.str(g, "categoryId"), categoryId))));
            for (JsonObject o : Table.page(rows, req.start(), req.size(10))) {
                out.add(originHead(o));
            }
            return out;
        });
        server.route("origin/detail", req -> {
            JsonObject o = req.store.table("origin").get(req.need("id", "缺少产地"));
            if (o == null) {
                throw Refusal.of("该产地不存在");
            }
            JsonObject m = new JsonObject();
            m.add("head", originHead(o));
            JsonArray category = new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject g : groups(req.store, o)) {
                category.add(originHead(g));
                JsonObject model = new JsonObject();
                model.addProperty("id", Table.str(g, "id"));
                model.addProperty("name", Table.str(g, "name"));
                model.addProperty("content", Table.str(g, "content"));
                model.add("list", products(req.store, Table.page(groupSupplies(req.store, g), 0, 3)));
                list.add(model);
            }
            m.add("category", category);
            m.add("list", list);
            return m;
        });
        server.route("origin/more", req -> {
            JsonObject g = req.store.table("originGroup").get(req.need("id", "缺少产地分类"));
            if (g == null) {
                throw Refusal.of("该产地分类不存在");
            }
            JsonObject m = new JsonObject();
            m.add("head", originHead(g));
            m.add("list", products(req.store, Table.page(groupSupplies(req.store, g), req.start(), req.size(10))));
            return m;
        });
        server.route("product/new/list", req -> {
            JsonObject m = new JsonObject();
            m.add("head", req.store.seed("newProductHead"));
            JsonArray list = new JsonArray();
            List<JsonObject> rows = Table.newestFirst(req.store.table("newProduct").all(), "time");
            for (JsonObject n : "0".equals(req.str("size")) ? new ArrayList<JsonObject>() : Table.page(rows, req.start(), req.size(10))) {
                JsonObject p = new JsonObject();
                p.addProperty("id", Table.str(n, "id"));
                p.addProperty("title", Table.str(n, "title"));
                p.addProperty("localPath", Table.str(n, "localPath"));
                list.add(p);
            }
            m.add("list", list);
            return m;
        });
        server.route("product/new/detail", req -> {
            JsonObject n = req.store.table("newProduct").get(req.need("id", "缺少新品"));
            if (n == null) {
                throw Refusal.of("该新品不存在");
            }
            JsonObject head = new JsonObject();
            for (String f : new String[]{"title", "briefly", "localPath"}) {
                head.add(f, n.get(f));
            }
            JsonObject m = new JsonObject();
            m.add("head", head);
            m.add("list", products(req.store, Table.page(listed(req.store, r -> "1".equals(status(req.store, r))
                    && under(req.store, Table.str(r, "categoryId"), Table.str(n, "categoryId"))), req.start(), req.size(10))));
            return m;
        });
    }

    // supplies

    /** The row's status, turning an on-sale supply whose validity has run out into "2". */
    static String status(Store store, JsonObject row) {
        String validTime = Table.str(row, "validTime");
        if (Table.is(row, "status", "1") && !empty(validTime)
                && System.currentTimeMillis() > (long) Table.num(row, "time") + (long) Table.num(row, "validTime") * DAY) {
            row.addProperty("status", "2");
        }
        return Table.str(row, "status");
    }

    /** Public supplies (all but those in review) passing the filter, newest first. */
    private static List<JsonObject> listed(Store store, Predicate<JsonObject> filter) {
        return Table.newestFirst(store.table("provide").where(r -> !"0".equals(status(store, r)) && filter.test(r)), "time");
    }

    private static JsonArray products(Store store, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(product(store, r));
        }
        return out;
    }

    /** A supply as the app's Product. */
    static JsonObject product(Store store, JsonObject row) {
        JsonObject p = new JsonObject();
        p.addProperty("id", Table.str(row, "id"));
        p.addProperty("type", 0);
        p.addProperty("status", status(store, row));
        p.addProperty("code", code(row));
        p.addProperty("name", name(store, row));
        p.addProperty("categoryName", categoryName(store, Table.str(row, "categoryId")));
        p.addProperty("logo", logo(store, row));
        JsonArray tiers = tiers(store, row);
        if (negotiable(row) || tiers.size() == 0) {
            p.addProperty("price", "议价");
            p.addProperty("priceUnit", "");
        } else {
            JsonObject first = tiers.get(0).getAsJsonObject();
            p.addProperty("price", Table.str(first, "price"));
            p.addProperty("priceUnit", Table.str(first, "priceUnitName"));
            p.addProperty("minCount", Table.str(first, "moq"));
            p.addProperty("minCountUnit", Table.str(first, "moqUnitName"));
        }
        p.addProperty("offerWayName", negotiable(row) ? "议价" : unitName(store, "8", Table.str(row, "payWayId")));
        p.addProperty("place", place(store, Table.str(row, "deliveryCode")));
        p.addProperty("stock", stock(store, row));
        p.addProperty("lookTime", String.valueOf((long) Table.num(row, "lookTime")));
        p.add("label", row.has("label") ? row.get("label") : new JsonArray());
        return p;
    }

    /** Writes the row's display fields, which other areas' routes read straight from the row. */
    private static void display(Store store, JsonObject row) {
        JsonObject p = product(store, row);
        for (String f : new String[]{"name", "categoryName", "place", "price", "priceUnit", "minCount", "minCountUnit", "stock", "logo"}) {
            row.add(f, p.get(f));
        }
    }

    private static String code(JsonObject row) {
        return String.format("GY%06d", (long) Table.num(row, "id"));
    }

    private static String name(Store store, JsonObject row) {
        String name = Table.str(row, "name");
        return empty(name) ? categoryName(store, Table.str(row, "categoryId")) : name;
    }

    private static String logo(Store store, JsonObject row) {
        JsonArray images = row.getAsJsonArray("images");
        if (images != null && images.size() > 0) {
            return Table.str(images.get(0).getAsJsonObject(), "min");
        }
        JsonObject c = category(store, Table.str(row, "categoryId"));
        return c == null ? null : Table.str(c, "image");
    }

    private static String stock(Store store, JsonObject row) {
        String count = Table.str(row, "provisionCount");
        return empty(count) ? "" : count + unitName(store, "1", Table.str(row, "provisionCountUnitId"));
    }

    private static boolean negotiable(JsonObject row) {
        JsonArray list = row.getAsJsonArray("priceStrategy");
        return list != null && list.size() > 0 && Table.num(list.get(0).getAsJsonObject(), "price") == -1;
    }

    /** The price tiers with their unit names (PriceStrategy). */
    private static JsonArray tiers(Store store, JsonObject row) {
        JsonArray out = new JsonArray();
        JsonArray list = row.getAsJsonArray("priceStrategy");
        for (int i = 0; list != null && i < list.size(); i++) {
            JsonObject t = list.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.addProperty("price", Table.str(t, "price"));
            o.addProperty("moq", Table.str(t, "moq"));
            o.addProperty("moqUnitId", Table.str(t, "moqUnitId"));
            o.addProperty("moqUnitName", unitName(store, "1", Table.str(t, "moqUnitId")));
            o.addProperty("priceUnitId", Table.str(t, "priceUnitId"));
            o.addProperty("priceUnitName", unitName(store, "2", Table.str(t, "priceUnitId")));
            out.add(o);
        }
        return out;
    }

    private static Object home(Request req) {
        JsonObject m = new JsonObject();
        m.add("head", StartRoutes.ads(req.store, 3));
        JsonArray ad = StartRoutes.ads(req.store, 4);
        for (int i = 0; i < ad.size(); i++) {
            ad.get(i).getAsJsonObject().addProperty("place", i + 1);
        }
        m.add("ad", ad);
        JsonArray hot = new JsonArray();
        for (String id : followed(req.store, req.user(), "4")) {
            JsonObject h = new JsonObject();
            h.addProperty("id", id);
            h.addProperty("name", categoryName(req.store, id));
            hot.add(h);
        }
        m.add("hot", hot);
        JsonArray carousel = new JsonArray();
        for (JsonObject news : Table.page(Table.newestFirst(req.store.table("news").all(), "time"), 0, 4)) {
            carousel.add(StartRoutes.newsItem(req.store, news));
        }
        m.add("carousel", carousel);
        return m;
    }

    /** The hall's filters, each applied when the app sends it. */
    private static Predicate<JsonObject> hallFilter(Request req) {
        Store store = req.store;
        String categoryId = req.str("categoryId");
        String delivery = req.str("deliveryAddressCode");
        String packageFormat = req.str("packageFormat");
        String packageUnit = req.str("packageFormatUnitId");
        String growYear = req.str("growYear");
        String level = req.str("level");
        String enterpriseType = req.str("enterpriseType");
        String brandId = req.str("brandId");
        boolean day = "1".equals(req.str("day"));
        long since = System.currentTimeMillis() - DAY;
        return r -> (empty(categoryId) || under(store, Table.str(r, "categoryId"), categoryId))
                && (empty(delivery) || "-999".equals(delivery) || inArea(Table.str(r, "deliveryCode"), delivery))
                && (empty(packageFormat) || Table.is(r, "packageFormat", packageFormat))
                && (empty(packageUnit) || Table.is(r, "packageFormatUnitId", packageUnit))
                && (empty(growYear) || Table.is(r, "growYear", growYear))
                && (empty(level) || Table.is(r, "level", level))
                && (empty(enterpriseType) || Table.is(store.companyOf(store.user((int) Table.num(r, "userId"))), "type", enterpriseType))
                && (empty(brandId) || Table.is(r, "brandId", brandId))
                && (!day || Table.num(r, "time") >= since);
    }

    private static boolean matches(Store store, JsonObject row, String str) {
        String s = str.trim();
        if (name(store, row).contains(s) || place(store, Table.str(row, "deliveryCode")).contains(s)) {
            return true;
        }
        for (JsonObject c = category(store, Table.str(row, "categoryId")); c != null; c = parent(store, Table.str(c, "id"))) {
            if (Table.str(c, "name").contains(s)) {
                return true;
            }
        }
        return false;
    }

    private static Object detail(Request req) {
        Store store = req.store;
        JsonObject row = store.table("provide").get(req.need("id", "缺少供应信息"));
        User me = req.user();
        int owner = (int) Table.num(row, "userId");
        if (row == null || "0".equals(status(store, row)) && (me == null || me.id != owner)) {
            throw Refusal.of("该供应信息不存在或正在审核");
        }
        String id = Table.str(row, "id");
        if (me == null || me.id != owner) {
            row.addProperty("lookTime", (long) Table.num(row, "lookTime") + 1);
            JsonObject look = new JsonObject();
            look.addProperty("provideId", id);
            look.addProperty("ownerId", owner);
            look.addProperty("userId", me == null ? 0 : me.id);
            look.addProperty("time", System.currentTimeMillis());
            store.table("provideLook").insert(look);
        }
        JsonObject m = new JsonObject();
        m.addProperty("isUser", me != null && me.id == owner ? 1 : 0);
        m.addProperty("anonymous", Table.is(row, "anonymous", "1") ? 1 : 0);
        m.addProperty("head", logo(store, row));
        m.addProperty("share", store.baseUrl + "share/provide/" + id);
        m.addProperty("info", Table.str(row, "provisionInfoDetail"));

        JsonObject p = product(store, row);
        JsonObject provision = new JsonObject();
        for (String f : new String[]{"id", "code", "name", "status", "stock", "offerWayName", "place", "lookTime", "label"}) {
            provision.add(f, p.get(f));
        }
        provision.addProperty("time", String.valueOf((long) Table.num(row, "time")));
        m.add("provision", provision);

        JsonObject status = new JsonObject();
        status.addProperty("collection", me != null && collected(store, me, id) != null ? 1 : 0);
        status.addProperty("intention", me != null && store.table("intention").count(r -> Table.is(r, "senderId", me.id)
                && Table.is(r, "provisionId", id)) > 0 ? 1 : 0);
        boolean sampled = me != null && store.table("sample").count(r -> Table.is(r, "userId", me.id)
                && Table.is(r, "provisionId", id) && !Table.is(r, "type", "1")) > 0;
        status.addProperty("samples", sampled ? 1 : Table.is(row, "sample", "0") ? 2 : 0);
        m.add("status", status);
        m.add("price", tiers(store, row));

        User ownerUser = store.user(owner);
        JsonObject company = store.companyOf(ownerUser);
        JsonObject c = new JsonObject();
        if (company != null) {
            String companyId = Table.str(company, "id");
            c.addProperty("id", companyId);
            c.addProperty("name", Table.str(company, "name"));
            c.addProperty("logo", Table.str(company, "logo"));
            c.addProperty("type", companyTypeName(store, Table.str(company, "type")));
            JsonArray labels = new JsonArray();
            for (JsonObject l : store.table("companyLabel").where(r -> Table.is(r, "companyId", companyId))) {
                JsonObject label = new JsonObject();
                label.addProperty("code", Table.str(l, "code"));
                labels.add(label);
            }
            c.add("label", labels);
        } else if (ownerUser != null) {
            c.addProperty("name", ownerUser.nickName);
        }
        m.add("company", c);

        JsonObject supply = new JsonObject();
        supply.addProperty("货品分类", categoryName(store, Table.str(row, "categoryId")));
        String pack = Table.str(row, "packageFormat");
        supply.addProperty("包装规格", "-1".equals(pack) ? "散装" : empty(pack) ? "" : pack + str(row, "packageFormatUnitName"));
        supply.addProperty("产地", str(row, "originName"));
        supply.addProperty("生长年份", str(row, "growYear"));
        supply.addProperty("生产日期", str(row, "produceDate"));
        supply.addProperty("等级", unitName(store, "4", Table.str(row, "level")));
        supply.addProperty("品牌", str(row, "brandName"));
        supply.addProperty("破碎率", empty(Table.str(row, "brokenRate")) ? "" : str(row, "brokenRate") + "%");
        supply.addProperty("水分", empty(Table.str(row, "waterContent")) ? "" : str(row, "waterContent") + "%");
        supply.addProperty("发货地", place(store, Table.str(row, "deliveryCode")) + str(row, "deliveryDetailAddress"));
        m.add("supply", supply);

        JsonArray images = new JsonArray();
        JsonArray stored = row.getAsJsonArray("images");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            String min = Table.str(stored.get(i).getAsJsonObject(), "min");
            JsonObject img = new JsonObject();
            String upload = min == null ? null : min.replaceAll("^.*/files/upload-(\\d+)\\.[a-z0-9]+$", "$1");
            img.addProperty("id", upload != null && upload.matches("\\d+") ? upload : "");
            img.addProperty("localPath", min);
            images.add(img);
        }
        m.add("images", images);

        String top = Table.str(root(store, Table.str(row, "categoryId")), "id");
        m.add("other", products(store, Table.page(listed(store, r -> !Table.is(r, "id", id) && "1".equals(status(store, r))
                && under(store, Table.str(r, "categoryId"), top)), 0, 4)));
        return m;
    }

    private static Object release(Request req) {
        User me = req.requireUser();
        if (!"1".equals(me.status)) {
            throw Refusal.of("请先完成企业认证");
        }
        Store store = req.store;
        JsonObject sent = req.body.deepCopy();
        if (category(store, Table.str(sent, "categoryId")) == null) {
            throw Refusal.of("请选择分类");
        }
        if (empty(place(store, Table.str(sent, "deliveryCode")))) {
            throw Refusal.of("请填写发货地");
        }
        JsonElement list = sent.get("priceStrategy");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw Refusal.of("请填写价格");
        }
        if (!negotiable(sent)) {
            if (empty(unitName(store, "8", Table.str(sent, "payWayId")))) {
                throw Refusal.of("请选择报价方式");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                number(Table.str(t, "price"), "请填写起订价");
                if (empty(unitName(store, "2", Table.str(t, "priceUnitId")))) {
                    throw Refusal.of("请选择起订价单位");
                }
                number(Table.str(t, "moq"), "请填写起订量");
                if (empty(unitName(store, "1", Table.str(t, "moqUnitId")))) {
                    throw Refusal.of("请选择起订量单位");
                }
            }
        }
        String validTime = Table.str(sent, "validTime");
        if (!empty(validTime) && !validTime.matches("[1-7]")) {
            throw Refusal.of("限时供应请选择1到7天");
        }
        if (!empty(Table.str(sent, "provisionCount"))) {
            number(Table.str(sent, "provisionCount"), "供应量须为数字");
        }
        String id = Table.str(sent, "id");
        sent.remove("id");
        for (String f : new String[]{"userId", "status", "time", "lookTime", "label", "sample"}) {
            sent.remove(f);
        }
        if (empty(id)) {
            sent.addProperty("userId", me.id);
            sent.addProperty("status", "1");
            sent.addProperty("time", System.currentTimeMillis());
            sent.addProperty("lookTime", 0);
            display(store, store.table("provide").insert(sent));
            ServiceRoutes.notifyFollowers(store, 4, sent, me.id);
            return null;
        }
        JsonObject row = store.table("provide").get(id);
        if (row == null || !Table.is(row, "userId", me.id)) {
            throw Refusal.of("只能修改自己的供应");
        }
        for (String f : new ArrayList<>(row.keySet())) {
            if (!List.of("id", "userId", "status", "time", "lookTime", "label", "sample", "level").contains(f)) {
                row.remove(f);
            }
        }
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        display(store, row);
        return null;
    }

    /** EditProvisionModel: every field as text ("" when unset), as the form reads it back. */
    private static JsonObject editModel(Store store, JsonObject row) {
        JsonObject m = new JsonObject();
        for (String f : new String[]{"categoryId", "name", "originCode", "originName", "deliveryCode", "deliveryDetailAddress",
                "provisionCount", "provisionCountUnitId", "provisionInfoDetail", "validTime", "packageFormat",
                "packageFormatUnitId", "packageFormatUnitName", "produceDate", "growYear", "level", "brokenRate",
                "waterContent", "payWayId", "brandId", "brandName"}) {
            m.addProperty(f, str(row, f));
        }
        m.addProperty("categoryName", categoryName(store, Table.str(row, "categoryId")));
        m.addProperty("deliveryName", place(store, Table.str(row, "deliveryCode")));
        m.addProperty("provisionCountUnitName", unitName(store, "1", Table.str(row, "provisionCountUnitId")));
        m.addProperty("levelName", unitName(store, "4", Table.str(row, "level")));
        m.addProperty("payWayName", unitName(store, "8", Table.str(row, "payWayId")));
        m.addProperty("offerWayId", str(row, "payWayId"));
        m.addProperty("offerWayName", unitName(store, "8", Table.str(row, "payWayId")));
        m.add("priceStrategy", negotiable(row) ? row.get("priceStrategy") : tiers(store, row));
        m.add("images", row.has("images") ? row.get("images") : new JsonArray());
        return m;
    }

    /** The user's own supply named by "id"; refuses otherwise. */
    private static JsonObject own(Request req) {
        User me = req.requireUser();
        JsonObject row = req.store.table("provide").get(req.need("id", "缺少供应信息"));
        if (row == null || !Table.is(row, "userId", me.id)) {
            throw Refusal.of("该供应不存在");
        }
        return row;
    }

    private static Object move(Request req, String from, String to, String refusal) {
        JsonObject row = own(req);
        if (!from.equals(status(req.store, row))) {
            throw Refusal.of(refusal);
        }
        row.addProperty("status", to);
        if ("1".equals(to)) {
            row.addProperty("time", System.currentTimeMillis());
        }
        return null;
    }

    // collecting

    private static JsonObject collectable(Request req) {
        if (!"1".equals(req.need("type", "缺少收藏类型"))) {
            throw Refusal.of("暂不支持该收藏类型");
        }
        JsonObject row = req.store.table("provide").get(req.need("id", "缺少供应信息"));
        if (row == null) {
            throw Refusal.of("该供应不存在");
        }
        return row;
    }

    private static JsonObject collected(Store store, User me, String id) {
        List<JsonObject> rows = store.table("collect").where(r -> Table.is(r, "userId", me.id)
                && Table.is(r, "kind", "provide") && Table.is(r, "targetId", id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // followed categories

    private static Object follow(Request req) {
        String type = req.need("type", "缺少分类类型");
        List<String> mine = followed(req.store, req.user(), type);
        JsonObject m = new JsonObject();
        JsonArray mineOut = new JsonArray();
        for (String id : mine) {
            mineOut.add(marketBean(category(req.store, id), mine));
        }
        m.add("mine", mineOut);
        JsonArray all = new JsonArray();
        for (JsonElement e : req.store.seed("category").getAsJsonArray()) {
            JsonObject parent = marketBean(e.getAsJsonObject(), mine);
            JsonArray childs = new JsonArray();
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("childs")) {
                childs.add(marketBean(c.getAsJsonObject(), mine));
            }
            parent.add("childs", childs);
            all.add(parent);
        }
        m.add("all", all);
        return m;
    }

    private static JsonObject marketBean(JsonObject category, List<String> mine) {
        JsonObject b = new JsonObject();
        b.addProperty("id", Table.str(category, "id"));
        b.addProperty("name", Table.str(category, "name"));
        b.addProperty("image", Table.str(category, "image"));
        b.addProperty("status", mine.contains(Table.str(category, "id")) ? 1 : 0);
        return b;
    }

    private static JsonObject followRow(Store store, User me, String type) {
        List<JsonObject> rows = store.table("categoryFollow").where(r -> Table.is(r, "userId", me.id) && Table.is(r, "type", type));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The category ids the user follows, or the top-level categories when none are saved. */
    private static List<String> followed(Store store, User me, String type) {
        List<String> ids = new ArrayList<>();
        JsonObject row = me == null ? null : followRow(store, me, type);
        if (row != null) {
            for (JsonElement e : row.getAsJsonArray("ids")) {
                ids.add(e.getAsString());
            }
        } else {
            for (JsonElement e : store.seed("category").getAsJsonArray()) {
                ids.add(Table.str(e.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    // origin-direct

    /** An origin or one of its groups as HltOriginDirect. */
    private static JsonObject originHead(JsonObject o) {
        JsonObject h = new JsonObject();
        for (String f : new String[]{"id", "name", "logo", "details", "colorCode"}) {
            h.addProperty(f, Table.str(o, f));
        }
        return h;
    }

    private static List<JsonObject> groups(Store store, JsonObject origin) {
        return store.table("originGroup").where(g -> Table.is(g, "originId", Table.str(origin, "id")));
    }

    /** Supplies on sale delivered from the group's origin area, of the group's category. */
    private static List<JsonObject> groupSupplies(Store store, JsonObject group) {
        JsonObject o = store.table("origin").get(Table.str(group, "originId"));
        return listed(store, r -> "1".equals(status(store, r)) && inArea(Table.str(r, "deliveryCode"), Table.str(o, "code"))
                && under(store, Table.str(r, "categoryId"), Table.str(group, "categoryId")));
    }

    // reference data

    static JsonObject category(Store store, String id) {
        return id == null ? null : find(store.seed("category").getAsJsonArray(), id, null);
    }

    private static JsonObject find(JsonArray list, String id, JsonObject[] parentOut) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(Table.str(c, "id"))) {
                return c;
            }
            JsonArray childs = c.getAsJsonArray("childs");
            JsonObject found = childs == null ? null : find(childs, id, parentOut);
            if (found != null) {
                if (parentOut != null && parentOut[0] == null) {
                    parentOut[0] = c;
                }
                return found;
            }
        }
        return null;
    }

    private static JsonObject parent(Store store, String id) {
        JsonObject[] parent = new JsonObject[1];
        find(store.seed("category").getAsJsonArray(), id, parent);
        return parent[0];
    }

    private static JsonObject root(Store store, String id) {
        JsonObject c = category(store, id);
        for (JsonObject p = c == null ? null : parent(store, id); p != null; p = parent(store, Table.str(p, "id"))) {
            c = p;
        }
        return c;
    }

    /** Whether category id is ancestorId or lies under it. */
    private static boolean under(Store store, String id, String ancestorId) {
        for (JsonObject c = category(store, id); c != null; c = parent(store, Table.str(c, "id"))) {
            if (Table.is(c, "id", ancestorId)) {
                return true;
            }
        }
        return false;
    }

    static String categoryName(Store store, String id) {
        JsonObject c = category(store, id);
        return c == null ? "" : Table.str(c, "name");
    }

    /** A unit's or dictionary entry's name by the seed "unit" type, or "". */
    static String unitName(Store store, String type, String id) {
        JsonElement list = store.seed("unit").getAsJsonObject().get(type);
        for (int i = 0; id != null && list != null && i < list.getAsJsonArray().size(); i++) {
            JsonObject u = list.getAsJsonArray().get(i).getAsJsonObject();
            if (Table.is(u, "id", id)) {
                return u.has("unitName") ? Table.str(u, "unitName") : Table.str(u, "name");
            }
        }
        return "";
    }

    private static String companyTypeName(Store store, String id) {
        for (JsonElement e : store.seed("companyType").getAsJsonArray()) {
            if (Table.is(e.getAsJsonObject(), "id", id)) {
                return Table.str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The full name of an area code (province, city, county), or "" when unknown. */
    static String place(Store store, String code) {
        if (empty(code)) {
            return "";
        }
        JsonObject area = store.seed("area").getAsJsonObject();
        List<JsonObject> all = new ArrayList<>();
        for (String level : new String[]{"china", "city", "county", "foreign"}) {
            for (JsonElement e : area.getAsJsonArray(level)) {
                all.add(e.getAsJsonObject());
            }
        }
        String name = "";
        for (String c = code; c != null; ) {
            String now = c;
            JsonObject a = all.stream().filter(x -> Table.is(x, "code", now)).findFirst().orElse(null);
            if (a == null) {
                break;
            }
            name = Table.str(a, "name") + name;
            c = Table.str(a, "parentCode");
        }
        return name;
    }

    /** Whether an area code lies in the area of filter (a province, city or county code). */
    static boolean inArea(String code, String filter) {
        if (code == null || filter == null) {
            return false;
        }
        if (filter.matches("\\d{2}0000")) {
            return code.startsWith(filter.substring(0, 2));
        }
        if (filter.matches("\\d{4}00")) {
            return code.startsWith(filter.substring(0, 4));
        }
        return code.equals(filter);
    }

    private static void number(String value, String refusal) {
        try {
            if (value == null || Double.parseDouble(value.trim()) <= 0) {
                throw Refusal.of(refusal);
            }
        } catch (NumberFormatException e) {
            throw Refusal.of(refusal);
        }
    }

    private static String str(JsonObject row, String field) {
        String s = Table.str(row, field);
        return s == null ? "" : s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
