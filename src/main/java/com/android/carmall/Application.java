/*
 * Sets up the app process: registers default pull-to-refresh header and footer, starts the crash,
 * share, Realm and push SDKs, restores the saved user and city from the "user" preferences, and
 * downloads region data into Realm until it is complete. Static helpers build signed request
 * parameters: getMap and getupMap both HMAC-SHA1 the key, content and a fresh 32-character nonce,
 * and the header map filled by setUser carries the token. Network callbacks pass each response
 * through checkret to accept or reject the code, then through getdata to pull out and trim the
 * "data" field. The "user" preferences file is shared state written by setUser, setcitycode,
 * saveLoaded and Bigsearch2, and read back in onCreate.
 */
package com.android.carmall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.android.carmall.http.Hmacsha1;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.User;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class Application extends MultiDexApplication {

    /**
     * Set in onCreate, so getAppContext returns null if called before the application has been
     * created.
     */
    private static Context mAppContext;

    /**
     * One process-wide map; setHeader overwrites an existing key, and getHeader hands out this
     * same live map rather than a copy.
     */
    public static Map<String, String> headerMAP = new HashMap();
    public AMapLocation amapLocation;
    public Http http = Http.getInstance();
    public String accessToken;
    public String 求购品牌 = "";
    public String 求购标题 = "";
    Realm mRealm;
    Boolean isd;
    /**
     * Each flag is set by its own download callback and starts false on every launch; saveLoaded
     * persists "isd" only once all three are true.
     */
    boolean provincesLoaded, citysLoaded, areasLoaded;
    public String 定位城市, 定位城市code;
    /**
     * Used twice in signing: as the HMAC key and as the prefix of the signed text.
     */
    static String key = "YOUR_SIGN_KEY";
    public String citycode, city;
    public List<Map> 选择车型;
    public Map<String, Accident> map = new HashMap<>();

    public static int 图片宽度 = 0;
    public static int 图片高度 = 0;

    static {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.white, R.color.普通);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }



    /**
     * On API 24 and above the popup height is fixed to the space between the anchor's visible
     * bottom and the screen bottom before showing; e.g. a 1920 px screen with the anchor ending at
     * 400 gives a 1520 px popup.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View parent, int x, int y) {
        /* 7.0系统适配 */
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, x, y);

        } else {
            //7.0以下不需要改变
            popupWindow.showAsDropDown(parent, x, y);
        }
    }

    /**
     * Wraps a plain string as a text/plain request body, used for the text parts of getupMap.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * 生成带签名的请求参数
     *
     * @param content 请求内容
     * @return 包含 sign、nonce、content 的参数表
     */
    public static Map<String, String> getMap(String content) {

        Map<String, String> map = new HashMap<String, String>();
        map.clear();

        // 随机生成一个32位的字符串
        String nonce = java.util.UUID.randomUUID().toString().replace("-", "");

        // The signed text is key, content and nonce joined in that order with no separator, so
        // content must go into the map exactly as signed.
        String sign = Hmacsha1.hmacSha1(key + content + nonce, key);

        map.put("sign", sign);
        map.put("nonce", nonce);
        map.put("content", content);

        return map;
    }

    /**
     * 把参数表转成 JsonString
     */
    public static String getJsonstring(Map<String, String> map) {

        // Produces a flat JSON object of the string entries, e.g. the sign, nonce and content from
        // getMap.
        Gson gson = new Gson();

        return gson.toJson(map);

    }

    /**
     * Escapes backslashes, quotes and line breaks in a value put into a hand-built JSON string.
     * A null value stays null.
     */
    public static String jsonEscape(String value) {
        // Backslashes are replaced first so the backslashes added for quotes and line breaks are
        // not doubled again; e.g. a"b becomes a\"b.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Keeps the code and name in fields and in the "user" preferences, which onCreate reads back
     * on the next launch; apply writes in the background.
     */
    public void setcitycode(String c, String name) {

        citycode = c;
        this.city = name;
        SharedPreferences share = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("citycode", c);
        editor.putString("city", name);

        editor.apply();


    }

    public static Map<String, RequestBody> getupMap(int type, File f) {

        Map<String, RequestBody> map = new HashMap<String, RequestBody>();

        // The content is a JSON object of the type and the file's byte length, signed the same way
        // as getMap but with every value wrapped as a text/plain body.
        String content = "{\"type\":" + type + ",\"totalsize\":" + f.length() + "}";

        map.put("content", toRequestBody(content));

        // 随机生成一个32位的字符串

        String nonce = java.util.UUID.randomUUID().toString().replace("-", "");

        String sign = Hmacsha1.hmacSha1(key + content + nonce, key);

        map.put("sign", toRequestBody(sign));

        map.put("nonce", toRequestBody(nonce));
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), f);
        map.put("filename\";filename=\"D:\\test.jpg\"", requestFile);
        return map;

    }

    public static Map<String, String> getHeader() {
        return headerMAP;
    }

    public static void setHeader(String key, String content) {
        headerMAP.put(key, content);
    }


    /**
     * Compresses the bitmap as PNG into memory (PNG ignores the quality value), then copies it to
     * temp.jpg in the external storage root, overwriting it on each call; on an exception the
     * trace is printed and the File is still returned.
     */
    public static File getFile(Bitmap bm) {
        File f = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
        f = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            f.createNewFile();

            FileOutputStream fo = new FileOutputStream(f);
            InputStream in = new ByteArrayInputStream(baos.toByteArray());
            // Copies the in-memory image in chunks of up to 100 KB.
            byte[] buff = new byte[102400];
            int len = 0;
            while ((len = in.read(buff)) != -1) {
                fo.write(buff, 0, len);
            }
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * True unless the value is null or an empty String; any other object, even one whose text is
     * empty, counts as non-empty.
     */
    public static boolean 非空(Object str) {

        return str != null && !"".equals(str);

    }

    // 下面是用户系统－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－

    public String 个推机器码;
    public User user;

    public User getUser_2() {
        return user;
    }

    /**
     * Gson writes a null user as the text "null", which onCreate recognises and skips; the token
     * header and accessToken only change for a non-null user, so clearing the user leaves the old
     * token in place.
     */
    public void setUser(User u) {

        user = u;

        SharedPreferences share = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("json", new Gson().toJson(u));
        editor.apply();
        if (u != null) {
            Application.setHeader("token", u.accessToken);
            accessToken = u.accessToken;
        }


    }

    @Override
    public void onCreate() {

        // Realm.init must come before the default configuration is set, and both before
        // getDefaultInstance further down.
        super.onCreate();

        mAppContext = getApplicationContext();

        /*
         * 第三个参数为SDK调试模式开关，发布时设置为false
         */
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MobSDK.init(this);

        //全局配置 realm 数据库
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder().build();

        Realm.setDefaultConfiguration(config);

        // 初始化极光推送
        JPushInterface.setDebugMode(true); // 设置开启日志
        JPushInterface.init(this); // 初始化 JPush

        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        String str = preferences.getString("json", null);
        citycode = preferences.getString("citycode", "");
        city = preferences.getString("city", null);

        路由.初始化(this);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        int w = windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getHeight();
        // Banner image height is 57% of the screen width, truncated; e.g. 1080 px wide gives 1080
        // * 0.57 = 615.6, stored as 615.
        this.图片高度 = (int) (w * 0.57);
        this.图片宽度 = w;


        // Skips the "null" text that setUser stores for a logged-out user.
        if (!Objects.equals(str, "null")) {
            setUser(User.objectFromData(str));
        }
        // "isd" becomes true only after the provinces, the cities and the last area page are saved,
        // so an interrupted download repeats on the next launch.
        isd = getSharedPreferences("user", MODE_PRIVATE).getBoolean("isd", false);
        mRealm = Realm.getDefaultInstance();
        // 地区数据尚未同步完成时才下载
        if (!isd) {
            update();
        }

    }


    /**
     * Issues three requests to the same endpoint, type 1 for provinces, 2 for cities and 3 for
     * paged areas, without waiting for one another; each callback sets its own flag and calls
     * saveLoaded, so whichever finishes last writes "isd".
     */
    private void update() {
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"1\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (checkret(r)) {

                            JsonParser jsonParser = new JsonParser();
                            // The parsed array is used here only to log how many rows arrived;
                            // Realm parses the JSON string again itself.
                            JsonArray array = (JsonArray) jsonParser.parse(getdata(r));
                            Log.d("z", "R: " + array.size());

                            mRealm.executeTransaction(realm -> {
                                realm.createOrUpdateAllFromJson(
                                        Provinces.class, getdata(r));


                            });
                            provincesLoaded = true;
                            saveLoaded();

                        }
                    }
                });
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"2\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (checkret(r)) {

                            mRealm.executeTransaction(realm -> {
                                realm.createOrUpdateAllFromJson(
                                        Citys.class, getdata(r));


                            });
                            citysLoaded = true;
                            saveLoaded();

                        }
                    }
                });

        uparea(0);

    }

    /**
     * Called after each of the three downloads; only the call that finds all three flags set
     * writes "isd".
     */
    private void saveLoaded() {
        if (provincesLoaded && citysLoaded && areasLoaded) {
            SharedPreferences share = getSharedPreferences("user", MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putBoolean("isd", true);
            editor.apply();
        }
    }

    /**
     * Areas arrive in pages keyed by maxid, stepping by 1000 (0, 1000, 2000...). A page of exactly
     * 1000 requests the next one. A shorter page, even an empty one, ends the chain and sets
     * "isd" once the provinces and cities are saved too. If checkret fails midway, the flag stays
     * false and the next launch starts again from 0.
     */
    void uparea(int maxid) {
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"3\",\"maxid\":\"" + maxid + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (Application.this.checkret(r)) {
                            JsonParser jsonParser = new JsonParser();
                            JsonArray array = (JsonArray) jsonParser.parse(getdata(r));
                            Log.d("z", "R: " + array.size());

                            Application.this.mRealm.executeTransaction(realm -> {
                                realm.createOrUpdateAllFromJson(
                                        Areas.class, Application.this.getdata(r));


                            });
                            // 每页 1000 条，满页则继续拉取下一页
                            if (array.size() == 1000) {
                                // Next page starts 1000 further on, e.g. maxid 0 leads to 1000,
                                // then 2000.
                                uparea(maxid + 1000);


                            } else {
                                areasLoaded = true;
                                saveLoaded();
                            }

                        }
                    }
                });

    }

    public static Context getAppContext() {

        return mAppContext;
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    public void login() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Returns true only for code "100000". Codes "900001" and "900009" show a re-login toast and
     * open the login screen; "105801" with that exact message shows a choose-city toast; every
     * other code returns false with no message.
     */
    public boolean checkret(String r) {
        JsonParser j = new JsonParser();
        JsonObject jsonObject = (JsonObject) j.parse(r);
        if (jsonObject.get("code").getAsString().equals("100000")) {
            return true;
        } else if (jsonObject.get("code").getAsString().equals("900001") || jsonObject.get("code").getAsString().equals("900009")) {
            ToastUtils.showToast("请重新登录");
            login();

            return false;
        } else if (jsonObject.get("code").getAsString().equals("105801") && jsonObject.get("message").getAsString().equals("the citycode you passed is invalid!")) {

            ToastUtils.showToast("定位失败,请选择所在城市");
        }
        return false;
    }

    public boolean islogin() {
        return this.user != null;
    }

    /**
     * Removes fields holding an empty string or empty array from the "data" JSON; e.g.
     * {"a":"","b":"x"} becomes {"b":"x"} and {"a":"x","b":""} becomes {"a":"x"}. Only names of 1
     * to 40 letters or underscores are matched, and the last step deletes any remaining []
     * outright, so an empty top-level array becomes an empty string.
     */
    public String getdata(String r) {

        JsonParser j = new JsonParser();
        JsonObject jsonObject = (JsonObject) j.parse(r).getAsJsonObject();

        // 去掉值为空字符串或空数组的字段
        return jsonObject.get("data").toString().
                replaceAll("\"[a-z_A-Z]{1,40}\":\"\",", "").
                replaceAll(",\"[a-z_A-Z]{1,40}\":\"\"\\}", "}").
                replaceAll("\"[a-z_A-Z]{1,40}\":\\[],", "").
                replaceAll(",\"[a-z_A-Z]{1,40}\":\\[]", "").
                replaceAll("\\[]", "");

    }


    public static void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }


    /**
     * Posts the confirmation; the response is not inspected.
     */
    public void 详情确认接口(String id, String type) {
        Http.getInstance().post("api/open/1066",
                Application.getMap("{\"id\":\"" + id + "\",\"sale_type\":\"" + type + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {


                    }
                });

    }

    /**
     * Needs a logged-in user, since user.userId is read first; on success the server copy replaces
     * user in memory only, without saving it to preferences or updating the token header.
     */
    public void 获取信息() {
        String string = "{\"user_id\":" + "\"" + user.userId + "\" }";

        Http.getInstance().post("api/main/1001", Application.getHeader(), Application.getMap(string),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (checkret(r)) {
                            user = User.objectFromData(getdata(r));
                            Log.i("z", "R:success 获取信息 "+user.dayRefreshNum);
                        }
                    }
                });

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes in the secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }

}
