/*
 * Lets the user pick one of three fixed recharge amounts or type another, creates a recharge order
 * on the server, then fetches payment parameters for it and passes them to the WeChat SDK. The
 * chosen amount is kept in recharge_money, which is written by the preset click handler and by the
 * custom field's focus listener and text watcher; recharge() reads it when the button is tapped.
 * The two requests run in a chain through onResponse: the order reply calls getPayData, and that
 * reply builds the PayReq. The screen registers with EventBus in initView, closes when
 * Settings.PAYSUCCESSCODE is posted, and unregisters in onDestroy.
 */
package com.android.carmall.wallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 钱包充值
 */
public class RechargeActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private LinearLayout bar_back,recharge_editextLay;
    private EditText recharge_qita;
    private TextView recharge_1, recharge_2, recharge_3;
    /**
     * views and selcts are parallel lists filled in the same order in initView: the TextView at
     * index i stands for the amount at index i.
     */
    private List<TextView> views = new ArrayList<>();
    private List<String> selcts = new ArrayList<>();
    /**
     * Starts as the first preset amount, so tapping the button before choosing anything requests
     * "1000".
     */
    private String recharge_money = "1000";
    private RoundButton recharge_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initView();
    }

    private void initView() {
        // Paired with the unregister in onDestroy, so onEvent can fire only while this screen
        // exists.
        EventBus.getDefault().register(this);
        bar_back = (LinearLayout) findViewById(R.id.bar_back);
        recharge_editextLay = (LinearLayout) findViewById(R.id.recharge_editextLay);
        recharge_qita = (EditText) findViewById(R.id.recharge_qita);
        recharge_1 = (TextView) findViewById(R.id.recharge_1);
        recharge_2 = (TextView) findViewById(R.id.recharge_2);
        recharge_3 = (TextView) findViewById(R.id.recharge_3);
        recharge_btn = (RoundButton) findViewById(R.id.recharge_btn);
        ((TextView)findViewById(R.id.title)).setText("我的钱包");
        bar_back.setOnClickListener(this);
        recharge_1.setOnClickListener(this);
        recharge_2.setOnClickListener(this);
        recharge_3.setOnClickListener(this);
        recharge_btn.setOnClickListener(this);
        recharge_qita.setOnFocusChangeListener(focusChangeListener);
        recharge_qita.addTextChangedListener(textWatcher);
        views.add(recharge_1);
        views.add(recharge_2);
        views.add(recharge_3);
        selcts.add("1000");
        selcts.add("2000");
        selcts.add("3000");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.recharge_1:
                click(recharge_1);
                break;
            case R.id.recharge_2:
                click(recharge_2);
                break;
            case R.id.recharge_3:
                click(recharge_3);
                break;
            case R.id.recharge_btn:
                recharge();
                break;
        }
    }

    /**
     * On focus the field's current text (or "") becomes the amount and every preset loses its
     * highlight. On losing focus the field and the amount are both emptied, so a preset must be
     * tapped again before recharging.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                if (StringUtils.isEmpty(recharge_qita.getText().toString())) {
                    recharge_money = "";
                } else {
                    recharge_money = recharge_qita.getText().toString();
                }
                recharge_qita.setBackground(getDrawable(R.drawable.edittext_yuancheng5));
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).setBackground(getDrawable(R.drawable.edittext_yuancheng6));
                }
            } else {
                // Clearing the text also triggers afterTextChanged, which likewise sets
                // recharge_money to "".
                recharge_qita.setText("");
                recharge_money = "";
                recharge_qita.setBackground(getDrawable(R.drawable.edittext_yuancheng6));
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (StringUtils.isEmpty(recharge_qita.getText().toString())) {
                recharge_money = "";
            } else {
                recharge_money = recharge_qita.getText().toString();
            }
        }
    };

    private void click(TextView view) {
        // If this takes focus from the custom field, that field's focus-loss branch empties
        // recharge_money. That is why the amount is set afterwards in the loop, and this call must
        // stay ahead of it.
        recharge_editextLay.requestFocus();
        recharge_editextLay.setFocusable(true);
        recharge_editextLay.setFocusableInTouchMode(true);
        recharge_qita.setBackground(getDrawable(R.drawable.edittext_yuancheng6));
        // Example: tapping recharge_2 matches index 1, sets recharge_money to "2000", and
        // highlights only that view.
        for (int i = 0; i < views.size(); i++) {
            if (view == views.get(i)) {
                recharge_money = selcts.get(i);
                views.get(i).setBackground(getDrawable(R.drawable.edittext_yuancheng5));
            } else {
                views.get(i).setBackground(getDrawable(R.drawable.edittext_yuancheng6));
            }
        }
    }

    private void recharge() {
        // An empty amount makes the tap do nothing and shows no toast. This happens when the
        // custom field is focused but blank, or was cleared on losing focus.
        if (StringUtils.isEmpty(recharge_money)) {
            return;
        }
        // First step: creates the order with the same builder and endpoint as withdrawal but with
        // different literal arguments. The reply comes back under "api/main/2028".
        NetData.loadData(this, "api/main/2028", InputToJson.cashOut(
                ((Application)getApplication()).user.userId,"钱包充值",recharge_money,"4","")
                , this);
    }

    /**
     * Second step: asks for the payment parameters of the order number returned by the first
     * request.
     */
    private void getPayData(String orderNo){
        NetData.loadData(this,"api/main/2029", InputToJson.getPayData(
                ((Application)getApplication()).user.userId,orderNo,"1"),this);
    }

    @Override
    public void onResponse(String response, String api) {
        switch (api){
            case "api/main/2028":
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        // This break leaves the switch, so a reply without data ends the flow with
                        // no message to the user.
                        break;
                    }
                    String orderId = data.optString("orderid");
                    // Only the order number goes on to the next request.
                    String orderNo = data.optString("orderno");
                    getPayData(orderNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2029":
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        break;
                    }
                    // optString turns missing keys into "", and those values go into the PayReq
                    // unchanged.
                    String appid = data.optString("appid");
                    String partnerid = data.optString("partnerid");
                    String prepayid = data.optString("prepayid");
                    String noncestr = data.optString("noncestr");
                    String timestamp = data.optString("timestamp");
                    String pack = data.optString("package");
                    String sign = data.optString("sign");
                    /**
                     * 使用微信去支付
                     */
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
                    // The app id comes from the server reply and is registered just before
                    // sending. The payment result arrives later through the event below, not here.
                    wxApi.registerApp(appid);
                    PayReq req = new PayReq();
                    req.appId = appid;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.packageValue = pack;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = sign;
                    wxApi.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Every String posted on the bus arrives here; only one equal to Settings.PAYSUCCESSCODE
        // closes the screen.
        if(msg.equals(Settings.PAYSUCCESSCODE)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
