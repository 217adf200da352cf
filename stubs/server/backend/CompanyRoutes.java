// Part of the stand-in for the app's backend, which can't be had: company verification, company profiles and strong companies.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * company/auth keeps a submission in the table "auth", sets the user under review ("3") and, after
 * the review delay (system property "foodfluency.review_ms", default one minute), reviews it as the
 * platform's staff would: every image its type needs (licence and ID card; for an agent, legalPerson
 * "2", also the authorisation letter) must name a file the stand-in holds. It passes ("1") or fails
 * ("2") with the reason company/auth/info answers, and the result is added to the table "message"
 * (userId, sourceType 1, sourceId 1 passed / 2 failed, status 0 unread, name, content, time).
 * Profiles live in the table "company" (type id, place/placeCode, phone, mainBusiness, comment,
 * complete); their pictures in "companyImage" (companyId, kind honor/product/strength, min) and
 * labels in "companyLabel" (companyId, code 220001 field-checked, 220002 preferred). A company's
 * supplies are the rows of "provide" its owner (userId) has on sale.
 */
public class CompanyRoutes {

    private static final String[] KINDS = {"honor", "product", "strength"};

    private static final ScheduledExecutorService REVIEWS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in verification review");
        t.setDaemon(true);
        return t;
    });

    public static void register(StubServer server) {
        server.route("company/auth", req -> {
            User u = req.requireUser();
            String legalPerson = req.need("legalPerson", "请选择认证方式");
            if (!legalPerson.equals("1") && !legalPerson.equals("2")) {
                throw Refusal.of("认证方式不正确");
            }
            JsonObject company = req.store.companyOf(u);
            if (company == null) {
                company = new JsonObject();
                company.addProperty("userId", u.id);
                company.addProperty("phone", u.phone);
                company.addProperty("complete", "0");
                company.addProperty("time", System.currentTimeMillis());
                req.store.table("company").insert(company);
            }
            company.remove("reason");
            JsonObject auth = new JsonObject();
            auth.addProperty("userId", u.id);
            auth.addProperty("legalPerson", legalPerson);
            for (String key : new String[]{"licenseImage", "idCardImage", "toGrantImage"}) {
                JsonElement image = req.body.get(key);
                if (image != null && image.isJsonObject()) {
                    auth.addProperty(key, Table.str(image.getAsJsonObject(), "min"));
                }
            }
            auth.addProperty("status", "3");
            auth.addProperty("time", System.currentTimeMillis());
            req.store.table("auth").insert(auth);
            u.status = "3";
            Store store = req.store;
            REVIEWS.schedule(() -> {
                synchronized (store) {
                    review(store, auth);
                }
            }, Long.getLong("foodfluency.review_ms", 60000L), TimeUnit.MILLISECONDS);
            return null;
        });
        server.route("company/auth/info", req -> {
            User u = req.requireUser();
            return "2".equals(u.status) ? Table.str(req.store.companyOf(u), "reason") : null;
        });
        server.route("company/type", req -> req.store.seed("companyType"));
        server.route("company/info", req -> {
            JsonObject c = req.store.companyOf(req.requireUser());
            if (c == null) {
                return null;
            }
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"name", "place", "placeCode", "phone", "mainBusiness", "comment"}) {
                bean.addProperty(key, Table.str(c, key));
            }
            bean.addProperty("type", typeName(req.store, c));
            for (String kind : KINDS) {
                JsonArray images = new JsonArray();
                for (JsonObject row : images(req.store, c, kind)) {
                    JsonObject image = new JsonObject();
                    image.addProperty("min", Table.str(row, "min"));
                    images.add(image);
                }
                bean.add(kind + "Images", images);
            }
            return bean;
        });
        server.route("company/update", req -> {
            User u = req.requireUser();
            JsonObject c = req.store.companyOf(u);
            if (c == null) {
                throw Refusal.of("请先进行企业认证");
            }
            String name = req.need("name", "请填写公司名称");
            String typeId = req.need("typeId", "请填写企业类型");
            if (type(req.store, typeId) == null) {
                throw Refusal.of("企业类型不正确");
            }
            String phone = req.need("phone", "请填写联系电话");
            String mainBusiness = req.need("mainBusiness", "请填写主营业务");
            String comment = req.need("comment", "请填写企业介绍");
            String addressCode = req.str("addressCode");
            if (addressCode != null && !addressCode.trim().isEmpty()) {
                String place = SupplyRoutes.place(req.store, addressCode.trim());
                if (place.isEmpty()) {
                    throw Refusal.of("所在地不正确");
                }
                c.addProperty("place", place);
                c.addProperty("placeCode", addressCode.trim());
            }
            c.addProperty("name", name);
            c.addProperty("type", typeId);
            c.addProperty("phone", phone);
            c.addProperty("mainBusiness", mainBusiness);
            c.addProperty("comment", comment);
            c.addProperty("complete", "1");
            Table table = req.store.table("companyImage");
            for (String kind : KINDS) {
                for (JsonObject old : images(req.store, c, kind)) {
                    table.delete(Table.str(old, "id"));
                }
                JsonElement list = req.body.get(kind + "Images");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        String min = e.isJsonObject() ? Table.str(e.getAsJsonObject(), "min") : null;
                        if (min != null && !min.isEmpty()) {
                            JsonObject row = new JsonObject();
                            row.addProperty("companyId", Table.str(c, "id"));
                            row.addProperty("kind", kind);
                            row.addProperty("min", min);
                            table.insert(row);
                        }
                    }
                }
            }
            return null;
        });
        server.route("company/detail", req -> {
            req.requireUser();
            JsonObject c = req.store.table("company").get(req.need("id", "暂无该公司信息"));
            if (c == null) {
                return null;
            }
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"id", "name", "mainBusiness", "comment"}) {
                bean.addProperty(key, Table.str(c, key));
            }
            bean.addProperty("type", typeName(req.store, c));
            bean.add("label", labels(req.store, c));
            for (String kind : KINDS) {
                JsonArray images = new JsonArray();
                for (JsonObject row : images(req.store, c, kind)) {
                    images.add(image1(req.store, Table.str(row, "min")));
                }
                bean.add(kind + "Images", images);
            }
            JsonArray products = new JsonArray();
            for (JsonObject row : Table.page(supplies(req.store, c), 0, 6)) {
                products.add(SupplyRoutes.product(req.store, row));
            }
            bean.add("supplyListModels", products);
            return bean;
        });
        server.route("company/product", req -> {
            req.requireUser();
            JsonObject c = req.store.table("company").get(req.need("id", "暂无该公司信息"));
            JsonArray out = new JsonArray();
            if (c != null) {
                for (JsonObject row : Table.page(supplies(req.store, c), req.start(), req.size(10))) {
                    out.add(SupplyRoutes.product(req.store, row));
                }
            }
            return out;
        });
        server.route("company/prior/list", req -> {
            String preferred = req.str("preferred");
            String companyType = req.str("companyType");
            String addressCode = req.str("addressCode");
            List<JsonObject> rows = req.store.table("company").where(c -> {
                User owner = req.store.user((int) Table.num(c, "userId"));
                if (owner == null || !"1".equals(owner.status) || empty(Table.str(c, "name"))) {
                    return false;
                }
                boolean isPreferred = isPreferred(req.store, c);
                if ("1".equals(preferred) && !isPreferred || "2".equals(preferred) && isPreferred) {
                    return false;
                }
                if (!empty(companyType) && !companyType.equals(Table.str(c, "type"))) {
                    return false;
                }
                return empty(addressCode) || "-999".equals(addressCode) || SupplyRoutes.inArea(Table.str(c, "placeCode"), addressCode);
            });
            if ("1".equals(req.str("type"))) {
                rows.sort(Comparator.comparingInt((JsonObject c) -> isPreferred(req.store, c) ? 0 : 1)
                        .thenComparingInt(c -> -labels(req.store, c).size())
                        .thenComparingInt(c -> -supplies(req.store, c).size())
                        .thenComparingDouble(c -> Table.num(c, "id")));
            } else {
                Table.newestFirst(rows, "time");
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : Table.page(rows, req.start(), req.size(10))) {
                JsonObject bean = new JsonObject();
                for (String key : new String[]{"id", "name", "logo", "mainBusiness", "place"}) {
                    bean.addProperty(key, Table.str(c, key));
                }
                bean.addProperty("preferred", isPreferred(req.store, c) ? "1" : "2");
                out.add(bean);
            }
            return out;
        });
    }

    /** Reviews a submission unless a later one of the same user replaced it. */
    private static void review(Store store, JsonObject auth) {
        User u = store.user((int) Table.num(auth, "userId"));
        List<JsonObject> mine = store.table("auth").where(r -> Table.is(r, "userId", Table.str(auth, "userId")));
        if (u == null || mine.get(mine.size() - 1) != auth || !"3".equals(u.status)) {
            return;
        }
        String reason = null;
        if (!held(store, Table.str(auth, "licenseImage"))) {
            reason = "营业执照照片缺失,请重新上传";
        } else if (!held(store, Table.str(auth, "idCardImage"))) {
            reason = "身份证照片缺失,请重新上传";
        } else if (Table.is(auth, "legalPerson", "2") && !held(store, Table.str(auth, "toGrantImage"))) {
            reason = "授权证明缺失,请重新上传";
        }
        JsonObject company = store.companyOf(u);
        u.status = reason == null ? "1" : "2";
        auth.addProperty("status", u.status);
        JsonObject msg = new JsonObject();
        msg.addProperty("userId", u.id);
        msg.addProperty("sourceType", 1);
        msg.addProperty("status", 0);
        msg.addProperty("name", "系统消息");
        msg.addProperty("time", System.currentTimeMillis());
        if (reason == null) {
            if (u.friendship == 2) {
                u.friendship = 0;
            }
            msg.addProperty("sourceId", 1);
            msg.addProperty("content", "您的企业认证已通过审核。");
        } else {
            company.addProperty("reason", reason);
            msg.addProperty("sourceId", 2);
            msg.addProperty("content", "您的企业认证未通过：" + reason);
        }
        store.table("message").insert(msg);
    }

    /** Whether the address names a file the stand-in serves (an upload or a seed picture). */
    private static boolean held(Store store, String url) {
        String name = fileName(store, url);
        return name != null && (store.uploads.containsKey(name) || name.matches("seed-[A-Za-z0-9_-]+\\.png"));
    }

    private static String fileName(Store store, String url) {
        String prefix = store.fileUrl("");
        return url != null && url.startsWith(prefix) ? url.substring(prefix.length()) : null;
    }

    /** Image1Bean of a stored picture: the upload id, or the seed file's name, for file/original. */
    private static JsonObject image1(Store store, String url) {
        String name = fileName(store, url);
        Store.Upload up = name == null ? null : store.uploads.get(name);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", up != null ? String.valueOf(up.id) : name);
        bean.addProperty("localPath", url);
        return bean;
    }

    private static List<JsonObject> images(Store store, JsonObject c, String kind) {
        return store.table("companyImage").where(r -> Table.is(r, "companyId", Table.str(c, "id")) && Table.is(r, "kind", kind));
    }

    private static JsonArray labels(Store store, JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonObject row : store.table("companyLabel").where(r -> Table.is(r, "companyId", Table.str(c, "id")))) {
            JsonObject label = new JsonObject();
            label.addProperty("code", Table.str(row, "code"));
            out.add(label);
        }
        return out;
    }

    private static boolean isPreferred(Store store, JsonObject c) {
        return store.table("companyLabel").count(r -> Table.is(r, "companyId", Table.str(c, "id")) && Table.is(r, "code", "220002")) > 0;
    }

    private static JsonObject type(Store store, String id) {
        for (JsonElement e : store.seed("companyType").getAsJsonArray()) {
            if (Table.is(e.getAsJsonObject(), "id", id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String typeName(Store store, JsonObject c) {
        JsonObject type = type(store, Table.str(c, "type"));
        return type == null ? null : Table.str(type, "name");
    }

    /** The supplies the company's owner has on sale, newest first. */
    private static List<JsonObject> supplies(Store store, JsonObject c) {
        return Table.newestFirst(store.table("provide").where(r -> Table.is(r, "userId", Table.str(c, "userId"))
                && "1".equals(SupplyRoutes.status(store, r))), "time");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
