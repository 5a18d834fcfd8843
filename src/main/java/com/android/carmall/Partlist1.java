/*
 * Shows a paged grid of parts loaded from the server. Behind a switch, it also shows a paged list
 * of shops for the same city. Filter choices live in the shared app.map, keyed by category code.
 * 刷新筛选标签 redraws them as removable chips and reloads. 筛选参数 turns that map and the local sort,
 * page, origin and search fields into the JSON body that getdata posts. Each refresh or filter
 * change resets pagenumber to 1, and each successful response moves it on by one. onDestroy clears
 * app.map and closes the Realm that the region popup opens.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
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
import com.android.carmall.ui.UserEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

public class Partlist1 extends Activity implements View.OnClickListener {
    @BindView(R.id.car_list)
    RecyclerView carRecycler;
    @BindView(R.id.scar_list)
    RecyclerView scl;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.srefreshLayout)
    RefreshLayout srefreshLayout;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ssearch)
    TextView ssearch;
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.lswitch)
    RelativeLayout switchl;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.zwxx)
    TextView emptyView;
    @BindView(R.id.partlist)
    LinearLayout partlist;
    @BindView(R.id.shoplist)
    LinearLayout shoplist;
    @BindView(R.id.wp)
    WrapLayout wp;
    @BindView(R.id.x)
    ImageView clearButton;
    @BindView(R.id.sawitch)
    Switch aSwitch;
    @BindView(R.id.sxdq)
    LinearLayout sxdq;
    @BindView(R.id.sxjg)
    LinearLayout sxjg;
    @BindView(R.id.sxsx)
    LinearLayout sxsx;
    @BindView(R.id.sxpp)
    LinearLayout sxpp;
    @BindView(R.id.sxznpx)
    LinearLayout sxznpx;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Not bound from the activity layout; showPopBtn takes it from each newly inflated region
     * popup.
     */
    TabLayout tab1;
    @BindView(R.id.xslx)
    ImageView xslx;
    TextView textView;
    ImageView imageView;
    String id;
    String keywords;
    private View view;
    /**
     * Replaced by the intent extra "dataid" in onCreate. It picks the part endpoint, decides
     * whether the origin tabs and the "origin" parameter are used, and is sent as sale_type.
     */
    String dataid = "";
    /**
     * Sent as "type" to the shop list endpoint; onCreate changes it to "2" when dataid is not "8".
     */
    String type = "4";
    /**
     * Set by the tab listener. 筛选参数 sends it as origin "0" (true) or "1" (false), but only when
     * dataid is "8".
     */
    Boolean 原厂 = true;
    PartlistDecoration2 carlistDecoration;
    PartAdapter partAdapter;
    ShopAdapter shopAdapter;
    GridLayoutManager gridLayoutManager;
    Application app;
    RealmResults<Provinces> cList;
    Realm mRealm;
    /**
     * 筛选参数 clears and refills this map on every request. Values put here elsewhere (title_name in
     * onCreate, sort in the sort popup) are lost, and only the 排序 field carries the sort across
     * requests.
     */
    HashMap<String, String> mapsc = new HashMap<>();
    private PopupWindow myPop;
    int zposition = 999;
    /**
     * Next shop-list page, kept apart from pagenumber. getshoplist resets it to 1 in replace mode
     * and increments it after each good response.
     */
    int page = 1;
    private PopupWindow mPopupWindow;
    private ListView rootListView;
    private FrameLayout subLayout;
    private ListView subListView;
    private int selectedPosition;
    private String[] titles = new String[]{"车牌所在地", "车辆暂存地"};
    private String[] roots = new String[]{"附近", "排序", "筛选"};

    /**
     * Passed as it stands to every SubListViewAdapter built in the region popup.
     */
    private String[][] sub_items = {};

    private LinearLayout popupLayout;
    private LogisticsAdapter logisticsAdapter;
    List<UserEntity> city;
    List<Part> partList;
    private CarlistAdapter carAdapter;
    List<Accident> 价格;
    List<CarlistDataModle> carlist;
    /**
     * Sort code sent as "sort". The sort popup sets it to "1" through "4".
     */
    String 排序 = "1";
    /**
     * Next part-list page to request. getdata(0) resets it to 1 and each good response adds one,
     * so after the first page it is 2 and load-more asks for page 2.
     */
    int pagenumber = 1;
    String url;
    /**
     * Span count for the part grid. It starts at 2 and 显示类型 switches it between 1 and 2.
     */
    int column = 2;
    /**
     * True means the next tap on the layout icon switches to one column. It is flipped after each
     * switch and picks the icon drawable.
     */
    Boolean singleColumn = true;
    int showtype = 1;
    List<Shoplist> shoplists;
    HelpAdapter helpAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.map.clear();
        if (mRealm != null) {
            mRealm.close();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partlist);
        app = (Application) getApplication();
        ButterKnife.bind(this);
        switchl.setVisibility(View.GONE);
        id = getIntent().getStringExtra("id");
        // Both tabs are added before the listener is registered, so the automatic selection of the
        // first tab triggers no fetch.
        tab.addTab(tab.newTab());
        tab.getTabAt(0).setText("原厂件");

            tab.addTab(tab.newTab());
            tab.getTabAt(1).setText("副厂件");

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Either tab sets the origin flag and reloads from page 1. Reselecting the current tab
            // does nothing.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ToastUtils.showToast(tab.getText().toString());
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
        //接收传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            dataid = intent.getStringExtra("dataid");
            keywords = intent.getStringExtra("title");
            // This entry is wiped when 筛选参数 clears mapsc. The keyword actually reaches the server
            // through the search field text set just below.
            mapsc.put("title_name", keywords);
            if (keywords != null) {
                search.setText(keywords);
            }
            // dataid "8" keeps the origin tabs and uses endpoint 1059. Any other value hides the
            // tabs, uses 1060 and sets the shop type to "2". dataid must be non-null here.
            if (dataid.equals("8")) {
                url = "api/open/1059";
            } else {
                url = "api/open/1060";
                tab.setVisibility(View.GONE);
                type = "2";
            }
            Log.d("z", "onCreate: " + dataid);
        }

        // Clearing resets both search fields and reloads both lists from their first page.
        clearButton.setOnClickListener(v -> {
            search.setText("");
            ssearch.setText("");
            clearButton.setVisibility(View.INVISIBLE);
            getdata(0);
            getshoplist(true);
        });
        search.setOnClickListener(v -> {
            // Request codes 22 and 33 tell onActivityResult which search field the returned
            // keyword belongs to.
            startActivityForResult(new Intent(this, Bigsearch4.class), 22);
        });
        ssearch.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, Bigsearch4.class), 33);
        });

        back.setOnClickListener(v -> {
            finish();
        });
        // The switch only swaps colours and which panel and search field are visible. It starts no
        // fetch; both lists were loaded in onCreate.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    left.setTextColor(getResources().getColor(R.color.标题));
                    right.setTextColor(getResources().getColor(R.color.white));
                    search.setVisibility(View.GONE);
                    ssearch.setVisibility(View.VISIBLE);
                    partlist.setVisibility(View.GONE);
                    shoplist.setVisibility(View.VISIBLE);
                    xslx.setVisibility(View.INVISIBLE);
                } else {
                    left.setTextColor(getResources().getColor(R.color.white));
                    right.setTextColor(getResources().getColor(R.color.标题));
                    search.setVisibility(View.VISIBLE);
                    ssearch.setVisibility(View.GONE);
                    partlist.setVisibility(View.VISIBLE);
                    shoplist.setVisibility(View.GONE);
                    xslx.setVisibility(View.VISIBLE);
                }
            }
        });
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // Pull-to-refresh starts again at page 1. getdata ends the spinner when the response
        // arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            carRecycler.removeAllViews();
            pagenumber = 1;
            getdata(0);
        });
        // Load-more uses mode 1, which keeps pagenumber as advanced by the last good response.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            getdata(1);
        });
        srefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        srefreshLayout.setEnableNestedScroll(true);
        srefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // The shop list spinners are closed after a fixed 500 ms, whatever the request's outcome.
        srefreshLayout.setOnRefreshListener(refreshLayout -> {
            getshoplist(true);
            srefreshLayout.finishRefresh(500);
        });
        srefreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            getshoplist(false);
            srefreshLayout.finishLoadMore(500);
        });
        gridLayoutManager = new GridLayoutManager(this, column);
        carRecycler.setLayoutManager(gridLayoutManager);
        partAdapter = new PartAdapter(this);
        carRecycler.setAdapter(partAdapter);
        // The decoration is built from the adapter's current mList and column count. getdata and
        // 显示类型 replace it whenever either changes.
        carlistDecoration = new PartlistDecoration2(this, column, 100, partAdapter.mList, app.citycode);
        carRecycler.addItemDecoration(carlistDecoration);

        shopAdapter = new ShopAdapter(this);
        scl.setLayoutManager(new LinearLayoutManager(this));
        scl.setAdapter(shopAdapter);
        // Both lists are requested once at start; the part list uses whatever filters app.map
        // already holds.
        getdata(0);
        getshoplist(true);

    }

    /**
     * 获取商家列表
     */
    void getshoplist(boolean mode) {
        if (mode){
            page=1;
        }
        Http.getInstance().post("api/open/1094", Application.getMap("{\"citycode\":\"" + app.citycode + "\",\"pagenumber\":\"" + page + "\",\"type\":\"" + type
                        + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)) {
                            page++;
                            shoplists = Shoplist.arrayShoplistFromData(app.getdata(json));
                            // A null parse leaves the shown shops as they are but still notifies
                            // the adapter.
                            if (shoplists != null) {
                                if (mode) {
                                    shopAdapter.setList(shoplists);
                                } else {
                                    shopAdapter.addList(shoplists);
                                }
                            }

                            shopAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11) {
            刷新筛选标签();
        }
        // Request 1 is the brand picker. It is handled only for result code 0 with data. A series
        // choice removes brand_id and a brand-only choice removes series_id, so at most one of the
        // two is ever filtered on. The category code inside the object does not matter to 筛选参数,
        // which only reads the map key.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            Series series = (Series) data.getSerializableExtra("series");
            if (series != null) {
                app.map.remove("brand_id");
                app.map.put("series_id", Accident
                        .objectFromData("{ \"itemcode\" : \"" + series.seriesId + "\" ,\"itemtext\" : \"" + series.seriesName + "\",\"categorycode\" : \"cpszd\"}"));
            } else {
                app.map.remove("series_id");
                app.map.put("brand_id", Accident
                        .objectFromData("{ \"itemcode\" : \"" + data.getStringExtra("brandid") + "\" ,\"itemtext\" : \"" + data.getStringExtra("brandname") + "\",\"categorycode\" : \"cpszd\"}"));
                Log.d("z", "onActivityResult: { \"itemcode\" : \"" + data.getStringExtra("brandid") + "\" ,\"itemtext\" : \"" + data.getStringExtra("brandname") + "\",\"categorycode\" : \"cpszd\"}");

            }
            刷新筛选标签();
        }
        // Both search results reload the part list. The keyword from request 33 lands in ssearch,
        // which 筛选参数 does not read.
        if (requestCode == 22 && data != null) {
            search.setText(data.getStringExtra("key"));
            clearButton.setVisibility(View.VISIBLE);
            getdata(0);
        }
        if (requestCode == 33 && data != null) {
            ssearch.setText(data.getStringExtra("key"));
            clearButton.setVisibility(View.VISIBLE);
            getdata(0);
        }
    }

    /**
     * Rebuilds the chip row from app.map and then reloads page 1. Each chip removes its own key
     * and reloads when tapped. Entries whose text is "不限" get no chip but stay in the map and are
     * still sent.
     */
    void 刷新筛选标签() {//刷新筛选选项参数
        Drawable drawable = getResources().getDrawable(R.drawable.bqx);
        wp.removeAllViews();
        pagenumber = 1;
        for (String key : app.map.keySet()) {
            System.out.println("Key = " + key);
            TextView textView = new TextView(this);
            textView.setPadding(10, 10, 10, 15);
            // Every value in app.map must be non-null with a non-null itemtext, or this line and
            // the check below throw.
            textView.setText(app.map.get(key).itemtext + " ");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // A tap only hides this chip instead of rebuilding the row, so the remaining chips
            // keep their places.
            textView.setOnClickListener(view -> {
                app.map.remove(key);
                textView.setVisibility(View.GONE);
                pagenumber = 1;
                getdata(0);
            });
            if (!app.map.get(key).itemtext.equals("不限")) {
                wp.addView(textView);
            }

        }
        getdata(0);
    }

    /**
     * Starts from an empty map each time, so only the fields written here reach the server. Keys
     * in app.map not named in the switch are ignored. jbxx_pzdz_code is written after the default
     * citycode and replaces it. For example, a map holding fb_pjlx with itemcode "3" adds
     * "type":"3".
     */
    String 筛选参数() {//里面包含筛选参数
        mapsc.clear();

        mapsc.put("sale_type", dataid);
        mapsc.put("sort", 排序);//排序
        mapsc.put("user_id", id);
        mapsc.put("pagenumber", String.valueOf(pagenumber));
        mapsc.put("citycode", app.citycode);
        if (dataid.equals("8")) {
            mapsc.put("origin", 原厂 ? "0" : "1");
        }
        // The field's default text counts as no keyword, so title_name is left out.
        if (search.getText().toString().equals("搜索您想要的配件")) {
        } else {
            mapsc.put("title_name", search.getText().toString());
        }
        for (String key : app.map.keySet()) {
            switch (key) {
                case "series_id"://车型
                    mapsc.put("series_id", app.map.get(key).itemcode);//车型
                    break;
                case "jbcs_ly":
                    mapsc.put("user_type", app.map.get(key).itemcode);
                    break;
                case "jbcs_cx":
                    mapsc.put("car_type", app.map.get(key).itemcode);
                    break;
                case "jbcs_cl":
                    mapsc.put("year", app.map.get(key).itemcode);
                    break;
                case "jbcs_jg":
                    mapsc.put("sale_price", app.map.get(key).itemcode);
                    break;
                case "jbcs_pl":
                    mapsc.put("displacement", app.map.get(key).itemcode);
                    break;
                case "jbcs_bsx":
                    mapsc.put("gearbox", app.map.get(key).itemcode);
                    break;
                case "jbcs_rylx":
                    mapsc.put("fuel", app.map.get(key).itemcode);
                    break;
                case "jbcs_gb":
                    mapsc.put("train", app.map.get(key).itemcode);
                    break;
                case "jbcs_wbys":
                    mapsc.put("colour", app.map.get(key).itemcode);
                    break;
                case "jbcs_pfbz":
                    mapsc.put("emission_standard", app.map.get(key).itemcode);
                    break;
                case "jbcs_pzld":
                    mapsc.put("merit", app.map.get(key).itemcode);
                    break;
                case "fb_sglx":
                    mapsc.put("accident_type", app.map.get(key).itemcode);
                    break;
                case "cpszd":
                    mapsc.put("islocation", app.map.get(key).itemcode);
                    break;
                case "jbxx_pzdz_code":
                    mapsc.put("citycode", app.map.get(key).itemcode);
                    break;
                case "jbxx_zcdz_code":
                    mapsc.put("jbxx_zcdz_code", app.map.get(key).itemcode);
                    break;
                case "fb_pjlx":
                    mapsc.put("type", app.map.get(key).itemcode);
                    break;
                case "brand_id":
                    mapsc.put("brand_id", app.map.get(key).itemcode);
                    break;
            }
        }
        return Application.getJsonstring(mapsc);
    }

    /**
     * Mode 0 asks page 1 and replaces the list; mode 1 asks the current pagenumber and appends.
     * After a good response pagenumber goes up by one in both modes: refresh asks 1 and leaves 2,
     * then load-more asks 2 and leaves 3. A failed response leaves it unchanged, so a retry asks
     * the same page.
     */
    void getdata(int mode) {
        if (mode == 0) {// 0是下啦刷新 1是加载更多
            pagenumber = 1;
        }
        Http.getInstance().post(url, Application.getMap(筛选参数()),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)) {
                            if (mode == 0) {
                                refreshLayout.finishRefresh(500);
                                pagenumber++;
                            }
                            if (mode == 1) {
                                pagenumber++;
                                refreshLayout.finishLoadMore(0);
                            }
                            // A null parse is treated as the end of the data. On a refresh, the
                            // empty view is shown and the list is emptied; on load-more, nothing
                            // is appended.
                            partList = Part.arrayPartFromData(app.getdata(json));
                            List<Part> list1 = new ArrayList<>();
                            if (partList != null) {
                                emptyView.setVisibility(View.GONE);
                                for (Part part : partList
                                ) {
                                    list1.add(part);
                                }
                                // Adapter and decoration get the same new list, so their item
                                // counts agree when the grid is drawn.
                                if (mode == 0) {
                                    partAdapter.setList(list1);
                                    carlistDecoration.setlist(list1);
                                } else {
                                    partAdapter.addList(list1);
                                    carlistDecoration.addlist(list1);
                                }
                                // The decoration is then rebuilt around the adapter's mList, so
                                // its offsets match the current items and column count.
                                carRecycler.removeItemDecoration(carlistDecoration);
                                carlistDecoration = new PartlistDecoration2(Partlist1.this, column, 100, partAdapter.mList, app.citycode);
                                carRecycler.addItemDecoration(carlistDecoration);
                                partAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast("已加载全部数据");
                                if (mode == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    partAdapter.setList(list1);
                                    carlistDecoration.setlist(list1);
                                } else {
                                    partAdapter.addList(list1);
                                    carlistDecoration.addlist(list1);
                                }
                                carRecycler.removeItemDecoration(carlistDecoration);
                                carlistDecoration = new PartlistDecoration2(Partlist1.this, column, 100, partAdapter.mList, app.citycode);
                                carRecycler.addItemDecoration(carlistDecoration);
                                partAdapter.notifyDataSetChanged();
                            }

                        } else if (mode == 0) {
                            refreshLayout.finishRefresh(500);
                        } else {
                            refreshLayout.finishLoadMore(0);
                        }
                    }
                });
    }

    /**
     * Builds 21 entries (i runs 0 through 20). Each gets a type drawn from 1 to 3, because
     * Math.random()*3+1 lies in [1,4) and is truncated, and a name made of two random UUIDs. They
     * are appended to carAdapter.
     */
    private void initData() {
        List<CarlistDataModle> list = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            int type = (int) (Math.random() * 3 + 1);
            CarlistDataModle dataModle = new CarlistDataModle();
            dataModle.type = type;
            dataModle.name = UUID.randomUUID().toString() + UUID.randomUUID().toString();
            list.add(dataModle);
        }
        carAdapter.addList(list);
        carAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the sort menu: the label turns to the highlight colour and the arrow turns 180
     * degrees. Each of the four shown options stores its sort code and passes its label to
     * dismiss. Options 5 and 6 are hidden.
     */
    @OnClick(R.id.sxznpx)
    void showDown() {
        textView = findViewById(R.id.tvznpx);
        imageView = findViewById(R.id.imgznpx);
        textView.setTextColor(getResources().getColor(R.color.主色));
        imageView.setImageResource(R.drawable.sj);
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(180);
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);
        view.findViewById(R.id.znpx1).setOnClickListener(v -> {
            排序 = "1";
            mapsc.put("sort", "1");
            dismiss("智能排序");
        });
        view.findViewById(R.id.znpx2).setOnClickListener(v -> {
            排序 = "2";
            mapsc.put("sort", "2");
            dismiss("最新上架");
        });
        view.findViewById(R.id.znpx3).setOnClickListener(v -> {
            排序 = "3";
            mapsc.put("sort", "3");
            dismiss("价格最低");
        });
        view.findViewById(R.id.znpx4).setOnClickListener(v -> {
            排序 = "4";
            mapsc.put("sort", "4");
            dismiss("价格最高");
        });
        view.findViewById(R.id.znpx5).setVisibility(View.GONE);
        view.findViewById(R.id.znpx6).setVisibility(View.GONE);
        myPop = new PopupWindow(view, -1, -2);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        // The content must be measured before it is shown so its width is known. The x offset
        // centres it under the anchor: a measured width of 1080 with an anchor of 360 gives -360.
        myPop.getContentView().measure(0, 0);
        myPop.showAsDropDown(sxznpx, -((myPop.getContentView().getMeasuredWidth() - sxznpx.getWidth()) / 2), 25);
    }

    /**
     * Reloads page 1 with the new sort, then writes the chosen label back and turns the arrow
     * upright. textView, imageView and myPop must already be set by showDown.
     */
    void dismiss(String s) {
        myPop.dismiss();
        getdata(0);
        textView.setText(s);
        textView.setTextColor(getResources().getColor(R.color.普通));
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(0);
    }

    @OnClick(R.id.sxpp)
    void openBrandFilter() {
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "筛选"), 1);

    }

    @OnClick(R.id.sxjg)
    void showPriceFilter() {
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item3, null, false);
        myPop = new PopupWindow(view, -1, -2);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        ListView listView = view.findViewById(R.id.prise_list);
        //fb_pjlx配件类型
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"fb_pjlx\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)) {
                            价格 = Accident.arrayAccidentFromData(app.getdata(json));
                            List<HashMap<String, Object>> list = new ArrayList<>();
                            // Position i in the SimpleAdapter rows matches index i in 价格, so the
                            // click handler can map a row back to its entry.
                            for (int i = 0; i < 价格.size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("word", 价格.get(i).itemtext);
                                list.add(map);
                            }
                            String[] from = {"word"};
                            int[] to = {R.id.keyword};
                            SimpleAdapter mAdapter = new SimpleAdapter(Partlist1.this, list, R.layout.price_item, from, to);
                            listView.setAdapter(mAdapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    app.map.put(价格.get(position).categorycode, 价格.get(position));
                                    刷新筛选标签();
                                    myPop.dismiss();
                                }
                            });
                        }
                    }
                });
        // Shown before the response arrives, so the list is empty until the request succeeds.
        myPop.showAsDropDown(sxjg, 00, 25);
    }

    //显示类型筛选
    @OnClick(R.id.xslx)
    void 显示类型() {
        if (singleColumn) {
            column = 1;
            carRecycler.setLayoutManager(new GridLayoutManager(this, column));
            carRecycler.removeItemDecoration(carlistDecoration);
            carlistDecoration = new PartlistDecoration2(this, column, 100, partAdapter.mList, app.citycode);
            carRecycler.addItemDecoration(carlistDecoration);
            singleColumn = !singleColumn;
        } else {
            column = 2;
            carRecycler.setLayoutManager(new GridLayoutManager(this, column));
            carRecycler.removeItemDecoration(carlistDecoration);
            carlistDecoration = new PartlistDecoration2(this, column, 100, partAdapter.mList, app.citycode);
            carRecycler.addItemDecoration(carlistDecoration);
            singleColumn = !singleColumn;
        }
        partAdapter.notifyDataSetChanged();
        ((ImageView) findViewById(R.id.xslx)).setImageResource(singleColumn ? R.drawable.cllxx : R.drawable.cllxd);

    }

    @OnClick(R.id.sxdq)
    public void 车辆暂存地(View view) {

        showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
    }

    @OnClick(R.id.sxsx)
    public void 高级筛选(View view) {
        startActivityForResult(new Intent(this, Partlist_screening.class).putExtra("kind", dataid), 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    /**
     * Turns each Provinces row in cList into a UserEntity of name and code. cList must already be
     * loaded, which showPopBtn does just before calling this.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> itemList = new ArrayList<>();
        List<String> nameList = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> phoneList = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < cList.size(); i++) {
            itemList.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return itemList;
    }

    /**
     * Closes any earlier Realm and opens a new one. That Realm stays open while cList's results
     * are in use, until the next call or onDestroy. The popup has a province list on the left and
     * a sub list that appears once a province is picked.
     */
    private void showPopBtn(int widthMax, int heightMax) {
        if (mRealm != null) {
            mRealm.close();
        }
        mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Provinces.class).findAll();

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        popupLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.popupwindow_layout, null, false);
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        RootListViewAdapter rootAdapter = new RootListViewAdapter(this);
        city = initDatas();
        rootAdapter.setItems(city);
        rootListView.setAdapter(rootAdapter);

        tab1 = (TabLayout) popupLayout.findViewById(R.id.tab_category);
        for (int i = 0; i < titles.length; i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(titles[i]);
        }
        // tab1 is hidden, so its selection stays on the first tab added. Choices therefore go
        // through the jbxx_pzdz_code branches below.
        tab1.setVisibility(View.GONE);
        subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.INVISIBLE);
        // Width comes from the caller, height matches the parent, and the popup is focusable so it
        // takes touches first.
        mPopupWindow = new PopupWindow(popupLayout, widthMax, -1, true);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        Application.showAsDropDown(mPopupWindow, sxdq, -5, 15);

        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped province and builds the sub list from sub_items and that
                // province's code. The index is kept in selectedPosition for the nested listener.
                rootAdapter.setSelectedPosition(position);
                rootAdapter.notifyDataSetInvalidated();
                selectedPosition = position;
                SubListViewAdapter subAdapter = new SubListViewAdapter(Partlist1.this, sub_items, city.get(position).getMobile());
                subListView.setAdapter(subAdapter);
                subLayout.setVisibility(View.VISIBLE);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id2) {
                        mPopupWindow.dismiss();
                        // Row 0 selects the whole province, using the entry saved in
                        // selectedPosition. Later rows take their code and name from the sub
                        // adapter item, from the Areas when the item is one and otherwise from the
                        // Citys. The two location keys exclude each other in app.map.
                        if (position2 == 0) {
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident
                                        .objectFromData("{ \"itemcode\" : \"" + city.get(selectedPosition).getMobile() + "\" ,\"itemtext\" : \"" + city.get(selectedPosition).getNick() + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident
                                        .objectFromData("{ \"itemcode\" : \"" + city.get(position2).getMobile() + "\" ,\"itemtext\" : \"" + city.get(position2).getNick() + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }
                        } else {
                            Citys citys = subAdapter.getItem(position2) instanceof Citys ? (Citys) subAdapter.getItem(position2) : null;
                            Areas areas = subAdapter.getItem(position2) instanceof Areas ? (Areas) subAdapter.getItem(position2) : null;
                            Log.d("z", "onItemClick: { \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \"" + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_pzdz_code\"}");
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident.objectFromData(
                                        "{ \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \"" + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident.objectFromData(
                                        "{ \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \"" + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }
                        }
                    }
                });
            }
        });
    }
}
