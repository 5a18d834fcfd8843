/*
 * Shows the user's spending records in a paged RecyclerView with pull-to-refresh and load-more.
 * pagenumber holds the next page to request at 20 records per page. getTrainsList sends it, and
 * onResponse parses the reply with Gson, appends the rows to pageList, moves pagenumber forward
 * and gives the adapter a copy. Refresh resets the list and page number before requesting. Both
 * gestures stop their spinner through a Handler message after a fixed 1.5 seconds, not when the
 * reply arrives.
 */
package com.android.carmall.wallet;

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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 消费记录
 */
public class TrainsListActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private LinearLayout bar_back;
    private RecyclerView trainsList;
    /**
     * Counts from 1 and goes up only after a non-empty page, so after an empty reply the next
     * load-more asks for the same page again.
     */
    private int pagenumber = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Collects every loaded page. The adapter gets a new copy each time, so changes here show only
     * after the next setData.
     */
    private List<TrainsListBean.DataBean> pageList = new ArrayList<>();
    private TrainsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trains_list);
        initView();
    }

    private void initView(){
        bar_back = (LinearLayout) findViewById(R.id.bar_back);
        ((TextView) findViewById(R.id.title)).setText("消费记录");
        trainsList = (RecyclerView) findViewById(R.id.trainsList);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        trainsList.setLayoutManager(new LinearLayoutManager(this));
        bar_back.setOnClickListener(this);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动功能
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

        adapter = new TrainsListAdapter(this);
        trainsList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshlayout ->  {
            // Example: with pages 1 and 2 loaded (40 rows, pagenumber 3), a refresh resets to page
            // 1 and the next reply leaves 20 rows. The adapter shows its old copy until then.
            pageList.clear();
            pagenumber = 1;
            getTrainsList();
            // The spinner stops 1500 ms after the gesture whether or not the reply has arrived;
            // 1002 is the refresh code the Handler below expects.
            handler.sendEmptyMessageDelayed(1002,1500);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getTrainsList();
            // 1001 is the load-more code the Handler below expects.
            handler.sendEmptyMessageDelayed(1001,1500);

        });

        getTrainsList();
    }

    private void getTrainsList(){
        NetData.loadData(this,"api/main/2030", InputToJson.getTrainsList(
                ((Application)getApplication()).user.userId,pagenumber+"","20"
        ),this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(String response, String api) {
        switch (api){
            case "api/main/2030":
                Application application = (Application) getApplication();
                TrainsListBean trainsListBean = new Gson().fromJson(response, TrainsListBean.class);
                List<TrainsListBean.DataBean> list = trainsListBean.getData();
                if(list == null || list.size() == 0){
                    // An empty first page means there are no records at all; an empty later page
                    // means the end of the list.
                    if(pagenumber == 1){
                        ToastUtils.showShort("未查询到数据");
                    } else {
                        ToastUtils.showShort("没有更多数据了");
                    }
                } else {
                    pagenumber++;
                    // keep earlier pages when loading more
                    pageList.addAll(list);
                    // A copy is passed so the adapter's list is separate from pageList, which a
                    // refresh clears.
                    adapter.setData(new ArrayList<>(pageList));
                }
                break;
        }
    }

    /**
     * Runs on the thread that created the activity and stops whichever spinner matches the message
     * code sent from initView.
     */
    Handler handler = new Handler(){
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
}
