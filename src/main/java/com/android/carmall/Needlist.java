/*
 * Shows a searchable list of purchase requests in a standalone activity, seeded with the "title"
 * extra as the search keyword. getdata posts the on-screen keyword, app.求购品牌, app.citycode and a
 * page number to api/open/1064, and on a good reply it replaces or extends the NeedlistAdapter
 * rows. Pull-to-refresh and the clear button reload page 1, and load-more asks for the next page.
 * The search screen returns a new keyword under request code 22. Tapping a row's call button dials
 * its phone, and tapping elsewhere on the row opens Need_detail.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.ui.NeedlistAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

public class Needlist extends Activity {
    Application app;
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.need_list)
    RecyclerView nl;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.x)
    ImageView x;
    Http http = Http.getInstance();
    String dataid = "",key;
    @BindView(R.id.search)
    TextView search;
    HashMap<String,String>mapsc=new HashMap<>();
    /**
     * Next page to request. It is reset to 1 for a fresh load and advanced only in the reply
     * callback.
     */
    int page=1;
    private Unbinder unbinder;
    List<com.android.carmall.json.Needlist> needlist;
    private NeedlistAdapter ca;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.needlist2);
        app = (Application) getApplication();
        ButterKnife.bind(this);
        initcl();
        key = getIntent().getStringExtra("title");
        mapsc.put("title_name",key);
        // getdata reads its keyword back from this TextView, so the text must be set before the
        // first getdata call.
        search.setText(key);
        x.setVisibility(View.VISIBLE);
        getdata(true);
        // Once the text is cleared, the reload sends an empty title_name, so results are no longer
        // narrowed by keyword.
        x.setOnClickListener(v -> {//清除搜索内容
            search.setText("");
            x.setVisibility(View.INVISIBLE);
            onResume();
            getdata(true);
        });
        search.setOnClickListener(v -> {//搜索按钮
            // onActivityResult acts on request code 22 only.
            startActivityForResult(new Intent(Needlist.this, Bigsearch4.class), 22);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent means the search screen returned nothing, so the keyword and the list
        // stay as they were.
        if (requestCode == 22 && data != null) {
            search.setText(data.getStringExtra("key"));
            x.setVisibility(View.VISIBLE);
            getdata(true);
        }
    }

    void initcl(){
        back.setOnClickListener(e->{
            finish();
        });
        nl.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        ca=new NeedlistAdapter(this);
        ca.setOnItemClickListener(new NeedlistAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, com.android.carmall.json.Needlist data) {
                // The adapter reports clicks on the call button and on the row through this one
                // listener, and the clicked view's id tells them apart.
                if (view.getId() == R.id.needcall){
                    Log.d("z", "onItemClick: 电话");
                    callPhone(data.phone);
                }else{

                startActivity(new Intent(Needlist.this, Need_detail.class).putExtra("need", data).putExtra("id", data.id));}
            }
        });
        nl.setAdapter(ca);
        refreshLayout.setEnableRefresh(true);
        // The indicator closes after 500 ms whatever the request does; the rows change later, when
        // the reply arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getdata(true);
            refreshLayout.finishRefresh(500);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getdata(false);
            refreshLayout.finishLoadMore(500);
        });

    }
    public void callPhone(String phoneNum) {
        Router.拨打电话(phoneNum);
    }
    /**
     * When isFirst is true, the load restarts at page 1 and replaces the rows; when false, it
     * sends the current page and appends. For example, a refresh sends pagenumber 1 and, on a
     * non-null list, page becomes 2; the next load-more then sends 2 and leaves page at 3.
     */
    void getdata(Boolean isFirst){
        if (isFirst) page = 1;
        Http.getInstance().post("api/open/1064", Application.getMap("{\"pagenumber\":\"" + page + "\",\"brand_id\":\"" + app.求购品牌 + "\",\"title_name\":\"" + search.getText().toString() + "\",\"citycode\":\"" + app.citycode + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String res) {
                        if (app.checkret(res)){
                            Log.d("z", "R: "+app.getdata(res));
                            needlist= com.android.carmall.json.Needlist.arrayNeedlistFromData(app.getdata(res));
                            // A null list leaves both page and rows unchanged, so the next
                            // load-more asks for the same page again.
                            if (needlist != null) {
                                page++;
                                if (isFirst) {
                                    ca.setList(needlist);
                                }else {
                                    ca.addList(needlist);
                                }
                            }
                            ca.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * This unpaged variant sends only citycode and the keyword and always replaces the rows. It
     * closes the activity when checkret rejects the reply.
     */
    void getdata(){
        Http.getInstance().post("api/open/1064",Application.getMap("{\"citycode\":\""+app.citycode+"\",\"title_name\":\""+search.getText().toString()+"\"}"),new Os<ResponseBody>() {
            @Override
            public void R(String res) {
                if (app.checkret(res)){
                    Log.d("z", "R: "+app.getdata(res));
                    needlist= com.android.carmall.json.Needlist.arrayNeedlistFromData(app.getdata(res));
                    if (needlist != null) {
                        ca.setList(needlist);
                    }
                    ca.notifyDataSetChanged();
                }else{
                    finish();
                }
            }
        });
    }
    private void initData() {
        //初始化数据
        List<com.android.carmall.json.Needlist> datas = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            // Math.random()*3 lies in [0,3), so after adding 1 and truncating, type is 1, 2 or 3.
            // The loop runs 21 times, for i from 0 to 20.
            int type = (int) (Math.random()*3+1);//产生1-3随机数
            CarlistDataModle d=new CarlistDataModle();
            d.type=type;
            d.name=UUID.randomUUID().toString()+UUID.randomUUID().toString();
        }
        ca.addList(datas);
        ca.notifyDataSetChanged();
    }
}
