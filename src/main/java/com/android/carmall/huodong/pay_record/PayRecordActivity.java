/*
 * Shows the current user's pay records in a vertical list. onCreate inflates the layout and hands
 * off to initView, which wires the RecyclerView to a PayRecordListAdapter, starts the request and
 * sets the back bar to close the screen. getData posts the body from getContentJson to
 * api/main/9002. When app.checkret accepts the reply, it parses the data part into
 * PayRecordBean.DataBean items and passes them to the adapter.
 */
package com.android.carmall.huodong.pay_record;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class PayRecordActivity extends AppCompatActivity {
    private PayRecordListAdapter adapter;
    private RecyclerView payRecordList_list;
    private LinearLayout bar_back;
    private Application app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        initView();
    }
    private void initView(){
        // The app field must be set before getData runs, because getContentJson reads app.user and
        // app.citycode through it.
        this.app = (Application) this.getApplication();
        payRecordList_list = (RecyclerView)findViewById(R.id.payRecordList_list);
        bar_back = (LinearLayout)findViewById(R.id.bar_back);

        payRecordList_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and attached before getData, so the response callback has an
        // adapter to fill.
        adapter = new PayRecordListAdapter(this);
        payRecordList_list.setAdapter(adapter);

        getData();
        bar_back.setOnClickListener(v->finish());
    }
    /**
     * Builds the 9002 request body. It sends an empty user_id when app.user is not set.
     */
    private String getContentJson(){
        Map<String,String> map =new HashMap<>();
        map.put("type","");
        map.put("user_id",app.user != null ? app.user.userId : "");
        map.put("in_out","1");
        map.put("citycode", app.citycode);
        return Application.getJsonstring(map);
    }
    private void getData(){
        Application app = (Application)getApplication();
        String user_id = "";
        if (app.user!=null&&!StringUtils.isEmpty(app.user.userId)){
            user_id = app.user.userId;
        }
        Http.getInstance().post("api/main/9002", Application.getMap(getContentJson()),new RawResponseObserver<ResponseBody>() {//POST请求

            @Override
            public void onResponse(String result) {
                if(app.checkret(result)) {
                    // A TypeToken keeps the generic element type, so Gson builds DataBean objects
                    // rather than untyped maps.
                    Type jsonType = new TypeToken<ArrayList<PayRecordBean.DataBean>>() {}.getType();
                    List<PayRecordBean.DataBean> list = new Gson().fromJson(app.getdata(result),jsonType);
                    // A null or empty list only raises a toast and leaves the adapter with
                    // whatever it already shows; a reply that checkret rejects does nothing here.
                    if(list == null || list.size()==0){
                        ToastUtils.showShort("未查询到数据");
                    }else{
                        adapter.setData(list);
                    }
                }
            }

        });
    }
}
