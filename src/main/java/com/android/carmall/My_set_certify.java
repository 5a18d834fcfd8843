/*
 * Entry screen for real-name verification. On create it reads the user state from the shared
 * Application. Any state other than "0" opens the status screen and closes this one. Otherwise,
 * tapping the qrz text opens the ID-card form.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class My_set_certify extends Activity {
    @BindView(R.id.my_set_qrz)
    TextView qrz;
    Application application;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set_certify);
        ButterKnife.bind(this);
        TextView title = findViewById(R.id.title);
        title.setText("我的认证");
        application =(Application) this.getApplication();
        // "0" is the only state that keeps this screen. The ID-card form sets the state to "2"
        // after a successful submit, so later visits land on the status screen.
        if(!application.user.state.equals("0")){
            startActivity(new Intent(this,My_set_certify_state.class));
            finish();
        }
        addview();
    }

    @OnClick(R.id.title_back) void back(){
        finish();
    }


    private void addview() {
        qrz.setOnClickListener(v->{
            startActivity(new Intent(this,My_set_certify_idcard.class));
        });

    }
}
