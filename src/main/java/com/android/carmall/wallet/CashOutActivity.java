/*
 * Shows the wallet balance received in the "balance" intent extra, checks the amount the user
 * types against it, and sends a withdrawal request through NetData. The click handler parses both
 * values and stops with a toast on empty, non-positive or too-large amounts, calling cashOut only
 * when every check passes. Any NetData callback counts as success, so the screen closes after one
 * reply.
 */
package com.android.carmall.wallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import ezy.ui.view.RoundButton;

/**
 * description : 钱包余额提现
 */
public class CashOutActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    /**
     * Default value; initView replaces it with the intent extra, which is null when the caller
     * passes none.
     */
    private String balance = "0.00";
    private RoundButton cashOut_btn;
    private TextView cashOut_balance;
    private EditText cashOut_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out);
        initView();
    }

    private void initView() {
        // If the extra is absent this becomes null, so the balance label keeps its layout text and
        // every later tap fails the parse below.
        balance = getIntent().getStringExtra("balance");
        ((TextView)findViewById(R.id.title)).setText("提现");
        findViewById(R.id.bar_back).setOnClickListener(this);
        cashOut_btn = (RoundButton) findViewById(R.id.cashOut_btn);
        cashOut_balance = (TextView) findViewById(R.id.cashOut_balance);
        cashOut_money = (EditText) findViewById(R.id.cashOut_money);

        cashOut_btn.setOnClickListener(this);
        if(!StringUtils.isEmpty(balance)){
            cashOut_balance.setText("账户余额：￥"+balance);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.cashOut_btn:
                // Only a zero-length string is caught here; spaces or letters go on to the parse
                // and reach the catch.
                if (StringUtils.isEmpty(cashOut_money.getText().toString())) {
                    ToastUtils.showShort("请输入提现金额");
                } else {
                    try {
                        // Both parses run inside the try, so a missing balance or a non-numeric
                        // amount aborts the tap with a toast and no request.
                        Double money = Double.parseDouble(balance);
                        Double cashOutMoney = Double.parseDouble(cashOut_money.getText().toString());
                        // Zero or less is refused, and so is an amount above the balance;
                        // withdrawing exactly the full balance goes through.
                        if (cashOutMoney <= 0) {
                            ToastUtils.showShort("请输入正确的提现金额");
                        } else if (money < cashOutMoney) {
                            ToastUtils.showShort("余额不足，请重新输入");
                        } else {
                            cashOut();
                        }
                    } catch (Exception e){
                        ToastUtils.showShort("请输入正确的提现金额");
                    }
                }

                break;
        }
    }

    private void cashOut(){
        // Sends the typed text itself, not the parsed Double, so "050" or "50.0" reach the server
        // exactly as typed; the user id comes from the Application's user.
        NetData.loadData(this,"api/main/2028", InputToJson.cashOut(
                ((Application)getApplication()).user.userId,"钱包余额提现",cashOut_money.getText().toString(),"13","1"
        ),this);
    }

    @Override
    public void onResponse(String response, String api) {
        ToastUtils.showShort("提现申请提交成功");
        finish();
    }
}
