/*
 * Shows a paged, refreshable list of service entries in one of two modes chosen by the "dataid"
 * intent extra. In mode "11", getTiDangData calls api/open/1062 through NetData.loadData with
 * category, region and area-name filters. Any other value makes getczdata post to "api/open/10"
 * plus apiid ("61", so api/open/1061) with a city code from CityPickActivity. Both paths share
 * pagenumber, type, titlename, citycode and areaName; every filter change resets to page 1 before
 * reloading. Replies go to serviceAdapter: setList for a first page, addList after it. zwxx
 * appears when a first page returns no list.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.Logis;
import com.android.carmall.json.Servicebean;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.CarlistAdapter;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.LogisticsAdapter;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.ServiceAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.UserEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

public class Servicelist extends Activity implements View.OnClickListener, NetData.Callback{
    @BindView(R.id.car_list)
    RecyclerView carList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    List<Servicebean> serviceBeans = new ArrayList<>();
    private CarlistAdapter carlistAdapter;
    private PopupWindow myPop;
    private View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.zwxx)
    TextView zwxx;

    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.sx)
    LinearLayout screeningBar;

    Http http = Http.getInstance();
    @BindView(R.id.sxjg)
    LinearLayout priceFilter;
    @BindView(R.id.lbmc)
    TextView lbmc;
    @BindView(R.id.sxdq)
    LinearLayout regionFilter;
    @BindView(R.id.dqmc)
    TextView dqmc;
    Bundle savedInstanceState;
    ServiceAdapter serviceAdapter;
    private LogisticsAdapter logisticsAdapter;
    RealmResults<Provinces> cList;
    /**
     * Page number sent with the next request, starting at 1. Refresh and every filter change set
     * it back to 1. In the non-"11" mode each reply that checkret accepts increments it; in mode
     * "11" only load-more increments it.
     */
    private int pagenumber = 1;
    /**
     * Category item code sent as "type". Set by a pick in the category popup and cleared by the
     * "11" reset button.
     */
    private String type = "";
    private String titlename = "";
    /**
     * Region name picked in the region popup. Only getTiDangData sends it.
     */
    private String areaName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicelist);
        this.savedInstanceState = savedInstanceState;
        app = (Application) getApplication();
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent; "11".equals(null) is false, so
            // a missing extra selects the non-"11" mode.
            dataid = intent.getStringExtra("dataid");
            Log.d("z", "onCreate: " + dataid);
        }
        // The @BindView fields stay null until this call, so it must run before refreshLayout,
        // back, carList or the text views are touched.
        ButterKnife.bind(this);
        refreshLayout.setEnableRefresh(true);//允许刷新
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadMore(true);//允许自动加载
        refreshLayout.setEnablePureScrollMode(false);//禁用纯滚动
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is closed after a fixed 2000 ms delay rather than when the
            // reply arrives.
            refreshLayout.finishRefresh(2000);
            pagenumber = 1;
            if ("11".equals(dataid)){
                getTiDangData();
            }else {
                getczdata(0);
            }
        });
        // The "11" mode advances the page before the request, so it asks for the next page;
        // getczdata's reply has already advanced it, and getczdata(1) appends rather than replaces.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(500);
            if ("11".equals(dataid)){
                pagenumber++;
                getTiDangData();
            }else {
                getczdata(1);
            }
        });
        back.setOnClickListener(view -> finish());
        carList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        serviceAdapter = new ServiceAdapter(this);
        carList.setAdapter(serviceAdapter);
        carList.setItemAnimator(null);
        carList.setHasFixedSize(true);
        // Mode "11" keeps the filter bar and turns edit into a reset button. In this mode citycode
        // keeps its field default until a region is picked or reset is pressed.
        if ("11".equals(dataid)){
            apiid = "62";
            title.setText("提档代办");
            edit.setText("重置");
            dqmc.setText("地区");
            edit.setOnClickListener(view -> {
                titlename ="";
                type ="";
                pagenumber=1;
                // Reset restores the app-wide city code, not the field's initial value.
                citycode = app.citycode;
                areaName = "";
                dqmc.setText("地区");
                lbmc.setText("类别");
                getTiDangData();
                // This redraws the current rows at once; the list itself only changes when the
                // getTiDangData reply reaches onResponse.
                serviceAdapter.notifyDataSetChanged();
            });
            getTiDangData();

        }else {
            citycode = new String(app.citycode.toString());

            apiid = "61";
            title.setText("全国交强险");
            screeningBar.setVisibility(View.GONE);
            edit.setText(app.city);
            // The city picker result comes back through onActivityResult, which reads the "area"
            // and "ccode" extras.
            this.edit.setOnClickListener(view -> startActivityForResult(new Intent(Servicelist.this, CityPickActivity.class), 1));
            getczdata(0);
        }



    }

    Application app;
    Realm mRealm;
    String apiid;
    /**
     * i == 0 reloads from page 1 and replaces the adapter list; i == 1 appends using whatever
     * pagenumber the last accepted reply left. Example: the first load sends page 1 and the reply
     * moves pagenumber to 2; load-more then sends 2 and leaves 3.
     */
    void getczdata(int i) {
        if (i==0){
            pagenumber=1;
        }
        Http.getInstance().post("api/open/10" + apiid, Application.getMap("{\"title_name\":\"" + titlename + "\",\"type\":\"" + type + "\",\"pagenumber\":\"" + String.valueOf(pagenumber) + "\",\"citycode\":\"" + citycode + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        // pagenumber advances only when checkret accepts the response.
                        if (app.checkret(s)) {
                            pagenumber++;
                            // The parsed list is stored in the shared serviceList field, which
                            // getTiDangData's replies also overwrite.
                            serviceList = Servicebean.arrayServicebeanFromData(app.getdata(s));
                            if (serviceList != null) {
                                zwxx.setVisibility(View.GONE);
                                if (i == 0) {
                                    serviceAdapter.setList(serviceList);
                                }
                                if (i == 1) {
                                    serviceAdapter.addList(serviceList);
                                }
                                serviceAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page during load-more leaves the current rows and zwxx
                                // untouched. An empty first page clears the rows and shows zwxx.
                                if (i==0){
                                    serviceList = new ArrayList<Servicebean>();
                                    serviceAdapter.setList(serviceList);
                                    serviceAdapter.notifyDataSetChanged();
                                    zwxx.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }
    String dataid = "";
    List<Servicebean>
            serviceList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            edit.setText(data.getStringExtra("area"));
            citycode = data.getStringExtra("ccode");
            if ("11".equals(dataid)){
                pagenumber = 1;
                getTiDangData();
            }else {
                getczdata(0);
            }
        }
    }

    void getdata() {
        // Posts the app's city code to api/open/1065. The reply only goes through checkret, and
        // nothing from it is kept.
        Http.getInstance().post("api/open/1065", Application.getMap("{\"citycode\":\"" + app.citycode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                app.checkret(s);
            }
        });
    }

    private void initData() {

        List<CarlistDataModle> carlistDataModles = new ArrayList<>();
        // Builds 21 entries (i runs 0 to 20 inclusive). Each type is 1 + Math.random() * 3
        // truncated to an int, so it is always 1, 2 or 3.
        for (int i = 0; i <= 20; i++) {
            int finam = (int) (1 + Math.random() * (3));
            CarlistDataModle carlistDataModle = new CarlistDataModle();
            carlistDataModle.type = finam;
            carlistDataModle.name = UUID.randomUUID().toString() + UUID.randomUUID().toString();
            carlistDataModles.add(carlistDataModle);
        }
        carlistAdapter.addList(carlistDataModles);
        carlistAdapter.notifyDataSetChanged();
    }

    void showDown() {
        // Builds a drop-down with six options; each shows a toast and dismisses the popup. The
        // popup is created and its content measured here, but this method never shows it.
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);
        view.findViewById(R.id.znpx1).setOnClickListener(view -> {
            ToastUtils.showToast("智能排序1");
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx2).setOnClickListener(view -> {
            ToastUtils.showToast("智能排序2");
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx3).setOnClickListener(view -> {
            ToastUtils.showToast("智能排序3");
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx4).setOnClickListener(view -> {
            ToastUtils.showToast("智能排序4");
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx5).setOnClickListener(view -> {
            ToastUtils.showToast("智能排序5");
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx6).setOnClickListener(view -> {
            ToastUtils.showToast("智能排序6");
            myPop.dismiss();
        });
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: full width, content
        // height.
        this.myPop = new PopupWindow(view, -1, -2);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        View contentView = myPop.getContentView();
        contentView.measure(0, 0);

    }

    void showBrandPicker() {
        // Uses request code 1, the same as the city picker, so its result also lands in
        // onActivityResult's citycode branch.
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "筛选"), 1);
    }

    public void 高级筛选(View view) {
        // Request code 3 is not checked in onActivityResult, so any data returned is read as
        // "area" and "ccode" extras.
        startActivityForResult(new Intent(this, Carlist_screening.class).putExtra("kind", "筛选"), 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }

    }

    private PopupWindow mPopupWindow;
    private LinearLayout popupLayout;
    private int selectedPosition;
    private ListView rootListView;
    private FrameLayout subLayout;
    private String[] titles = {"物流列表", "汽车救援"};
    private ListView subListView;
    private String[] roots = {"附近", "排序", "筛选"};
    private String[][] sub_items = new String[0][0];
    String citycode = "130";

    @OnClick(R.id.sxjg)
    void showPriceFilter() {

        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item3, null, false);
        myPop = new PopupWindow(view, -1, -2);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a touch outside dismiss the popup.
        myPop.setFocusable(true);
        ListView listView = view.findViewById(R.id.prise_list);
        http.post("api/open/1037", Application.getMap("{\"categorycode\":\"fb_fwlx\"}"), new Os<ResponseBody>() {

            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    // The click listener below looks the item up in this field by position. This
                    // works because the rows were built from the same list in the same order.
                    价格 = Accident.arrayAccidentFromData(app.getdata(s));
                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    for (int o = 0; o < 价格.size(); o++) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("word", 价格.get(o).itemtext);
                        list.add(map);
                    }
                    // SimpleAdapter places each map's "word" value into the R.id.keyword view of
                    // price_item.
                    SimpleAdapter adapter = new SimpleAdapter(Servicelist.this, list, R.layout.price_item, new String[]{"word"}, new int[]{R.id.keyword});
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            lbmc.setText(价格.get(position).itemtext);
                            type = 价格.get(position).itemcode;
                            if ("11".equals(dataid)){
                                pagenumber = 1;
                                getTiDangData();
                            }else {
                                getczdata(0);
                            }

                            myPop.dismiss();
                        }
                    });
                    myPop.showAsDropDown(priceFilter, 0, 25);
                }
            }
        });

    }

    List<UserEntity> city;

    /**
     * Wraps each Realm province's name and code in a UserEntity. cList must already hold a live
     * query, which showPopBtn sets up just before calling this.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> userEntities = new ArrayList<UserEntity>();
        String[] provinces = getResources().getStringArray(R.array.provinces);
        List<String> provincesValue = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < cList.size(); i++) {
            userEntities.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }

        return userEntities;
    }

    List<Accident> 价格;

    private void showPopBtn(int w, int h) {
        // The old Realm is closed before a new one is opened, because cList is a live result bound
        // to its Realm. onDestroy closes whichever instance is open last.
        if (mRealm != null) {
            mRealm.close();
        }
        mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Provinces.class).findAll();
        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null, false);
        this.rootListView = popupLayout.findViewById(R.id.root_listview);
        RootListViewAdapter adapter = new RootListViewAdapter(this);
        city = initDatas();
        adapter.setItems(city);
        this.rootListView.setAdapter(adapter);
        popupLayout.findViewById(R.id.tab_category).setVisibility(View.GONE);
        subLayout = popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.INVISIBLE);
        // Full-width, match-parent-height, focusable popup. The sub list stays invisible until a
        // province is tapped.
        mPopupWindow = new PopupWindow(popupLayout, w, -1, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        Application.showAsDropDown(mPopupWindow, this.regionFilter, -5, 15);
        mPopupWindow.update();
        this.rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                // The position is saved in a field because the inner listener's own position
                // parameter shadows this one.
                selectedPosition = position;
                //根据选择的父项数据，获取数组中的子项数据并动态加载
                SubListViewAdapter subAdapter = new SubListViewAdapter(Servicelist.this, sub_items, city.get(position).getMobile());
                subListView.setAdapter(subAdapter);
                subLayout.setVisibility(View.VISIBLE);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPopupWindow.dismiss();
                        // Row 0 of the sub list selects the whole province: its name and code
                        // become the filter.
                        if (position == 0) {
                            dqmc.setText(city.get(selectedPosition).getNick());
                            areaName = city.get(selectedPosition).getNick();
                            citycode = city.get(selectedPosition).getMobile();
                            if ("11".equals(dataid)){
                                pagenumber = 1;
                                getTiDangData();
                            }else {
                                getczdata(0);
                            }


                        } else {
                            // Other rows hold either a Citys or an Areas object; the ternaries
                            // below use the Areas values when present and fall back to Citys.
                            Citys citys = null;
                            Areas areas = null;
                            if (subAdapter.getItem(position) instanceof Citys)
                                citys = (Citys) subAdapter.getItem(position);
                            if (subAdapter.getItem(position) instanceof Areas)
                                areas = (Areas) subAdapter.getItem(position);

                            Log.d("z", "onItemClick: " + "{ \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ," +
                                    "\"itemtext\" : \"" + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\"," +
                                    "\"categorycode\" : \"jbxx_pzdz_code\"}");
                            areaName = (areas == null ? citys.realmGet$name() : areas.realmGet$name());
                            dqmc.setText((areas == null ? citys.realmGet$name() : areas.realmGet$name()));
                            citycode = (areas == null ? citys.realmGet$code() : areas.realmGet$code());
                            if ("11".equals(dataid)){
                                pagenumber = 1;
                                getTiDangData();
                            }else {
                                getczdata(0);
                            }

                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.sxdq)
    public void  车辆暂存地(View view){
        // Bound to the sxdq bar; opens the region popup at full screen width.
        showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
    }

    private void getTiDangData() {
        // The page is captured at call time so the reply can be compared with the live pagenumber.
        // Example: load-more requests page 3, then a refresh sets pagenumber to 1 and requests
        // page 1. When the page-3 reply arrives, 3 <= 1 fails and it is discarded.
        final int page = pagenumber;
        NetData.loadData(this, "api/open/1062", InputToJson.getTiDangData(titlename,type,page+"",citycode,areaName), (data, apiPath) -> {
            // A later page requested before the list went back to page 1 is dropped.
            if (page <= pagenumber) {
                onResponse(data, apiPath);
            }
        });
    }

    @Override
    public void onResponse(String data, String apiPath) {
        switch (apiPath) {
            case "api/open/1062":
                serviceList = Servicebean.arrayServicebeanFromData(app.getdata(data));
                if (serviceList != null) {
                    zwxx.setVisibility(View.GONE);
                    if (pagenumber == 1) {
                        serviceAdapter.setList(serviceList);
                    } else if (pagenumber > 1) {
                        serviceAdapter.addList(serviceList);
                        serviceAdapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty page after page 1 changes nothing, and pagenumber stays where
                    // load-more advanced it.
                    if (pagenumber == 1) {
                        serviceList = new ArrayList<Servicebean>();
                        serviceAdapter.setList(serviceList);
                        serviceAdapter.notifyDataSetChanged();
                        zwxx.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


    List<Logis> logisList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm that showPopBtn opened, if the region popup was ever shown.
        if (mRealm != null) {
            mRealm.close();
        }
    }

}
