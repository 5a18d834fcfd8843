/*
 * Shows the verification status from the shared user's type and state. A type "0" user with state
 * "2" sees the under-review image and no button. With state "3" the user sees the failure image,
 * and the button reopens the ID-card form. State "1", or any type other than "0", makes the button
 * close the screen. A type "0" user with any other state keeps the layout defaults.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class My_set_certify_state extends Activity {
    Application application;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set_certify_state);
        ButterKnife.bind(this);
        findViewById(R.id.title_back).setOnClickListener(v -> {
            finish();
        });

        TextView title = findViewById(R.id.title);
        title.setText("我的认证");
        // setOnClickListener replaces the listener set above; both only close the screen.
        findViewById(R.id.title_back).setOnClickListener(v -> {
            finish();
        });
        application =(Application) getApplication();
        Button btn = findViewById(R.id.btn);
        TextView disc = findViewById(R.id.disc);
        ImageView img = findViewById(R.id.img);
        // This branch covers type "0" users who are not yet verified. Only the states "2" and "3"
        // change the view.
        if(application.user.type.equals("0")&&!application.user.state.equals("1")){
            if(application.user.type.equals("0")&&application.user.state.equals("2")){
                img.setImageResource(R.drawable.rzsh);
                disc.setText("实名认证审核中\n请您耐心等待");
                // INVISIBLE keeps the button's space in the layout, so the image and text do not
                // shift.
                btn.setVisibility(View.INVISIBLE);
            }else  if(application.user.type.equals("0")&&application.user.state.equals("3")){
                img.setImageResource(R.drawable.rzsb);
                disc.setText("实名认证审核失败,重新审核");
                btn.setText("重新认证");
                // This screen is not finished here. Closing the form returns to it, still showing
                // the status drawn at creation.
                btn.setOnClickListener(v->{
                    startActivity(new Intent(this,My_set_certify_idcard.class));
                });
            }
        }else{
            // Reached for verified users (state "1") and for any type other than "0".
            btn.setOnClickListener(v->{
                finish();
            });
        }
    }
}
