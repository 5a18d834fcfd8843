/*
 * Runs a phone-number login screen that also offers QQ and WeChat sign-in, and on first run
 * downloads region data into Realm. For phone login, getData asks for a verification code and
 * starts a 60-second countdown, then 登陆 posts the phone, code, city code, referral code and push
 * id to api/login. For QQ or WeChat, ShareSDK authorization hands the platform's exported data to
 * 获取qq用户信息, which either stores the returned User or passes the user to LoginActivity2 through
 * 注册用户. update, uparea and saveLoaded share the Realm instance and three loaded flags, and the
 * "isd" preference is written only once all three are set. onDestroy cancels the timer and closes
 * the Realm that the network callbacks check before writing.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.QQuser;
import com.android.carmall.json.User;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.utils.CheckPhone;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginActivity extends Activity {

    /**
     * tjcode's text is sent as recommend_id in the login request.
     */
    EditText phone, code, tjcode;

    /**
     * login is enabled only while the code field holds six or more characters. sendCodeButton is
     * enabled only while the phone field holds exactly eleven and no countdown tick has disabled
     * it.
     */
    Button login, sendCodeButton;
    Http http = Http.getInstance();
    /**
     * Set in onCreate; every callback uses its checkret and getdata, and login and info requests
     * read its user and citycode.
     */
    Application app;

    LinearLayout qq, wx;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (Application) getApplication();
        // The screen starts with no user; one is set again only by setUser after a successful
        // api/login or api/open/1092 response.
        app.user = null;
        // Opened before update runs, because the region callbacks write through mRealm and check
        // isClosed first.
        mRealm = Realm.getDefaultInstance();

        setContentView(R.layout.login);
        LinearLayout bar_back = findViewById(R.id.bar_back);
        agree = findViewById(R.id.agree);
        sendCodeButton = findViewById(R.id.fsyzm);
        code = findViewById(R.id.code);
        sendCodeButton.setEnabled(false);
        sendCodeButton.setTextColor(Color.parseColor("#666666"));

        phone = findViewById(R.id.phone);
        tjcode = findViewById(R.id.tj_code);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        login = findViewById(R.id.login);
        qq = findViewById(R.id.qqlogin);
        wx = findViewById(R.id.wxlogin);

        // QQ authorization finishes in onComplete, which parses the platform's exported data and
        // looks up its unionid with type "2".
        Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setActivity(this);
        qqPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Kept in a field because 注册用户 later passes it to LoginActivity2 as the "user"
                // extra.
                qQuser = QQuser.objectFromData(platform.getDb().exportData());
                Log.d("z", "onComplete: " + qQuser.unionid);
                获取qq用户信息("2",qQuser.unionid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Log.d("z", "onError: " + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("z", "onCancel: " + platform);
            }
        });

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(this);
        // WeChat's listener mirrors the QQ one but sends type "1" to 获取qq用户信息.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                qQuser = QQuser.objectFromData(platform.getDb().exportData());
                Log.d("z", "onComplete: " + platform.getDb().exportData());
                获取qq用户信息("1",qQuser.unionid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Log.d("z", "onError: " + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("z", "onCancel: " + platform);
            }
        });
        //点击事件
        qq.setOnClickListener((v) -> {
            qqPlatform.authorize();
        });
        wx.setOnClickListener((v) -> {
            // Any stored WeChat account is removed before each authorize call, which the QQ button
            // does not do.
            wechat.removeAccount(true);
            wechat.authorize();
        });
        //后台登录接口
        login.setOnClickListener((v) -> {
            // Checks run in order (empty phone, empty code, phone format, agreement box), and the
            // first failure shows a toast and returns without a request.
            if (StringUtils.isEmpty(phone.getText().toString())) {
                com.blankj.utilcode.util.ToastUtils.showShort("请先输入手机号");
                return;
            }
            if (StringUtils.isEmpty(code.getText().toString())) {
                com.blankj.utilcode.util.ToastUtils.showShort("请先输入验证码");
                return;
            }
            if (!CheckPhone.isPhoneNumberValid(phone.getText().toString())) {
                com.blankj.utilcode.util.ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            if (agree.isChecked())
                登陆();
            else ToastUtils.showToast("必须先同意<<用户使用协议>>与<<隐私权条款>>");
        });
        // Both links open WebActivity on a page under Settings.HOST.
        this.findViewById(R.id.用户使用协议).setOnClickListener((v) -> {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", Settings.HOST + "/agreement"));
        });
        this.findViewById(R.id.隐私权条款).setOnClickListener((v) -> {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", Settings.HOST + "/privacy"));
        });
        // Read from the "user" preferences file and defaults to false, so a fresh install always
        // runs update.
        dataInitialized = getSharedPreferences("user", MODE_PRIVATE).getBoolean("isd", false);
        // Region data is fetched once per install. The "isd" flag is written only after uparea's
        // last page and the provinces and cities are stored.
        if (!dataInitialized) {
            update();
        }
//        监听文本输入
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly eleven characters enable the button; typing a twelfth or deleting one
                // disables it again.
                if (s.length() == 11) {
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //添加验证码输入触发登录按钮点亮
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, "12345" keeps login disabled and "123456" enables it.
                if (s.length() >= 6) {
                    login.setEnabled(true);
                } else {
                    login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendCodeButton.setOnClickListener((v) -> {
            发送验证码();
        });
        bar_back.setOnClickListener((v) -> {
            finish();
        });

    }

    Realm mRealm;
    CheckBox agree;

    Boolean dataInitialized;
    /**
     * Each flag is set by one region callback, and saveLoaded writes the preference only when all
     * three are true.
     */
    boolean provincesLoaded, citysLoaded, areasLoaded;
    /**
     * Created on each code response and kept so onDestroy can cancel it.
     */
    CountDownTimer timer;

    /**
     * The province, city and area requests are sent together and can finish in any order, so each
     * success path calls saveLoaded and only the last one to finish writes the flag.
     */
    private void update() {
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"1\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s) && !mRealm.isClosed()) {
                    JsonParser parser = new JsonParser();
                    // The parsed array is used only to log the entry count; the stored rows come
                    // from the raw data string.
                    JsonArray Jarray = (JsonArray) parser.parse(app.getdata(s));
                    Log.d("z", "R: " + Jarray.size());
                    // createOrUpdateAllFromJson upserts by primary key, so a repeat download after
                    // an unfinished one overwrites rows.
                    mRealm.executeTransaction((id) -> id.createOrUpdateAllFromJson(Provinces.class, app.getdata(s)));
                    provincesLoaded = true;
                    saveLoaded();
                }
            }
        });
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"2\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s) && !mRealm.isClosed()) {
                    mRealm.executeTransaction((id) -> id.createOrUpdateAllFromJson(Citys.class, app.getdata(s)));
                    citysLoaded = true;
                    saveLoaded();
                }
            }
        });
        uparea(0);
    }

    /**
     * maxid is the page offset and pages hold 1000 entries. With 2500 areas, requests go out for
     * 0, 1000 and 2000, and the 500-entry reply ends the chain. With exactly 2000 areas, a third
     * request returns 0 entries and also ends it.
     */
    void uparea(int maxid) {
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"3\",\"maxid\":\"" + maxid + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s) && !mRealm.isClosed()) {
                    JsonParser parser = new JsonParser();
                    JsonArray Jarray = (JsonArray) parser.parse(app.getdata(s));
                    Log.d("z", "R: " + Jarray.size());
                    mRealm.executeTransaction((id) -> id.createOrUpdateAllFromJson(Areas.class, app.getdata(s)));
                    if (Jarray.size() == 1000) {
                        uparea(maxid + 1000);
                    } else {
                        // The "isd" flag is set only when the area chain reaches a short page and
                        // the provinces and cities are stored too. If any page fails checkret, the
                        // chain stops without the flag, so the next launch downloads everything
                        // again.
                        areasLoaded = true;
                        saveLoaded();
                    }
                }
            }
        });
    }

    /**
     * apply writes the flag asynchronously; the flag is read only in onCreate of a later instance.
     */
    private void saveLoaded() {
        if (provincesLoaded && citysLoaded && areasLoaded) {
            SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("isd", true);
            edit.apply();
        }
    }


    QQuser qQuser;

    /**
     * type tells the backend which platform the unionid is from: "2" from the QQ listener, "1"
     * from WeChat. Any reply failing checkret is treated as an unregistered user and sent to 注册用户.
     */
    public void 获取qq用户信息(String type, String unionid) {

        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("unionid", unionid);
        String json = Application.getJsonstring(map);
        http.post("api/open/1092", Application.getMap(json), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    Log.d("z", "R: " + app.getdata(s));
                    // setUser must come before 获取信息, which reads app.user.userId.
                    app.setUser(User.objectFromData(app.getdata(s)));
                    ToastUtils.showLongToast("登录成功");
                    获取信息();
                    finish();
                } else {
                    注册用户(type);
                }
            }
        });
    }


    /**
     * The platform type and the parsed qQuser go to LoginActivity2 as extras, and this activity
     * finishes so back does not return to it.
     */
    private void 注册用户(String s) {
        startActivity(new Intent(this, LoginActivity2.class)
                .putExtra("type", s)
                .putExtra("user", qQuser)
        );
        finish();

    }


    /**
     * role is always "2". client_id is the "regId" from the "jpush" preferences, or an empty
     * string when none is stored.
     */
    private String getLoginJson() {
        String userId = SPUtils.getInstance("jpush").getString("regId");
        Map<String, String> map = new HashMap<>();
        map.put("role", "2");
        map.put("phone", phone.getText().toString());
        map.put("vcode", code.getText().toString());
        map.put("citycode", app.citycode);
        map.put("recommend_id", tjcode.getText().toString());
        if (StringUtils.isEmpty(userId)) {
            map.put("client_id", "");
        } else map.put("client_id", userId);
        return Application.getJsonstring(map);
    }

    /**
     * A successful reply stores the user, fetches its info and closes the screen. Any checkret
     * failure only shows a toast, and the fields keep their text for a retry.
     */
    public void 登陆() {
        http.post("api/login", Application.getMap(getLoginJson()), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    app.setUser(User.objectFromData(app.getdata(s)));
                    ToastUtils.showToast("登录成功");
                    获取信息();
                    finish();
                } else {
                    ToastUtils.showLongToast("登录失败,请核对验证码是否正确");
                }
            }
        });
    }

    /**
     * Unlike the open endpoints, this request also sends Application.getHeader. Its reply is only
     * logged, so login does not wait on it.
     */
    void 获取信息() {
        String information = "{\"user_id\":\"" + app.user.userId + "\" }";
        http.post("api/main/1001", Application.getHeader(), Application.getMap(information),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        Log.i("z", "R:success 获取信息 " + s);
                    }
                });
    }

    /**
     * The phone format is checked again here, because the button only tracks the length.
     */
    public void 发送验证码() {
//验证提交信息
        String ph = phone.getText().toString();
        if (!CheckPhone.isPhoneNumberValid(phone.getText().toString())) {
            com.blankj.utilcode.util.ToastUtils.showShort("请输入正确的手机号");
            return;
        }
//使用接口
        getData(ph);
    }


    /**
     * The countdown starts whenever R is called; the response text is only logged.
     */
    public void getData(String s) {
        String param = "{\"type\":\"1\",\"phone\":\"" + s + "\"}";

        http.post("api/vcode", Application.getMap(param), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // Sixty seconds, ticking once a second. millisUntilFinished / 1000 truncates, so
                // 45900 ms shows 45.
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick disables the button again, so the phone watcher cannot keep it
                        // enabled during the countdown.
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setTextColor(Color.parseColor("#666666"));
                        sendCodeButton.setText("已发送" + "(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        // The button is usable again only after the full minute has elapsed.
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setTextColor(Color.parseColor("#ffffff"));
                        sendCodeButton.setText("重新获取");
                    }
                };
                timer.start();
                Log.i("z", "R:success " + s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so later ticks do not touch this activity's views. Once the Realm
        // is closed, late region callbacks see isClosed and skip their writes.
        if (timer != null) timer.cancel();
        mRealm.close();

    }
}
