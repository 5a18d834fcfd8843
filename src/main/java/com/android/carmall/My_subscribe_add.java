package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

/**
 * "我的订阅", the subscriptions entry of the "mine" tab: the number of subscriptions the user's
 * profile (api/main/1001, subscribe_num) holds.
 */
public class My_subscribe_add extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_subscribe_add);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("我的订阅");
        Application app = (Application) getApplication();
        ((TextView) findViewById(R.id.disc)).setText(app.user == null ? "登录后查看订阅"
                : "已订阅" + ToastUtils.OString(app.user.subscribeNum, "0") + "条");
    }
}
