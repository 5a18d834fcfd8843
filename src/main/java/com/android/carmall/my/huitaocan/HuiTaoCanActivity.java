/*
 * Membership screen that loads the user's plans from api/main/2093 through NetData and shows them
 * in two lists: the hui entries in myhui_recylerList1 and the tao entries in myhui_recylerList2.
 * The activity is both the click listener and the NetData callback, so the reply comes back to
 * onResponse tagged with the api path. Tapping myhui_lookNum opens QueryTaoCanActivity.
 */
package com.android.carmall.my.huitaocan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.my.querytaocan.QueryTaoCanActivity;
import com.google.gson.Gson;

public class HuiTaoCanActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private RecyclerView myhui_recylerList1, myhui_recylerList2;
    private MyHuiTaoAdapter1 adapter1;
    private MyHuiTaoAdapter2 adapter2;
    private RelativeLayout myhui_lookNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_tao_can);
        initView();
    }

    private void initView() {
        findViewById(R.id.bar_back).setOnClickListener(HuiTaoCanActivity.this);
        TextView title = findViewById(R.id.title);
        title.setText("会员套餐");
        myhui_lookNum = findViewById(R.id.myhui_lookNum);
        myhui_recylerList1 = findViewById(R.id.myhui_recylerList1);
        myhui_recylerList2 = findViewById(R.id.myhui_recylerList2);
        myhui_recylerList2.setLayoutManager(new LinearLayoutManager(this));
        myhui_recylerList1.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are attached before getdata runs, so a response always finds them in
        // place.
        adapter1 = new MyHuiTaoAdapter1(this);
        adapter2 = new MyHuiTaoAdapter2(this);
        myhui_recylerList2.setAdapter(adapter2);
        myhui_recylerList1.setAdapter(adapter1);
        myhui_lookNum.setOnClickListener(this);
        getdata();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.myhui_lookNum:
                //查询套餐
                startActivity(new Intent(this, QueryTaoCanActivity.class));
                break;
        }
    }

    private void getdata() {
        Application app = (Application) getApplication();
        // The request body comes from InputToJson using the user id and city code; the last
        // argument routes the reply to onResponse.
        NetData.loadData(this, "api/main/2093", InputToJson.getQueryTaoCanNum(app.user.userId, app.citycode), this);
    }

    @Override
    public void onResponse(String json, String api) {

        // The api string must equal the path passed to loadData; any other path is ignored.
        switch (api) {
            case "api/main/2093":
                // The whole reply is parsed as one MyHuiTaoDataBean; its tao list feeds adapter2
                // and its hui list adapter1.
                MyHuiTaoDataBean dataBean = new Gson().fromJson(json, MyHuiTaoDataBean.class);
                adapter2.setData(dataBean.getData().getTao());
                adapter1.setData(dataBean.getData().getHui());
                break;
        }

    }
}
