/*
 * Shows a paged list of parts and, behind a switch, a paged list of shops. Both lists are loaded
 * from the server with filters kept partly in this screen's fields and partly in the shared
 * `app.map`, whose entries also become removable tag chips. `getdata` sends the parts request,
 * with parameters rebuilt on each call by `筛选参数`, and appends or replaces rows by `pagenumber`.
 * `getshoplist` does the same for shops with `page`, `brandid`, `seriesid`, `islo` and the shop
 * search text. Popups, the brand picker, the search screens and the screening screen change these
 * filters and then trigger a reload; `onDestroy` clears `app.map` and closes the Realm opened by
 * the location popup.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.Part;
import com.android.carmall.json.Series;
import com.android.carmall.json.Shoplist;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.CarlistAdapter;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.HelpAdapter;
import com.android.carmall.ui.LogisticsAdapter;
import com.android.carmall.ui.PartAdapter;
import com.android.carmall.ui.PartlistDecoration2;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.ShopAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.UserEntity;
import com.android.carmall.want_buy.QuickBuyDialog;
import com.blankj.utilcode.util.StringUtils;
import com.hmy.popwindow.PopWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

public class Partlist extends Activity implements View.OnClickListener {


    /**
     * Application instance read throughout. Its `map` holds the chosen filter items keyed by
     * category code, and its `citycode` goes into every parts and shop request.
     */
    Application app;
    @BindView(R.id.publish)
    Button publish;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.srefreshLayout)
    RefreshLayout srefreshLayout;
    @BindView(R.id.x)
    ImageView x;
    /**
     * Parts endpoint, set in `onCreate` from the `dataid` extra: "api/open/1059" when `dataid` is
     * "8", otherwise "api/open/1060".
     */
    String url;
    /**
     * Sent as "type" in the shop request. Starts at "4" and becomes "2" whenever `dataid` is not
     * "8".
     */
    String type = "4";
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.shoplist)
    LinearLayout shoplist;
    @BindView(R.id.partlist)
    LinearLayout partlist;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.sawitch)
    Switch aSwitch;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.car_list)
    RecyclerView cl;
    @BindView(R.id.scar_list)
    RecyclerView scl;
    /**
     * Reflects the selected tab. `筛选参数` sends origin "0" while this is true and "1" while it is
     * false.
     */
    Boolean 原厂 = true;
    Realm mRealm;
    /*消息框*/
    @BindView(R.id.zwxx)
    TextView zwxx;
    @BindView(R.id.szwxx)
    TextView szwxx;
    private CarlistAdapter ca;
    private LogisticsAdapter la;
    List<CarlistDataModle> carlist;

    HelpAdapter ha;
    /**
     * Parameter map reused by every parts request; `筛选参数` clears and refills it each time. The
     * sort popup writes "sort" here too, but `筛选参数` rewrites it from `排序` anyway.
     */
    HashMap<String, String> mapsc = new HashMap<>();
    @BindView(R.id.wp)
    WrapLayout wp;

    int zposition = 999;
    TextView textView;
    ImageView imageView;
    PartlistDecoration2 carlistDecoration;
    /**
     * Shop-list page number: reset to 1 on a refresh and incremented after each successful shop
     * response, even one with no rows.
     */
    int page = 1;
    //筛选参数
    String brandid = "";
    String seriesid = "";
    //搜索关键词
    String keywords;
    //排序
    private String searchKey = "";
    /**
     * Sort code "1" to "4", set by the sort popup and sent as "sort" on the next parts request.
     */
    String 排序 = "1";
    //页码
    int pagenumber = 1;
    /**
     * Parts rows gathered across pages; `getdata` clears it for a first-page load and hands it to
     * `partAdapter`.
     */
    List<Part> dList = new ArrayList<>();
    List<Shoplist> shoplists;
    PartAdapter partAdapter;
    ShopAdapter shopAdapter;

    GridLayoutManager gridLayoutManager;
    /**
     * Grid column count: 2 in grid mode, 1 in list mode.
     */
    int column = 2;

    /**
     * Starts as a copy of `app.citycode`. `筛选参数` overwrites it with the citycode it sends, and the
     * location popup sets it to the picked region's code.
     */
    String mcitycode;
    @BindView(R.id.ssearch)
    TextView ssearch;
    @BindView(R.id.lswitch)
    RelativeLayout switchl;
    @BindView(R.id.sxznpx)
    LinearLayout sxznpx;
    @BindView(R.id.sxqb)
    LinearLayout sxqb;
    @BindView(R.id.sxsx)
    LinearLayout sxsx;
    @BindView(R.id.sxpp)
    LinearLayout sxpp;
    @BindView(R.id.sxdq)
    LinearLayout sxdq;
    /*价格*/
    @BindView(R.id.sxjg)
    LinearLayout sxjg;
    @BindView(R.id.xslx)
    ImageView xslx;
    /**
     * Shop location filter sent as "islocation": "" for all, "1" for local and "2" for elsewhere,
     * set by `zshowDown`.
     */
    String islo = "";
    /**
     * True while the sort popup is open, so a second tap on the sort bar closes it instead of
     * opening another.
     */
    private boolean isShow = false;
    /**
     * True while parts show as a grid; flipped by `显示类型`.
     */
    Boolean gridMode = true;
    int showtype = 1;
    /**
     * Screen kind from the launching intent. It picks the parts endpoint and is passed on as
     * "kind" to the screening screen.
     */
    String dataid = "";
    /**
     * Items loaded for the price popup; the list's click handler indexes this by position.
     */
    List<Accident> 价格;
    private View view;
    List<UserEntity> city;

    /**
     * Clears the shared filter map so choices made here are not seen by the next screen that uses
     * `app.map`. Also closes the Realm that `showPopBtn` may have opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.map.clear();
        if (mRealm != null) mRealm.close();
    }

    /**
     * Makes each tab of `tabs` take an equal share of the width, with left and right margins given
     * in dp. It reaches the tab views through a private TabLayout field read by reflection.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the TabLayout's private slidingTabIndicator field by name; it holds one child view per
            // tab.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // The field is private, so it must be made accessible before `get` can read it.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display density; the int cast drops the fraction,
        // so 7 dp at density 1.5 gives 10.5 and then 10 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly, e.g. two tabs each get half, less
            // their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.partlist);

        app = (Application) getApplication();
        ButterKnife.bind(this);
        // Tabs are added only after `ButterKnife.bind` has set `tab`. The selection listener is
        // registered afterwards, so the automatic selection of the first tab does not start a
        // load; the first load comes from the `getdata(0)` at the end of `onCreate`.
        tab.addTab(tab.newTab());
        tab.getTabAt(0).setText("原厂件");
        tab.addTab(tab.newTab());
        tab.getTabAt(1).setText("副厂件");
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text decides the origin: "原厂件" sets `原厂` true, any other tab false.
                // Either way parts reload from page 1. Reselecting the current tab does nothing,
                // because `onTabReselected` is empty.
                if (tab.getText().toString().equals("原厂件")) {
                    原厂 = true;
                    pagenumber = 1;
                    getdata(0);
                } else {
                    原厂 = false;
                    pagenumber = 1;
                    getdata(0);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Keeps a copy of the app's city code when one is present; otherwise `mcitycode` stays
        // null until `筛选参数` first runs.
        if (app != null && app.citycode != null) {
            mcitycode = new String(app.citycode);
        }
        Intent intent = getIntent();
        if (intent != null) {
            dataid = intent.getStringExtra("dataid");
            String intentStringExtra = intent.getStringExtra("title");
            if (intentStringExtra != null) {
                search.setText(intentStringExtra);
            }
            // Dataid "8" keeps both origin tabs and uses endpoint 1059. Any other value uses 1060,
            // hides the tabs and changes the shop type to "2"; `原厂` then stays true, so origin is
            // always "0".
            if (dataid.equals("8")) {
                url = "api/open/1059";
            } else {
                url = "api/open/1060";
                tab.setVisibility(View.GONE);
                type = "2";
            }
            Log.d("z", "onCreate: " + dataid);

        }
        // The clear button empties the keyword and both search boxes, hides itself, and reloads
        // both lists from their first page.
        x.setOnClickListener(view -> {
            keywords = "";
            search.setText("");
            ssearch.setText("");
            x.setVisibility(View.INVISIBLE);
            getdata(0);
            getshoplist(true);

        });
        // Each search box opens the search screen with its own request code, 22 for parts and 33
        // for shops, so `onActivityResult` knows which box to fill.
        search.setOnClickListener(view -> startActivityForResult(new Intent(this, Bigsearch4.class), 22));
        ssearch.setOnClickListener(view -> startActivityForResult(new Intent(this, Bigsearch4.class), 33));

        back.setOnClickListener(view -> finish());

        // Checked shows the shop list, its search box and hides the grid/list toggle; unchecked
        // shows the parts side. Nothing is reloaded here, because both lists were loaded in
        // `onCreate`.
        aSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) { //右边
                left.setTextColor(getResources().getColor(R.color.主色));
                right.setTextColor(getResources().getColor(R.color.white));
                search.setVisibility(View.GONE);
                ssearch.setVisibility(View.VISIBLE);
                partlist.setVisibility(View.GONE);
                shoplist.setVisibility(View.VISIBLE);
                xslx.setVisibility(View.INVISIBLE);
            } else {
                left.setTextColor(getResources().getColor(R.color.white));
                right.setTextColor(getResources().getColor(R.color.主色));
                search.setVisibility(View.VISIBLE);
                ssearch.setVisibility(View.GONE);
                partlist.setVisibility(View.VISIBLE);
                shoplist.setVisibility(View.GONE);
                xslx.setVisibility(View.VISIBLE);
            }
        });


        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(true);//开启嵌套滚动功能
        refreshLayout.setEnableScrollContentWhenLoaded(true);//加载更多完成的时候滚动显示内容完整

        // Pull-to-refresh reloads parts from page 1; `getdata(0)` stops the spinner when the
        // response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {

            cl.removeAllViews();
            pagenumber = 1;
            getdata(0);
        });
        // Load-more asks for the page in `pagenumber` and appends its rows to `dList`.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> getdata(1));


        /*门店列表*/
        srefreshLayout.setEnableRefresh(true);
        srefreshLayout.setEnableNestedScroll(true);//开启嵌套滚动功能
        srefreshLayout.setEnableScrollContentWhenLoaded(true);//加载更多完成的时候滚动显示内容完整

        // The shop list's spinners stop after a fixed 500 ms delay, whether or not the request has
        // answered by then.
        srefreshLayout.setOnRefreshListener(refreshLayout -> {
            getshoplist(true);
            srefreshLayout.finishRefresh(500);
        });
        srefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getshoplist(false);
            srefreshLayout.finishLoadMore(500);
        });
        // Starts in a two-column grid. `partAdapter` is created once here and reused when `显示类型`
        // switches layouts.
        gridLayoutManager = new GridLayoutManager(this, column);
        cl.setLayoutManager(gridLayoutManager);
        partAdapter = new PartAdapter(this);
        cl.setAdapter(partAdapter);
        carlistDecoration = new PartlistDecoration2(this, column, 100, partAdapter.mList, mcitycode);

        shopAdapter = new ShopAdapter(this);
        scl.setLayoutManager(new LinearLayoutManager(this));
        scl.setAdapter(shopAdapter);


        // First load of both lists, after the views, adapters and endpoint are set up.
        getdata(0);
        getshoplist(true);
    }


    //获取门店列表
    void getshoplist(boolean refresh) {
        // A refresh restarts at page 1. A non-refresh call uses whatever `page` the last response
        // left it at.
        if (refresh) page = 1;
        // When `brandid` is set, it builds a JSON array and embeds it as a string value, escaping
        // the quotes twice. For example, `brandid` "12" with `seriesid` "" makes the server see
        // the string `[{"brand_id":"12","values":""}]`. Otherwise `brand_id` is sent empty.
        String brands = Application.非空(brandid) ? "[{\\\"brand_id\\\":\\\"" + brandid + "\\\",\\\"values\\\":\\\"" + seriesid + "\\\"}]" : "";

        Http.getInstance().post("api/open/1094",
                Application.getMap("{\"citycode\":\"" + app.citycode + "\",\"islocation\":\"" + islo + "\",\"pagenumber\":\"" + page + "\",\"brand_id\":\"" + brands + "\",\"type\":\"" + type + "\",\"company_name\":\"" + Application.jsonEscape(ssearch.getText().toString()) + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        // On a successful response, rows replace the list on a refresh or are
                        // appended otherwise. When no rows come back, a refresh shows the empty
                        // notice and clears the list, while a load-more leaves the list unchanged.
                        if (app.checkret(s)) {
                            page++;
                            shoplists = Shoplist.arrayShoplistFromData(app.getdata(s));
                            if (shoplists != null) {
                                szwxx.setVisibility(View.GONE);
                                if (refresh) shopAdapter.setList(shoplists);
                                else
                                    shopAdapter.addList(shoplists);
                            } else if (refresh) {
                                szwxx.setVisibility(View.VISIBLE);
                                shopAdapter.setList(new ArrayList<>());
                            }
                            shopAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11, from whatever request returns it, rebuilds the filter tags from
        // `app.map` and reloads parts.
        if (resultCode == 11) {
            刷新筛选标签();
        }
        // Request 2 is the brand picker opened by `品牌`. A series replaces any brand entry and a
        // bare brand replaces any series entry, so at most one of the two keys is in `app.map`.
        // Both are stored as `Accident` items whose categorycode is "cpszd".
        if (requestCode == 2 && resultCode == 0 && data != null) {
            Series series = (Series) data.getSerializableExtra("series");
            if (series != null) {
                app.map.remove("brand_id");
                app.map.put("series_id", Accident.objectFromData("{ \"itemcode\" : \"" + series.seriesId + "\" ,\"itemtext\" : \"" + series.seriesName + "\",\"categorycode\" : \"cpszd\"}"));
            } else {
                app.map.remove("series_id");
                app.map.put("brand_id", Accident.objectFromData("{ \"itemcode\" : \"" + data.getStringExtra("brandid") + "\" ,\"itemtext\" : \"" + data.getStringExtra("brandname") + "\",\"categorycode\" : \"cpszd\"}"));
                Log.d("z", "onActivityResult: { \"itemcode\" : \"" + data.getStringExtra("brandid") + "\" ,\"itemtext\" : \"" + data.getStringExtra("brandname") + "\",\"categorycode\" : \"cpszd\"}");
            }

            刷新筛选标签();
        }
        // Request 1 is the brand picker for the shop list. It sets `brandid` and `seriesid` and
        // labels the bar with the series name, the brand name, or "品牌" when the brand name is
        // empty. Only the shop list reloads.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            Series series = (Series) data.getSerializableExtra("series");
            TextView pp = findViewById(R.id.lbmc);
            if (series != null) {
                pp.setText(series.seriesName);
                seriesid = series.seriesId;
            } else {
                seriesid = "";
                pp.setText(data.getStringExtra("brandname").equals("") ? "品牌" : data.getStringExtra("brandname"));
            }
            brandid = data.getStringExtra("brandid");
            getshoplist(true);
        }
        // Requests 22 and 33 come from the two search boxes. Both set keywords, which only 筛选参数
        // sends, and both reload the parts list. 33 also reloads the shop list, which getshoplist
        // narrows by the shop box's text.
        if (requestCode == 22 && data != null) {
            search.setText(data.getStringExtra("key"));
            keywords = data.getStringExtra("key");
            x.setVisibility(View.VISIBLE);
            getdata(0);
        }
        if (requestCode == 33 && data != null) {
            ssearch.setText(data.getStringExtra("key"));
            keywords = data.getStringExtra("key");
            x.setVisibility(View.VISIBLE);
            getdata(0);
            getshoplist(true);
        }

    }


    /**
     * Rebuilds the tag chips from `app.map` and reloads parts from page 1. Entries whose text is
     * "不限" get no chip but stay in the map, so `筛选参数` still sends them.
     */
    void 刷新筛选标签() {
        Drawable drawable = getResources().getDrawable(R.drawable.bqx);
        wp.removeAllViews();//标签清空
        pagenumber = 1;
        for (String key : app.map.keySet()) { //遍历筛选结合
            System.out.println("Key = " + key);
            TextView textView = new TextView(this);
            textView.setPadding(10, 10, 10, 15);
            textView.setText(app.map.get(key).itemtext + " ");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Each chip captures its own key. Tapping it removes that filter from `app.map`, hides
            // the chip and reloads from page 1.
            textView.setOnClickListener(view -> {
                app.map.remove(key);
                textView.setVisibility(View.GONE);
                pagenumber = 1;
                getdata(0);
            });
            if (!app.map.get(key).itemtext.equals("不限"))
                wp.addView(textView);
        }
        getdata(0);
    }


    /**
     * Builds the parts request JSON from this screen's fields and `app.map`. For example, with
     * `排序` "2", `pagenumber` 3, `原厂` false and no keyword, it sends sort 2, pagenumber 3, the city
     * code, origin 1 and islocation 1, with no title_name.
     */
    String 筛选参数() {
        mapsc.clear();
        mapsc.put("sort", 排序);//排序
        mapsc.put("pagenumber", String.valueOf(pagenumber));
        mapsc.put("citycode", app.citycode);
        // The keyword is sent only when non-empty, so a cleared search drops the title_name field
        // entirely.
        if (!StringUtils.isEmpty(keywords))
            mapsc.put("title_name", keywords);//配件关键字
        mapsc.put("origin", 原厂 ? "0" : "1");//原厂件和副厂件  0 原厂件 1副厂件

        // Each app.map key is translated into the field name the server expects, and unlisted keys
        // are ignored.
        for (String key : app.map.keySet()) { //遍历筛选模块
            // Keys not listed in this switch are skipped and never reach the request.
            switch (key) {
                case "series_id"://品牌车系
                    mapsc.put("series_id", app.map.get(key).itemcode);
                    break;
                case "jbcs_cx"://车型
                    mapsc.put("car_type", app.map.get(key).itemcode);
                    break;
                case "jbcs_jg"://价格
                    mapsc.put("sale_price", app.map.get(key).itemcode);
                    break;
                case "jbcs_cl"://车龄
                    mapsc.put("year", app.map.get(key).itemcode);
                    break;
                case "jbcs_ly"://车辆来源
                    mapsc.put("user_type", app.map.get(key).itemcode);
                    break;
                case "jbcs_pl"://排量
                    mapsc.put("displacement", app.map.get(key).itemcode);
                    break;
                case "jbcs_bsx"://变速箱
                    mapsc.put("gearbox", app.map.get(key).itemcode);
                    break;
                case "jbcs_rylx"://燃料类型
                    mapsc.put("fuel", app.map.get(key).itemcode);
                    break;
                case "jbcs_gb":
                    mapsc.put("train", app.map.get(key).itemcode);
                    break;
                case "jbcs_wbys"://车辆颜色
                    mapsc.put("colour", app.map.get(key).itemcode);
                    break;
                case "jbcs_pfbz"://排放标准
                    mapsc.put("emission_standard", app.map.get(key).itemcode);
                    break;
                case "jbcs_pzld"://品质等级
                    mapsc.put("merit", app.map.get(key).itemcode);
                    break;
                case "fb_sglx"://事故类型
                    mapsc.put("accident_type", app.map.get(key).itemcode);
                    break;
                case "cpszd"://产品所在地
                    mapsc.put("islocation", app.map.get(key).itemcode);
                    break;
                case "jbxx_zcdz_code"://停车地址
                    mapsc.put("jbxx_zcdz_code", app.map.get(key).itemcode);
                    break;
                case "jbxx_pzdz_code"://配置地址
                    mapsc.put("jbxx_pzdz_code", app.map.get(key).itemcode);
                    break;
                case "fb_pjlx"://配件类型
                    mapsc.put("type", app.map.get(key).itemcode);
                    break;
                case "brand_id"://品牌ID
                    mapsc.put("brand_id", app.map.get(key).itemcode);
                    break;
            }

        }
        // Written after the loop, so "islocation" is always "1", replacing any value the "cpszd"
        // case put there.
        mapsc.put("islocation", "1");//所在地
        // Copies back the citycode that was just sent.
        mcitycode = mapsc.get("citycode");
        return Application.getJsonstring(mapsc);
    }

    /**
     * `ztype` 0 loads the first page again and `ztype` 1 loads the next page. `筛选参数` reads
     * `pagenumber` when the request is built, so a page-1 load must reset it first.
     */
    void getdata(int ztype) {
        if (ztype == 0) {
            dList.clear();
            pagenumber = 1;
        }
        Http.getInstance().post(url, Application.getMap(筛选参数()), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // The spinner is stopped before the response is checked, so it stops even when
                // `checkret` rejects the reply.
                if (ztype == 0) refreshLayout.finishRefresh(500);
                if (ztype == 1) refreshLayout.finishLoadMore(0);
                if (app.checkret(s)) {
                    List<Part> list = Part.arrayPartFromData(app.getdata(s));
                    // Rows advance `pagenumber` and are appended, replacing the list on page 1. No
                    // rows on page 1 shows the empty notice; on a later page a "no more data"
                    // toast appears. Example: two pages of 10 rows, then an empty one, leave 20
                    // rows, `pagenumber` 3 and a toast.
                    if (list != null && list.size() > 0) {
                        zwxx.setVisibility(View.GONE);
                        if (pagenumber == 1) dList.clear();
                        pagenumber++;
                        dList.addAll(list);
                        partAdapter.setList(dList);
                        partAdapter.notifyDataSetChanged();
                    } else {
                        if (pagenumber == 1) zwxx.setVisibility(View.VISIBLE);
                        else ToastUtil.showShort(Partlist.this, "没有更多数据了");
                    }

                }
            }
        });
    }

    private void initData() {
        List<CarlistDataModle> list = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            int type = (int) (Math.random() * 3 + 1);
            CarlistDataModle carlistDataModle = new CarlistDataModle();
            carlistDataModle.type = type;
            carlistDataModle.name = UUID.randomUUID().toString() + UUID.randomUUID().toString();
            list.add(carlistDataModle);
        }
        ca.addList(list);
        ca.notifyDataSetChanged();
    }

    //门店所在地筛选弹框
    @OnClick(2131297346)
    void zshowDown() {
        TextView textView = findViewById(R.id.sxqbt);
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item5, null, false);
        view.findViewById(R.id.znpx1).setOnClickListener(v -> {
            textView.setText("全部");
            islo = "";
            pagenumber = 1;
            getshoplist(true);
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx2).setOnClickListener(v -> {
            textView.setText("本地");
            islo = "1";
            pagenumber = 1;
            getshoplist(true);
            myPop.dismiss();
        });
        view.findViewById(R.id.znpx3).setOnClickListener(v -> {
            textView.setText("外地");
            islo = "2";
            pagenumber = 1;
            getshoplist(true);
            myPop.dismiss();
        });

        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭弹窗
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);

        //获取弹窗的宽度
        myPop.getContentView().measure(0, 0);
        int offsetxw = myPop.getContentView().getMeasuredWidth();
        myPop.showAsDropDown(sxqb, -(offsetxw - sxqb.getWidth()) / 2, 25);
    }

    //品牌
    @OnClick(R.id.sxpp)
    void 品牌() {
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "筛选"), 2);
    }

    /**
     * One popup field shared by the sort, shop-location and price popups; each handler replaces it
     * before showing.
     */
    private PopupWindow myPop;
    // 智能排序 最新上架 价格最低 价格最高
    @OnClick(R.id.sxznpx)
    void showDown() {
        if (isShow) {
            isShow = false;
            myPop.dismiss();
            return;
        }
        isShow = true;
        textView = findViewById(R.id.tvznpx);
        imageView = findViewById(R.id.imgznpx);
        imageView.setImageResource(R.drawable.sj);
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(180);

        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);
        view.findViewById(R.id.znpx0).setVisibility(View.GONE);
        view.findViewById(R.id.znpx1).setOnClickListener(view1 -> {
            排序 = "1";
            mapsc.put("sort", "1");
            dismiss("智能排序");
        });
        view.findViewById(R.id.znpx2).setOnClickListener(view1 -> {
            排序 = "2";
            mapsc.put("sort", "2");
            dismiss("最新上架");
        });
        view.findViewById(R.id.znpx3).setOnClickListener(view1 -> {
            排序 = "3";
            mapsc.put("sort", "3");
            dismiss("价格最低");
        });
        view.findViewById(R.id.znpx4).setOnClickListener(view1 -> {
            排序 = "4";
            mapsc.put("sort", "4");
            dismiss("价格最高");
        });
        view.findViewById(R.id.znpx5).setVisibility(View.GONE);
        view.findViewById(R.id.znpx6).setVisibility(View.GONE);
        myPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //点击外部关闭弹窗
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);

        //获取弹窗的宽度
        myPop.getContentView().measure(0, 0);
        int offsetxw = myPop.getContentView().getMeasuredWidth();
        // A focusable popup closes on outside taps, and the dismiss listener then resets `isShow`
        // and the arrow; otherwise the next tap would only flip the flag.
        myPop.setFocusable(true);
        myPop.setOnDismissListener(() -> { isShow = false; imageView.setRotation(0); });
        myPop.showAsDropDown(sxznpx, -(offsetxw - sxznpx.getWidth()) / 2, 0);
    }

    /**
     * Closes the sort popup, reloads parts from page 1 with the new `排序`, then shows the chosen
     * label and turns the arrow back.
     */
    void dismiss(String str) {
        isShow = false;
        myPop.dismiss();
        getdata(0);

        textView.setText(str);
        textView.setTextColor(getResources().getColor(R.color.普通));
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(0);
    }

    @OnClick(2131297351)
    void sxpp() {
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "筛选"), 1);
    }


    /**
     * Price popup. It is shown at once, and its list fills when the "fb_pjlx" items arrive from
     * the server.
     */
    @OnClick(R.id.sxjg)
    void sxjg() {
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item3, null, false);
        myPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //点击外部关闭弹窗
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        ListView keywordlist_list = view.findViewById(R.id.prise_list);
        Http.getInstance().post("api/open/1037",
                Application.getMap("{\"categorycode\":\"fb_pjlx\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            价格 = Accident.arrayAccidentFromData(app.getdata(s));
                            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                            for (int i = 0; i < 价格.size(); i++) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("word", 价格.get(i).itemtext);
                                list.add(map);
                            }
                            SimpleAdapter adapter = new SimpleAdapter(Partlist.this, list, R.layout.price_item,//每一行请款的布局文件
                                    new String[]{"word"},//前面是map中的key，后面的是与布局的id
                                    new int[]{R.id.keyword});

                            keywordlist_list.setAdapter(adapter);
                            keywordlist_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The picked item is stored under its own categorycode. `筛选参数`
                                    // sends it only if that code is one of its switch keys, and
                                    // the tag rebuild reloads parts.
                                    app.map.put(价格.get(position).categorycode, 价格.get(position));
                                    刷新筛选标签();
                                    myPop.dismiss();
                                }
                            });
                        }
                    }
                });

        myPop.showAsDropDown(sxjg, 0, 25);
    }

    //显示类型列表或者
    @OnClick(R.id.xslx)
    void 显示类型() {
        if (gridMode) {
            column = 1;
            cl.setLayoutManager(new LinearLayoutManager(this));
            partAdapter.setIsGrid(1);
            partAdapter.setList(dList);
            cl.setAdapter(partAdapter);
        } else {
            column = 2;
            cl.setLayoutManager(new GridLayoutManager(this, column));
            partAdapter.setIsGrid(2);
            partAdapter.setList(dList);
            cl.setAdapter(partAdapter);
            carlistDecoration = new PartlistDecoration2(this, column, 100, partAdapter.mList, mcitycode);
        }
        partAdapter.notifyDataSetChanged();
        gridMode = !gridMode;
        xslx.setImageResource(gridMode ? R.drawable.cllxx : R.drawable.cllxd);
    }

    @OnClick(2131297332)
    public void 车辆暂存地(View view) {
        showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
    }

    @OnClick(R.id.sxsx)
    public void 高级筛选(View view) {
        // Opens the screening screen with request 3, passing `dataid` as "kind". On return, only
        // result code 11 is acted on, and that rebuilds the tags from `app.map`.
        startActivityForResult(new Intent(this, Partlist_screening.class).putExtra("kind", dataid), 3);
    }


    @OnClick(R.id.jisu)
    public void 极速配件(View view) {
        // Shows an intro popup. Tapping the popup body opens the orders screen, and its "next"
        // button opens the parts-purchase publish screen.
        View inflate = View.inflate(this, R.layout.jisugoumaijieshao, null);
        new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .setView(inflate)
                .show();
        inflate.setOnClickListener(v -> {
            startActivity(new Intent(this, MyOrdersActivity.class));
        });
        inflate.findViewById(R.id.next).setOnClickListener(v -> {
            startActivity(new Intent(this, PartsPurchasePublishActivity.class));
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    //选择地址start

    private String[] titles = new String[]{"车牌所在地", "车辆暂存地"};
    private String[] roots = new String[]{"附近", "排序", "筛选"};
    private ListView rootListView;
    private int selectedPosition;// 选中的条目
    /**
     * Empty sub-item data given to each `SubListViewAdapter`.
     */
    private String[][] sub_items = new String[][]{};// 子选项数据

    private FrameLayout subLayout;
    private ListView subListView;

    private PopupWindow mPopupWindow;
    private LinearLayout popupLayout;

    /**
     * Turns the loaded provinces in `cList` into list entries built from each name and code. It
     * reads `cList`, so it must run after `showPopBtn` has queried it.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> list = new ArrayList<UserEntity>();
        List<String> title_list = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> subtitle_list = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < cList.size(); i++) {
            list.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return list;
    }

    TabLayout tab1;

    /**
     * Live Realm results, usable only while `mRealm` stays open.
     */
    RealmResults<Provinces> cList;

    private void showPopBtn(int width, int height) {
        // Closes any earlier Realm before opening a new one, so repeated taps hold one instance.
        // `onDestroy` closes the last one.
        if (mRealm != null) mRealm.close();
        mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Provinces.class).findAll();
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        popupLayout = (LinearLayout) mLayoutInflater.inflate(
                R.layout.popupwindow_layout, null, false);
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);

        city = initDatas();
        final RootListViewAdapter adapter = new RootListViewAdapter(this);
        adapter.setItems(city);
        rootListView.setAdapter(adapter);
        //tabLayout初始化
        tab1 = popupLayout.findViewById(R.id.tab_category);
        // Tabs are rebuilt on each popup and then hidden. The first tab is selected when added, so
        // picks normally go through the position 0 branch and are stored as "jbxx_pzdz_code".
        for (int i = 0; i < titles.length; i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(titles[i]);
        }
        tab1.setVisibility(View.GONE);
        subLayout = (FrameLayout) popupLayout
                .findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.INVISIBLE);
        mPopupWindow = new PopupWindow(popupLayout, width,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        Application.showAsDropDown(mPopupWindow, sxdq, -5, 15);

        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Choosing a province highlights it, remembers its position for the sub-list
                // handler, and shows its sub-list. The sub-list is built from the province value
                // read by `getMobile`.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();

                selectedPosition = position;
                final SubListViewAdapter subAdapter = new SubListViewAdapter(Partlist.this, sub_items, Partlist.this.city.get(position).getMobile());
                subListView.setAdapter(subAdapter);
                subLayout.setVisibility(View.VISIBLE);

                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int subPosition, long id) {
                        mPopupWindow.dismiss();
                        // Sub position 0 picks the whole province, using the remembered
                        // `selectedPosition`. Each branch removes the other address key first, so
                        // only one address filter exists at a time. Only tab 0 also updates
                        // `mcitycode`.
                        if (subPosition == 0) {
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + Partlist.this.city.get(selectedPosition).getMobile() + "\" ,\"itemtext\" : \"" + Partlist.this.city.get(selectedPosition).getNick() + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                Partlist.this.mcitycode = Partlist.this.city.get(selectedPosition).getMobile();
                                刷新筛选标签();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + city.get(subPosition).getMobile() + "\" ,\"itemtext\" : \"" + city.get(subPosition).getNick() + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }
                        } else {
                            // Any later sub item is either a `Citys` or an `Areas`; when it is an
                            // `Areas`, its code and name are used, otherwise the city's.
                            Citys citys = subAdapter.getItem(subPosition) instanceof Citys ? (Citys) subAdapter.getItem(subPosition) : null;
                            Areas areas = subAdapter.getItem(subPosition) instanceof Areas ? (Areas) subAdapter.getItem(subPosition) : null;
                            Log.d("z", "onItemClick: { \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \"" + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_pzdz_code\"}");
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \"" + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                Partlist.this.mcitycode = areas == null ? citys.realmGet$code() : areas.realmGet$code();
                                刷新筛选标签();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \"" + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }
                        }
                    }
                });
            }

        });
    }

    /**
     * Dialog created by `GetLocalPhoto`; the `onclick` listener below dismisses it.
     */
    private QuickBuyDialog uploadpictureDialog;
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            uploadpictureDialog.dismiss();
        }
    };

    /**
     * Builds the quick-buy dialog. The title feature is removed before `show`, as window features
     * must be requested first. The window gets a semi-transparent black background and closes on
     * outside taps.
     */
    private void GetLocalPhoto() {
        uploadpictureDialog = new QuickBuyDialog(this,
                R.layout.dialog_quickbuy, onclick);
        uploadpictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploadpictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xb0000000));

        uploadpictureDialog.setCanceledOnTouchOutside(true);
        uploadpictureDialog.show();
    }

    //选择地址end

}
