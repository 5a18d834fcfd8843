/*
 * Shows a paged list with two tabs inside one RecyclerView. Tab 0 lists logistics entries from
 * api/open/1063, filtered by the two text fields, the sort popup and the city code. Tab 1 lists
 * rescue entries from api/open/1065 by city code. The selected tab, kept in tabon, decides which
 * loader the refresh and load-more handlers call, and each loader either replaces or appends rows
 * in that tab's adapter. Both loaders share pagenumber: every action that starts over sets it to 1
 * before loading, and each successful reply advances it so the next load-more asks for the
 * following page.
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
import android.view.WindowManager;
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

public class Logistics extends Activity implements View.OnClickListener {
    private CarlistAdapter carAdapter;
    HelpAdapter helpAdapter;
    private LogisticsAdapter logisAdapter;

    @BindView(R.id.car_list)
    RecyclerView carList;//列表
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.zwxx)
    TextView zwxx;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;//刷新布局
    @BindView(R.id.qd)
    Button qd;
    @BindView(R.id.zdj)
    EditText zdj;
    @BindView(R.id.zgj)
    EditText zgj;
    @BindView(R.id.sxznpx)
    LinearLayout sxznpx;
    @BindView(R.id.tbl)
    TabLayout tab1;
    /**
     * Holds the last page parsed by getczdata; the button handler also points it at a fresh empty
     * list before reloading.
     */
    List<Logis> list_car;
    List<Helpjson> list_help;
    private PopupWindow myPop;

    private View view;
    /**
     * Tab captions in tab order; position 0 selects the logistics list and position 1 the rescue
     * list, matching the cases in onTabSelected.
     */
    private String[] titles = {"物流列表", "汽车救援"};



    Application app;//application
    Http http=Http.getInstance();

    /**
     * Filled from the launching Intent's "dataid" extra; getStringExtra yields null when that
     * extra is absent.
     */
    String dataid="";
    /**
     * Position of the selected tab, 0 or 1; refresh and load-more branch on it.
     */
    int tabon=0;
    /**
     * Sent as title_name by getczdata; nothing in this class changes it from the empty string.
     */
    String titlename="";
 /**
  * Page number the next request sends. It is reset to 1 to start over and advanced by 1 only after
  * a reply passes app.checkret. Example: a first load sends 1 and leaves 2, then load-more sends 2
  * and leaves 3. A failed reply leaves it unchanged, so the same page is asked for again.
  */
 int   pagenumber=1;
    /**
     * Sort choice from the popup in showDown: the empty string, "0" or "1", sent as type to
     * api/open/1063.
     */
    String type="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics);
        // 获取application参数
        app = (Application) getApplication();
        Intent i= getIntent();
        if(i!=null){
           dataid=i.getStringExtra("dataid");
        }

        ButterKnife.bind(this);

        title.setText("物流信息");
        qd.setEnabled(true);
        // Starts the logistics list over with the current departure and destination text; the rows
        // are cleared at once so old results do not stay visible while the request runs.
        qd.setOnClickListener(v -> {
            pagenumber=1;
            list_car=new ArrayList<>();
            logisAdapter.setList(list_car);
            logisAdapter.notifyDataSetChanged();
            getczdata(0);
        });
        refreshLayout.setEnableRefresh(true);//是否启用刷新功能

        refreshLayout.setEnableNestedScroll(false);
        // finishRefresh(200) runs right after the request is sent, so the spinner closes after a
        // fixed delay, not when the reply arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pagenumber=1;
            if(tabon==0){
                getczdata(0);
            }else {
                getdata(0);
            }
            refreshLayout.finishRefresh(200);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //到底自动加载。。。
            if(tabon==0){
                getczdata(1);
            }else {
                getdata(1);
            }
            // Like refresh, the footer closes after a fixed 500 ms whether or not a page arrived.
            refreshlayout.finishLoadMore(500);
        });

        // Registered before the tabs are added, so selecting the first added tab also reaches this
        // listener, which asks for the first page.
        tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("z", "onTabSelected: "+tab.getPosition());
                tabon=tab.getPosition();
                pagenumber=1;
                // Each selection builds a new adapter, so switching tabs drops the rows already
                // loaded and reloads page 1.
                switch (tab.getPosition()){
                    case 0:
                        // The sxt view is shown only while tab 0 is selected.
                        findViewById(R.id.sxt).setVisibility(View.VISIBLE);
                        carList.setLayoutManager(new LinearLayoutManager(Logistics.this,  LinearLayoutManager.VERTICAL,false) {
                            @Override
                            public boolean canScrollVertically() {
                                return true;
                            }
                        });
                        logisAdapter = new LogisticsAdapter(Logistics.this);
                        carList.setAdapter(logisAdapter);
                        getczdata(0);
                        break;
                    case 1:
                        findViewById(R.id.sxt).setVisibility(View.GONE);
                        helpAdapter=new HelpAdapter(Logistics.this);
                        // The rescue adapter reuses whichever layout manager the RecyclerView
                        // already has.
                        carList.setAdapter(helpAdapter);
                        helpAdapter.citycode=app.citycode;
                        getdata(0);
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
        for (int i2 = 0; i2 < titles.length; i2++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i2).setText(titles[i2]);
        }
        // Replaces the layout manager and adapter that the tab-0 selection just set. getczdata's
        // reply handler reads the logisAdapter field when it runs, so it fills whichever adapter
        // the field holds at that moment.
        carList.setLayoutManager(new LinearLayoutManager(this,  LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        logisAdapter = new LogisticsAdapter(this);
        carList.setAdapter(logisAdapter);
    }
    /**
     * Loads a page of logistics entries; p == 0 replaces the rows and any other value appends
     * them.
     */
    void getczdata(int p){
        // The request body is a JSON string built by concatenation. It carries departure and
        // destination from the zdj and zgj fields, plus the city code, title_name, the current
        // page and the sort type, each sent as a string value.
        Http.getInstance().post("api/open/1063",Application.getMap("{\"citycode\":\""+ app.citycode +"\",\"departure\":\""+zdj.getText().toString()+"\",\"destination\":\""+zgj.getText().toString()+"\",\"title_name\":\""+titlename+"\",\"pagenumber\":\""+pagenumber+"\",\"type\":\""+type+"\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if(app.checkret(s)){
                            pagenumber+=1;
                            // list_car is overwritten by every reply, so it only holds the latest
                            // page.
                            list_car =Logis.arrayLogisFromData(app.getdata(s));
                            if(list_car!=null){
                                zwxx.setVisibility(View.GONE);
                                if(p==0){
                                    logisAdapter.setList(list_car);
                                }else {
                                    logisAdapter.addList(list_car);
                                }

                            }else  if(p==0){
                                // The empty label appears only when the first page is null, which
                                // also empties the list. A null later page leaves the current rows
                                // and the label unchanged.
                                zwxx.setVisibility(View.VISIBLE);
                                logisAdapter.setList(new ArrayList<>());
                            }
                            logisAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Loads a page of rescue entries into helpAdapter with the same page rules as getczdata, but
     * sends only the page number and the city code.
     */
    void getdata(int p){
        Http.getInstance().post("api/open/1065",Application.getMap("{\"pagenumber\":\""+pagenumber+"\",\"citycode\":\""+ app.citycode +"\"}"  ),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if(app.checkret(s)){
                            pagenumber+=1;
                            list_help =Helpjson.arrayHelpjsonFromData(app.getdata(s));
                            // A null parse changes nothing here, on the first page or later, and
                            // the empty label is not shown for this tab.
                            if(list_help!=null){
                                zwxx.setVisibility(View.GONE);
                                if(p==0){
                                    helpAdapter.setList(list_help);
                                }else {
                                    helpAdapter.addList(list_help);
                                }
                            }
                            helpAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Builds 21 sample rows, since i runs from 0 to 20 inclusive. Each row gets a type from 1 to
     * 3, because Math.random()*3+1 lies in [1, 4) and the cast truncates, and a name made of two
     * random UUIDs joined together.
     */
    private void initData() {
        List<CarlistDataModle> datas = new ArrayList<>();

        for (int i = 0; i <= 20; i++) {
            int type;
            type = (int) (Math.random() * 3 + 1);

            CarlistDataModle model = new CarlistDataModle();
            model.type = type;
            model.name = UUID.randomUUID().toString() + UUID.randomUUID().toString();
            datas.add(model);
        }

        carAdapter.addList(datas);
        carAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the sort popup under sxznpx. Each of its three options sets type, restarts at page 1,
     * reloads the logistics list and closes the popup.
     */
    @OnClick(R.id.sxznpx)
    void showDown() {
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item4, null, false);

        view.findViewById(R.id.znpx1).setOnClickListener(v -> {
type="";
            pagenumber=1;
            getczdata(0);
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx2).setOnClickListener(v -> {
            type="0";
            pagenumber=1;
            getczdata(0);
            myPop.dismiss();
        });

        view.findViewById(R.id.znpx3).setOnClickListener(v -> {
            type="1";
            pagenumber=1;
            getczdata(0);
            myPop.dismiss();
        });

        myPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        // measure(0,0) measures the content unconstrained, so getMeasuredWidth below gives its
        // natural width before it is shown.
        myPop.getContentView().measure(0,0);

        // The x offset centres the content under the anchor. With content 600 px wide and an
        // anchor 200 px wide, -((600-200)/2) = -200 shifts it 200 px left. It sits 25 px below the
        // anchor.
        myPop.showAsDropDown(sxznpx,-((myPop.getContentView().getMeasuredWidth()-sxznpx.getWidth())/2),25);

    }

    void openBrandPicker() {
        // Request code 1 identifies the brand picker's result.
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind","筛选"), 1);

    }



    void openPriceFilter() {
        // Inflates the price layout and keeps the configured popup in myPop, replacing any popup
        // held there.
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item2, null, false);

        myPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
    }

    public void 车辆暂存地(View v) {
        // Request code 3 is also used by 高级筛选, so a result with code 3 may come from either
        // screen.
        startActivityForResult(new Intent(this, CityPickerActivity.class).putExtra("kind","筛选"), 3);
    }


    public void 高级筛选(View v) {
        startActivityForResult(new Intent(this, Carlist_screening.class).putExtra("kind","筛选"), 3);

    }

    @OnClick(R.id.title_back)
    void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Has the same effect as back(), which the binding attaches to title_back.
                finish();
                break;
        }
    }
}
