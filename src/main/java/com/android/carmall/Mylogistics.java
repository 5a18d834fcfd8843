/*
 * Shows a paged list of logistics entries fetched from the server, filtered by city, user and a
 * type value. onCreate wires the query button, pull-to-refresh, load-more, the two tabs and the
 * sort popup, and each of these ends in getczdata, which posts the current page and type and fills
 * logisticsAdapter from the reply. pagenumber and loadSeq are the shared state. A fresh load
 * (argument 0) restarts at page 1 and bumps loadSeq so late replies from an older load are
 * dropped, while load-more (argument 1) appends the next page. type is set by the tabs or the
 * popup before a fresh load and is sent with every request.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.Helpjson;
import com.android.carmall.json.Logis;
import com.android.carmall.ui.CarlistAdapter;
import com.android.carmall.ui.HelpAdapter;
import com.android.carmall.ui.LogisticsAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

public class Mylogistics extends Activity implements View.OnClickListener {
    Application app;
    private LogisticsAdapter logisticsAdapter;
    private CarlistAdapter carlistAdapter;
    /**
     * The popup most recently created; the options inside showDown's popup dismiss whichever popup
     * this holds at the moment they are clicked.
     */
    private PopupWindow myPop;
    @BindView(R.id.car_list)
    RecyclerView carList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tbl)
    TabLayout tab1;
    @BindView(R.id.zdj)
    EditText minPriceEdit;
    @BindView(R.id.zgj)
    EditText maxPriceEdit;
    @BindView(R.id.qd)
    Button queryButton;
    @BindView(R.id.sxznpx)
    LinearLayout sxznpx;
    /**
     * Tab labels in display order; in the tab callback position 0 sets type "0" and position 1
     * sets type "1".
     */
    private String[] titles = {"供", "需"};
    /**
     * Content view of the most recently inflated popup, overwritten by both showPricePopup and
     * showDown.
     */
    private View view;
    Http http = Http.getInstance();
    List<Helpjson> helpList;
    HelpAdapter helpAdapter;
    List<Logis> logisticsList;
    String dataid = "";
    int tabon = 0;
    String titlename = "";
    /**
     * Holds the next page to request. Each successful response sets it to one past the page it
     * answered, so a fresh load must reset it to 1 before requesting.
     */
    int pagenumber = 1;
    /** Counts fresh loads; responses from an earlier fresh load are ignored. */
    int loadSeq = 0;
    /**
     * Sent as the "type" field of each getczdata request; the tabs set "0" or "1", and the sort
     * popup can also set "" to send an empty type.
     */
    String type = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics);
        app = ((Application) this.getApplication());
        ButterKnife.bind(this);

        title.setText("物流信息");
//查询按钮
        queryButton.setEnabled(true);
        // The list is emptied on screen before the request so old rows don't linger while page 1
        // loads; logisticsAdapter is assigned at the end of onCreate, before any click can arrive.
        queryButton.setOnClickListener((v) -> {

            pagenumber = 1;
            logisticsList = new ArrayList<>();
            logisticsAdapter.setList(logisticsList);
            logisticsAdapter.notifyDataSetChanged();
            getczdata(0);
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(false);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pagenumber = 1;
            getczdata(0);
            // finishRefresh(200) closes the indicator after 200 ms whether or not the reply has
            // come back, so the rows may change after the spinner is gone.
            refreshLayout.finishRefresh(200);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more keeps loadSeq, so its reply is accepted unless a fresh load starts before
            // it returns; the indicator closes after 500 ms regardless.
            getczdata(1);
            refreshLayout.finishLoadMore(500);
        });
