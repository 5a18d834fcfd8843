/* Part of the stand-in for the app's backend (see StandInServer): the reference data loaded from
 * /carmall/server/data.json and everything the app stores (users, listings, favourites, orders,
 * points, queries, uploads), kept in memory for the life of the server. */
package carmall.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Store {
    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    /** Users by user_id; keys starting with "_" are kept server-side (money, counts, …). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Every listing (sale types 1-9 and 11-15) by id. */
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    /** Merchant records by user_id. */
    final Map<String, JsonObject> companies = new LinkedHashMap<>();
    final List<JsonObject> favourites = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> pointRecords = new ArrayList<>();
    final List<JsonObject> vioQueries = new ArrayList<>();
    final List<JsonObject> vinQueries = new ArrayList<>();
    final List<JsonObject> agencyApplications = new ArrayList<>();
    final List<JsonObject> userMessages = new ArrayList<>();
    final List<JsonObject> exchanges = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> quickBuys = new ArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/carmall/server/data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /carmall/server/data.json", e);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = newUser(s(e, "phone"));
            for (String k : e.getAsJsonObject().keySet()) u.add(k, e.getAsJsonObject().get(k).deepCopy());
            u.addProperty("id", s(u, "user_id"));
            users.put(s(u, "user_id"), u);
        }
        for (JsonElement e : data.getAsJsonArray("companies")) companies.put(s(e, "user_id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("listings")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("state", "1");
            if (!o.has("modifytime")) o.addProperty("modifytime", s(o, "createtime"));
            items.put(s(o, "id"), o);
        }
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    JsonObject newUser(String phone) {
        JsonObject u = data.getAsJsonObject("new_user").deepCopy();
        for (String k : new String[]{"look_num", "vio_num", "wei_num", "peng_num", "zong_num"}) u.add("_" + k, u.remove(k));
        String id = nextId();
        u.addProperty("id", id);
        u.addProperty("user_id", id);
        u.addProperty("phone", phone);
        u.addProperty("name", phone.length() >= 4 ? "车友" + phone.substring(phone.length() - 4) : "车友");
        u.addProperty("role", "2");
        u.add("company_type", new JsonArray());
        for (String k : new String[]{"cot_num", "wallet_num", "recommend_user_num", "subscribe_num"}) u.addProperty(k, "0");
        u.addProperty("_money", "0.00");
        u.addProperty("createtime", now());
        return u;
    }

    JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(s(u, "phone"))) return u;
        return null;
    }

    String newToken(JsonObject u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), s(u, "user_id"));
        return t.toString();
    }

    /** The user as the app reads it (json/User): no server-side keys, counts filled in. */
    JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : u.keySet()) if (!k.startsWith("_")) v.add(k, u.get(k).deepCopy());
        int fav = 0;
        for (JsonObject f : favourites) if (s(f, "user_id").equals(s(u, "user_id"))) fav++;
        int mine = 0;
        for (JsonObject i : items.values()) if (s(i, "user_id").equals(s(u, "user_id"))) mine++;
        v.addProperty("favorite_num", String.valueOf(fav));
        v.addProperty("order_num", String.valueOf(mine));
        v.addProperty("systemtime", String.valueOf(System.currentTimeMillis() / 1000));
        return v;
    }

    String dictText(String category, String code) {
        JsonArray a = data.getAsJsonObject("dicts").getAsJsonArray(category);
        if (a != null) for (JsonElement e : a) if (code.equals(e.getAsJsonArray().get(0).getAsString())) return e.getAsJsonArray().get(1).getAsString();
        return null;
    }

    String category(String saleType) {
        return s(data.getAsJsonObject("categories"), saleType);
    }

    /** Adds or takes points (cot_num) and writes the record api/main/9002 lists. */
    void points(JsonObject u, int num, String type, String inOut, String phone) {
        u.addProperty("cot_num", String.valueOf(Integer.parseInt(s(u, "cot_num").isEmpty() ? "0" : s(u, "cot_num")) + num));
        if ("1".equals(type)) u.addProperty("wallet_num", String.valueOf(Integer.parseInt(s(u, "wallet_num")) + num));
        pointRecords.add(obj("user_id", s(u, "user_id"), "type", type, "num", String.valueOf(Math.abs(num)), "in_out", inOut,
                "state", num >= 0 ? "1" : "2", "created_time", now(), "phone", phone));
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    static String s(JsonElement o, String k) {
        if (o == null || !o.isJsonObject()) return "";
        JsonElement e = o.getAsJsonObject().get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v != null) o.add((String) kv[i], new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static double num(String v, double d) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return d;
        }
    }

    static int num(String v, int d) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return d;
        }
    }
}
