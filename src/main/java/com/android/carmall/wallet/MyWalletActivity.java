/*
 * Wallet home screen: reloads the balance from the server every time it resumes, shows it, and
 * sends taps on to recharge, withdrawal and the spending-record list. The balance text from the
 * latest reply is kept in a field and passed as the "balance" extra when the withdrawal screen
 * opens. Until the first reply arrives that extra is an empty string.
 */
package com.android.carmall.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.huodong.TuijianCashActivity;

import ezy.ui.view.RoundButton;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {

    private RoundButton wallet_cashOut, wallet_recharge;
    private LinearLayout bar_back;
    private TextView wallet_balance,title_right_text;
    /**
     * Last balance read from the server. It stays "" until a reply with a data object arrives and
     * keeps its old value when a reply lacks one.
     */
    private String balance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initView();
    }

    private void initView() {
        bar_back = (LinearLayout) findViewById(R.id.bar_back);
        TextView title = (TextView) findViewById(R.id.title);
        wallet_recharge = (RoundButton) findViewById(R.id.wallet_recharge);
        wallet_balance = (TextView) findViewById(R.id.wallet_balance);
        wallet_cashOut = (RoundButton) findViewById(R.id.wallet_cashOut);
        title_right_text = (TextView) findViewById(R.id.title_right_text);
        title.setText("我的钱包");
        title_right_text.setText("消费记录");
        bar_back.setOnClickListener(this);
        wallet_recharge.setOnClickListener(this);
        wallet_cashOut.setOnClickListener(this);
        title_right_text.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once in onCreate, shows the current figure again after the
        // user comes back from recharging or withdrawing.
        getBalance();
    }

    private void getBalance() {
        NetData.loadData(this, "api/main/2031", InputToJson.getBalance(((Application)getApplication()).user.userId), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.wallet_recharge:
                startActivity(new Intent(this,RechargeActivity.class));
                break;
            case R.id.wallet_cashOut:
                // Withdrawal opens TuijianCashActivity with the cached balance and a "type" extra.
                // A tap before the first reply passes an empty balance.
                Intent intent = new Intent(this, TuijianCashActivity.class);
                intent.putExtra("balance", balance);
                intent.putExtra("type", "7");
                startActivity(intent);
                break;
            case R.id.title_right_text:
                startActivity(new Intent(this,TrainsListActivity.class));
                break;
        }
    }



    @Override
    public void onResponse(String response, String api) {
        switch (api){
            case "api/main/2031":
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    // A reply without a data object leaves both the label and the cached balance
                    // unchanged.
                    if (data == null) {
                        return;
                    }
                    // optString gives "" for a missing "money" key, so the label is blanked rather
                    // than left showing the old figure.
                    balance = data.optString("money");
                    wallet_balance.setText(balance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