//切换供/需
        tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("z", "onTabSelected: " + tab.getPosition());
                tabon = tab.getPosition();
                pagenumber = 1;
                // Every tab switch starts a fresh load of page 1 with the new type.
                switch (tab.getPosition()) {
                    case 0:
                        findViewById(R.id.sxt).setVisibility(View.GONE);

                        carList.setLayoutManager(new LinearLayoutManager(Mylogistics.this, LinearLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return true;
                            }
                        });
                        type = "0";
                        logisticsAdapter = new LogisticsAdapter(Mylogistics.this);
                        carList.setAdapter(logisticsAdapter);
                        getczdata(0);
                        break;
                    case 1:
                        type = "1";
                        findViewById(R.id.sxt).setVisibility(View.GONE);
                        helpAdapter = new HelpAdapter(Mylogistics.this);
                        carList.setAdapter(logisticsAdapter);
                        getczdata(0);
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // TabLayout selects a tab added to an empty layout, so only the first addTab fires
        // onTabSelected.
        for (int i = 0; i < titles.length; i++) {
            tab1.addTab(tab1.newTab());
            TabLayout.Tab tab = tab1.getTabAt(i);
            tab.setText(titles[i]);
        }
        // This replaces the adapter created in the tab callback, before the first page that the
        // callback asked for arrives.
        carList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        logisticsAdapter = new LogisticsAdapter(this);
        carList.setAdapter(logisticsAdapter);
    }

    /**
     * t is 0 for a fresh load that replaces the rows and 1 for load-more that appends. Example:
     * after pages 1 and 2 have loaded, pagenumber is 3; getczdata(1) sends page 3 with the current
     * loadSeq and on success sets pagenumber to 4 and appends. If getczdata(0) runs first, loadSeq
     * rises, the page-3 reply is discarded, and pagenumber is left as the fresh load sets it.
     */
    void getczdata(int t) {
        if (t == 0) {
            pagenumber = 1;
            loadSeq++;
        }
        // seq and page are copied for the callback so the reply is checked, and the next page
        // computed, against the request that produced it rather than fields later calls may have
        // changed.
        final int seq = loadSeq;
        final int page = pagenumber;

        // The body carries the page captured above with citycode, user id and type; app.user must
        // be set before this runs, or reading userId throws NullPointerException.
        Http.getInstance().post("api/main/1033", Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"user_id\":\"" + app.user.userId + "\",\"pagenumber\":\"" + String.valueOf(pagenumber) + "\",\"type\":\"" + type + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                if (seq != loadSeq) {
                    return;
                }
                // A reply that fails checkret changes nothing, so pagenumber stays and the same
                // page is requested again on the next load-more.
                if (app.checkret(r)) {
                    // Set from the captured page rather than incremented, so pagenumber is exactly
                    // one past the page this reply answered.
                    pagenumber = page + 1;
                    logisticsList = Logis.arrayLogisFromData(app.getdata(r));

                    // A null first page empties the list; a null later page leaves the rows unchanged.
                    if (logisticsList != null) {
                        if (t == 0) {

                            logisticsAdapter.setList(logisticsList);

                        } else {
                            logisticsAdapter.addList(logisticsList);
                        }

                    } else if (t == 0) {
                        logisticsAdapter.setList(new ArrayList<>());
                    }
                    logisticsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads help entries from another endpoint into helpAdapter, sharing the pagenumber counter
     * with getczdata and incrementing it on each successful reply. helpAdapter must already exist,
     * which in this class happens only when tab 1 is selected. There is no sequence check, so
     * replies are applied in arrival order; t 0 replaces, t 1 appends, and a null list leaves the
     * rows as they were.
     */
    void getdata(int t) {

        Http.getInstance().post("api/open/1065", Application.getMap("{\"pagenumber\":\"" + String.valueOf(pagenumber) + "\",\"citycode\":\"" + app.citycode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                if (app.checkret(r)) {
                    pagenumber++;
                    helpList = Helpjson.arrayHelpjsonFromData(app.getdata(r));

                    if (helpList != null) {
                        if (t == 0) {
                            helpAdapter.setList(helpList);
                        }
                        if (t == 1) {
                            helpAdapter.addList(helpList);
                        }
                    }
                    helpAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Adds 21 entries, since i runs from 0 to 20 inclusive, to carlistAdapter, which must be
     * assigned before this is called.
     */
    private void initData() {

        List<CarlistDataModle> l = new ArrayList<>();

        for (int i = 0; i <= 20; i++) {
            // Math.random() lies in [0, 1), so 1 + it * 3 lies in [1, 4) and the cast yields 1, 2
            // or 3 with equal odds.
            int type = (int) (1 + Math.random() * (3));
            CarlistDataModle dataModle = new CarlistDataModle();
            dataModle.type = type;
            // Two random UUID strings joined, 72 characters in all.
            dataModle.name = UUID.randomUUID().toString() + UUID.randomUUID().toString();
            l.add(dataModle);
        }

        carlistAdapter.addList(l);
        carlistAdapter.notifyDataSetChanged();
    }

    /**
     * Builds and configures myPop from smart_screening_item2 but does not show it.
     */
    void showPricePopup() {

        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item2, null, false);

        myPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty ColorDrawable background together with outside-touchable lets a tap outside
        // the popup close it.
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
    }


    /**
     * This and 高级筛选 both use request code 3, so a result handler has to tell their results apart
     * by the returned data rather than the code.
     */
    public void 车辆暂存地(View v) {
        startActivityForResult(new Intent(this, CityPickerActivity.class).putExtra("kind", "筛选"), 3);
    }

    public void 高级筛选(View v) {
        startActivityForResult(new Intent(this, Carlist_screening.class).putExtra("kind", "筛选"), 3);
    }

    /**
     * Each option sets type, restarts at page 1 and dismisses myPop; the listeners read myPop at
     * click time, so they reach the popup created below even though it is assigned after them.
     */
    @OnClick({R.id.sxznpx})
    void showDown() {
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item4, null, false);
        view.findViewById(R.id.znpx1).setOnClickListener((v) -> {
            type = "";
            pagenumber = 1;
            getczdata(0);
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx2).setOnClickListener((v) -> {
            type = "0";
            pagenumber = 1;
            getczdata(0);
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx3).setOnClickListener((v) -> {
            type = "1";
            pagenumber = 1;
            getczdata(0);
            myPop.dismiss();
        });

        myPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        // measure(0, 0) measures with unspecified size so the content width is known before the
        // popup is shown.
        myPop.getContentView().measure(0, 0);
        // The x offset centres the popup under sxznpx: content 600 px wide under a 200 px anchor
        // gives -((600 - 200) / 2) = -200, and the popup sits 25 px below the anchor.
        myPop.showAsDropDown(sxznpx, -((myPop.getContentView().getMeasuredWidth()-sxznpx.getWidth())/2), 25);

    }

    /**
     * Uses request code 1, distinct from the code 3 used by the two filter launchers.
     */
    void showBrandPicker() {

        startActivityForResult(new Intent(this, BrandPickerActivity.class)
                .putExtra("kind", "筛选"), 1);
    }

    @OnClick({R.id.title_back})
    void back() {

        finish();
    }

    /**
     * Reacts only to a view with id bar_back; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_back) {
            finish();
        }
    }
}
