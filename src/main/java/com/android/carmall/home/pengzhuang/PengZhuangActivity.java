/*
 * Screen that only shows the activity_peng_zhuang layout, with no logic beyond the standard
 * creation call.
 */
package com.android.carmall.home.pengzhuang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.carmall.R;

public class PengZhuangActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peng_zhuang);
    }
}
