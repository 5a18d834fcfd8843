/*
 * Shows the referral hub: the number of referred friends and the wallet balance, both taken from
 * the app's user object, plus tiles that open other screens. The withdraw, membership and
 * guarantee tiles open TuijianCashActivity with types 3, 2 and 5, two views open the referral name
 * list, and one opens the payment records. None of these intents carries a balance extra, which
 * that screen reads only for type 7.
 */
package com.android.carmall.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.huodong.pay_record.PayRecordActivity;
import com.blankj.utilcode.util.StringUtils;

public class TuijianHomeActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout tj_tx,tj_zd,tj_hy,tj_db,my_tjsy2;
    private Application app;
    private LinearLayout bar_back;
    private TextView tj_zdt,tj_friendNum,tj_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian_home);
        app = (Application) getApplication();
        tj_friendNum = findViewById(R.id.tj_friendNum);
        tj_balance = findViewById(R.id.tj_balance);
        tj_tx = findViewById(R.id.tj_tx);
        tj_zd = findViewById(R.id.tj_zd);
        tj_hy = findViewById(R.id.tj_hy);
        tj_db = findViewById(R.id.tj_db);
        tj_zdt = findViewById(R.id.tj_zdt);
        tj_balance = findViewById(R.id.tj_balance);
        bar_back = findViewById(R.id.bar_back);
        my_tjsy2 = findViewById(R.id.my_tjsy2);
        tj_tx.setOnClickListener(this);
        tj_zd.setOnClickListener(this);
        tj_hy.setOnClickListener(this);
        tj_db.setOnClickListener(this);
        tj_zdt.setOnClickListener(this);
        bar_back.setOnClickListener(this);
        my_tjsy2.setOnClickListener(this);
        // Empty values fall back to 0 for the friend count and 0.00 for the balance.
        if(StringUtils.isEmpty(app.user.recommend_user_num)){
            tj_friendNum.setText("0");
        }else{
            tj_friendNum.setText(app.user.recommend_user_num);
        }
        if(StringUtils.isEmpty(app.user.wallet_num)){
            tj_balance.setText("0.00");
        }else{
            tj_balance.setText(app.user.wallet_num);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // tj_zd and tj_zdt share one case and open the same name list.
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.tj_tx:
                // The type extra picks the form's labels and its submit path in
                // TuijianCashActivity.initView.
                intent=new Intent(this, TuijianCashActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            case R.id.tj_zd:
            case R.id.tj_zdt:
                intent=new Intent(this, TuijinaNamelistActivity.class);
                startActivity(intent);
                break;
            case R.id.tj_hy:
                intent=new Intent(this, TuijianCashActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.tj_db:
                intent=new Intent(this, TuijianCashActivity.class);
                intent.putExtra("type","5");
                startActivity(intent);
                break;
            case R.id.my_tjsy2:
                intent=new Intent(this, PayRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
