/*
 * Shows the current user's reward-record list. onCreate wires the back button and attaches an
 * empty TuijianNameListAdapter, then getData posts user_id and type "1" to api/main/9002. A reply
 * that passes app.checkret is parsed with Gson into DataBean records and handed to the adapter. An
 * empty or missing result only shows a toast and leaves the list as it was.
 */
package com.android.carmall.huodong;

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
import java.util.List;

import okhttp3.ResponseBody;

public class TuijinaNamelistActivity extends AppCompatActivity {
    private RecyclerView tjNameList_list;
    private TuijianNameListAdapter adapter;
    private LinearLayout bar_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijina_namelist);
        tjNameList_list = findViewById(R.id.tjNameList_list);
        bar_back = findViewById(R.id.bar_back);
        bar_back.setOnClickListener((v) -> {
            finish();
        });
        tjNameList_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TuijianNameListAdapter(this);
        tjNameList_list.setAdapter(adapter);
        getData();
    }

    private void getData() {
        final Application app = (Application) getApplication();
        // Stays empty when no user is logged in, and the request is still sent with that empty id.
        String user_id = "";
        if (app.user != null && StringUtils.isEmpty(app.user.userId) == false) {
            user_id = app.user.userId;
        }
        // The JSON body is built by string concatenation and then handed to Application.getMap.
        Http.getInstance().post("api/main/9002", Application.getMap("{\"user_id\":\"" + user_id + "\",\"type\":\"1\"}"), new RawResponseObserver<ResponseBody>() {
            @Override
            public void onResponse(String s) {
                // A reply rejected by checkret stops here and leaves the current rows untouched.
                if (app.checkret(s) == false) {
                    return;
                }

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // DataBean objects instead of generic maps.
                Type type = new TypeToken<ArrayList<TuijinaNamelistBean.DataBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<TuijinaNamelistBean.DataBean> list = gson.fromJson(app.getdata(s), type);
                // Nothing is passed to the adapter in this case, so earlier rows stay on screen.
                if (list == null || list.size() == 0) {
                    ToastUtils.showShort("未查询到数据");
                    return;
                }
                adapter.setData(list);
            }
        });

    }
}
