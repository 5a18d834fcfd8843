/*
 * Shows the 成为商家 screen: inflates its layout, binds three text views through ButterKnife, sets the
 * header title and turns off automatic link detection on the ystk text.
 */
package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class My_bebusiness extends Activity {
    @BindView(R.id.ystk)
    TextView ystk;
    @BindView(R.id.fbgf)
    TextView fbgf;
    @BindView(R.id.wyfk)
    TextView wyfk;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_bebusiness);
        ButterKnife.bind(this);
        TextView title= (TextView) findViewById(R.id.title);
        title.setText("成为商家");
        // A mask of 0 turns off automatic linking of web, email or phone patterns in ystk.
        ystk.setAutoLinkMask(0);
    }
}
