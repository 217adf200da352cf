// Part of the stand-in for the app's backend, which can't be had: accounts, profile, feedback, version.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * user/code, user/register, user/login (password or SMS code), user/password/update, user/mine,
 * user/info, user/info/update, user/feedback and system/version.
 */
public class AccountRoutes {

    public static void register(StubServer server) {
        server.route("user/code", req -> {
            req.store.sendCode(phone(req));
            return null;
        });
        server.route("user/register", req -> {
            String phone = phone(req);
            if (req.store.userByPhone(phone) != null) {
                throw Refusal.of("该手机号已注册,请直接登录");
            }
            String password = req.need("password", "密码必须填写");
            req.store.checkCode(phone, req.need("code", "请获取验证码"));
            User u = req.store.addUser(phone, password);
            req.startSession(u);
            return loginModel(req.store, u);
        });
        server.route("user/login", req -> {
            User u = req.store.userByPhone(phone(req));
            String code = req.str("verficationcode");
            if (code != null) {
                if (u == null) {
                    throw Refusal.of("该手机号未注册,请先注册");
                }
                req.store.checkCode(u.phone, req.need("verficationcode", "验证码必须填写"));
            } else {
                String password = req.need("password", "密码必须填写");
                if (u == null) {
                    throw Refusal.of("该手机号未注册,请先注册");
                }
                if (!u.password.equals(password)) {
                    throw Refusal.of("密码错误");
                }
            }
            req.startSession(u);
            return loginModel(req.store, u);
        });
        server.route("user/password/update", req -> {
            String phone = phone(req);
            User u = req.store.userByPhone(phone);
            if (u == null) {
                throw Refusal.of("该手机号未注册");
            }
            String password = req.need("password", "密码必须填写");
            req.store.checkCode(phone, req.need("code", "请获取验证码"));
            u.password = password;
            return null;
        });
        server.route("user/mine", req -> status(req.store, req.requireUser()));
        server.route("user/info", req -> profile(req.requireUser()));
        server.route("user/info/update", req -> {
            User u = req.requireUser();
            String nick = req.str("nikeName");
            if (nick != null) {
                if (nick.trim().isEmpty()) {
                    throw Refusal.of("昵称不能为空");
                }
                u.nickName = nick.trim();
            }
            String sex = req.str("sex");
            if (sex != null) {
                if (!sex.equals("1") && !sex.equals("0")) {
                    throw Refusal.of("性别不正确");
                }
                u.sex = sex.equals("1") ? "true" : "false";
            }
            String avatar = req.str("avatar");
            if (avatar != null && !avatar.trim().isEmpty()) {
                u.avatar = avatar.trim();
            }
            return profile(u);
        });
        server.route("user/feedback", req -> {
            User u = req.requireUser();
            JsonObject row = new JsonObject();
            row.addProperty("userId", u.id);
            row.addProperty("comment", req.need("comment", "反馈内容必须填写"));
            row.addProperty("time", System.currentTimeMillis());
            req.store.table("feedback").insert(row);
            return null;
        });
        server.route("system/version", req -> {
            JsonElement v = req.store.seed("version");
            if (v == null) {
                throw Refusal.of("暂无版本信息");
            }
            JsonObject version = v.getAsJsonObject().deepCopy();
            if (version.has("time")) {
                version.addProperty("publishTime", StartRoutes.day((long) Table.num(version, "time")));
            }
            return version;
        });
    }

    /** The "username" field, checked like the app checks a phone number. */
    private static String phone(Request req) {
        String phone = req.need("username", "手机号必须填写");
        if (!phone.matches("1\\d{10}")) {
            throw Refusal.of("手机号格式不正确");
        }
        return phone;
    }

    /** UserLoginM: the chat name and the user's state. */
    static JsonObject loginModel(Store store, User u) {
        JsonObject m = new JsonObject();
        m.addProperty("name", u.phone);
        m.add("userInfo", status(store, u));
        return m;
    }

    /**
     * UserStatusM. company is "1" once the user's company row is marked "complete"; message is 1
     * while a row of the table "message" for the user has status 0 (unread).
     */
    static JsonObject status(Store store, User u) {
        JsonObject m = new JsonObject();
        m.addProperty("name", u.phone);
        m.addProperty("status", u.status);
        JsonObject company = store.companyOf(u);
        m.addProperty("company", company != null && Table.is(company, "complete", "1") ? "1" : "0");
        m.addProperty("logo", u.avatar);
        int unread = store.table("message").count(r -> Table.is(r, "userId", u.id) && Table.num(r, "status") == 0);
        m.addProperty("message", unread > 0 ? 1 : 0);
        m.addProperty("friendship", u.friendship);
        return m;
    }

    /** UserModel. */
    static JsonObject profile(User u) {
        JsonObject m = new JsonObject();
        m.addProperty("avatar", u.avatar);
        m.addProperty("nickName", u.nickName);
        m.addProperty("sex", u.sex);
        return m;
    }
}
