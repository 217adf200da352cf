// Part of the stand-in for the app's backend, which can't be had: its in-memory state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows: the seed, the accounts, sessions, SMS codes, uploaded files and
 * named tables of JSON rows. Tables are made on first use and start with the seed array of the
 * same name, so an area adds a collection by naming it. The server calls routes one at a time
 * under this object's lock, so nothing here needs its own locking.
 */
public class Store {

    /** Resolves the callee of a transferred call from the id sent with a call type. */
    public interface CallTarget {
        User find(Store store, String id);

        /** The callee when it depends on who calls (the other side of an intention); by default find(store, id). */
        default User find(Store store, String id, User caller) {
            return find(store, id);
        }
    }

    /** An uploaded file, served at {@link #fileUrl}. */
    public static class Upload {
        public int id;
        public String name;
        public String contentType;
        public byte[] bytes;
        public int userId;
    }

    private static final long CODE_TTL = 10 * 60 * 1000L;

    public final String baseUrl;
    public final JsonObject seed;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Call types ("1" provide, "2"/"5" company, ...) to the way each finds the callee. */
    public final Map<String, CallTarget> callTargets = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, Table> tables = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int userSeq;
    private int uploadSeq;

    public Store(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        JsonElement list = seed.get("user");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                User u = Seed.GSON.fromJson(e, User.class);
                users.put(u.id, u);
                userSeq = Math.max(userSeq, u.id);
            }
        }
    }

    /** The table of that name, filled from the seed array of that name on first use. */
    public Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(name);
            JsonElement rows = seed.get(name);
            if (rows != null && rows.isJsonArray() && !"user".equals(name)) {
                for (JsonElement e : rows.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        t.insert(e.getAsJsonObject().deepCopy());
                    }
                }
            }
            tables.put(name, t);
        }
        return t;
    }

    /** A seed section (an object or array the app only reads), or null. */
    public JsonElement seed(String name) {
        return seed.get(name);
    }

    // accounts

    public User user(int id) {
        return users.get(id);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.id = ++userSeq;
        u.phone = phone;
        u.password = password;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.sex = "true";
        u.status = "0";
        u.time = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    // sessions

    public String newSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x & 0xff));
        }
        sessions.put(token.toString(), u.id);
        return token.toString();
    }

    /** The user of a session token, or null. */
    public User sessionUser(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    // SMS codes

    /** Makes a new 6-digit code for the phone, prints it as the text message would carry it. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("[SMS] " + phone + " 验证码: " + code);
        return code;
    }

    /** The last code sent to the phone (for tests), or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Refuses unless code is the live code last sent to phone; a matching code is used up. */
    public void checkCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null) {
            throw Refusal.of("请先获取验证码");
        }
        if (System.currentTimeMillis() - codeTimes.get(phone) > CODE_TTL) {
            throw Refusal.of("验证码已过期,请重新获取");
        }
        if (!sent.equals(code == null ? null : code.trim())) {
            throw Refusal.of("验证码错误");
        }
        codes.remove(phone);
        codeTimes.remove(phone);
    }

    // companies (table "company", one row per verified or applying user, "userId" its owner)

    public JsonObject companyOf(User u) {
        if (u == null) {
            return null;
        }
        List<JsonObject> rows = table("company").where(r -> Table.is(r, "userId", u.id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public User ownerOfCompany(String companyId) {
        JsonObject row = table("company").get(companyId);
        return row == null ? null : users.get((int) Table.num(row, "userId"));
    }

    // uploads

    public Upload addUpload(String filename, String contentType, byte[] bytes, User by) {
        Upload up = new Upload();
        up.id = ++uploadSeq;
        String ext = "";
        if (filename != null && filename.lastIndexOf('.') > 0) {
            ext = filename.substring(filename.lastIndexOf('.')).toLowerCase().replaceAll("[^.a-z0-9]", "");
        }
        up.name = "upload-" + up.id + ext;
        up.contentType = contentType;
        up.bytes = bytes;
        up.userId = by == null ? 0 : by.id;
        uploads.put(up.name, up);
        return up;
    }

    public Upload upload(String id) {
        for (Upload up : uploads.values()) {
            if (String.valueOf(up.id).equals(id)) {
                return up;
            }
        }
        return null;
    }

    /** The address the stand-in serves a stored or seed file at. */
    public String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }
}
