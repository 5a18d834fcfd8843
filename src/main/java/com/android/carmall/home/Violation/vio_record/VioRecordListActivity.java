/*
 * Shows the current user's violation query records as a paged list with pull-to-refresh and
 * load-more. initView sets up the list, its adapter and both gestures, then fetches the first
 * page. getQuery requests page `pageIndex` of 20 rows from "api/main/2021", and onResponse appends
 * the rows to `pageList` and hands that list to the adapter. `pageIndex` is the state shared by
 * the gestures, the request and the response. The refresh and load-more spinners are closed by
 * delayed Handler messages, not by the response.
 */
package com.android.carmall.home.Violation.vio_record;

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

public class VioRecordListActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView vioRecord_recycler;
    /**
     * Page number sent by the next getQuery; it starts at 1 and moves forward only when a page
     * comes back with rows, so after an empty page the next load-more asks for the same page
     * again.
     */
    private int pageIndex = 1;
    /**
     * Holds every row loaded so far; this same list object is passed to the adapter through
     * setData.
     */
    private List<VioRecordDataBean.DataBean> pageList = new ArrayList<>();
    /**
     * Empty-state view, shown only when the first page returns no rows.
     */
    private LinearLayout zwxx;
    private VioRecordListListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vio_record_list);
        initView();
    }

    private void initView() {
        findViewById(R.id.bar_back).setOnClickListener(this);
        TextView title=findViewById(R.id.title);
        title.setText("历史记录");
        refreshLayout=findViewById(R.id.refreshLayout);
        vioRecord_recycler = findViewById(R.id.vioRecord_recycler);
        vioRecord_recycler.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.refreshLayout);
        zwxx = findViewById(R.id.zwxx);

        adapter = new VioRecordListListAdapter(this);
        vioRecord_recycler.setAdapter(adapter);

        // The list and page are reset before the request, so the reply is handled as page 1 and
        // replaces the old rows instead of being appended to them.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            getQuery();

            // The spinner is closed 1500 ms later whatever happens to the request, so a slow or
            // failed call still ends the refresh animation.
            handler.sendEmptyMessageDelayed(1002, 1500);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getQuery();
            handler.sendEmptyMessageDelayed(1001, 1500);
        });
        getQuery();
    }
    /**
     * Maps 1001 to ending load-more and 1002 to ending refresh, matching the delayed messages the
     * two gesture listeners send.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1001:
                    refreshLayout.finishLoadMore();
                    break;
                case 1002:
                    refreshLayout.finishRefresh();
                    break;
            }
        }
    };

    /**
     * Sends the user id, the current page and a page size of "20"; the reply comes back to
     * onResponse under the same method key.
     */
    private void getQuery() {
        NetData.loadData(this,
                "api/main/2021",
                InputToJson.getTrainsList(((Application) getApplication()).user.userId,pageIndex+"","20")
                ,this);

    }

    @Override
    public void onResponse(String result, String method) {
        switch (method) {
            case "api/main/2021":
                Gson gson = new Gson();
                VioRecordDataBean vioRecord= gson.fromJson(result, VioRecordDataBean.class);
                // Null or empty data is taken as the end of the list. Example: page 1 returns 20
                // rows, so pageIndex becomes 2; a load-more then returns 0 rows, pageIndex stays 2
                // and the "no more data" toast is shown.
                if (vioRecord.getData() != null&&vioRecord.getData().size()>0) {
                    zwxx.setVisibility(View.GONE);
                    // Clearing again on page 1 keeps a refresh reply from being added to rows that
                    // arrived before the reset.
                    if (pageIndex == 1) {
                        pageList.clear();
                    }
                    pageIndex++;
                    pageList.addAll(vioRecord.getData());
                    adapter.setData(pageList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (pageIndex == 1) {
                        zwxx.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showShort(this, "没有更多数据了");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
