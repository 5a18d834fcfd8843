/* Part of the stand-in for the app's backend (see StandInServer): the endpoints, a table of
 * handlers keyed by the decoded path. Each handler returns the "data" of the envelope in the shape
 * the app's callers parse. */
package carmall.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static carmall.server.Store.arr;
import static carmall.server.Store.now;
import static carmall.server.Store.num;
import static carmall.server.Store.obj;
import static carmall.server.Store.s;

class Api {
    static class Req {
        String path, content, token, message = "成功";
        JsonObject c, user;
        byte[] file;

        String s(String k) {
            return Store.s(c, k);
        }

        String uid() {
            return Store.s(user, "user_id");
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        /** A refusal NetData callers show as a toast (code 900202905 carries the message). */
        Fail(String message) {
            this("900202905", message);
        }
    }

    interface H {
        JsonElement run(Req q) throws Exception;
    }

    private final Map<String, H> table = new HashMap<>();
    private final StandInServer srv;
    private final Store st;

    Api(StandInServer srv, Store st) {
        this.srv = srv;
        this.st = st;
        account();
        home();
        regionsAndDictionaries();
        publishTab();
        mine();
        needs();
        cars();
        shops();
        merchant();
        listingsByKind();
        myListings();
        upload();
        messages();
        wallet();
        vehicleServices();
        referralPoints();
    }

    JsonObject dispatch(Req q) {
        if (q.path.startsWith("api/main/") && q.user == null) return StandInServer.envelope("900001", "请重新登录", new JsonPrimitive(""));
        H h = table.get(q.path);
        if (h == null) return StandInServer.envelope("404000", "接口不存在: " + q.path, new JsonPrimitive(""));
        try {
            JsonElement data = h.run(q);
            return StandInServer.envelope("100000", q.message, data == null ? new JsonObject() : data);
        } catch (Fail f) {
            return StandInServer.envelope(f.code, f.getMessage(), new JsonPrimitive(""));
        } catch (Exception e) {
            StandInServer.LOG.log(Level.WARNING, q.path, e);
            return StandInServer.envelope("500000", "服务器错误: " + e, new JsonPrimitive(""));
        }
    }

    private void on(String path, H h) {
        table.put(path, h);
    }

    // ---- account: SMS code, login, logout, third-party accounts --------------------------------

    private void account() {
        on("api/vcode", q -> {
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.codes.put(phone, code);
            StandInServer.LOG.info("SMS code for " + phone + ": " + code);
            q.message = "验证码已发送";
            return null;
        });
        on("api/login", q -> {
            String phone = q.s("phone");
            if (phone.isEmpty() || !q.s("vcode").equals(st.codes.get(phone))) throw new Fail("验证码错误");
            st.codes.remove(phone);
            JsonObject u = st.userByPhone(phone);
            if (u == null) u = register(phone, q);
            return loginView(u, q);
        });
        on("api/logout", q -> {
            if (!st.tokens.containsKey(q.s("access_token"))) throw new Fail("参数错误");
            st.tokens.remove(q.s("access_token"));
            return null;
        });
        on("api/open/1092", q -> {
            String unionid = q.c.has("unionid") ? q.s("unionid") : q.s("id");
            String key = "1".equals(q.s("type")) ? "wx_unionid" : "qq_unionid";
            for (JsonObject u : st.users.values()) if (!unionid.isEmpty() && unionid.equals(s(u, key))) return loginView(u, q);
            throw new Fail("109201", "账号未绑定手机号");
        });
        on("api/open/1093", q -> {
            if (st.userByPhone(q.s("phone")) != null) throw new Fail("109303", "该手机号已注册");
            if (!q.s("phone").matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            if (!q.s("vcode").equals(st.codes.get(q.s("phone")))) throw new Fail("验证码错误");
            st.codes.remove(q.s("phone"));
            JsonObject u = register(q.s("phone"), q);
            for (String k : new String[]{"wx_unionid", "qq_unionid", "photo", "name"}) if (!q.s(k).isEmpty()) u.addProperty(k, q.s(k));
            return loginView(u, q);
        });
        on("api/main/1016", q -> {
            for (String k : new String[]{"wx_unionid", "qq_unionid"}) if (!q.s(k).isEmpty()) q.user.addProperty(k, q.s(k));
            return null;
        });
        on("api/main/9100", q -> {
            if (!st.tokens.containsKey(q.s("access_token"))) throw new Fail("参数错误");
            String id = q.uid();
            st.users.remove(id);
            st.tokens.values().removeIf(id::equals);
            st.items.values().removeIf(i -> id.equals(s(i, "user_id")));
            st.companies.remove(id);
            st.favourites.removeIf(f -> id.equals(s(f, "user_id")));
            q.message = "账户已注销";
            return null;
        });
    }

    private JsonObject register(String phone, Req q) {
        JsonObject u = st.newUser(phone);
        if (!q.s("citycode").isEmpty()) {
            u.addProperty("citycode", q.s("citycode"));
            u.addProperty("adcode", q.s("citycode"));
        }
        st.users.put(s(u, "user_id"), u);
        JsonObject points = st.data.getAsJsonObject("points");
        st.points(u, points.get("register").getAsInt(), "6", "1", phone);
        JsonObject referrer = st.users.get(String.valueOf(num(q.s("recommend_id"), -1)));
        if (referrer != null && referrer != u) {
            u.addProperty("_referrer", s(referrer, "user_id"));
            referrer.addProperty("recommend_user_num", String.valueOf(num(s(referrer, "recommend_user_num"), 0) + 1));
            st.points(referrer, points.get("recommend").getAsInt(), "1", "1", phone);
        }
        st.userMessages.add(obj("user_id", s(u, "user_id"), "data", obj("type", "1", "car_id", "", "title", "欢迎加入", "msg", "注册成功，快去发布您的第一条信息吧")));
        return u;
    }

    private JsonObject loginView(JsonObject u, Req q) {
        quota(u);
        if (!q.s("client_id").isEmpty()) u.addProperty("_client_id", q.s("client_id"));
        JsonObject v = st.userView(u);
        v.addProperty("access_token", st.newToken(u));
        return v;
    }

    // ---- home tab ----------------------------------------------------------------------------

    private void home() {
        on("api/open/1019", q -> {
            JsonArray a = st.data.getAsJsonArray("banners").deepCopy();
            for (JsonElement e : a) absolute(e.getAsJsonObject(), "link_url");
            return a;
        });
        on("api/open/6001", q -> st.data.getAsJsonArray("marquee"));
        on("api/open/1020", q -> st.data.getAsJsonArray("icons"));
        on("api/open/2035", q -> obj("goods_num", Math.max(0, num(s(st.data.getAsJsonObject("activity"), "goods_num"), 0) - st.exchanges.size())));
        on("api/open/1039", q -> page(sort(listings(CARS), ""), q, 15, viewer(q)));
        on("api/open/6000", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.companies.values()) {
                List<JsonObject> cars = new ArrayList<>();
                for (JsonObject i : listings(CARS)) if (s(i, "user_id").equals(s(c, "user_id"))) cars.add(i);
                if (cars.isEmpty()) continue;
                JsonObject v = view(sort(cars, "2").get(0), viewer(q));
                v.addProperty("sell_in_num", String.valueOf(cars.size()));
                v.addProperty("sell_out_num", String.valueOf(count(s(c, "user_id"), "2")));
                a.add(v);
            }
            return a;
        });
    }

    private void absolute(JsonObject o, String k) {
        if (s(o, k).startsWith("/")) o.addProperty(k, srv.url() + s(o, k));
    }

    // ---- regions, dictionaries, brands --------------------------------------------------------

