/*
 * Binds a phone number to a third-party account: the QQ or WeChat profile arrives as the "user"
 * extra, its kind as the "type" extra, and the user supplies a phone number and SMS code. regist()
 * submits everything to api/open/1093, and when the reply's code is 109303 it falls back to
 * login() on api/login, which then attaches the third-party ids through bindAccount(). On a first
 * run, before the "isd" flag is set in the "user" preferences, it also downloads province, city
 * and area tables into Realm. Each of those three requests sets its own flag, and saveLoaded()
 * persists "isd" once all are true. The Realm opened in onCreate is closed in onDestroy, so the
 * network callbacks check isClosed before writing.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginActivity2 extends Activity {
    /**
     * Shared HTTP singleton used by every request below except the region downloads, which call
     * Http.getInstance() directly.
     */
    Http http= Http.getInstance();
    Button login;
    EditText code,phone;
    Button fsyzm;
    LinearLayout qq,wx;
    /**
     * Third-party profile from the "user" extra; regist() and bindAccount() read its unionid, icon
     * and nickname, so it must be present before either runs.
     */
    QQuser qQuser;
    /**
     * "1" puts the unionid into wx_unionid and "2" into qq_unionid; the same values are sent by
     * the WeChat and QQ callbacks.
     */
    String type;
    Application app;
    Realm mRealm;
    CheckBox agree;
    Boolean isd;
    /**
     * Each flag is set only by its own download callback, so a failed or rejected response leaves
     * isd false and the whole download repeats on the next onCreate.
     */
    boolean provincesLoaded, citysLoaded, areasLoaded;
    /**
     * Kept as a field so onDestroy can cancel a countdown still in progress.
     */
    CountDownTimer timer;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app= (Application) getApplication();
        // Opened per activity and closed in onDestroy; responses arriving after that return early
        // instead of writing.
        mRealm = Realm.getDefaultInstance();
        setContentView(R.layout.login);
        LinearLayout logo_hide=findViewById(R.id.bar_back);
        LinearLayout xianshi=findViewById(R.id.login_fdCodeLay);
        View xianshi2=findViewById(R.id.login_fdCodeLine);
        // Reuses the login layout, hiding the parts that do not apply to binding.
        xianshi2.setVisibility(View.GONE);
        xianshi.setVisibility(View.GONE);
        findViewById(R.id.login_logo).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.Login_title)).setText("绑定手机号");
        agree=findViewById(R.id.agree);
        fsyzm=findViewById(R.id.fsyzm);
        code=findViewById(R.id.code);
        // Starts disabled and grey; the phone watcher enables it once the number has 11
        // characters.
        fsyzm.setEnabled(false);
        fsyzm.setTextColor(Color.parseColor("#666666"));
        phone=findViewById(R.id.phone);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        login=findViewById(R.id.login);
        qq=findViewById(R.id.qqlogin);
        wx=findViewById(R.id.wxlogin);
        qq.setVisibility(View.GONE);
        wx.setVisibility(View.GONE);
        findViewById(R.id.dsfdl).setVisibility(View.GONE);
        findViewById(R.id.headimg).setVisibility(View.INVISIBLE);
        findViewById(R.id.xyl).setVisibility(View.GONE);
        // On QQ authorization the profile exported from PlatformDb is parsed and its unionid is
        // checked against the server with type "2".
        Platform qqlogin = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setActivity(this);
        qqlogin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                //通过DB获取各种数据
                String data = db.exportData();
                QQuser qQuser1=QQuser.objectFromData(data);
                Log.d("z", "onComplete: "+qQuser1.unionid);
                获取qq用户信息("2",qQuser1.unionid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }});
        // Same flow as the QQ listener, but the result is sent with type "1".
        Platform wxlogin = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(this);
        wxlogin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                //通过DB获取各种数据
                String data = db.exportData();
                // The WeChat export is parsed with the same QQuser class to reach its unionid.
                QQuser qQuser1=QQuser.objectFromData(data);
                Log.d("z", "onComplete: "+qQuser1.unionid);
                获取qq用户信息("1",qQuser1.unionid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {throwable.printStackTrace();
            }
            @Override
            public void onCancel(Platform platform, int i) {
            }});
        qQuser= (QQuser) getIntent().getSerializableExtra("user");
        type=getIntent().getStringExtra("type");

        qq.setOnClickListener(view -> {
            qqlogin.authorize();
        });
        wx.setOnClickListener(view -> wxlogin.authorize());
        login.setOnClickListener(view -> regist());
        agree.setOnClickListener(view -> {
            startActivity(new Intent(this,WebActivity.class));
        });
        SharedPreferences userd = getSharedPreferences("user", Activity.MODE_PRIVATE);
        isd = userd.getBoolean("isd", false);
        // Region tables are downloaded only until saveLoaded() has recorded a complete run.
        if (!isd){
            update();
        }

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a length of exactly 11 enables sending; for example 10 or 12 digits leave
                // the button disabled and grey.
                if (charSequence.length()==11){
                    fsyzm.setEnabled(true);
                    fsyzm.setTextColor(Color.parseColor("#FFFFFF"));
                }else {
                    fsyzm.setEnabled(false);
                    fsyzm.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Login becomes clickable at six or more characters, so a shorter code cannot be
                // submitted with the button.
                if (charSequence.length()>=6){
                    login.setEnabled(true);
                }else{
                    login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        fsyzm.setOnClickListener(view -> 发送验证码());
        logo_hide.setOnClickListener(view -> finish());
    }

    /**
     * Fires the province (type 1), city (type 2) and area (type 3) requests together; they may
     * finish in any order, which is why completion is tracked by three separate flags.
     */
    private void update() {
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"1\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)){
                    Log.d("z", "R: "+((JsonArray)new JsonParser().parse(app.getdata(s))).size());
                    // A response can arrive after onDestroy has closed the Realm, and a closed
                    // Realm cannot run a transaction.
                    if (mRealm.isClosed()) return;
                    // createOrUpdateAllFromJson updates rows whose primary key already exists, so
                    // a repeated download replaces rows rather than adding copies.
                    mRealm.executeTransaction(realm -> realm.createOrUpdateAllFromJson(Provinces.class, app.getdata(s)));
                    provincesLoaded=true;
                    saveLoaded();
                }
            }
        });
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"2\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)){
                    if (mRealm.isClosed()) return;
                    mRealm.executeTransaction(realm -> realm.createOrUpdateAllFromJson(Citys.class, app.getdata(s)));
                    citysLoaded=true;
                    saveLoaded();
                }
            }
        });
        uparea(0);
    }

    /**
     * Called by every download callback; only the one that completes last finds all three flags
     * true and writes the flag.
     */
    private void saveLoaded() {
        if (provincesLoaded && citysLoaded && areasLoaded) {
            SharedPreferences userd = getSharedPreferences("user", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = userd.edit();
            editor.putBoolean("isd",true);editor.apply();
        }
    }

    // Loads areas in pages of 1000 until a short page marks the end
    void uparea(int n){
        // The maxid value is sent as a string, starting at 0 from update().
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"3\",\"maxid\":\""+n+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)){
                    if (mRealm.isClosed()) return;
                    JsonArray jsonArray=(JsonArray)new JsonParser().parse(app.getdata(s));
                    Log.d("z", "R: "+jsonArray .size());

                    mRealm.executeTransaction(realm -> realm.createOrUpdateAllFromJson(Areas.class, app.getdata(s)));
                    // A full page of 1000 triggers another request with maxid raised by 1000. For
                    // example, pages of 1000, 1000 and 500 send maxid 0, 1000 and 2000, and the
                    // 500-row page ends the chain. A total that is an exact multiple of 1000 needs
                    // one more request that returns fewer rows.
                    if (jsonArray.size()==1000){
                        uparea(n+1000);
                    }else {
                        areasLoaded=true;
                        saveLoaded();
                    }
                }
            }
        });
    }

    /**
     * Checks the third-party id with the server; a successful reply is only logged, while a failed
     * check goes on to regist().
     */
    public void 获取qq用户信息(String type,String ID){
        http.post("api/open/1092",
                Application.getMap("{\"id\":\""+ID+"\" " +
                        " ,\"type\":\""+type+"\" " +
                        " }"),new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)){
                            Log.d("z", "R: "+app.getdata(s));
                        }else {
                            regist();
                        }
                    }
                });

    }
    /**
     * Sends the typed phone and code together with the third-party profile. On success it stores
     * the returned user, requests the profile info and closes. On failure it reads the reply's
     * "code" field: 109303 switches to login(), and any other value shows a failure toast.
     */
    public void regist() {
        String regId = SPUtils.getInstance("jpush").getString("regId");
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("phone", phone.getText().toString());
        data.put("vcode", code.getText().toString());
        data.put("wx_unionid",  type.equals("1")?qQuser.unionid:"");
        data.put("qq_unionid", type.equals("2")?qQuser.unionid:"");
        data.put("photo", qQuser.icon);
        data.put("name", qQuser.nickname);
        data.put("sex", "");
        data.put("age", "");
        data.put("address", "");
        data.put("adcode", "");
        data.put("role", "");
        data.put("client_id",regId);
        data.put("citycode",app.citycode);
        // Serialized into JSON and then wrapped by Application.getMap() as the request parameters.
        String s = Application.getJsonstring(data);
        http.post("api/open/1093", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    app.setUser(User.objectFromData(app.getdata(s)));
                    ToastUtils.showToast("登录成功");
                    获取信息();
                    finish();
                } else {
                    JsonElement parse = new JsonParser().parse(s);
                    // Parses the raw reply again because the failure branch needs the error code,
                    // not the data payload.
                    String asString = ((JsonObject) parse).get("code").getAsString();
                    if (asString.equals("109303")){
                        login();
                    }else ToastUtils.showToast("登录失败");

                }
            }
        });
    }
    /**
     * Logs in with the same phone and code, always as role "2", and links the third-party ids to
     * the returned user through bindAccount().
     */
    public void login() {
        String regId = SPUtils.getInstance("jpush").getString("regId");
         Map<String, String> logindata=new HashMap<String, String>();
        logindata.put("role","2");
        logindata.put("phone",phone.getText().toString());
        logindata.put("vcode",code.getText().toString());
        logindata.put("citycode",app.citycode);
        logindata.put("recommend_id","");
        // StringUtils.isEmpty covers both null and "", so client_id is always sent as a string.
        if (StringUtils.isEmpty(regId)){logindata.put("client_id","");
        }else logindata.put("client_id",regId);
        String jsonstring = Application.getJsonstring(logindata);
        http.post("api/login", Application.getMap(jsonstring), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    app.setUser(User.objectFromData(app.getdata(s)));
                    // bindAccount() and 获取信息() only queue requests, so finish() runs before their
                    // replies arrive; their callbacks run after the screen is closing.
                    bindAccount(app.user.userId);
                    获取信息();
                    finish();
                } else {
                    ToastUtils.showLongToast("登录失败,请核对验证码是否正确");
                }
            }
        });
    }
    private void 注册用户(){}
    /**
     * Sends the third-party ids and profile fields for user b; wx_unionid or qq_unionid is filled
     * according to type, exactly as in regist().
     */
    private void bindAccount(String b) {
        String regId = SPUtils.getInstance("jpush").getString("regId");
        Map<String, String> data = new HashMap<>();
        data.put("user_id",b);
        data.put("photo",qQuser.icon);
        data.put("name",qQuser.nickname);
        data.put("sex", "");
        data.put("age", "");
        data.put("wx_unionid",  type.equals("1")?qQuser.unionid:"");
        data.put("qq_unionid", type.equals("2")?qQuser.unionid:"");
        data.put("address", "");
        data.put("adcode", "");
        data.put("role", "");
        data.put("citycode",app.citycode);
        String s = Application.getJsonstring(data);
        http.post("api/main/1016", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    ToastUtils.showToast("登录成功");
                    finish();
                } else {
                    ToastUtils.showToast("绑定失败");
                }
            }
        });
    }

    /**
     * Requests the info of the now-current user with the app headers; the reply is only logged.
     */
    void 获取信息(){
        String datastring="{" +
                "\"user_id\":\""+app.user.userId+"\" }";
        http.post("api/main/1001", app.getHeader(), app.getMap(datastring), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                Log.i("z", "R:success 获取信息 " + s);
            }
        });
    }
    public void 发送验证码(){
        // Appending "" turns the Editable into its text.
        getData(phone.getText()+"");
    }
    /**
     * Asks api/vcode to send a type-1 code to phone, then starts the countdown whenever the
     * callback runs, without checking the reply.
     */
    public void getData(String phone){
        String datastring="{" +
                "\"type\":\"1\","+
                "\"phone\":\""+phone+"\""+"}";
        http.post("api/vcode", app.getMap(datastring), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // Sixty seconds with one-second ticks. The label uses integer division, so 59,500
                // ms left shows 59. Each tick disables the button again, and onFinish re-enables
                // it with the retry label.
                timer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        fsyzm.setEnabled(false);
                        fsyzm.setTextColor(Color.parseColor("#666666"));
                        fsyzm.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }
                    public void onFinish() {
                        fsyzm.setEnabled(true);
                        fsyzm.setTextColor(Color.parseColor("#ffffff"));
                        fsyzm.setText("重新获取");
                    }
                }.start();
                Log.i("z", "R:success " + s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching views after destroy, then closes the Realm so the pending
        // callbacks see isClosed and skip their writes.
        if (timer != null) timer.cancel();
        mRealm.close();
    }
}
