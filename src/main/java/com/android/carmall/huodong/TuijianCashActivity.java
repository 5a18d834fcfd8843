/*
 * Lets the user submit a points or wallet request whose mode comes from the intent's type extra.
 * initView labels the form according to the type. The submit button sends type 7 through a check
 * against the balance extra and then to cashOut, and every other type to getData, which checks the
 * amount against the user's cot_num before posting. getData handles its own reply inline, while
 * cashOut goes through NetData with this activity as the callback, so the success for type 7 is
 * handled in onResponse.
 */
package com.android.carmall.huodong;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.Http;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.http.Os;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TuijianCashActivity extends AppCompatActivity implements NetData.Callback {
    private LinearLayout bar_back;
private TextView tj_Cash_title,tj_Cash_title2,tj_Cash_tip1,tj_Cash_editBelow,havedMoney,tjCash_commitBtn;
private EditText tj_Cash_edit;
private LinearLayout tj_Cash_editRight;
    private String fromType;
    /**
     * The default is replaced in initView by the balance extra, which is null if absent; only type
     * 7 reads it.
     */
    private String balance = "0.00";
    private Application app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian_cash);
        initView();
    }

    private void initView() {
        app = (Application) getApplication();
        // A missing type extra makes the switch below throw a NullPointerException. Types other
        // than 2, 3, 5 and 7 keep the layout's default labels but still submit through getData.
        fromType = getIntent().getStringExtra("type");
        balance = getIntent().getStringExtra("balance");
        tj_Cash_edit = findViewById(R.id.tj_Cash_edit);
        tjCash_commitBtn = findViewById(R.id.tjCash_commitBtn);
        tj_Cash_title = findViewById(R.id.tj_Cash_title);
        tj_Cash_title2 = findViewById(R.id.tj_Cash_title2);
        tj_Cash_tip1 = findViewById(R.id.tj_Cash_tip1);
        bar_back = findViewById(R.id.bar_back);
        tj_Cash_editRight = findViewById(R.id.tj_Cash_editRight);
        tj_Cash_editBelow = findViewById(R.id.tj_Cash_editBelow);
        havedMoney = findViewById(R.id.havedMoney);
        bar_back.setOnClickListener(view -> finish());
        switch (fromType){
            case "2":
                tj_Cash_editRight.setVisibility(View.VISIBLE);
                tj_Cash_title.setText("积分办理会员");
                tj_Cash_title2.setText("积分办理会员 (年)：");
                tj_Cash_tip1.setText("*积分不足可现金缴纳尾款");
                // The user's current points are shown only in type 2, with 0.00 when cot_num is
                // empty.
                if(StringUtils.isEmpty(app.user.cot_num)){
                    havedMoney.setText("（已有积分0.00）");
                }else{
                    havedMoney.setText("（已有积分"+app.user.cot_num+"）");
                }
                break;
            case "3":
                tj_Cash_editRight.setVisibility(View.GONE);
                tj_Cash_title.setText("提现");
                tj_Cash_title2.setText("提现积分：");
                tj_Cash_tip1.setText("*提交过后优途汽贸客服联系您");
                tj_Cash_editBelow.setText("*满1000积分可提现，提现时间8:00~19~00点\n*提交过后优途汽贸客服在24小时内联系您");
                break;
            case "5":
                tj_Cash_editRight.setVisibility(View.GONE);
                tj_Cash_title.setText("积分办理免担保服务费");
                tj_Cash_title2.setText("积分办理免担保服务费(年)：");
                tj_Cash_tip1.setText("*积分不足可现金缴纳尾款");
                tj_Cash_editBelow.setText("*提交过后优途汽贸客服联系您");
                break;
            case "7":
                tj_Cash_edit.setHint("请输入金额");
                tj_Cash_editRight.setVisibility(View.GONE);
                tj_Cash_title.setText("提现");
                tj_Cash_title2.setVisibility(View.GONE);
                tj_Cash_tip1.setText("*提交过后优途汽贸客服联系您");
                tj_Cash_editBelow.setText("*提现时间8:00~19:00点\n*提交过后优途汽贸客服在24小时内联系您");
                break;
        }
        tjCash_commitBtn.setOnClickListener(view -> {
                switch (fromType){
                    case "7":
                        if(StringUtils.isEmpty(tj_Cash_edit.getText().toString())){
                            ToastUtils.showShort("请输入提现金额");
                        }else{
                            try{
                                // For example, with balance "100.00", an input of 150 is rejected
                                // as insufficient and 80 goes to cashOut; a parse failure,
                                // including a null balance, falls to the failure toast.
                                Double syAmount=Double.parseDouble(balance);
                                Double txAmount=Double.parseDouble(tj_Cash_edit.getText().toString());
                                if(syAmount<txAmount){
                                    ToastUtils.showShort("余额不足，请重新输入");
                                }else{
                                    cashOut();
                                }
                            }catch (Exception e){
                                ToastUtils.showShort("操作失败,请重试");
                            }
                        }
                        break;
                    default:
                        getData();
                        break;
                }

        });
    }

    /**
     * The request body carries the mode, the user id and the raw input text as price.
     */
    private String getContentJson() {
        Map<String, String> map = new HashMap<>();
        map.put("type", fromType);
        map.put("user_id", app.user.userId);
        map.put("price",tj_Cash_edit.getText().toString());
        return Application.getJsonstring(map);
    }

    private void getData() {
        if(StringUtils.isEmpty(tj_Cash_edit.getText().toString())){
            ToastUtils.showShort("请先输入提现金额");
            return;
        }
        // An empty cot_num is treated as no balance, and no request is sent.
        if(StringUtils.isEmpty(app.user.cot_num)){
            ToastUtils.showShort("您的余额不足");
            return;
        }else{
            try{
                // For example, with cot_num "500", an input of 600 is rejected; an input equal to
                // the balance passes because only a larger amount is refused.
                Double xzTx=Double.parseDouble(tj_Cash_edit.getText().toString());
                Double syTx=Double.parseDouble(app.user.cot_num);
                if(xzTx>syTx){
                    ToastUtils.showShort("您的余额不足");
                    return;
                }
            }catch (Exception e){
                // If either value fails to parse, the failure toast is shown and no request is sent.
                e.printStackTrace();
                ToastUtils.showShort("操作失败,请重试");
                return;
            }

        }
        Http.getInstance().post("api/main/9003", Application.getMap(getContentJson()), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // The reply's message is shown and the screen closes only when app.checkret
                // accepts s; a JSON parse failure is printed and the screen stays open.
                if (app.checkret(s)) {
                    JSONObject json;
                    try {
                        json = new JSONObject(s);
                        ToastUtils.showShort(json.optString("message"));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void cashOut() {
        // Passes the user id, a fixed description, the amount text and two fixed codes; the reply
        // arrives in onResponse keyed by this API path.
        NetData.loadData(this, "api/main/2028",
                InputToJson.cashOut(((Application) getApplication()).user.userId, "钱包余额提现", tj_Cash_edit.getText().toString(),"13","1"), this);
    }

    @Override
    public void onResponse(String data, String api) {
        // Only the 2028 path is handled; replies for any other path are ignored.
        switch (api) {
            case "api/main/2028":
                ToastUtils.showShort("提现申请提交成功");
                finish();
                break;

        }
    }
}