    private void regionsAndDictionaries() {
        on("api/open/1018", q -> {
            String type = q.s("type"), up = q.s("uppercode");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("1".equals(type) ? "provinces" : "2".equals(type) ? "cities" : "areas"))
                if ("1".equals(type) || up.isEmpty() || up.equals(s(e, "uppercode"))) rows.add(e);
            if ("3".equals(type) && up.isEmpty()) {
                int from = Math.min(Math.max(num(q.s("maxid"), 0), 0), rows.size());
                rows = rows.subList(from, Math.min(from + 1000, rows.size()));
            }
            return arr(rows);
        });
        on("api/open/1037", q -> dict(q.s("categorycode")));
        on("api/open/1013", q -> st.data.getAsJsonArray("brands"));
        on("api/open/1014", q -> where(st.data.getAsJsonArray("series"), "brand_id", q.s("brand_id")));
        on("api/open/1015", q -> where(st.data.getAsJsonArray("models"), "series_id", q.s("series_id")));
        on("api/open/1080", q -> st.data.getAsJsonArray("plates"));
        on("api/open/2022", q -> st.data.getAsJsonArray("carorg"));
        on("api/open/8000", q -> st.data.getAsJsonObject("kefu"));
    }

    JsonArray dict(String category) {
        JsonArray a = new JsonArray();
        JsonArray rows = st.data.getAsJsonObject("dicts").getAsJsonArray(category);
        if (rows != null) for (JsonElement e : rows)
            a.add(obj("itemcode", e.getAsJsonArray().get(0).getAsString(), "itemtext", e.getAsJsonArray().get(1).getAsString(), "categorycode", category));
        return a;
    }

    private static JsonArray where(JsonArray a, String k, String v) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (v.equals(s(e, k))) out.add(e);
        return out;
    }

    // ---- publish tab and "mine" tab -------------------------------------------------------------

    private void publishTab() {
        on("api/main/1038", q -> st.data.getAsJsonArray("publish"));
    }

    private void mine() {
        on("api/main/1001", q -> {
            quota(q.user);
            JsonObject v = st.userView(q.user);
            v.addProperty("access_token", q.token);
            return v;
        });
        on("api/main/1068", q -> {
            // purchase requests (14) are listed by 1041 (My_log_need); My_log_publish has no list for them
            List<JsonObject> l = mineAll(q.uid(), null);
            l.removeIf(i -> "14".equals(s(i, "sale_type")));
            return tabs(l);
        });
        on("api/main/1075", q -> tabs(mineAll(q.uid(), null)));
        on("api/main/1073", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.favourites) if (s(f, "user_id").equals(q.uid())) l.add(f);
            return tabs(l);
        });
    }

    /** [{sale_type, dataname, order_num}] for each sale type present in l, in sale-type order. */
    private JsonArray tabs(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (String t : st.data.getAsJsonObject("categories").keySet()) {
            int n = 0;
            for (JsonObject o : l) if (t.equals(s(o, "sale_type"))) n++;
            if (n > 0) a.add(obj("sale_type", t, "dataname", st.category(t), "order_num", n));
        }
        return a;
    }

    // ---- purchase requests (求购 tab) -----------------------------------------------------------

    private void needs() {
        on("api/open/1064", q -> {
            // a request is on the board for period_validity days from its last refresh
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : listings("14")) if (s(o, "modifytime").compareTo(daysAgo(num(s(o, "period_validity"), 0))) >= 0) l.add(o);
            return page(sort(filter(l, q, "brand_id", "series_id", "title_name"), ""), q, 10, viewer(q));
        });
        on("api/open/1088", q -> detail(q, "14"));
    }

    // ---- cars: lists, detail, shops, the pay-to-reveal-phone flow -------------------------------

    static final String[] CARS = {"1", "2", "3", "4", "5", "6", "7"};
    private static final String[] CAR_KEYS = {"sale_type", "brand_id", "series_id", "user_id", "title_name", "user_type", "car_type", "year",
            "sale_price", "kilometers", "displacement", "gearbox", "fuel", "train", "colour", "emission_standard", "merit", "accident_type",
            "islocation", "jbxx_pzdz_code", "jbxx_zcdz_code"};

    private void cars() {
        on("api/open/61021", q -> page(sort(except(filter(listings(CARS), q, CAR_KEYS), q.s("id")), q.s("sort")), q, 10, viewer(q)));
        on("api/open/1021", q -> page(sort(except(filter(listings(CARS), q, "sale_type", "brand_id", "user_id", "title_name"), q.s("id")), q.s("sort")), q, 10, viewer(q)));
        on("api/main/1021", q -> page(sort(filter(listings(CARS), q, "sale_type", "title_name"), ""), q, 10, viewer(q)));
        on("api/open/2004", q -> page(sort(filter(listings(CARS), q, "sale_type", "title_name"), ""), q, 10, viewer(q)));
        on("api/open/6002", q -> obj("num", listings("1", "2", "3", "4", "5", "6", "7", "13").size()));
        on("api/open/1009", q -> {
            JsonObject v = detail(q, CARS), me = viewer(q);
            String owner = s(v, "user_id"), id = s(v, "id");
            JsonObject u = st.users.get(owner);
            v.add("company_type", u == null ? new JsonArray() : u.get("company_type").deepCopy());
            v.addProperty("photo", s(u, "photo"));
            v.addProperty("ordersale_num", String.valueOf(count(owner, "1")));
            v.addProperty("order_num", String.valueOf(count(owner, "2")));
            v.addProperty("look_price", price("look"));
            v.addProperty("look_num", me == null ? "0" : s(me, "_look_num"));
            v.addProperty("is_share", me != null && Store.today().equals(s(me, "_shared_look")) ? "0" : "1");
            v.addProperty("is_huiyuan", member(me) ? "1" : "0");
            boolean seen = me != null && (owner.equals(s(me, "user_id")) || me.has("_looked") && me.getAsJsonArray("_looked").contains(new JsonPrimitive(id)));
            v.addProperty("is_priceall", seen ? "1" : "0");
            return v;
        });
        on("api/open/1066", q -> {
            JsonObject it = "10".equals(q.s("sale_type")) ? companyById(q.s("id")) : st.items.get(q.s("id"));
            if (it != null) it.addProperty("click", String.valueOf(num(s(it, "click"), 0) + 1));
            return null;
        });
        // Publishing and modifying a car (types 1-7): the app has no such call (Publishcar and Modifycar
        // are missing), so the stand-in offers these two, next to its siblings 1022-1027 and 1043-1049.
        on("api/main/1028", q -> {
            if (!Arrays.asList(CARS).contains(q.s("sale_type"))) throw new Fail("sale_type 应为 1-7");
            return publish(q, q.s("sale_type"));
        });
        on("api/main/1042", q -> modify(q, CARS));
        on("api/main/1002", q -> page(mineAll(q.uid(), q.s("sale_type")), q, 1000, q.user));
        on("api/main/2025", q -> {
            if (!st.items.containsKey(q.s("car_id"))) throw new Fail("车辆不存在");
            st.complaints.add(obj("user_id", q.uid(), "car_id", q.s("car_id"), "type", q.s("type"), "detail", q.s("detail"), "createtime", now()));
            q.message = "投诉提交成功";
            return null;
        });
        on("api/main/2027", q -> {
            int n = num(s(q.user, "_look_num"), 0);
            if (n <= 0) throw new Fail("免费次数已用完");
            q.user.addProperty("_look_num", String.valueOf(n - 1));
            looked(q.user, q.s("car_id"));
            return obj("num", n - 1, "is_share", Store.today().equals(s(q.user, "_shared_look")) ? "0" : "1");
        });
        on("api/main/2026", q -> {
            if (!Store.today().equals(s(q.user, "_shared_look"))) {
                q.user.addProperty("_shared_look", Store.today());
                q.user.addProperty("_look_num", String.valueOf(num(s(q.user, "_look_num"), 0) + st.data.getAsJsonObject("points").get("share_look").getAsInt()));
            }
            return obj("num", s(q.user, "_look_num"));
        });
        on("api/open/2105", q -> {
            JsonObject o = st.data.getAsJsonObject("share_text").deepCopy();
            absolute(o, "url");
            return o;
        });
    }

    private static List<JsonObject> except(List<JsonObject> l, String id) {
        List<JsonObject> out = new ArrayList<>(l);
        out.removeIf(o -> !id.isEmpty() && id.equals(s(o, "id")));
        return out;
    }

    private void looked(JsonObject u, String carId) {
        if (!u.has("_looked")) u.add("_looked", new JsonArray());
        u.getAsJsonArray("_looked").add(carId);
    }

    /** Membership (is_huiyuan) runs to _vip_until; a purchase extends it by months. */
    private void vip(JsonObject u, int months) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            if (member(u)) c.setTime(f.parse(s(u, "_vip_until")));
        } catch (ParseException e) {
            // starts today
        }
        c.add(Calendar.MONTH, months);
        u.addProperty("_vip_until", f.format(c.getTime()));
    }

    String placeName(String code) {
        for (String k : new String[]{"provinces", "cities", "areas"}) for (JsonElement e : st.data.getAsJsonArray(k)) if (code.equals(s(e, "code"))) return s(e, "name");
        return "";
    }

    boolean member(JsonObject u) {
        return u != null && s(u, "_vip_until").compareTo(Store.today()) >= 0;
    }

    String price(String k) {
        return s(st.data.getAsJsonObject("prices"), k);
    }

    private boolean auto() {
        return st.data.get("auto_approve").getAsBoolean();
    }

    // ---- shops and merchants ----------------------------------------------------------------------

    private void shops() {
        on("api/open/6003", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.companies.values()) {
                JsonObject u = st.users.get(s(c, "user_id"));
                if (u == null || !"1".equals(s(u, "merchants_state")) || !"1".equals(s(c, "type"))) continue;
                // a shop of a sale type: its company type, or a car of that type on sale (as 6000 recommends it)
                if (!q.s("sale_type").isEmpty() && !hasCode(c.get("company_type"), q.s("sale_type"), null)
                        && listings(q.s("sale_type")).stream().noneMatch(i -> s(i, "user_id").equals(s(c, "user_id")))) continue;
                if (!s(c, "company_name").contains(q.s("company_name").trim())) continue;
                String region = q.s("citycode").replaceAll("(00)+$", "");
                if (!s(c, "citycode").startsWith(region) && !s(c, "adcode").startsWith(region)) continue;
                l.add(c);
            }
            if ("2".equals(q.s("sort"))) l.sort(Comparator.comparing((JsonObject c) -> s(c, "createtime")).reversed());
            if ("3".equals(q.s("sort"))) l.sort(Comparator.comparing((JsonObject c) -> s(c, "is_deposit")).reversed());
            JsonArray a = new JsonArray();
            for (JsonElement e : page(l, q, 10, ME)) {
                JsonObject v = asText(shopView(e.getAsJsonObject()));
                List<JsonObject> cars = new ArrayList<>();
                for (JsonObject i : sort(listings(CARS), "2")) if (s(i, "user_id").equals(s(v, "user_id")) && cars.size() < 3) cars.add(view(i, viewer(q)));
                v.add("car", arr(cars));
                v.addProperty("vip_time", "");
                a.add(v);
            }
            return a;
        });
        on("api/open/6100", q -> {
            JsonObject u = st.users.get(q.s("user_id"));
            if (u == null) throw new Fail("店铺不存在");
            JsonObject c = st.companies.get(q.s("user_id"));
            JsonObject v = c == null ? obj("company_name", s(u, "name"), "photo", s(u, "photo"), "company_img", new JsonArray(), "address", "", "area", "") : shopView(c);
            int on = 0;
            for (JsonObject i : listings(CARS)) if (s(i, "user_id").equals(q.s("user_id"))) on++;
            v.addProperty("goods_num", String.valueOf(on));
            v.addProperty("user_reg_year", String.valueOf(Math.max(1, Calendar.getInstance().get(Calendar.YEAR) - num(s(c == null ? u : c, "createtime").replaceAll("-.*", ""), 0) + 1)));
            v.addProperty("is_user_verify", "1".equals(s(u, "state")) ? "1" : "0");
            if (!v.has("company_img")) v.add("company_img", new JsonArray());
            return v;
        });
        H shop = q -> {
            JsonObject c = st.companies.get(q.s("user_id"));
            if (c == null) throw new Fail("店铺不存在");
            return asText(shopView(c));
        };
        on("api/open/1077", shop);
        on("api/open/1078", shop);
        on("api/open/1094", q -> {
            List<JsonObject> l = new ArrayList<>();
            JsonArray brands = null;
            if (q.s("brand_id").startsWith("[")) brands = new JsonParser().parse(q.s("brand_id")).getAsJsonArray();
            for (JsonObject c : st.companies.values()) {
                if (!q.s("type").isEmpty() && !q.s("type").equals(s(c, "type"))) continue;
                if (!s(c, "company_name").contains(q.s("company_name").trim())) continue;
                if (!q.s("type").isEmpty() || "4".equals(s(c, "type")) || "2".equals(s(c, "type"))) {
                    boolean local = q.s("citycode").equals(s(c, "citycode"));
                    if ("1".equals(q.s("islocation")) && !local || "2".equals(q.s("islocation")) && local) continue;
                    if (brands != null && brands.size() > 0) {
                        boolean hit = false;
                        for (JsonElement b : brands) hit |= s(c, "car_brands").contains("\"brand_id\":\"" + s(b, "brand_id") + "\"");
                        if (!hit) continue;
                    }
                    l.add(c);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : page(l, q, 10, ME)) a.add(shopView(e.getAsJsonObject()));
            return a;
        });
        H stats = q -> {
            String uid = q.s("user_id");
            JsonObject c = st.companies.get(uid), u = st.users.get(uid);
            int total = 0, newest = 0, clicks = 0;
            for (JsonObject i : st.items.values()) {
                if (!uid.equals(s(i, "user_id")) || !"1".equals(s(i, "state"))) continue;
                total++;
                if (s(i, "createtime").compareTo(daysAgo(7)) >= 0) newest++;
                clicks += num(s(i, "click"), 0);
            }
            return obj("company_name", c != null ? s(c, "company_name") : s(u, "name"), "total_num", total, "newest_num", newest,
                    "click_num", clicks, "photo", c != null ? s(c, "photo") : s(u, "photo"), "createtime", s(c != null ? c : u, "createtime"));
        };
        for (String p : new String[]{"1069", "1070", "1071", "1072"}) on("api/open/" + p, stats);
    }

    /** A merchant record as the shop screens read it (json/Shoplist, ShopInfo, Helpjson). */
    JsonObject shopView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("id_card");
        if (v.has("service_type") && !v.get("service_type").isJsonPrimitive()) v.remove("service_type");
        int clicks = num(s(c, "click"), 0), sold = 0, on = 0;
        for (JsonObject i : st.items.values()) {
            if (!s(i, "user_id").equals(s(c, "user_id"))) continue;
            clicks += num(s(i, "click"), 0);
            if ("1".equals(s(i, "state"))) on++;
            if ("2".equals(s(i, "state"))) sold++;
        }
        v.addProperty("click_num", String.valueOf(clicks));
        v.addProperty("sell_in_num", String.valueOf(on));
        v.addProperty("sell_out_num", String.valueOf(sold));
        if (s(v, "phone").isEmpty()) v.addProperty("phone", s(c, "contacts_phone").split(",")[0]);
        if (s(v, "contacts_phone").isEmpty()) v.addProperty("contacts_phone", s(v, "phone"));
        if (!v.has("company_img")) v.add("company_img", new JsonArray());
        return v;
    }

    /** json.ShopInfo (6003, 1077) reads company_type and service_item as text: the list as its JSON text. */
    private static JsonObject asText(JsonObject v) {
        for (String k : new String[]{"company_type", "service_item"}) if (v.has(k) && !v.get(k).isJsonPrimitive()) v.addProperty(k, v.get(k).toString());
        return v;
    }

    JsonObject companyById(String id) {
        for (JsonObject c : st.companies.values()) if (id.equals(s(c, "id"))) return c;
        return null;
    }

    private void merchant() {
        on("api/main/1017", q -> saveCompany(q, true));
        on("api/main/1035", q -> saveCompany(q, false));
        on("api/main/1034", q -> {
            JsonObject c = st.companies.get(q.uid());
            if (c == null) throw new Fail("还没有商家信息");
            return c;
        });
        on("api/main/1067", q -> {
            if (q.s("name").isEmpty() || q.s("id_card").isEmpty() || q.s("face_card").isEmpty() || q.s("rear_card").isEmpty()) throw new Fail("请填写完整的认证信息");
            q.user.addProperty("truename", q.s("name"));
            q.user.add("_certify", normalize(q.c));
            q.user.addProperty("state", auto() ? "1" : "2");
            q.message = auto() ? "认证成功" : "提交成功,请等待审核";
            return null;
        });
    }

    private JsonElement saveCompany(Req q, boolean apply) {
        JsonObject old = st.companies.get(q.uid());
        if (!apply && old == null) throw new Fail("还没有商家信息");
        JsonObject c = apply || old == null ? new JsonObject() : old;
        JsonObject n = normalize(q.c);
        for (String k : n.keySet()) c.add(k, n.get(k));
        String type = s(c, "type");
        if (!type.matches("[1-6]")) throw new Fail("请选择商家类型");
        if (s(c, "company_name").isEmpty()) throw new Fail("请填写店铺名称");
        if (!c.has("company_type") || !c.get("company_type").isJsonArray() || c.getAsJsonArray("company_type").size() == 0) {
            JsonArray t = st.data.getAsJsonObject("merchant_types").getAsJsonArray(type);
            c.add("company_type", arr(Collections.singletonList(obj("code", t.get(0).getAsString(), "text", t.get(1).getAsString()))));
        }
        c.addProperty("id", old == null ? st.nextId() : s(old, "id"));
        c.addProperty("user_id", q.uid());
        if (!c.has("createtime")) c.addProperty("createtime", now());
        if (s(c, "citycode").isEmpty()) c.addProperty("citycode", s(q.user, "citycode"));
        if (s(c, "photo").isEmpty()) c.addProperty("photo", s(q.user, "photo"));
        st.companies.put(q.uid(), c);
        q.user.addProperty("merchants_state", auto() ? "1" : "0");
        q.user.addProperty("type", type);
        q.user.add("company_type", c.get("company_type").deepCopy());
        q.message = apply && !auto() ? "提交成功,请等待审核" : "保存成功";
        return null;
    }

    // ---- parts, salvage, logistics and rescue, services, purchase requests -----------------------

    private static final String[] PART_KEYS = {"sale_type", "brand_id", "series_id", "user_id", "title_name", "origin", "type", "gearbox",
            "sale_price", "user_type", "jbxx_pzdz_code", "jbxx_zcdz_code"};
    /** Dismantled parts (9) have no origin; Partlist sends origin "0" for them all the same. */
    private static final String[] OLD_PART_KEYS = {"sale_type", "brand_id", "series_id", "user_id", "title_name", "type", "gearbox",
            "sale_price", "user_type", "jbxx_pzdz_code", "jbxx_zcdz_code"};

    private void listingsByKind() {
        on("api/open/1059", q -> sellerType(page(sort(filter(listings("8"), q, PART_KEYS), q.s("sort")), q, 10, viewer(q))));
        on("api/open/1060", q -> sellerType(page(sort(filter(listings("9"), q, OLD_PART_KEYS), q.s("sort")), q, 10, viewer(q))));
        on("api/main/1059", q -> page(sort(filter(listings("8", "9"), q, "sale_type", "title_name"), ""), q, 10, q.user));
        on("api/open/1083", q -> sellerType(detail(q, "8")));
        on("api/open/1084", q -> sellerType(detail(q, "9")));
        on("api/main/1023", q -> publish(q, "8"));
        on("api/main/1024", q -> publish(q, "9"));
        on("api/main/1044", q -> modify(q, "8"));
        on("api/main/1045", q -> modify(q, "9"));
        on("api/main/1098", q -> {
            JsonObject o = normalize(q.c);
            o.addProperty("id", st.nextId());
            o.addProperty("user_id", q.uid());
            o.addProperty("createtime", now());
            o.addProperty("state", "0");
            st.quickBuys.add(o);
            q.message = "发布成功,商家报价后会通知您";
            return obj("id", s(o, "id"));
        });

        on("api/open/1058", q -> page(sort(filter(listings("13"), q, "sale_type", "brand_id", "series_id", "title_name", "user_type", "year", "sale_price",
                "displacement", "gearbox", "jbxx_pzdz_code", "jbxx_zcdz_code"), q.s("sort")), q, 10, viewer(q)));
        on("api/open/1082", q -> detail(q, "13"));
        on("api/main/1022", q -> publish(q, "13"));
        on("api/main/1043", q -> modify(q, "13"));

        on("api/open/1063", q -> page(sort(filter(listings("15"), q, "user_id", "type", "title_name", "departure", "destination"), ""), q, 10, viewer(q)));
        on("api/open/1087", q -> detail(q, "15"));
        on("api/main/1025", q -> publish(q, "15"));
        on("api/main/1048", q -> modify(q, "15"));
        on("api/main/1033", q -> page(filter(mineAll(q.uid(), "15"), q, "type"), q, 10, q.user));
        on("api/open/1065", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.companies.values()) if ("3".equals(s(c, "type")) && "1".equals(s(st.users.get(s(c, "user_id")), "merchants_state"))) l.add(c);
            JsonArray a = new JsonArray();
            for (JsonElement e : page(l, q, 10, ME)) a.add(shopView(e.getAsJsonObject()));
            return a;
        });
        on("api/open/1089", q -> {
            JsonObject c = companyById(q.s("id"));
            if (c == null) throw new Fail("信息不存在或已删除");
            JsonObject v = shopView(c);
            v.addProperty("iscollect", collected(viewer(q), "10", s(c, "id")) ? "1" : "0");
            return v;
        });

        on("api/open/1061", q -> page(sort(filter(listings("12"), q, "title_name", "type", "service_area", "citycode"), ""), q, 10, viewer(q)));
        on("api/open/1062", q -> page(sort(filter(listings("11"), q, "title_name", "type", "service_area"), ""), q, 10, viewer(q)));
        on("api/main/1061", q -> page(sort(filter(listings("11", "12"), q, "sale_type", "title_name"), ""), q, 10, q.user));
        on("api/open/1085", q -> detail(q, "12"));
        on("api/open/1086", q -> detail(q, "11"));
        on("api/main/1027", q -> publish(q, "11"));
        on("api/main/1047", q -> modify(q, "11"));
        on("api/main/1026", q -> st.items.containsKey(q.s("id")) ? modify(q, "12") : publish(q, "12"));

        on("api/main/1040", q -> publish(q, "14"));
        on("api/main/1049", q -> modify(q, "14"));
        on("api/main/1041", q -> page(mineAll(q.uid(), "14"), q, 10, q.user));

        on("api/open/1074", q -> {
            JsonArray a = new JsonArray();
            for (String t : st.data.getAsJsonObject("categories").keySet()) {
                int n = filter(listings(t), q, "title_name").size();
                if (n > 0) a.add(obj("dataname", st.category(t), "data_num", n, "sale_type", t));
            }
            return a;
        });
        on("api/open/1095", q -> {
            if (q.s("describe").trim().isEmpty()) throw new Fail("请填写问题描述");
            JsonObject o = normalize(q.c);
            o.addProperty("createtime", now());
            st.feedback.add(o);
            q.message = "提交成功,感谢您的反馈";
            return null;
        });
    }

    /** Content of a publish/modify request: array and object values sent as JSON text become JSON. */
    JsonObject normalize(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : c.keySet()) {
            JsonElement v = c.get(k);
            String t = v.isJsonPrimitive() ? v.getAsString().trim() : "";
            if (t.startsWith("[") && t.endsWith("]") || t.startsWith("{") && t.endsWith("}")) {
                try {
                    v = new JsonParser().parse(t);
                } catch (Exception e) {
                    // kept as text
                }
            }
            o.add(k, v);
        }
        for (String k : new String[]{"pic_url", "company_img", "feedback_pic"})
            if (o.get(k) != null && o.get(k).isJsonArray())
                for (JsonElement e : o.getAsJsonArray(k))
                    if (e.isJsonObject() && e.getAsJsonObject().has("path") && !e.getAsJsonObject().has("url")) e.getAsJsonObject().add("url", e.getAsJsonObject().get("path"));
        return o;
    }

    private JsonElement publish(Req q, String type) {
        JsonObject it = normalize(q.c);
        String id = st.nextId();
        it.addProperty("id", id);
        it.addProperty("sale_type", type);
        it.addProperty("user_id", q.uid());
        it.addProperty("state", auto() ? "1" : "0");
        it.addProperty("createtime", now());
        it.addProperty("modifytime", now());
        it.addProperty("click", "0");
        tidy(it, q.user);
        st.items.put(id, it);
        q.message = auto() ? "发布成功" : "发布成功,请耐心等待后台审核";
        return obj("id", id);
    }

    private JsonElement modify(Req q, String... types) {
        JsonObject it = own(q, types).deepCopy(), c = normalize(q.c);
        for (String k : c.keySet())
            if (!Arrays.asList("id", "user_id", "sale_type", "state", "createtime", "modifytime", "click").contains(k)) it.add(k, c.get(k));
        it.addProperty("modifytime", now());
        if (!auto()) it.addProperty("state", "0");
        tidy(it, q.user);
        st.items.put(s(it, "id"), it);
        q.message = "修改成功";
        return obj("id", s(it, "id"));
    }

    /** Fields the list and detail screens cannot do without (CarlistAdapter, Cz_detail, Logisticsdetail), by sale type. */
    private static final String[][] REQUIRED = {{"4", "accident_type", "积压类型"}, {"13", "gearbox", "变速箱"}, {"13", "address", "所在地"}, {"13", "engine", "发动机"},
            {"15", "gooff", "出发日期"}, {"15", "departure", "出发地"}, {"15", "destination", "目的地"}};

    /** Fills what list and detail screens need but a form may leave out, in the backend's formats; refuses a listing without required fields. */
    private void tidy(JsonObject it, JsonObject u) {
        if (s(it, "title_name").trim().isEmpty())
            it.addProperty("title_name", (s(it, "brand_name") + "　" + s(it, "series_name") + "　" + s(it, "models_name") + " " + s(it, "name")).replaceAll("^[　 ]+|[　 ]+$", ""));
        if (s(it, "title_name").isEmpty()) it.addProperty("title_name", st.category(s(it, "sale_type")));
        for (String[] k : new String[][]{{"citycode", "citycode"}, {"adcode", "adcode"}, {"contacts_name", "name"}, {"contacts_phone", "phone"}})
            if (s(it, k[0]).isEmpty() || s(it, k[0]).equals("null")) it.addProperty(k[0], s(u, k[1]));
        if (s(it, "cover_url").isEmpty() && it.get("pic_url") != null && it.get("pic_url").isJsonArray() && it.getAsJsonArray("pic_url").size() > 0)
            it.addProperty("cover_url", s(it.getAsJsonArray("pic_url").get(0), "url"));
        if ("15".equals(s(it, "sale_type")) || "14".equals(s(it, "sale_type"))) {
            String days = s(it, "period_validity").replaceAll("\\D", "");
            it.addProperty("period_validity", days.isEmpty() ? "1" : days);
        }
        String go = s(it, "gooff").replaceAll("[./年月]", "-").replace("日", "");
        if (go.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] p = go.split("-");
            it.addProperty("gooff", String.format("%s-%02d-%02d 00:00:00", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2])));
        }
        for (String[] r : REQUIRED) {
            JsonElement v = it.get(r[1]);
            if (r[0].equals(s(it, "sale_type")) && (s(it, r[1]).isEmpty() || v.isJsonArray() && v.getAsJsonArray().size() == 0)) throw new Fail("请填写" + r[2]);
        }
        if (Arrays.asList(CARS).contains(s(it, "sale_type")) && Double.isNaN(lead(s(it, "sale_price")))) throw new Fail("请填写价格");
    }

    /** The caller's own listing named by "id" (of one of the types, if given). */
    private JsonObject own(Req q, String... types) {
        JsonObject it = st.items.get(q.s("id"));
        if (it == null || !q.uid().equals(s(it, "user_id")) || types.length > 0 && !Arrays.asList(types).contains(s(it, "sale_type")))
            throw new Fail("信息不存在或无权操作");
        return it;
    }

    // ---- my listings and favourites --------------------------------------------------------------

    private void myListings() {
        on("api/main/2004", q -> q.c.has("user_id")
                ? page(mineAll(q.uid(), q.s("sale_type")), q, 10, q.user)
                : page(sort(filter(listings(q.s("sale_type")), q, "title_name"), ""), q, 10, q.user));
        on("api/main/2002", q -> {
            JsonObject it = own(q);
            if ("1".equals(q.s("refresh"))) {
                quota(q.user);
                int n = num(s(q.user, "refresh_num"), 0);
                if (n <= 0) throw new Fail("今日刷新次数已用完");
                q.user.addProperty("refresh_num", String.valueOf(n - 1));
                it.addProperty("modifytime", now());
                q.message = "刷新成功";
                return obj("refresh_num", n - 1);
            }
            if (!q.s("state").isEmpty()) {
                if (!q.s("state").matches("[123]")) throw new Fail("状态不正确");
                it.addProperty("state", "1".equals(q.s("state")) && !auto() ? "0" : q.s("state"));
            }
            if (!q.s("sale_price").isEmpty()) it.addProperty("sale_price", q.s("sale_price"));
            it.addProperty("modifytime", now());
            q.message = "操作成功";
            return obj("refresh_num", s(q.user, "refresh_num"));
        });
        on("api/main/2003", q -> {
            JsonObject it = own(q);
            st.items.remove(s(it, "id"));
            q.message = "删除成功";
            return null;
        });
        on("api/main/1006", q -> {
            String t = q.s("sale_type"), id = q.s("collect_id");
            JsonObject target = "10".equals(t) ? companyById(id) : st.items.get(id);
            if (target == null) throw new Fail("信息不存在或已删除");
            if (!collected(q.user, t, id)) {
                st.favourites.add(obj("favorites_id", st.nextId(), "user_id", q.uid(), "sale_type", t, "collect_id", id, "title_name", q.s("title_name"),
                        "cover_url", q.s("cover_url"), "collect_userid", s(target, "user_id"), "createtime", now()));
                if (Arrays.asList(CARS).contains(t) && !q.uid().equals(s(target, "user_id")))
                    st.userMessages.add(obj("user_id", s(target, "user_id"), "data", obj("type", "2", "car_id", id, "title", "您的车辆被收藏", "msg", s(q.user, "phone") + " 收藏了 " + s(target, "title_name"))));
            }
            q.message = "收藏成功";
            return null;
        });
        on("api/main/1008", q -> {
            st.favourites.removeIf(f -> s(f, "user_id").equals(q.uid()) && s(f, "sale_type").equals(q.s("sale_type")) && s(f, "collect_id").equals(q.s("collect_id")));
            q.message = "已取消收藏";
            return null;
        });
        on("api/main/1007", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = st.favourites.size() - 1; i >= 0; i--) {
                JsonObject f = st.favourites.get(i);
                if (!s(f, "user_id").equals(q.uid()) || !s(f, "sale_type").equals(q.s("sale_type"))) continue;
                JsonObject it = "10".equals(s(f, "sale_type")) ? companyById(s(f, "collect_id")) : st.items.get(s(f, "collect_id"));
                if (it == null) continue;
                JsonObject v = obj("favorites_id", s(f, "favorites_id"), "collect_id", s(f, "collect_id"), "sale_type", s(f, "sale_type"),
                        "title_name", "10".equals(s(f, "sale_type")) ? s(it, "company_name") : s(it, "title_name"),
                        "cover_url", "10".equals(s(f, "sale_type")) ? s(it, "photo") : s(it, "cover_url"), "createtime", s(f, "createtime"), "state", s(it, "state").isEmpty() ? "1" : s(it, "state"));
                for (String k : new String[]{"sale_price", "jbxx_spsj", "jbxx_xslc", "address", "main_business", "scope_business", "period_validity", "describe"})
                    if (!s(it, k).isEmpty()) v.addProperty(k, s(it, k));
                v.addProperty("phone", s(it, "contacts_phone").split(",")[0]);
                l.add(v);
            }
            return page(l, q, 10, ME);
        });
    }

    /** The parts screens (PartAdapter, Part_detail) tell a shop seller by the owner's user type: 4 original parts, 2 dismantled parts. */
    private JsonElement sellerType(JsonElement e) {
        for (JsonElement o : e.isJsonArray() ? e.getAsJsonArray() : arr(Collections.singletonList(e))) {
            JsonObject owner = st.users.get(s(o, "user_id"));
            if (owner != null) o.getAsJsonObject().addProperty("user_type", s(owner, "type"));
        }
        return e;
    }

    /** Refills the daily bump quota (refresh_num) to day_refresh_num once a day. */
    private void quota(JsonObject u) {
        if (!Store.today().equals(s(u, "_quota_day"))) {
            u.addProperty("_quota_day", Store.today());
            u.addProperty("refresh_num", s(u, "day_refresh_num").isEmpty() ? "0" : s(u, "day_refresh_num"));
        }
    }

    // ---- upload --------------------------------------------------------------------------------

    private void upload() {
        on("api/main/1004", q -> {
            if (q.file == null || q.file.length == 0) throw new Fail("没有收到文件");
            boolean png = q.file.length > 3 && q.file[1] == 'P' && q.file[2] == 'N' && q.file[3] == 'G';
            String path = "/up/" + Store.today().replace("-", "") + "/" + st.nextId() + (png ? ".png" : ".jpg");
            st.uploads.put(path, q.file);
            q.message = "上传成功";
            return obj("path", path);
        });
    }

    // ---- messages --------------------------------------------------------------------------------

    private void messages() {
        on("api/open/1090", q -> st.data.getAsJsonArray("messages"));
        on("api/open/1091", q -> null);
        on("api/main/9005", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : st.userMessages) if (s(m, "user_id").equals(q.uid())) l.add(0, obj("data", m.get("data").deepCopy()));
            return arr(l);
        });
    }

    // ---- orders, wallet and payments (no order is ever paid by the server itself) -----------------

    private static final String[][] ORDER_TYPES = {{"4", "钱包充值"}, {"11", "查看电话"}, {"13", "余额提现"}, {"14", "4S维保查询"}, {"15", "查询套餐"},
            {"16", "会员套餐"}, {"17", "碰撞查询"}, {"18", "综合查询"}};

    private JsonObject order(Req q, String type, String price, String name, JsonObject extra) {
        if (num(price, -1.0) <= 0) throw new Fail("金额不正确");
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.nextId();
        JsonObject o = obj("orderid", st.nextId(), "orderno", no, "user_id", q.uid(), "type", type, "price", String.format("%.2f", num(price, 0.0)),
                "recharge_name", name, "state", "0", "payaway", "", "add_time", now());
        if (extra != null) for (String k : extra.keySet()) o.add(k, extra.get(k));
        st.orders.put(no, o);
        return o;
    }

    /** payaway 1: WeChat app-pay parameters (the order stays unpaid: no WeChat here); 4: pay from the wallet balance. */
    private JsonElement pay(Req q) {
        JsonObject o = st.orders.get(q.s("orderno"));
        if (o == null || !q.uid().equals(s(o, "user_id"))) throw new Fail("订单不存在");
        if (!"0".equals(s(o, "state"))) throw new Fail("订单已支付");
        if ("1".equals(q.s("payaway"))) {
            o.addProperty("payaway", "1");
            String nonce = Long.toHexString(st.random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
            // Unlike a real WeChat Pay app payment, where the prepayid comes from WeChat's order
            // API and the sign uses the merchant's key, these values are fixed or made up here.
            // The appid and partnerid are fixed, the prepayid is "wx" plus the order number, and
            // the sign comes from the server's own hmac. Nothing on this path marks the order as
            // paid.
            JsonObject w = obj("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + s(o, "orderno"), "noncestr", nonce,
                    "timestamp", time, "package", "Sign=WXPay");
            w.addProperty("sign", StandInServer.hmac(w.toString()).toUpperCase());
            w.addProperty("msg", "");
            return w;
        }
        if ("4".equals(q.s("payaway"))) {
            if ("4".equals(s(o, "type"))) throw new Fail("充值请使用微信支付");
            double money = num(s(q.user, "_money"), 0.0), price = num(s(o, "price"), 0.0);
            if (money < price) throw new Fail("余额不足");
            q.user.addProperty("_money", String.format("%.2f", money - price));
            paid(o, "4");
            q.message = "支付成功";
            return obj("msg", "支付成功");
        }
        throw new Fail("请选择支付方式");
    }

    /** What a paid order gives. Reached only through a payment that really happened (balance). */
    private void paid(JsonObject o, String way) {
        o.addProperty("state", "1");
        o.addProperty("payaway", way);
        JsonObject u = st.users.get(s(o, "user_id"));
        switch (s(o, "type")) {
            case "4":
                u.addProperty("_money", String.format("%.2f", num(s(u, "_money"), 0.0) + num(s(o, "price"), 0.0)));
                break;
            case "11":
                looked(u, s(o, "car_id"));
                break;
            case "15":
                for (JsonObject m : meals(o))
                    for (String k : new String[]{"wei_num", "peng_num", "zong_num"}) u.addProperty("_" + k, String.valueOf(num(s(u, "_" + k), 0) + num(s(m, k), 0)));
                break;
            case "16":
                for (JsonObject m : meals(o)) vip(u, num(s(m, "months"), 12));
                break;
            case "14":
            case "17":
            case "18":
                vinQuery(u, o, way);
                break;
        }
    }

    /** The packages an order of type 15 (query packages) or 16 (membership) bought, by meal_id "5,9". */
    private List<JsonObject> meals(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        List<String> ids = Arrays.asList(s(o, "meal_id").split(","));
        for (JsonElement g : st.data.getAsJsonArray("query_packages"))
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("children")) if (ids.contains(s(m, "id"))) l.add(m.getAsJsonObject());
        for (JsonElement m : st.data.getAsJsonObject("year_packages").getAsJsonArray("two")) if (ids.contains(s(m, "id"))) l.add(m.getAsJsonObject());
        return l;
    }

    private String orderText(String type) {
        for (String[] t : ORDER_TYPES) if (t[0].equals(type)) return t[1];
        return "其他";
    }

    private static String wayText(String way) {
        return "1".equals(way) ? "微信支付" : "4".equals(way) ? "余额支付" : "count".equals(way) ? "次数抵扣" : "";
    }

    private void wallet() {
        on("api/main/2031", q -> obj("money", s(q.user, "_money")));
        on("api/main/2028", q -> {
            String type = q.s("type");
            switch (type) {
                case "11": {
                    JsonObject car = st.items.get(q.s("car_id"));
                    if (car == null) throw new Fail("车辆不存在");
                    JsonObject o = order(q, "11", price("look"), q.s("recharge_name"), obj("car_id", q.s("car_id"), "sale_type", s(car, "sale_type")));
                    return obj("orderid", s(o, "orderid"), "orderno", s(o, "orderno"));
                }
                case "4": {
                    JsonObject o = order(q, "4", q.s("price"), q.s("recharge_name").isEmpty() ? "钱包充值" : q.s("recharge_name"), null);
                    return obj("orderid", s(o, "orderid"), "orderno", s(o, "orderno"));
                }
                case "13": {
                    double want = num(q.s("price"), -1.0), money = num(s(q.user, "_money"), 0.0);
                    if (want <= 0) throw new Fail("请输入正确的金额");
                    if (want > money) throw new Fail("余额不足");
                    q.user.addProperty("_money", String.format("%.2f", money - want));
                    JsonObject o = order(q, "13", q.s("price"), "钱包余额提现", null);
                    o.addProperty("state", "2");
                    o.addProperty("payaway", q.s("payaway"));
                    q.message = "提现申请提交成功";
                    return obj("orderid", s(o, "orderid"), "orderno", s(o, "orderno"));
                }
                default:
                    throw new Fail("订单类型不正确");
            }
        });
        on("api/main/2029", this::pay);
        on("api/main/2030", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.orders.values()) {
                if (!s(o, "user_id").equals(q.uid())) continue;
                String state = "1".equals(s(o, "state")) ? "已支付" : "2".equals(s(o, "state")) ? "审核中" : "待支付";
                l.add(0, obj("orderno", s(o, "orderno"), "price", s(o, "price"), "consumption_type", orderText(s(o, "type")),
                        "recharge_name", s(o, "recharge_name"), "add_time", s(o, "add_time"), "state", state, "payaway", wayText(s(o, "payaway"))));
            }
            return page(l, q, 20, ME);
        });
    }

    // ---- vehicle services: violation query, VIN reports, packages, inspection exemption ------------

    private static final String[][] VIN = {{"weibao", "2070", "2071", "2072", "14", "wei_num"}, {"pengzhuang", "2076", "2077", "2078", "17", "peng_num"},
            {"zonghe", "2100", "2101", "2102", "18", "zong_num"}};

    private void vehicleServices() {
        on("api/main/2019", q -> obj("num", s(q.user, "_vio_num")));
        on("api/main/2018", q -> {
            if (!Store.today().equals(s(q.user, "_shared_vio"))) {
                q.user.addProperty("_shared_vio", Store.today());
                q.user.addProperty("_vio_num", String.valueOf(num(s(q.user, "_vio_num"), 0) + st.data.getAsJsonObject("points").get("share_vio").getAsInt()));
            }
            return obj("num", s(q.user, "_vio_num"));
        });
        on("api/main/2020", q -> {
            for (String k : new String[]{"lsprefix", "lsnum", "engineno", "frameno"}) if (q.s(k).isEmpty()) throw new Fail("请填写完整的车辆信息");
            int n = num(s(q.user, "_vio_num"), 0);
            if (n <= 0) throw new Fail("900202010", "查询次数不足");
            q.user.addProperty("_vio_num", String.valueOf(n - 1));
            JsonObject r = obj("id", st.nextId(), "user_id", q.uid(), "car_no", q.s("lsprefix") + q.s("lsnum").toUpperCase(), "lsprefix", q.s("lsprefix"),
                    "lsnum", q.s("lsnum").toUpperCase(), "engineno", q.s("engineno"), "frameno", q.s("frameno"), "lstype", q.s("lstype"), "addtime", now());
            st.vioQueries.add(r);
            return obj("id", s(r, "id"));
        });
        on("api/main/2021", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : st.vioQueries) if (s(r, "user_id").equals(q.uid()))
                l.add(0, obj("id", s(r, "id"), "car_no", s(r, "car_no"), "engineno", s(r, "engineno"), "frameno", s(r, "frameno"), "addtime", s(r, "addtime")));
            return page(l, q, 20, ME);
        });
        on("api/main/2023", q -> {
            JsonObject r = null;
            for (JsonObject x : st.vioQueries) if (s(x, "id").equals(q.s("id")) && s(x, "user_id").equals(q.uid())) r = x;
            if (r == null) throw new Fail("查询记录不存在");
            JsonElement list = st.data.getAsJsonObject("violations").get(s(r, "car_no"));
            JsonObject detail = list == null ? obj("status", "201", "result", new JsonObject())
                    : obj("status", "0", "result", obj("lsprefix", s(r, "lsprefix"), "lsnum", s(r, "lsnum"), "list", list.deepCopy()));
            return obj("car_no", s(r, "car_no"), "engineno", s(r, "engineno"), "frameno", s(r, "frameno"), "addtime", s(r, "addtime"), "detail", detail);
        });

        on("api/open/2103", q -> {
            JsonObject h = st.data.getAsJsonObject("heads").getAsJsonObject(q.s("type"));
            if (h == null) throw new Fail("类型不正确");
            JsonObject v = h.deepCopy();
            v.addProperty("type", q.s("type"));
            return v;
        });
        for (String[] k : VIN) {
            on("api/main/" + k[1], q -> {
                String vin = q.s("vin").trim().toUpperCase();
                if (!vin.matches("[A-Z0-9]{17}")) throw new Fail("请输入17位车架号");
                JsonObject o = order(q, k[4], price(k[0]), orderText(k[4]), obj("vin", vin, "kind", k[0]));
                return obj("orderid", s(o, "orderid"), "orderno", s(o, "orderno"), "wei_num", s(q.user, "_wei_num"), "peng_num", s(q.user, "_peng_num"),
                        "zong_num", s(q.user, "_zong_num"), "is_special", price("is_special"), "price", price(k[0]));
            });
            on("api/main/" + k[2], q -> {
                if (!q.s("payaway").isEmpty()) return pay(q);
                JsonObject o = st.orders.get(q.s("orderno"));
                if (o == null || !q.uid().equals(s(o, "user_id")) || !k[4].equals(s(o, "type"))) throw new Fail("订单不存在");
                if (!"0".equals(s(o, "state"))) throw new Fail("订单已支付");
                if (num(s(q.user, "_" + k[5]), 0) <= 0) throw new Fail("查询次数不足");
                paid(o, "count");
                q.message = s(st.vinQueries.get(st.vinQueries.size() - 1), "message");
                return null;
            });
            on("api/main/" + k[3], q -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : st.vinQueries) if (s(r, "user_id").equals(q.uid()) && s(r, "kind").equals(k[0]))
                    l.add(0, obj("id", s(r, "id"), "vin", s(r, "vin"), "addtime", s(r, "addtime"), "model_name", s(r, "model_name"), "message", s(r, "message"), "brand", s(r, "brand")));
                return obj("count", l.size(), "list", page(l, q, 20, ME));
            });
        }
        on("api/main/2073", q -> {
            for (JsonObject r : st.vinQueries) {
                if (!s(r, "id").equals(q.s("id")) || !s(r, "user_id").equals(q.uid())) continue;
                JsonObject v = obj("vin", s(r, "vin"), "addtime", s(r, "addtime"), "brand", s(r, "brand"), "model_name", s(r, "model_name"), "message", s(r, "message"));
                JsonObject rep = st.data.getAsJsonObject("vin_reports").getAsJsonObject(s(r, "vin"));
                if (rep != null) for (String k : new String[]{"detail", "peng_detail", "car_detail"}) if (rep.has(k)) v.add(k, rep.get(k).deepCopy());
                if (v.has("car_detail")) absolute(v.getAsJsonObject("car_detail").getAsJsonObject("result"), "logo");
                return v;
            }
            throw new Fail("报告不存在");
        });
        on("api/main/2104", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : st.vinQueries) if (s(r, "user_id").equals(q.uid()) && !("count".equals(s(r, "payaway")) && s(r, "message").contains("失败")))
                l.add(0, obj("payaway", wayText(s(r, "payaway")), "n", "1", "vin", s(r, "vin"), "create_time", s(r, "addtime"), "orderno", s(r, "orderno"), "recharge_name", s(r, "recharge_name")));
            return page(l, q, 20, ME);
        });

        on("api/open/2080", q -> st.data.getAsJsonArray("query_packages"));
        on("api/open/2090", q -> st.data.getAsJsonObject("year_packages"));
        H packageOrder = q -> {
            JsonObject o = obj("meal_id", q.s("meal_id"));
            if (q.c.has("vip_root")) o.add("vip_root", normalize(q.c).get("vip_root"));
            List<JsonObject> m = meals(o);
            if (m.isEmpty()) throw new Fail("请选择套餐");
            double total = 0;
            for (JsonObject x : m) total += num(s(x, "real_price"), 0.0);
            String type = q.path.endsWith("2081") ? "15" : "16";
            JsonObject order = order(q, type, String.valueOf(total), q.s("recharge_name").isEmpty() ? orderText(type) : q.s("recharge_name"), o);
            return obj("orderid", s(order, "orderid"), "orderno", s(order, "orderno"));
        };
        on("api/main/2081", packageOrder);
        on("api/main/2091", packageOrder);
        on("api/main/2082", this::pay);
        on("api/main/2092", this::pay);
        on("api/main/2083", q -> {
            JsonObject now = new JsonObject(), all = new JsonObject();
            for (String[] k : VIN) {
                int used = 0;
                for (JsonObject r : st.vinQueries)
                    if (s(r, "user_id").equals(q.uid()) && s(r, "kind").equals(k[0]) && "count".equals(s(r, "payaway")) && !s(r, "message").contains("失败")) used++;
                now.addProperty(k[5], s(q.user, "_" + k[5]));
                all.addProperty("all_" + k[5], String.valueOf(num(s(q.user, "_" + k[5]), 0) + used));
            }
            return obj("now", now, "all", all);
        });
        on("api/main/2084", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.orders.values()) {
                if (!s(o, "user_id").equals(q.uid()) || !"1".equals(s(o, "state")) || !"15".equals(s(o, "type")) && !"16".equals(s(o, "type"))) continue;
                StringBuilder names = new StringBuilder(), shorts = new StringBuilder();
                for (JsonObject m : meals(o)) {
                    names.append(names.length() > 0 ? "," : "").append(s(m, "num_desc").isEmpty() ? s(m, "name") : s(m, "num_desc"));
                    shorts.append(shorts.length() > 0 ? "," : "").append(s(m, "short_name"));
                }
                l.add(0, obj("orderno", s(o, "orderno"), "tao_name", names, "price", s(o, "price"), "short_name", shorts, "add_time", s(o, "add_time"), "payaway", wayText(s(o, "payaway"))));
            }
            return page(l, q, 10, ME);
        });
        on("api/main/2093", q -> {
            JsonArray hui = new JsonArray(), tao = new JsonArray();
            for (JsonObject o : st.orders.values()) {
                if (!s(o, "user_id").equals(q.uid()) || !"1".equals(s(o, "state")) || !"16".equals(s(o, "type"))) continue;
                for (JsonObject m : meals(o)) {
                    hui.add(obj("img_path", s(m, "img_path"), "add_time", s(o, "add_time"), "pass_time", s(q.user, "_vip_until"), "price", s(m, "real_price")));
                    tao.add(obj("describe", s(m, "describe"), "title", s(m, "title"), "short_name", s(m, "short_name"), "name", s(m, "name")));
                }
            }
            return obj("hui", hui, "tao", tao);
        });

        H agency = q -> {
            boolean exempt = q.path.endsWith("2061");
            for (String k : exempt ? new String[]{"driving_card", "engine_num", "insurance_policy", "phone", "address"}
                    : new String[]{"idcard_front", "idcard_back", "driving_card", "seat_num", "insurance_time", "engine_num", "phone"})
                if (q.s(k).isEmpty()) throw new Fail("请填写完整的信息");
            JsonObject o = normalize(q.c);
            o.addProperty("user_id", q.uid());
            o.addProperty("kind", exempt ? "1" : "2");
            o.addProperty("add_time", now());
            o.addProperty("status", "审核中");
            st.agencyApplications.add(o);
            q.message = "申请成功";
            return null;
        };
        on("api/main/2061", agency);
        on("api/main/2060", agency);
        H agencyRecords = q -> {
            String kind = q.path.endsWith("2064") ? "1" : "2";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.agencyApplications) if (s(o, "user_id").equals(q.uid()) && kind.equals(s(o, "kind")))
                l.add(0, obj("phone", s(o, "phone"), "add_time", s(o, "add_time"), "seat_num", s(o, "seat_num"), "status", s(o, "status"), "engine_num", s(o, "engine_num")));
            return page(l, q, 20, ME);
        };
        on("api/main/2064", agencyRecords);
        on("api/main/2063", agencyRecords);
    }

    /** Runs a paid VIN query: a report when data.json has one for the VIN, else a failed query (a count spent on it comes back). */
    private void vinQuery(JsonObject u, JsonObject o, String way) {
        String kind = s(o, "kind");
        JsonObject rep = st.data.getAsJsonObject("vin_reports").getAsJsonObject(s(o, "vin"));
        String key = "weibao".equals(kind) ? "_wei_num" : "pengzhuang".equals(kind) ? "_peng_num" : "_zong_num";
        if ("count".equals(way) && rep != null) u.addProperty(key, String.valueOf(num(s(u, key), 0) - 1));
        st.vinQueries.add(obj("id", st.nextId(), "user_id", s(u, "user_id"), "kind", kind, "vin", s(o, "vin"), "addtime", now(), "orderno", s(o, "orderno"),
                "brand", rep == null ? "" : s(rep, "brand"), "model_name", rep == null ? "" : s(rep, "model_name"), "payaway", way, "recharge_name", s(o, "recharge_name"),
                "message", rep == null ? "查询失败，未找到该车辆的记录" : "查询成功"));
    }

    // ---- referral points and the points exchange ---------------------------------------------------

    private void referralPoints() {
        on("api/main/9002", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : st.pointRecords) {
                if (!s(r, "user_id").equals(q.uid()) || !q.s("type").isEmpty() && !q.s("type").equals(s(r, "type"))) continue;
                JsonObject v = r.deepCopy();
                v.remove("user_id");
                l.add(0, v);
            }
            return arr(l);
        });
        on("api/main/9003", q -> {
            int want = num(q.s("price"), -1);
            if (want <= 0) throw new Fail("请输入正确的积分数");
            if (want > num(s(q.user, "cot_num"), 0)) throw new Fail("积分不足");
            if ("3".equals(q.s("type")) && want < 1000) throw new Fail("满1000积分可提现");
            if (!q.s("type").matches("[235]")) throw new Fail("类型不正确");
            st.points(q.user, -want, q.s("type"), "2", "");
            st.pointRecords.get(st.pointRecords.size() - 1).addProperty("state", "0");
            q.message = "提交成功,客服将在24小时内联系您";
            return null;
        });
        on("api/main/9004", q -> st.data.getAsJsonObject("rules"));
        on("api/main/2034", q -> {
            JsonObject a = st.data.getAsJsonObject("activity").deepCopy();
            boolean done = false;
            for (JsonObject e : st.exchanges) done |= s(e, "user_id").equals(q.uid());
            a.addProperty("goods_num", String.valueOf(Math.max(0, num(s(a, "goods_num"), 0) - st.exchanges.size())));
            a.addProperty("is_exchange", done ? "1" : "2");
            a.addProperty("cot_num", s(q.user, "cot_num"));
            return a;
        });
        on("api/open/2033", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : st.exchanges) l.add(0, obj("name", s(e, "name"), "apply_time", s(e, "apply_time"), "address", s(e, "address")));
            return arr(l);
        });
        on("api/main/2032", q -> {
            JsonObject a = st.data.getAsJsonObject("activity");
            for (JsonObject e : st.exchanges) if (s(e, "user_id").equals(q.uid())) throw new Fail("已兑换");
            if (st.exchanges.size() >= num(s(a, "goods_num"), 0)) throw new Fail("名额已满");
            int price = num(s(a, "price"), 0);
            if (num(s(q.user, "cot_num"), 0) < price) throw new Fail("积分不足");
            st.points(q.user, -price, "2", "2", "");
            vip(q.user, 12);
            String phone = s(q.user, "phone");
            st.exchanges.add(obj("user_id", q.uid(), "name", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : s(q.user, "name"),
                    "apply_time", now(), "address", s(q.user, "address").isEmpty() ? placeName(s(q.user, "citycode")) : s(q.user, "address")));
            q.message = "兑换成功";
            return null;
        });
    }

    // ---- listings: selection, filters, views ---------------------------------------------------

    /** Listings on sale (state 1) of the given sale types. */
    List<JsonObject> listings(String... types) {
        List<String> t = Arrays.asList(types);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : st.items.values()) if ("1".equals(s(i, "state")) && t.contains(s(i, "sale_type"))) l.add(i);
        return l;
    }

    /** Everything the user published, any state; saleType null for all kinds. */
    List<JsonObject> mineAll(String uid, String saleType) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : st.items.values())
            if (uid.equals(s(i, "user_id")) && (saleType == null || saleType.equals(s(i, "sale_type")))) l.add(i);
        return sort(l, "2");
    }

    int count(String uid, String state) {
        int n = 0;
        for (JsonObject i : st.items.values()) if (uid.equals(s(i, "user_id")) && state.equals(s(i, "state"))) n++;
        return n;
    }

    JsonObject viewer(Req q) {
        if (q.user != null) return q.user;
        return st.users.get(q.s("member_id"));
    }

    /** The listing as list and detail screens read it. */
    JsonObject view(JsonObject it, JsonObject viewer) {
        JsonObject v = new JsonObject();
        for (String k : it.keySet()) if (!k.startsWith("_")) v.add(k, it.get(k).deepCopy());
        String t = s(it, "sale_type");
        if (t.length() == 1 && t.compareTo("1") >= 0 && t.compareTo("7") <= 0 || t.equals("13")) {
            v.remove("type");
            if (v.has("company_type") && !v.get("company_type").isJsonPrimitive()) v.remove("company_type");
        }
        JsonObject owner = st.users.get(s(it, "user_id"));
        JsonObject company = st.companies.get(s(it, "user_id"));
        boolean merchant = owner != null && "1".equals(s(owner, "merchants_state"));
        v.addProperty("user_type", merchant ? "1" : "2");
        v.addProperty("user_name", owner == null ? "" : s(owner, "name"));
        v.addProperty("merchants_state", owner == null ? "" : s(owner, "merchants_state"));
        if (s(v, "phone").isEmpty()) v.addProperty("phone", s(it, "contacts_phone").split(",")[0]);
        if (company != null && s(v, "company_name").isEmpty()) v.addProperty("company_name", s(company, "company_name"));
        v.addProperty("iscollect", collected(viewer, t, s(it, "id")) ? "1" : "0");
        v.addProperty("is_new_add", s(it, "createtime").compareTo(daysAgo(3)) >= 0 ? "1" : "0");
        // the list adapters read modifytime as epoch seconds (Long.valueOf)
        try {
            v.addProperty("modifytime", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(it, "modifytime")).getTime() / 1000));
        } catch (ParseException e) {
            v.remove("modifytime");
        }
        if (!v.has("pic_url") || !v.get("pic_url").isJsonArray() || v.getAsJsonArray("pic_url").size() == 0)
            v.add("pic_url", arr(Collections.singletonList(obj("url", s(it, "cover_url").isEmpty() ? "/img/nopic.png" : s(it, "cover_url")))));
        if (s(v, "cover_url").isEmpty()) v.addProperty("cover_url", s(v.getAsJsonArray("pic_url").get(0), "url"));
        return v;
    }

    boolean collected(JsonObject viewer, String saleType, String id) {
        if (viewer == null) return false;
        for (JsonObject f : st.favourites)
            if (s(f, "user_id").equals(s(viewer, "user_id")) && s(f, "sale_type").equals(saleType) && s(f, "collect_id").equals(id)) return true;
        return false;
    }

    /** A detail page: the listing of one of these sale types, or a refusal when it is gone. */
    JsonObject detail(Req q, String... types) {
        JsonObject it = st.items.get(q.s("id"));
        if (it == null || !Arrays.asList(types).contains(s(it, "sale_type"))) throw new Fail("信息不存在或已删除");
        return view(it, viewer(q));
    }

    JsonArray page(List<JsonObject> l, Req q, int size, JsonObject viewer) {
        int p = Math.max(1, num(q.c.has("page") ? q.s("page") : q.s("pagenumber"), 1));
        int n = Math.max(1, num(q.s("pagesize"), size));
        JsonArray a = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(l.size(), p * n); i++) a.add(viewer == ME ? l.get(i) : view(l.get(i), viewer));
        return a;
    }

    /** Marker for page(): the rows are already what the app reads. */
    static final JsonObject ME = new JsonObject();

    /** Sort codes of the list screens: 2 newest, 3 price up, 4 price down, 5 newest plate, 6 least mileage; else recently refreshed. */
    static List<JsonObject> sort(List<JsonObject> l, String sort) {
        Comparator<JsonObject> c;
        switch (sort) {
            case "2": c = Comparator.comparing((JsonObject o) -> s(o, "createtime")).reversed(); break;
            case "3": c = Comparator.comparingDouble(o -> lead(s(o, "sale_price"))); break;
            case "4": c = Comparator.comparingDouble((JsonObject o) -> lead(s(o, "sale_price"))).reversed(); break;
            case "5": c = Comparator.comparing((JsonObject o) -> s(o, "jbxx_spsj")).reversed(); break;
            case "6": c = Comparator.comparingDouble(o -> lead(s(o, "jbxx_xslc"))); break;
            default: c = Comparator.comparing((JsonObject o) -> s(o, "modifytime")).reversed();
        }
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(c.thenComparing(Comparator.comparing((JsonObject o) -> num(s(o, "id"), 0)).reversed()));
        return out;
    }

    /** The leading number of a value such as "1.5T" or "8.5"; NaN when there is none. */
    static double lead(String v) {
        Matcher m = Pattern.compile("^\\s*(\\d+(\\.\\d+)?)").matcher(v);
        return m.find() ? Double.parseDouble(m.group(1)) : Double.NaN;
    }

    /** Request key → listing key and how they compare (see matches). */
    private static final String[][] FILTERS = {
            {"brand_id", "brand_id", "eq"}, {"series_id", "series_id", "eq"}, {"models_id", "models_id", "eq"}, {"user_id", "user_id", "eq"},
            {"origin", "origin", "eq"}, {"sale_type", "sale_type", "eq"},
            {"gearbox", "gearbox", "code"}, {"fuel", "jbcs_nylx", "code"}, {"colour", "external_color", "code"}, {"accident_type", "accident_type", "code"},
            {"car_type", "jbcs_level", "code"}, {"train", "jbcs_gb", "code"}, {"merit", "jbxx_pzld", "code"}, {"type", "type", "code"},
            {"emission_standard", "fdj_hbbz", "code"},
            {"sale_price", "sale_price", "range"}, {"kilometers", "jbxx_xslc", "range"}, {"displacement", "fdj_pl|displacement", "range"}, {"year", "jbxx_spsj", "age"},
            {"jbxx_pzdz_code", "jbxx_pzdz_code", "region"}, {"jbxx_zcdz_code", "jbxx_zcdz_code", "region"},
            {"title_name", "title_name", "like"}, {"departure", "departure", "like"}, {"destination", "destination", "like"},
            {"service_area", "service_area", "like"}, {"user_type", "", "usertype"}, {"islocation", "citycode", "local"}, {"citycode", "citycode", "region"}};

    /** Keeps the listings that match every given request key the request sets (unset keys do not filter). */
    List<JsonObject> filter(List<JsonObject> l, Req q, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : l) if (matches(i, q, keys)) out.add(i);
        return out;
    }

    boolean matches(JsonObject it, Req q, String... keys) {
        for (String k : keys) {
            String want = q.s(k).trim();
            if (want.isEmpty() || want.equals("0") && k.equals("islocation")) continue;
            for (String[] f : FILTERS) {
                if (!f[0].equals(k)) continue;
                String field = f[1];
                for (String alt : f[1].split("\\|")) if (!s(it, alt).isEmpty()) field = alt;
                JsonElement have = it.get(field);
                String hs = s(it, field);
                switch (f[2]) {
                    case "eq":
                        if (!want.equals(hs)) return false;
                        break;
                    case "code":
                        if (!hasCode(have, want, k.equals("emission_standard") ? st.dictText("jbcs_pfbz", want) : null)) return false;
                        break;
                    case "like":
                        if (!(hs + s(it, "name") + s(it, "company_name")).contains(want)) return false;
                        break;
                    case "range":
                    case "age": {
                        double[] r = range(want, k.equals("sale_price") ? "jbcs_jg" : null);
                        if (r == null) break;
                        double v = lead(hs);
                        if (f[2].equals("age") && !Double.isNaN(v)) v = Calendar.getInstance().get(Calendar.YEAR) - v;
                        if (Double.isNaN(v) || v < r[0] || v > r[1]) return false;
                        break;
                    }
                    case "region": {
                        String code = hs.isEmpty() ? s(it, "adcode").isEmpty() ? s(it, "citycode") : s(it, "adcode") : hs;
                        String prefix = want.replaceAll("(00)+$", "");
                        if (!code.startsWith(prefix)) return false;
                        break;
                    }
                    case "usertype": {
                        JsonObject owner = st.users.get(s(it, "user_id"));
                        boolean merchant = owner != null && "1".equals(s(owner, "merchants_state"));
                        if (merchant != want.equals("1")) return false;
                        break;
                    }
                    case "local":
                        if (q.s("citycode").isEmpty()) break;
                        if (q.s("citycode").equals(hs) != want.equals("1")) return false;
                        break;
                }
            }
        }
        return true;
    }

    private static boolean hasCode(JsonElement have, String code, String text) {
        if (have == null || have.isJsonNull()) return false;
        if (have.isJsonArray()) {
            for (JsonElement e : have.getAsJsonArray()) if (code.equals(s(e, "code")) || text != null && text.equals(s(e, "text"))) return true;
            return false;
        }
        return have.getAsString().equals(code) || text != null && have.getAsString().equals(text);
    }

    /** "[a,b]" → {a, b}; a dictionary text (e.g. "5-10万") is looked up first. */
    private double[] range(String v, String category) {
        if (!v.startsWith("[") && category != null)
            for (JsonElement e : dict(category)) if (v.equals(s(e, "itemtext"))) v = s(e, "itemcode");
        Matcher m = Pattern.compile("^\\[\\s*([\\d.]+)\\s*,\\s*([\\d.]+)\\s*]$").matcher(v);
        return m.find() ? new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))} : null;
    }

    static String daysAgo(int d) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -d);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }
}
