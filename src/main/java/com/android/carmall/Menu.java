/*
 * Each request posts the Application's city code and the current page number to api/open/1063. The
 * callback stops both spinners, then replaces or appends the adapter list. It advances pagenumber
 * only when a page was parsed. The empty-state label zwxx is driven only by first-page loads, or
 * shown at once for any other dataid.
 */
package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Logis;
import com.android.carmall.ui.LogisticsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Listings of a category that has no screen of its own (extras "dataid", "title"). Of the
 * categories, that is "15" logistics posts, listed page by page from api/open/1063 as Logistics
 * lists them. Any other dataid has nothing to list.
 */
public class Menu extends Activity {
    Application app;
    TextView zwxx;
    SmartRefreshLayout refreshLayout;
    LogisticsAdapter adapter;
    /**
     * The next page to request. It starts at 1 and is incremented after each non-null page.
     */
    int pagenumber = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_list);
        app = (Application) getApplication();
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        zwxx = findViewById(R.id.zwxx);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView list = findViewById(R.id.car_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsAdapter(this);
        list.setAdapter(adapter);
        if ("15".equals(getIntent().getStringExtra("dataid"))) {
            refreshLayout.setOnRefreshListener(l -> getdata(true));
            refreshLayout.setOnLoadMoreListener(l -> getdata(false));
            getdata(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            zwxx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * first: page 1 replacing the list; else the next page appended.
     */
    void getdata(boolean first) {
        // The reset happens before the request body is built, so a pull-to-refresh always asks for
        // page 1.
        if (first) pagenumber = 1;
        Http.getInstance().post("api/open/1063", Application.getMap("{\"citycode\":\"" + app.citycode + "\",\"pagenumber\":\"" + pagenumber + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        // Both spinners are stopped because the callback does not know whether
                        // refresh or load-more started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed reply leaves the list, the page number and the empty label
                        // untouched.
                        if (app.checkret(s)) {
                            List<Logis> page = Logis.arrayLogisFromData(app.getdata(s));
                            if (page != null) {
                                // After page 1 arrives, pagenumber is 2, so the next load-more
                                // asks for page 2. A null page leaves it unchanged, so the same
                                // page is asked for again.
                                pagenumber++;
                                if (first) adapter.setList(page);
                                else adapter.addList(page);
                                adapter.notifyDataSetChanged();
                            }
                            // Only a first-page load updates the label, so a null later page never
                            // shows it.
                            if (first) zwxx.setVisibility(page == null ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }
}
