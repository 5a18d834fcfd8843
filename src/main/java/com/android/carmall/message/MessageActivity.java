/*
 * Screen that lists a user's messages: on creation it sets up a RecyclerView with a
 * MessageListAdapter, posts the user id and city code to api/main/9005, and hands the parsed list
 * to the adapter. The click listener indexes datalist, the list last parsed, by the tapped
 * position. Tapping a row whose data type is "2" opens Car_detail for that car; the back button
 * finishes the activity.
 */
package com.android.carmall.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.android.carmall.utils.ItemClickSupport;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MessageActivity extends AppCompatActivity implements View.OnClickListener {
    private MessageListAdapter adapter;
    private ImageView title_back;
    private TextView title;
    private Application app;
    private RecyclerView message_recylerview;
    /**
     * Starts empty and is replaced, not appended to, by each parsed response.
     */
    private List<MessageListBean.DataBeanX> datalist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Stored before initView because initView ends in getData, which reads app.user and
        // app.citycode.
        app=(Application)getApplication();
        initView();
    }

    private void initView() {
        title_back=(ImageView)findViewById(R.id.title_back);
        title=(TextView)findViewById(R.id.title);
        message_recylerview=(RecyclerView)findViewById(R.id.message_recylerview);
        title.setText("消息中心");
        message_recylerview.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MessageListAdapter(this);
        message_recylerview.setAdapter(adapter);
        ItemClickSupport.addTo(message_recylerview).setOnItemClickListener(itemClickListener);
        title_back.setOnClickListener(this);
        getData();
    }
    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            // Rows of any other type ignore the tap; the car id is passed as the id extra.
            if (datalist.get(position).getData().getType().equals("2")){
                startActivity(new Intent(MessageActivity.this, Car_detail.class)
                        .putExtra("id",datalist.get(position).getData().getCar_id()));
            }
        }
    };
    private String getContentJson() {
        // Request body fields; both come from the Application, so app must be set first.
        Map<String, String> data = new HashMap<>();
        data.put("user_id", app.user.userId);
        data.put("citycode", app.citycode);

        return Application.getJsonstring(data);
    }
    private void getData() {
        Http.getInstance().post("api/main/9005", Application.getMap(getContentJson()), new RawResponseObserver<ResponseBody>() {
            @Override
            public void onRawResponse(String s) {
                // Only responses that pass app.checkret are parsed; others leave the list as it
                // is.
                if (app.checkret(s)) {
                    // The TypeToken subclass keeps the element type so Gson produces DataBeanX
                    // objects, not maps.
                    Type type = new TypeToken<ArrayList<MessageListBean.DataBeanX>>() {
                    }.getType();
                    datalist = new Gson().fromJson(app.getdata(s), type);
                    // A null or empty list only shows a short toast; the adapter keeps whatever it
                    // showed before.
                    if (datalist==null||datalist.size()==0){
                        ToastUtils.showShort("未查询到数据");
                    }else {
                        adapter.setData(datalist);
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.title_back){
            finish();
        }
    }
}
