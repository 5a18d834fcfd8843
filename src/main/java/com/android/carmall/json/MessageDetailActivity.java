/*
 * Shows one message whose title, body and time come in as intent extras, and posts the message id
 * to the server when the screen opens. The annotated view fields are filled by
 * MessageDetailActivity_ViewBinding, so they can be used only after ButterKnife.bind.
 */
package com.android.carmall.json;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;

import okhttp3.ResponseBody;

public class MessageDetailActivity extends Activity {
    @BindView(R.id.title)
    TextView 标题;
    @BindView(R.id.title_back)
    ImageView 返回;
    @BindView(R.id.标题)
    TextView 消息标题;
    @BindView(R.id.内容)
    TextView 消息内容;
    @BindView(R.id.时间)
    TextView 时间;
    Application app;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagedetail);
        // Must follow setContentView, because binding looks the annotated ids up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        app = (Application) getApplication();
        标题.setText("消息详情");
        返回.setOnClickListener(view -> finish());
        消息标题.setText(getIntent().getStringExtra("标题"));
        消息内容.setText(getIntent().getStringExtra("内容"));
        时间.setText(getIntent().getStringExtra("时间"));
        // The body is a JSON string built by concatenation: id extra 42 gives {"id":"42"}, and a
        // missing extra gives {"id":"null"}.
        Http.getInstance().post("api/open/1091", Application.getMap("{\"id\":\"" + getIntent().getStringExtra("id") + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {

            }
        });

    }
}
