/*
 * Shows a paged list of query records for the signed-in user, choosing one of three endpoints from
 * the "type" intent extra. initView wires pull-to-refresh and load-more to getQuery, which posts a
 * request for a page of 20 records. NetData calls back onResponse, which appends the results to
 * pageList and hands that same list to the adapter. pageIndex is the shared state between these
 * steps: it advances only when a page comes back non-empty, and refresh resets it to 1.
 */
package com.android.carmall.home.weibao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.ui.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WeiBaoListActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private TextView vioResult_count;
    /**
     * Picks the endpoint in getQuery and is passed on to the adapter; only "weibao", "pengzhuang"
     * and "zonghe" lead to a request.
     */
    private String type;
    private RecyclerView weibao_recycler;
    /**
     * Number of the next page to request, starting at 1; onResponse increments it after each
     * non-empty page.
     */
    private int pageIndex = 1;
    private WeiBaoListAdapter adapter;
    /**
     * Holds every loaded page; after the first setData the adapter holds this same list, so
     * clearing it here also empties the adapter's rows.
     */
    private List<WeiBaoListDataBean.DataBean.ListBean> pageList = new ArrayList<>();
    private LinearLayout emptyLay, dataLay;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_bao_list);
        initView();

    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        weibao_recycler = findViewById(R.id.weibao_recycler);
        emptyLay = findViewById(R.id.emptyLay);
        dataLay = findViewById(R.id.dataLay);
        vioResult_count = findViewById(R.id.vioResult_count);

        LinearLayout bar_back = findViewById(R.id.bar_back);
        TextView title = findViewById(R.id.title);
        TextView text_tips = findViewById(R.id.text_tips);

        bar_back.setOnClickListener(this);
        title.setText("查询结果");
        text_tips.setText("暂无维保记录");


        refreshLayout = findViewById(R.id.refreshLayout);
        // Refresh empties the shown rows and restarts at page 1 before requesting; the spinner is
        // stopped by a fixed 1.5 second timer, not by the response.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            getQuery();
            handler.sendEmptyMessageDelayed(1002, 1500);
        });

        // Requests page pageIndex, which is already one past the last non-empty page received, and
        // ends the load-more animation on the same 1.5 second timer.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            getQuery();
            handler.sendEmptyMessageDelayed(1001, 1500);
        });

        weibao_recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeiBaoListAdapter(this, type);
        weibao_recycler.setAdapter(adapter);
        // Initial request for page 1.
        getQuery();

    }


    // 1001 ends the load-more animation, 1002 ends the refresh animation
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    refreshLayout.finishLoadMore();
                    break;

                case 1002:
                    refreshLayout.finishRefresh();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                this.finish();
                break;
        }
    }

    /**
     * Builds the request body from the user id, pageIndex as text and a page size of 20, then
     * posts it to the endpoint for type; for any other type nothing is sent and onResponse is
     * never called.
     */
    private void getQuery() {
        String loads = InputToJson.getTrainsList(((Application) getApplication()).user.userId
                , pageIndex + "", "20");
        switch (type){
            case "weibao":
                NetData.loadData(this, "api/main/2072", loads, this);
                break;
            case "pengzhuang":
                NetData.loadData(this, "api/main/2078", loads, this);

                break;
            case "zonghe":
                NetData.loadData(this, "api/main/2102", loads, this);

                break;
        }

    }

    @Override
    public void onResponse(String json, String api) {
        switch (api) {
            case "api/main/2072":
            case "api/main/2078":
            case "api/main/2102":

                // All three endpoints return the same response shape, so one bean class parses
                // them.
                WeiBaoListDataBean bean = new Gson().fromJson(json, WeiBaoListDataBean.class);
                // A non-empty page advances pageIndex: a first response with 20 rows moves it from
                // 1 to 2, so the next load-more asks for page 2. The count shown is the server's
                // total, not the number of rows loaded.
                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    vioResult_count.setText("(" + bean.getData().getCount() + "条）");
                    pageIndex++;
                    emptyLay.setVisibility(View.GONE);
                    if (pageIndex == 1) {
                        pageList.clear();
                    }
                    // Appending and then passing pageList keeps the activity and the adapter on
                    // one list.
                    pageList.addAll(bean.getData().getList());
                    adapter.setData(pageList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page while pageIndex is still 1 means nothing has loaded since
                    // start or refresh, so the empty-state layout is shown; otherwise the earlier
                    // rows stay and a toast says there is no more data.
                    if (pageIndex == 1) {
                        emptyLay.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showShort(this, "没有更多数据了");
                    }
                }
                break;
        }
    }
}
