/*
 * Settings screen that shows the app version and offers web pages, logout and account
 * cancellation. Logout and cancellation each open a DialogUtil dialog with a type code, 1002 or
 * 1100, and pass this class as the callback; onConfirm then sends the matching request. Logout
 * posts to api/logout through Http, while cancellation goes through NetData with the request path
 * as the tag, so its reply arrives in onResponse. Either way, a reply code of 100000 clears
 * app.user and opens LoginActivity.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.http.Os;
import com.android.carmall.utils.DialogUtil;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

public class My_set extends Activity implements NetData.Callback, DialogUtil.DialogCallback {
    @BindView(R.id.logout)
    LinearLayout logout;
    @BindView(R.id.app_version)
    TextView app_version;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.检查更新)
    RelativeLayout 检查更新;
    @BindView(R.id.yhxy)
    LinearLayout yhxy;
    @BindView(R.id.ysxy)
    LinearLayout ysxy;
    @BindView(R.id.deathAcount)
    LinearLayout deathAcount;

    /**
     * Set in onCreate from getApplication; zlogout and onResponse read it.
     */
    Application app;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set);
        ButterKnife.bind(this);
        logout.setOnClickListener(view -> {
            loginOutDialog();
        });
        ((TextView) (findViewById(R.id.title))).setText("设置");
        app = (Application) getApplication();
        // Version name of the installed package, prefixed with V.
        app_version.setText("V" + AppUtils.getAppVersionName());
        about.setOnClickListener(view -> {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", "http://www.site.example/about/APPguanyu.html"));
        });
        yhxy.setOnClickListener(view -> {
            // Both agreement pages are built from Settings.HOST.
            startActivity(new Intent(this, WebActivity.class).putExtra("url", Settings.HOST + "/agreement"));
        });
        ysxy.setOnClickListener(view -> {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", Settings.HOST + "/privacy"));
        });
        deathAcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deatAccountDialog();
            }
        });

    }

    private void zlogout() {
        // With no user, no request is sent and only a toast is shown.
        if (app.user != null) {
            Http.getInstance().post("api/logout", Application.getMap("{\"access_token\":\"" + app.user.accessToken + "\"}"), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    // A null reply does nothing. Otherwise the code field must equal 100000 to log
                    // out, and finish runs before the login screen starts, so this screen does not
                    // stay behind it.
                    if (s != null) {
                        JsonObject o = (JsonObject) new JsonParser().parse(s);
                        if (o.get("code").getAsString().equals("100000")) {
                            ToastUtils.showToast("已退出账号");
                            app.setUser(null);
                            finish();
                            startActivity(new Intent(My_set.this, LoginActivity.class));
                        } else ToastUtils.showToast("参数错误");
                    }

                }
            });
        } else {
            ToastUtils.showToast("当前未登录账号");
        }
    }

    @OnClick(R.id.title_back)
    public void back() {
        finish();
    }

    /**
     * 注销
     */
    private void deatAccountDialog() {
        // Type 1100 is the code onConfirm routes to deathAccount.
        DialogUtil.dialog1(this, "注销提示", "您确认要注销账号？\n注销申请通过后您的数据将做清空处理,且不可恢复", "取消", "注销",
                1100, this);
    }

    /**
     * 退出登录
     */
    private void loginOutDialog() {
        // Type 1002 is the code onConfirm routes to zlogout.
        DialogUtil.dialog1(this, "提示", "您确认要退出登录？", "取消", "确定",
                1002, this);
    }

    /*
     * 账户注销
     * */
    private void deathAccount() {
        // The token here comes from app.accessToken, while zlogout uses app.user.accessToken.
        // Without a logged-in user, no request is sent and only a toast is shown, as in zlogout.
        Application app = (Application) this.getApplication();
        if (app.user == null) {
            ToastUtils.showToast("当前未登录账号");
            return;
        }
        // The path also serves as the tag, which onResponse matches to handle the reply.
        NetData.loadData(this, "api/main/9100", InputToJson.deathAccount(app.user.userId, app.accessToken), this);
    }


    @Override
    public void onResponse(String data, String tag) {
        // Replies with any other tag are ignored.
        switch (tag) {
            case "api/main/9100":
                if (data != null) {
                    JsonObject o = (JsonObject) new JsonParser().parse(data);
                    // Same success test as zlogout: the user is cleared and the login screen
                    // opened, here with a long toast.
                    if (o.get("code").getAsString().equals("100000")) {
                        app.setUser(null);
                        finish();
                        startActivity(new Intent(this, LoginActivity.class));
                        ToastUtils.showLongToast("注销账号申请已提交");
                    } else ToastUtils.showToast("参数错误");
                }
                break;
        }
    }

    @Override
    public void onConfirm(int type) {
        // These codes match the ones given to dialog1 in loginOutDialog and deatAccountDialog; any
        // other code is ignored.
        switch (type) {
            case 1002:
                zlogout();
                break;
            case 1100:
                deathAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling either dialog needs no action.
     */
    @Override
    public void onCancel(int type) {

    }
}
