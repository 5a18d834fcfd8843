/*
 * Lists the user's payment records twenty per page, with pull-to-refresh, load-more and a back
 * button in the title bar. initView wires the list and its listeners and fetches page 1. Each
 * fetch posts the current pageIndex to api/main/2104. onResponse appends the returned rows to
 * pageList, which QueryPayListAdapter holds, and advances pageIndex. The refresh and load-more
 * indicators are not ended by the reply. Instead, each listener posts a Handler message that stops
 * its own indicator 1.5 seconds later, whether or not the reply has arrived.
 */
package com.android.carmall.my.querytaocan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class QuerPayResultActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private RecyclerView recylerList;
    private QueryPayListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageIndex = 1;
    private List<PayResultBean.DataBean> pageList = new ArrayList<>();
    /**
     * Message 1001 ends load-more and 1002 ends refresh. The listeners in initView send both with
     * a delay.
     */
    Handler handler  = new Handler(){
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quer_pay_result);
        initView();
    }

    private void initView() {
        findViewById(R.id.bar_back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("消费记录");
        recylerList = findViewById(R.id.recylerList);
        refreshLayout = findViewById(R.id.refreshLayout);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        // Refresh empties the list and resets pageIndex before asking for page 1 again.
        refreshLayout.setOnRefreshListener((refreshLayout)->{
            pageList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            getQuery();
            // The refresh indicator stops after 1500 ms, independent of when the reply comes.
            handler.sendEmptyMessageDelayed(1002, 1500);
        });
        // Requests the page pageIndex names now, which the last non-empty reply has already
        // advanced.
        refreshLayout.setOnLoadMoreListener((refreshLayout)->{
            getQuery();
            handler.sendEmptyMessageDelayed(1001, 1500);
        });
        // The adapter must exist before getQuery runs, because onResponse and the refresh listener
        // both call it.
        adapter = new QueryPayListAdapter(this);
        recylerList.setAdapter(adapter);
        getQuery();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_back:
                this.finish();
                break;
        }
    }

    private void getQuery() {
        Application application = (Application) getApplication();
        // Sends the user id, the page number and a page size of 20, all as strings.
        String s = InputToJson.getTrainsList(application.user.userId, ""+pageIndex, "20");
        NetData.loadData(this, "api/main/2104", s, this);
    }

    @Override
    public void onResponse(String results, String type) {
        switch (type){
            case "api/main/2104" :
                PayResultBean payResultBean = new Gson().fromJson(results, PayResultBean.class);
                // Example: from pageIndex 1, a reply with 20 rows appends them and sets pageIndex
                // to 2 for the next load-more.
                if (payResultBean.getData() != null && payResultBean.getData().size() > 0){
                    pageIndex++;
                    if (pageIndex == 1){
                        pageList.clear();
                    }
                    pageList.addAll(payResultBean.getData());
                    adapter.setData(pageList);
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty reply on a later page shows a no-more-data toast. An empty first
                    // page shows nothing.
                    if (pageIndex != 1) {
                        ToastUtil.showShort(this, "没有更多数据了");
                    }
                }
                break;
        }
    }
}
