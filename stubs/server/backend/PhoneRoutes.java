// Part of the stand-in for the app's backend, which can't be had: call transfer and call history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * phone/call answers the callee's phone for {"id","type"} and records the call in the table
 * "call" (dialUserId, answerUserId, time); phone/history lists the user's calls, "type" "1"
 * made and "2" received, newest first, as CallBean. Types "2" and "5" name a company id; other
 * areas put their own types into {@link Store#callTargets}.
 */
public class PhoneRoutes {

    public static void register(StubServer server) {
        Store.CallTarget company = (store, id) -> store.ownerOfCompany(id);
        server.store().callTargets.put("2", company);
        server.store().callTargets.put("5", company);

        server.route("phone/call", req -> {
            User me = req.requireUser();
            String id = req.need("id", "缺少联系对象");
            Store.CallTarget target = req.store.callTargets.get(req.need("type", "缺少电话类型"));
            if (target == null) {
                throw Refusal.of("暂不支持该类型的电话转接");
            }
            User callee = target.find(req.store, id, me);
            if (callee == null) {
                throw Refusal.of("未找到联系人信息");
            }
            if (callee.id == me.id) {
                throw Refusal.of("您联系的是您自己");
            }
            JsonObject call = new JsonObject();
            call.addProperty("dialUserId", me.id);
            call.addProperty("answerUserId", callee.id);
            call.addProperty("time", System.currentTimeMillis());
            req.store.table("call").insert(call);
            JsonObject calleeCompany = req.store.companyOf(callee);
            String phone = Table.str(calleeCompany, "phone");
            return phone == null || phone.isEmpty() ? callee.phone : phone;
        });
        server.route("phone/history", req -> {
            User me = req.requireUser();
            String mine = "2".equals(req.str("type")) ? "answerUserId" : "dialUserId";
            List<JsonObject> rows = Table.newestFirst(req.store.table("call").where(r -> Table.is(r, mine, me.id)), "time");
            JsonArray out = new JsonArray();
            for (JsonObject row : Table.page(rows, req.start(), req.size(10))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", Table.str(row, "id"));
                bean.addProperty("updateTime", (long) Table.num(row, "time"));
                party(req.store, bean, "dial", (int) Table.num(row, "dialUserId"));
                party(req.store, bean, "answer", (int) Table.num(row, "answerUserId"));
                out.add(bean);
            }
            return out;
        });
    }

    /** Fills dialEntId/dialEntName or answerEntId/answerEntName from the user's company. */
    private static void party(Store store, JsonObject bean, String side, int userId) {
        JsonObject company = store.companyOf(store.user(userId));
        if (company != null) {
            bean.addProperty(side + "EntId", Table.str(company, "id"));
            bean.addProperty(side + "EntName", Table.str(company, "name"));
        }
    }
}
