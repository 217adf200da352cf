// Part of the stand-in for the app's backend, which can't be had: news, comments, favourites and help.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * The discover tab (find/home, find/news/list), the information/* paths (lists by module and
 * category, the HLT eyes list of module 2 and the company talks of module 3, reading an article,
 * comments and their likes, favourites of articles), the favourites of supplies (collect/list,
 * collect/delete, collect/empty) and the help centre (help/list, help/detail).
 * Tables: "news", "newsModule", "newsCategory" (the columns), "help" from the seed; "newsComment"
 * (newsId, userId, content, time), "newsPraise" (commentId, userId) and "collect" (userId, kind
 * "news" or "provide", targetId, time), where supplies collected from the supply detail land too.
 */
public class NewsRoutes {

    static final int MODULE_HLT = 2;
    static final int MODULE_ENTERPRISE = 3;
    static final String NEWS = "news";
    static final String PROVIDE = "provide";
    /** Ad slot of the discover tab. */
    static final int PLACE_FIND = 8;

    public static void register(StubServer server) {
        server.route("find/home", req -> {
            JsonObject find = new JsonObject();
            find.add("news", newsPage(req, r -> true, 0));
            find.add("ad", StartRoutes.ads(req.store, PLACE_FIND));
            find.add("column", copies(req.store.table("newsCategory").all()));
            return find;
        });
        server.route("find/news/list", req -> {
            String column = req.str("id");
            JsonObject find = new JsonObject();
            find.add("news", newsPage(req, r -> Table.is(r, "categoryId", column), req.start()));
            return find;
        });
        server.route("information/module/list", req -> copies(req.store.table("newsModule").all()));
        server.route("information/category/list", req -> copies(req.store.table("newsCategory").all()));
        server.route("information/list", req -> {
            String category = req.str("categoryId");
            String module = req.str("moduleId");
            return newsPage(req, r -> (category == null || Table.is(r, "categoryId", category))
                    && (module == null || Table.is(r, "moduleId", module)), req.start());
        });
        server.route("information/hlt", req -> newsPage(req, r -> Table.is(r, "moduleId", MODULE_HLT), req.start()));
        server.route("information/enterprise", req -> newsPage(req, r -> Table.is(r, "moduleId", MODULE_ENTERPRISE), req.start()));
        server.route("information/look", req -> {
            JsonObject row = news(req);
            row.addProperty("lookTime", (long) Table.num(row, "lookTime") + 1);
            JsonObject item = StartRoutes.newsItem(req.store, row);
            item.add("content", row.get("content"));
            item.add("shareContent", row.get("brief"));
            item.addProperty("favorites", collected(req.store, req.user(), NEWS, Table.str(row, "id")) == null ? 0 : 1);
            item.addProperty("commentCount", String.valueOf(comments(req.store, Table.str(row, "id")).size()));
            return item;
        });
        server.route("information/detail", req -> {
            JsonObject row = news(req);
            JsonObject detail = new JsonObject();
            detail.add("title", row.get("title"));
            detail.add("content", row.get("content"));
            return detail;
        });
        server.route("information/comment/list", req -> {
            User me = req.user();
            JsonArray out = new JsonArray();
            for (JsonObject row : Table.page(comments(req.store, req.str("id")), req.start(), req.size(10))) {
                out.add(comment(req.store, row, me));
            }
            return out;
        });
        server.route("information/comment/add", req -> {
            User me = req.requireUser();
            JsonObject news = news(req);
            JsonObject row = new JsonObject();
            row.addProperty("newsId", Table.str(news, "id"));
            row.addProperty("userId", me.id);
            row.addProperty("content", req.need("content", "评论内容不能为空"));
            row.addProperty("time", System.currentTimeMillis());
            return comment(req.store, req.store.table("newsComment").insert(row), me);
        });
        server.route("information/praise/add", req -> {
            User me = req.requireUser();
            String id = commentId(req);
            if (praise(req.store, id, me) != null) {
                throw Refusal.of("已经点过赞了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("commentId", id);
            row.addProperty("userId", me.id);
            req.store.table("newsPraise").insert(row);
            return null;
        });
        server.route("information/praise/delete", req -> {
            User me = req.requireUser();
            JsonObject row = praise(req.store, commentId(req), me);
            if (row == null) {
                throw Refusal.of("尚未点赞");
            }
            req.store.table("newsPraise").delete(Table.str(row, "id"));
            return null;
        });
        server.route("information/favorites", req -> {
            User me = req.requireUser();
            String id = Table.str(news(req), "id");
            if (collected(req.store, me, NEWS, id) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", me.id);
                row.addProperty("kind", NEWS);
                row.addProperty("targetId", id);
                row.addProperty("time", System.currentTimeMillis());
                req.store.table("collect").insert(row);
            }
            return null;
        });
        server.route("information/favorites/cancel", req -> uncollect(req, NEWS, "未收藏该资讯"));
        server.route("information/favorites/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : collects(req, NEWS)) {
                JsonObject news = req.store.table("news").get(Table.str(row, "targetId"));
                if (news != null) {
                    out.add(StartRoutes.newsItem(req.store, news));
                }
            }
            return out;
        });
        server.route("collect/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : collects(req, PROVIDE)) {
                JsonObject provide = req.store.table("provide").get(Table.str(row, "targetId"));
                if (provide != null) {
                    out.add(SupplyRoutes.product(req.store, provide));
                }
            }
            return out;
        });
        server.route("collect/delete", req -> {
            if (!"1".equals(req.str("type"))) {
                throw Refusal.of("收藏类型不正确");
            }
            return uncollect(req, PROVIDE, "未收藏该供应");
        });
        server.route("collect/empty", req -> {
            User me = req.requireUser();
            for (JsonObject row : req.store.table("collect").where(r -> Table.is(r, "userId", me.id) && Table.is(r, "kind", PROVIDE))) {
                req.store.table("collect").delete(Table.str(row, "id"));
            }
            return null;
        });
        server.route("help/list", req -> {
            boolean common = "1".equals(req.str("commonProblem"));
            String search = req.str("search");
            List<JsonObject> rows = req.store.table("help").where(r -> (!common || Table.is(r, "commonProblem", "1"))
                    && (search == null || String.valueOf(Table.str(r, "title")).toLowerCase().contains(search.trim().toLowerCase())));
            JsonArray out = new JsonArray();
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Table.str(row, "id"));
                item.add("title", row.get("title"));
                out.add(item);
            }
            return out;
        });
        server.route("help/detail", req -> {
            JsonObject row = req.store.table("help").get(req.str("id"));
            if (row == null) {
                throw Refusal.of("帮助信息不存在");
            }
            JsonObject detail = new JsonObject();
            detail.add("title", row.get("title"));
            detail.add("content", row.get("content"));
            return detail;
        });
    }

    private static JsonArray copies(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        return out;
    }

    /** The page of matching articles, newest first, as list items. */
    private static JsonArray newsPage(Request req, Predicate<JsonObject> test, int start) {
        List<JsonObject> rows = Table.newestFirst(req.store.table("news").where(test), "time");
        JsonArray out = new JsonArray();
        for (JsonObject row : Table.page(rows, start, req.size(10))) {
            out.add(StartRoutes.newsItem(req.store, row));
        }
        return out;
    }

    /** The article named by "id"; refuses an unknown one. */
    private static JsonObject news(Request req) {
        JsonObject row = req.store.table("news").get(req.str("id"));
        if (row == null) {
            throw Refusal.of("该资讯不存在");
        }
        return row;
    }

    /** The article's comments, newest first. */
    private static List<JsonObject> comments(Store store, String newsId) {
        return Table.newestFirst(store.table("newsComment").where(r -> Table.is(r, "newsId", newsId)), "time");
    }

    private static String commentId(Request req) {
        String id = req.str("id");
        if (req.store.table("newsComment").get(id) == null) {
            throw Refusal.of("该评论不存在");
        }
        return id.trim();
    }

    private static JsonObject praise(Store store, String commentId, User u) {
        List<JsonObject> rows = store.table("newsPraise").where(r -> Table.is(r, "commentId", commentId) && Table.is(r, "userId", u.id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** CommentBean: the author's name and avatar, the likes and whether the reader liked it. */
    private static JsonObject comment(Store store, JsonObject row, User reader) {
        String id = Table.str(row, "id");
        User author = store.user((int) Table.num(row, "userId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("userName", author == null ? "" : author.nickName);
        bean.addProperty("userAvatar", author == null ? null : author.avatar);
        bean.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) Table.num(row, "time"))));
        bean.add("content", row.get("content"));
        bean.addProperty("num", store.table("newsPraise").count(r -> Table.is(r, "commentId", id)));
        bean.addProperty("isPraise", reader != null && praise(store, id, reader) != null ? 1 : 0);
        return bean;
    }

    /** The user's collect row of that kind and target, or null (also for no user). */
    static JsonObject collected(Store store, User u, String kind, String targetId) {
        if (u == null) {
            return null;
        }
        List<JsonObject> rows = store.table("collect").where(r -> Table.is(r, "userId", u.id)
                && Table.is(r, "kind", kind) && Table.is(r, "targetId", targetId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The logged-in user's page of collect rows of that kind, newest first. */
    private static List<JsonObject> collects(Request req, String kind) {
        User me = req.requireUser();
        List<JsonObject> rows = Table.newestFirst(req.store.table("collect")
                .where(r -> Table.is(r, "userId", me.id) && Table.is(r, "kind", kind)), "time");
        return Table.page(rows, req.start(), req.size(10));
    }

    private static Object uncollect(Request req, String kind, String missing) {
        User me = req.requireUser();
        JsonObject row = collected(req.store, me, kind, req.need("id", missing));
        if (row == null) {
            throw Refusal.of(missing);
        }
        req.store.table("collect").delete(Table.str(row, "id"));
        return null;
    }
}
