/*
 * Shows the bind-phone layout; its only active control is the back bar, which closes the activity.
 * It also implements the network callback, whose responses are accepted and ignored.
 */
package com.android.carmall;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.carmall.http.NetData;

public class BindPhoneActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private LinearLayout bar_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initView();
    }

    /**
     * The back bar is the only view given this click listener, so onClick only ever sees its id.
     */
    private void initView() {
        bar_back = findViewById(R.id.bar_back);
        bar_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String requestId, String json) {

    }
}
