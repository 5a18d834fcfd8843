/* Part of the stand-in for the app's backend (see StandInServer): the endpoints, a table of
 * handlers keyed by the decoded path. Each handler returns the "data" of the envelope in the shape
 * the app's callers parse (notes A/B/C, section 2; the app's code where they differ). */
package carmall.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static carmall.server.Store.arr;
import static carmall.server.Store.now;
import static carmall.server.Store.num;
import static carmall.server.Store.obj;
import static carmall.server.Store.s;

class Api {
    static class Req {
        String path, content, message = "成功";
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
            StandInServer.LOG.log(java.util.logging.Level.WARNING, q.path, e);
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
            JsonObject u = register(q.s("phone"), q);
            for (String k : new String[]{"wx_unionid", "qq_unionid", "photo", "name"}) if (!q.s(k).isEmpty()) u.addProperty(k, q.s(k));
            return loginView(u, q);
        });
        on("api/main/1016", q -> {
            for (String k : new String[]{"wx_unionid", "qq_unionid"}) if (!q.s(k).isEmpty()) q.user.addProperty(k, q.s(k));
            return null;
        });
        on("api/main/9100", q -> {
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
        st.points(u, points.get("register").getAsInt(), "6", "1");
        JsonObject referrer = st.users.get(String.valueOf(num(q.s("recommend_id"), -1)));
        if (referrer != null && referrer != u) {
            u.addProperty("_referrer", s(referrer, "user_id"));
            referrer.addProperty("recommend_user_num", String.valueOf(num(s(referrer, "recommend_user_num"), 0) + 1));
            st.points(referrer, points.get("recommend").getAsInt(), "1", "1");
        }
        st.userMessages.add(obj("user_id", s(u, "user_id"), "data", obj("type", "1", "car_id", "", "title", "欢迎加入", "msg", "注册成功，快去发布您的第一条信息吧")));
        return u;
    }

    private JsonObject loginView(JsonObject u, Req q) {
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
        on("api/open/1039", q -> page(sort(listings("1", "2", "3", "4", "5", "6", "7"), ""), q, 15, viewer(q)));
        on("api/open/6000", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.companies.values()) {
                List<JsonObject> cars = new ArrayList<>();
                for (JsonObject i : listings("1", "2", "3", "4", "5", "6", "7")) if (s(i, "user_id").equals(s(c, "user_id"))) cars.add(i);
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
        on("api/main/1001", q -> st.userView(q.user));
        on("api/main/1068", q -> tabs(mineAll(q.uid(), null)));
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
        on("api/open/1064", q -> page(sort(filter(listings("14"), q, "brand_id", "series_id", "title_name"), ""), q, 10, viewer(q)));
        on("api/open/1088", q -> detail(q, "14"));
    }

    // ---- listings: selection, filters, views ---------------------------------------------------

    /** Listings on sale (state 1) of the given sale types. */
    List<JsonObject> listings(String... types) {
        List<String> t = java.util.Arrays.asList(types);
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
        v.addProperty("phone", s(it, "contacts_phone"));
        if (company != null) v.addProperty("company_name", s(company, "company_name"));
        v.addProperty("iscollect", collected(viewer, t, s(it, "id")) ? "1" : "0");
        v.addProperty("is_new_add", s(it, "createtime").compareTo(daysAgo(3)) >= 0 ? "1" : "0");
        if (!v.has("pic_url") || !v.get("pic_url").isJsonArray() || v.getAsJsonArray("pic_url").size() == 0)
            v.add("pic_url", arr(java.util.Collections.singletonList(obj("url", s(it, "cover_url").isEmpty() ? "/img/nopic.png" : s(it, "cover_url")))));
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
        if (it == null || !java.util.Arrays.asList(types).contains(s(it, "sale_type"))) throw new Fail("信息不存在或已删除");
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
            {"sale_price", "sale_price", "range"}, {"kilometers", "jbxx_xslc", "range"}, {"displacement", "fdj_pl", "range"}, {"year", "jbxx_spsj", "age"},
            {"jbxx_pzdz_code", "jbxx_pzdz_code", "region"}, {"jbxx_zcdz_code", "jbxx_zcdz_code", "region"},
            {"title_name", "title_name", "like"}, {"departure", "departure", "like"}, {"destination", "destination", "like"},
            {"service_area", "service_area", "like"}, {"user_type", "", "usertype"}, {"islocation", "citycode", "local"}};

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
                JsonElement have = it.get(f[1]);
                String hs = s(it, f[1]);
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
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }
}
