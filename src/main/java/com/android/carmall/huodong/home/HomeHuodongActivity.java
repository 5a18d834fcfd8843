/*
 * Drives a points-exchange screen. At start it requests the activity detail (api/main/2034, which
 * needs a logged-in user) and the exchanged-record list (api/open/2033). Both go through NetData
 * with this activity as the callback. onResponse routes each reply by its api path. The detail
 * reply fills the goods fields and sets the exchange button's state, and the record list goes to
 * ExcRecordListAdapter. Pressing exchange posts api/main/2032, and its reply triggers both loads
 * again.
 */
package com.android.carmall.huodong.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.LoginActivity;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeHuodongActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private LinearLayout bar_back;
    private TextView title, exchangeBtn, goods_num, jifen_num, goods_name, goods_needs, goods_time;
    private RecyclerView hudong_recordList;
    private ExcRecordListAdapter adapter;
    private ImageView goods_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_huodong);
        initView();
    }

    private void initView() {
        bar_back = findViewById(R.id.bar_back);
        title = findViewById(R.id.title);
        title.setText("积分兑换");
        exchangeBtn = findViewById(R.id.exchangeBtn);
        goods_num = findViewById(R.id.goods_num);
        jifen_num = findViewById(R.id.jifen_num);
        goods_img = findViewById(R.id.goods_img);
        goods_name = findViewById(R.id.goods_name);
        goods_needs = findViewById(R.id.goods_needs);
        goods_time = findViewById(R.id.goods_time);
        hudong_recordList = findViewById(R.id.hudong_recordList);
        hudong_recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExcRecordListAdapter(this);
        hudong_recordList.setAdapter(adapter);
        bar_back.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);
        // The two requests start together, and their replies may reach onResponse in either order.
        getData();
        getExchandData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.exchangeBtn:
                exchangeJifen();
                break;
        }
    }

    private void exchangeJifen() {
        Application app = (Application) getApplication();
        // Without a logged-in user this opens the login screen and sends no request.
        if (app.user == null) {
            Intent it = new Intent(this, LoginActivity.class);
            startActivity(it);
            return;
        }
        String user_id = app.user.userId;
        // The body comes from the same InputToJson.exchangeJifen call, with the same "1", that the
        // detail request uses.
        NetData.loadData(this, "api/main/2032", InputToJson.exchangeJifen(user_id, "1"), this);

    }

    private void getData() {
        Application app = (Application) getApplication();
        // This check only blocks the detail request; getExchandData still runs right after it from
        // initView.
        if (app.user == null) {
            Intent it = new Intent(this, LoginActivity.class);
            startActivity(it);
            return;
        }
        String user_id = app.user.userId;
        NetData.loadData(this, "api/main/2034", InputToJson.exchangeJifen(user_id, "1"), this);
    }

    private void getExchandData() {
        NetData.loadData(this, "api/open/2033", InputToJson.getExchangedData("1"), this);
    }

    @Override
    public void onResponse(String returnJson, String api) {
        // Cases must match the exact path strings passed to loadData, and replies for any other
        // path are ignored.
        switch (api) {
            case "api/main/2032":
                // The exchange reply body is not read; reloading the detail and the list refreshes
                // the points, the stock and the button.
                getData();
                getExchandData();
                break;
            case "api/main/2034":
                setData(returnJson);
                break;
            case "api/open/2033":
                try {
                    // Parse errors are swallowed, and an empty data list also leaves the previous
                    // rows in place.
                    ExcRecordListBean excRecordListBean = new Gson().fromJson(returnJson, ExcRecordListBean.class);
                    if (excRecordListBean.getData() != null && excRecordListBean.getData().size() > 0) {
                        adapter.setData(excRecordListBean.getData());
                    }
                } catch (Exception e) {
                }
                break;
        }

    }
    //获取活动详情
    private void setData(String returnJson) {
        try {
            JSONObject jsObj = new JSONObject(returnJson);
            JSONObject jsData = jsObj.optJSONObject("data");
            // A reply without a "data" object leaves every view as it was.
            if (jsData == null) {
                return;
            }
            // optString returns "" for a missing key, so the isEmpty checks below treat missing
            // and empty values alike.
            String activity_name = jsData.optString("activity_name");
            String start_time = jsData.optString("start_time");
            String end_time = jsData.optString("end_time");
            String create_time = jsData.optString("create_time");
            String goods = jsData.optString("goods");
            String goods_num_str = jsData.optString("goods_num");
            String price = jsData.optString("price");
            String is_exchange = jsData.optString("is_exchange");
            String cot_num = jsData.optString("cot_num");
            if (!StringUtils.isEmpty(activity_name)) {
                // The goods value is shown, but only when activity_name is non-empty.
                goods_name.setText(goods);
            }
            if (!StringUtils.isEmpty(cot_num)) {
                jifen_num.setText(cot_num);
            }
            // With price "100" and goods_num "5" this builds "100积分(剩余5件)". With no price it
            // builds only "(剩余5件)".
            String needs = "";
            if (!StringUtils.isEmpty(price)) {
                needs = price + "积分";
            }
            if (!StringUtils.isEmpty(goods_num_str)) {
                needs = needs + "(剩余" + goods_num_str + "件)";
                goods_num.setText(goods_num_str);
            }
            goods_needs.setText(needs);
            // With start "a" and end "b" this builds "活动时间:a/b". With only an end it builds
            // "活动时间:/b".
            String time_str1 = "活动时间:";
            if (!StringUtils.isEmpty(start_time)) {
                time_str1 = "活动时间:" + start_time;
            }
            if (!StringUtils.isEmpty(end_time)) {
                time_str1 = time_str1 + "/" + end_time;
            }
            goods_time.setText(time_str1);
            // Only is_exchange "2" leads to the points check. Any other value, including a missing
            // one, takes the 已兑换 branch below.
            if (!StringUtils.isEmpty(is_exchange) && is_exchange.equals("2")) {
                try {
                    // Compares whole numbers: cot_num "150" with price "100" enables 兑换. A
                    // non-numeric value throws NumberFormatException, which is caught, and the
                    // button is left unchanged.
                    if (Integer.parseInt(cot_num) >= Integer.parseInt(price)) {
                        exchangeBtn.setText("兑换");
                        exchangeBtn.setTextColor(Color.parseColor("#FB7539"));
                        exchangeBtn.setBackground(getDrawable(R.drawable.edittext_yuancheng5));
                    } else {
                        // Removing the listener stops clicks from sending exchange requests; the
                        // enabled branch above does not attach it again.
                        exchangeBtn.setOnClickListener(null);
                        exchangeBtn.setText("积分不足");
                        exchangeBtn.setTextColor(getResources().getColor(R.color.text_999999));
                        exchangeBtn.setBackground(getDrawable(R.drawable.edittext_yuan3));
                    }
                } catch (Exception e) {
                }

            } else {
                // The button becomes inert and greyed out with the 已兑换 label.
                exchangeBtn.setOnClickListener(null);
                exchangeBtn.setText("已兑换");
                exchangeBtn.setTextColor(getResources().getColor(R.color.text_999999));
                exchangeBtn.setBackground(getDrawable(R.drawable.edittext_yuan3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
