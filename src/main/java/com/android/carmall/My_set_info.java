package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The signed-in user's profile as the app last loaded it (api/main/1001): avatar, nickname, phone
 * and user id. Opened from the header of the "mine" tab.
 */
public class My_set_info extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set_info);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("个人信息");
        Application app = (Application) getApplication();
        Glide.with(this).load(Settings.HOST + app.user.photo)
                .apply(new RequestOptions().placeholder(R.drawable.head).error(R.drawable.head))
                .into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.name)).setText(ToastUtils.OString(app.user.name, "未设置昵称"));
        ((TextView) findViewById(R.id.phone)).setText(app.user.phone);
        ((TextView) findViewById(R.id.num)).setText(app.user.userId);
    }
}
