/*
 * Lists the user's saved items, one tab per category, with pull-to-refresh and paged loading.
 * onCreate binds views and sets up the list, then getdata() fetches the categories. When they
 * arrive, setTab1() builds the tabs and the first category's first page is loaded. getcldata()
 * shares page, carlist and tablist with the refresh, load-more and tab listeners. A refresh or tab
 * change restarts at page 1 and replaces the list; load-more appends the next page. Tapping an
 * item's collect control asks for confirmation and removes the save on the server; tapping
 * elsewhere opens a detail screen chosen by the item's saleType.
 */
package com.android.carmall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CollectCarlist;
import com.android.carmall.json.Mypublishtabjson;
import com.android.carmall.ui.CollectCarlistAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class My_log_collect extends Activity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_back)
    ImageView back;
    @BindView(R.id.list)
    RecyclerView cl;
    /**
     * Taken from getApplication(); supplies the user id for every request and the response check
     * and payload extraction.
     */
    Application app;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Null until the category response arrives; index i matches tab position i, which the
     * listeners rely on to find a tab's dataid.
     */
    List<Mypublishtabjson> tablist;
    @BindView(R.id.tab_category)
    TabLayout tab1;
    private CollectCarlistAdapter ca;
    /**
     * Mirror of the rows in the adapter, used to remove an item after unsaving; null until the
     * first page loads.
     */
    List<CollectCarlist> carlist;
    /**
     * Next page number to request. A refresh sets it to 1, and each successful response adds 1.
     * For example, the first load asks for 1 and leaves 2, then load-more asks for 2 and leaves 3.
     */
    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_log);
        ButterKnife.bind(this);
        app = (Application) getApplication();
        title.setText("我的收藏");
        initListener();
        // The request is asynchronous, so tabs and rows appear only after its response; the
        // refresh listeners below are registered before that.
        getdata();

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Before categories load there is no selected category, so the refresh sends
                // nothing but still ends the spinner.
                if (tablist != null && !tablist.isEmpty()) {
                    getcldata(tablist.get(tab1.getSelectedTabPosition()).dataid, true);
                }
                // Ends the refresh animation after 500 ms whether or not the request has returned.
                smartRefreshLayout.finishRefresh(500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (tablist != null && !tablist.isEmpty()) {
                    // Passes false, so the current page is kept and the results are appended.
                    getcldata(tablist.get(tab1.getSelectedTabPosition()).dataid, false);
                }

                smartRefreshLayout.finishLoadMore(500);
            }
        });


    }


    private void initListener() {
        back.setOnClickListener(this);
        cl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ca = new CollectCarlistAdapter(this);
        cl.setAdapter(ca);

        ca.setOnItemClickListener(new CollectCarlistAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CollectCarlist data) {
                // Only the collect control opens the unsave dialog; any other view in the row
                // opens the detail screen.
                if (view.getId() == R.id.collect) {
                    Log.d("z", "onItemClick: " + data.titleName);
                    AlertDialog ad = new AlertDialog.Builder(My_log_collect.this, AlertDialog.THEME_HOLO_LIGHT).create();
                    ad.setMessage("确认取消收藏本信息吗?");
                    // Only the positive button unsaves; the negative button's empty handler just
                    // lets the dialog close.
                    ad.setButton("确定", (dialog, which) -> 取消收藏(data));
                    ad.setButton2("取消", (dialog, which) -> {

                    });
                    ad.show();
                } else {
                    // saleType 1 to 7 open Car_detail, 8 and 9 open Part_detail, 10 opens
                    // Help_detail, 11 and 12 open service_detail, 13 opens Cz_detail and 14 opens
                    // Need_detail, each passing collectId as "id" and the type as "sale_type". Any
                    // other value opens nothing.
                    switch (data.saleType) {
                        case "1":
                            startActivity(new Intent(My_log_collect.this, Car_detail.class)
                                    .putExtra("id", data.collectId)
                                    .putExtra("sale_type", data.saleType)
                            );
                            break;
                        case "2":
                            startActivity(new Intent(My_log_collect.this, Car_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "3":
                            startActivity(new Intent(My_log_collect.this, Car_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "4":
                            startActivity(new Intent(My_log_collect.this, Car_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "5":
                            startActivity(new Intent(My_log_collect.this, Car_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "6":
                            startActivity(new Intent(My_log_collect.this, Car_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "7":
                            startActivity(new Intent(My_log_collect.this, Car_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "8":
                            startActivity(new Intent(My_log_collect.this, Part_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "9":
                            startActivity(new Intent(My_log_collect.this, Part_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "10":
                            startActivity(new Intent(My_log_collect.this, Help_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "11":
                            startActivity(new Intent(My_log_collect.this, service_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "12":
                            startActivity(new Intent(My_log_collect.this, service_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "13":
                            startActivity(new Intent(My_log_collect.this, Cz_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                        case "14":
                            startActivity(new Intent(My_log_collect.this, Need_detail.class).putExtra("id", data.collectId).putExtra("sale_type", data.saleType));
                            break;
                    }
                }
            }
        });
    }

    /**
     * If logged in, posts the user id, sale type and collect id to api/main/1008 and updates the
     * list only after the response passes checkret; otherwise it starts login and sends nothing.
     */
    public void 取消收藏(CollectCarlist data) {
        Application app = (Application) getApplication();
        if (app.islogin()) {
            Http.getInstance()
                    .post("api/main/1008",
                            Application.getMap("{" +
                                    "\"user_id\":\"" + app.user.userId + "\"," +
                                    "\"sale_type\":\"" + data.saleType + "\"," +
                                    "\"collect_id\":\"" + data.collectId + "\"" +
                                    "}"), new Os<ResponseBody>() {
                        @Override
                        public void R(String s) {
                            if (app.checkret(s)) {
                                ToastUtils.showToast("已取消收藏");
                                carlist.remove(data);
                                // The adapter gets a fresh copy, so it does not share a list
                                // object with carlist afterwards.
                                ca.setList(new ArrayList<>(carlist));
                                ca.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            app.login();
        }
    }


    /**
     * Adds one tab per category, labelled as the name followed by the count in brackets; a name A
     * with orderNum 3 shows as A(3). The listener is attached after the tabs exist, and getdata()
     * loads the first category itself.
     */
    private void setTab1() {
        for (int i = 0; i < tablist.size(); i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(tablist.get(i).dataname + "(" + tablist.get(i).orderNum + ")");
            tab1.setTag(tablist.get(i));
        }


// 监听事件
        tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Mypublishtabjson data = (Mypublishtabjson) tab.getTag();
                Log.d("z", "onTabSelected: " + tab.getPosition());
                // Switching category reloads from page 1 of that category, replacing the current
                // rows.
                getcldata(tablist.get(tab.getPosition()).dataid, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * dataid is the category sent as sale_type. bl true means start over: page goes to 1 and the
     * result replaces the rows. bl false appends the page at the current number.
     */
    void getcldata(String dataid, Boolean bl) {
        if (bl) {
            page = 1;
        }
            Http.getInstance()
                    .post("api/main/1007",
                            Application.getMap("{\"sale_type\":\"" + dataid + "\",\"pagenumber\":\"" + page + "\",\"user_id\":\"" + app.user.userId + "\"}"),
                            new Os<ResponseBody>() {
                                @Override
                                public void R(String s) {
                                    if (app.checkret(s)) {
                                        // The page number advances on any successful response,
                                        // even one whose list parses to null.
                                        page++;
                                        List<CollectCarlist> got = CollectCarlist.arrayCollectCarlistFromData(app.getdata(s));
                                        // A null parse leaves both lists unchanged, though the
                                        // adapter is still notified below.
                                        if (got != null) {
                                            if (!bl) {
                                                if (carlist == null) {
                                                    carlist = new ArrayList<>();
                                                }
                                                carlist.addAll(got);
                                                ca.addList(got);
                                            } else {
                                                // carlist takes a copy while the adapter gets got
                                                // itself, so the two lists are separate objects.
                                                carlist = new ArrayList<>(got);
                                                ca.setList(got);
                                            }
                                        }
                                        ca.notifyDataSetChanged();
                                    }
                                }
                            });
    }


    /**
     * Fetches the user's categories from api/main/1073. An empty or null result builds no tabs and
     * sends no item request.
     */
    void getdata() {
        Http.getInstance().post("api/main/1073", Application.getMap("{\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    tablist = Mypublishtabjson.arrayMypublishtabjsonFromData(app.getdata(s));
                    if (tablist != null && tablist.size() > 0) {
                        setTab1();
                        getcldata(tablist.get(0).dataid, true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
