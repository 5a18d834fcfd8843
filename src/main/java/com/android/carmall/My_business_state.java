/*
 * Shows the merchant review result held in the application's user record. It picks the image,
 * message and button according to merchantsState. "0" shows a failure notice and hides the button.
 * "9" offers a button that opens Mybebusiness to apply again. Any other value, including null,
 * leaves the layout's defaults.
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

public class My_business_state extends Activity {
    Application application;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_set_certify_state);
        ButterKnife.bind(this);

        findViewById(R.id.title_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title)).setText("商家审核");
        findViewById(R.id.title_back).setOnClickListener(view -> finish());

        application = (Application) getApplication();
        Button btn = (Button) findViewById(R.id.btn);
        TextView disc = (TextView) findViewById(R.id.disc);
        ImageView img = (ImageView) findViewById(R.id.img);
        // Comparing from the literal side keeps a null merchantsState from throwing;
        // application.user itself must be non-null here.
        if ("0".equals(application.user.merchantsState)) {
            img.setImageResource(R.drawable.rzsh);
            disc.setText("对不起,信息审核失败\n审核信息有误,请核对后重新提交");
            // INVISIBLE hides the button but keeps its space, so the layout does not shift.
            btn.setVisibility(View.INVISIBLE);
        } else if ("9".equals(application.user.merchantsState)) {
            img.setImageResource(R.drawable.rzsb);
            disc.setText("商家认证审核失败,重新审核");
            btn.setText("重新认证");
            btn.setOnClickListener(view -> startActivity(new Intent(My_business_state.this, Mybebusiness.class)));
        }
    }
}
