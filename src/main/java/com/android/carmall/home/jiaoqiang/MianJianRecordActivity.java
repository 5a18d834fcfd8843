/*
 * Shows a paged history list whose endpoint depends on the "type" extra: "1" reads api/main/2064
 * and "2" reads api/main/2063, both with the user id and pages of 20. pageNumber is the next page
 * to request. getdata sends it, and onResponse appends the rows, advances the counter and
 * refreshes the adapter. Pull to refresh resets to page 1 and clears the list, while load more
 * simply requests the current pageNumber. An empty first page shows the zwxx placeholder, but an
 * empty later page only shows a toast.
 */
package com.android.carmall.home.jiaoqiang;

import android.os.Bundle;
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

public class MianJianRecordActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {

    private RecyclerView mianjian_record;
    private MianJianRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; it starts at 1 and advances only after a response that brings rows, so
     * an empty page is requested again on the next load more.
     */
    private int pageNumber = 1;

    private String type;
    private LinearLayout zwxx;
    /**
     * Accumulates every loaded page and is handed to the adapter whole on each update.
     */
    private List<MianJianRecordBean.DataBean> pageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mian_jian_record);
        initView();

    }

    private void initView() {
        // Must be "1" or "2"; any other value makes getdata send no request at all.
        type = getIntent().getStringExtra("type");
        findViewById(R.id.bar_back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("历史记录");
        mianjian_record = findViewById(R.id.mianjian_record);
        refreshLayout = findViewById(R.id.refreshLayout);
        zwxx = findViewById(R.id.zwxx);
        mianjian_record.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MianJianRecordAdapter(this);
        mianjian_record.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);  //加载完成时滚动内容
        // Clearing and notifying before the request removes the old rows at once, instead of
        // leaving them on screen until page 1 arrives.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNumber = 1;
            pageList.clear();
            adapter.notifyDataSetChanged();
            getdata();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> getdata());

        getdata();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    private void getdata() {
        String body = InputToJson.getTrainsList(((Application) getApplication()).user.userId, pageNumber + "", "20");
        switch (type) {
            case "1":
                NetData.loadData(MianJianRecordActivity.this, "api/main/2064", body, this);
                break;
            case "2":
                NetData.loadData(MianJianRecordActivity.this, "api/main/2063", body, this);
                break;
        }
    }

    @Override
    public void onResponse(String response, String apiPath) {
        switch (apiPath) {
            case "api/main/2064":
            case "api/main/2063":
                MianJianRecordBean mianJianRecordBean = new Gson().fromJson(response, MianJianRecordBean.class);
                // Both indicators are stopped whichever gesture started the request, and this
                // happens before the emptiness check so an empty page also ends the spinner.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (mianJianRecordBean.getData() != null && mianJianRecordBean.getData().size() > 0) {
                    zwxx.setVisibility(View.GONE);
                    // Page 1 replaces earlier rows. For example, after two loads pageNumber is 3;
                    // a refresh resets it to 1, the 20 new rows replace the list, and pageNumber
                    // becomes 2.
                    if (pageNumber == 1) {
                        pageList.clear();
                    }
                    pageNumber++;
                    pageList.addAll(mianJianRecordBean.getData());
                    adapter.setData(pageList);
                    adapter.notifyDataSetChanged();
                } else {
                    // pageNumber 1 here means nothing has loaded yet, so the placeholder is shown
                    // instead of the no-more-data toast.
                    if (pageNumber == 1) {
                        zwxx.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showShort(this, "没有更多数据了");
                    }
                }
                break;
        }

    }
}
