/*
 * Entry screen with two buttons: one opens the inspection-exemption form (GoMianJianActivity) and
 * the other the short-term insurance form (GoShortJiaoQiangActivity), while the back bar closes
 * it.
 */
package com.android.carmall.home.jiaoqiang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.carmall.R;

import ezy.ui.view.RoundButton;

public class JQHomeActivity extends AppCompatActivity implements View.OnClickListener {

    private RoundButton jq_gojq, jq_gomj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jqhome);
        initView();
    }

    private void initView() {
        findViewById(R.id.bar_back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("办理免检/交强险");
        jq_gojq = findViewById(R.id.jq_gojq);
        jq_gomj = findViewById(R.id.jq_gomj);
        jq_gomj.setOnClickListener(this);
        jq_gojq.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case only starts the next screen without finishing this one, so returning from
        // either form lands back here.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.jq_gomj:
                startActivity(new Intent(this, GoMianJianActivity.class));
                break;
            case R.id.jq_gojq:
                startActivity(new Intent(this, GoShortJiaoQiangActivity.class));
                break;
        }
    }
}
