/*
 * Shows a paged list of cars for sale for the category id passed in the launching intent. The user
 * can narrow it with filter chips, a sort menu, a price popup, a province/city picker and a search
 * screen. Filters live in the Application-wide `app.map` as Accident entries keyed by category
 * code, plus an optional "参数" map from the intent. 筛选参数 flattens both into request parameters, and
 * getdata posts them and appends each returned page to dList, which NewCarListAdapter shows. Every
 * filter change goes through 刷新筛选标签, which rebuilds the chip row and starts a fresh load;
 * `app.map` is cleared when this screen is destroyed.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.CarTips;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.CzDataModle;
import com.android.carmall.json.Series;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.LogisticsAdapter;
import com.android.carmall.ui.NewCarListAdapter;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.UserEntity;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCarList extends Activity implements View.OnClickListener {
    TabLayout tab1;
    private LogisticsAdapter la;
    Application app;
    @BindView(R.id.sxdq)
    LinearLayout sxdq;
    @BindView(R.id.sxznpx)
    LinearLayout sxznpx;
    @BindView(R.id.sxsx)
    LinearLayout sxsx;
    @BindView(R.id.sxjg)
    LinearLayout sxjg;
    @BindView(R.id.bar_back)
    ImageView back;
    RecyclerView cl;
    @BindView(R.id.xslx)
    ImageView xslx;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.zwxx)
    TextView zwxx;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.x)
    ImageView x;
    @BindView(R.id.wp)
    WrapLayout wp;
    Realm mRealm;
    private LinearLayout popupLayout;
    private PopupWindow mPopupWindow;
    private PopupWindow myPop;
    private View view;
    private View floatCancel;
    private TextView floatTxt;
    private RelativeLayout float_btn;
    private ListView rootListView, subListView;
    private LinearLayout sxpp;
    //添加遮罩层
    private FrameLayout subLayout;
    private ImageView carlisttips;
    Http http = Http.getInstance();
    /**
     * Category id read from the "dataid" extra. It picks the layout, the adapter and the header
     * banner, and it is sent as "sale_type"; ids "1" to "7" stay on this screen.
     */
    String dataid = "";
    String type = "4", mcitycode;
    Boolean 原厂 = true;
    /**
     * mapcs1 and mapsc1 start empty, but onCreate replaces mapsc1 with the intent's "参数" extra,
     * which may be null when the extra is absent.
     */
    HashMap<String, String> mapcs = new HashMap<>(), mapcs1 = new HashMap<>();
    /**
     * mapsc is cleared and rebuilt on every call to 筛选参数, so entries put into it elsewhere last
     * only until the next request is built. mapsc1 holds extra filters from the intent that are
     * laid on top of the chip filters.
     */
    HashMap<String, String> mapsc = new HashMap<>(), mapsc1 = new HashMap<>();
    /**
     * dList accumulates every loaded page, and the adapter is handed this same list. Fresh loads
     * and pull-to-refresh clear it.
     */
    List<CarlistDataModle> dList = new ArrayList<>(), dList1 = new ArrayList<>(), dList2 = new ArrayList<>();
    List<CzDataModle> czlist;
    /**
     * 排序 holds the sort code chosen in the sort popup, "1" to "6", and 筛选参数 sends it as "sort".
     */
    String brandid = "", seriesid = "", 排序 = "1";
    /**
     * pagenumber is the next page to request: it starts at 1 and advances only after a non-empty
     * reply. column is the grid span, 2 for grid and 1 for list. loadSeq is bumped by each fresh
     * load so that replies to older loads are dropped.
     */
    int pagenumber = 1, column = 2, loadSeq = 0;
    /**
     * Tracks whether the sort popup is open, so that a second tap on the sort header closes it
     * instead of opening another.
     */
    private boolean isShow = false;
    Button publish;
    /**
     * The price popup's confirm button is enabled only while both of these are true, meaning both
     * fields hold at least one character.
     */
    Boolean priceMinFilled = false, priceMaxFilled = false;
    /**
     * Price ranges from the server. A tap on row N of the price list stores element N, so the list
     * order must match the order of the rows.
     */
    List<Accident> 价格;
    String keywords;
    RealmResults<Provinces> cList;
    /**
     * True while the list shows two columns. 显示类型 flips it and picks the header icon from it.
     */
    Boolean gridMode = true;
    ImageView imageView;
    /**
     * textView and imageView are reassigned by the sort popup and by the location popup. The
     * dismiss overrides and dismiss(String) act on whichever views were assigned last.
     */
    TextView textView;
    int showtype = 1;
    String url;
    NewCarListAdapter partAdapter;
    /**
     * titles are the two tab labels of the location popup. Tab 0 writes the jbxx_pzdz_code filter
     * and tab 1 writes jbxx_zcdz_code, and each label is also used as the prefix of the chip text.
     */
    private String[] titles = {"车牌所在地", "车辆暂存地"},
            roots = {"附近", "排序", "筛选"};
    /**
     * Index of the province last tapped in the root list. The sub list's click handler reads it to
     * build the location filter.
     */
    private int selectedPosition;
    private String[][] sub_items = {};
    /**
     * Province entries built from the Realm query by initDatas. They are indexed in the same order
     * as the root list rows.
     */
    List<UserEntity> city;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `app.map` belongs to the Application, so clearing it stops filters chosen here from
        // carrying over to the next list screen.
        app.map.clear();
        // Closes the Realm instance opened by showPopBtn. The Realm is still null if the location
        // popup was never opened.
        if (mRealm != null) mRealm.close();
    }


    /**
     * Spreads the tabs evenly by reaching into TabLayout's private "slidingTabIndicator" container through
     * reflection. Each tab gets width 0 with weight 1, plus side margins converted from dip with
     * the system density. For example, 10 dip at density 3.0 gives 30 px. This relies on that
     * field name existing in the support library version in use.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (Application) getApplication();
        Intent in = getIntent();
        // Reads the category id, the title used as the initial search text and the optional "参数"
        // filter map. The title_name put into mapsc here is wiped by the first 筛选参数 call, and the
        // search box text set below is what reaches the request.
        if (in != null) {
            dataid = this.getIntent().getStringExtra("dataid");
            keywords = in.getStringExtra("title");
            mapsc.put("title_name", keywords);
            mapsc1 = (HashMap<String, String>) in.getSerializableExtra("参数");
        }
        // Ids "1" to "7" use the newcarlistcontent layout with the car_list_content RecyclerView,
        // and every other id uses carlist with car_list. setContentView must run before
        // ButterKnife.bind, because binding looks the views up in the content view.
        switch (dataid) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                setContentView(R.layout.newcarlistcontent);
                cl = findViewById(R.id.car_list_content);
                break;
            default:
                setContentView(R.layout.carlist);
                cl = findViewById(R.id.car_list);
                break;
        }
        ButterKnife.bind(this);
        // Whatever the search box shows is sent as title_name, unless it equals the hint text
        // checked in 筛选参数.
        search.setText(keywords);
        back.setOnClickListener(view -> finish());
        float_btn = findViewById(R.id.float_btn);
        carlisttips = findViewById(R.id.carlisttips);
        floatCancel = findViewById(R.id.floatCancel);
        floatTxt = findViewById(R.id.floatTxt);
        sxpp = findViewById(R.id.sxpp);
        float_btn.setOnClickListener(this);
        floatCancel.setOnClickListener(this);
        sxpp.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableNestedScroll(true);//启用列表联动
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // Pull-to-refresh goes back to page 1 and empties all three lists before a fresh load.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pagenumber = 1;
            dList.clear();
            dList1.clear();
            dList2.clear();
            getdata(0);
        });
        // Load-more asks for the page held in pagenumber, which the previous non-empty reply
        // already advanced.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getdata(1);
        });
        // The clear button empties the search text, so the next request sends an empty title_name
        // instead of the old keyword. It then reloads from page 1.
        x.setOnClickListener(view -> {
            search.setText("");
            x.setVisibility(View.INVISIBLE);
            cl.refreshDrawableState();
            cl.removeAllViewsInLayout();
            onResume();
            getdata(0);
        });
        // Opens the search screen with request code 22. onActivityResult puts the returned "key"
        // into the search box.
        search.setOnClickListener((View view) -> startActivityForResult(new Intent(NewCarList.this
                , Bigsearch4.class), 22));

        // Ids "1" to "7" get a two-column grid with the adapter and load page 1. Id "13" forwards
        // to Czlist with the same id and title, and any other id shows a toast; both of those
        // finish this screen. finish only schedules the close, so getCarNum and getKefu below
        // still run for every id.
        switch (dataid) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                partAdapter = new NewCarListAdapter(NewCarList.this, dataid);
                cl.setLayoutManager(new GridLayoutManager(this, column));
                cl.setAdapter(partAdapter);
                getdata(0);
                break;
            case "13":
                startActivity(new Intent(NewCarList.this, Czlist.class).putExtra("dataid", dataid).putExtra("title", keywords));
                finish();
                break;
            default:
                ToastUtils.showToast("敬请期待..");
                finish();
                break;
        }
        getCarNum();
        getKefu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 11 from any request rebuilds the chips from `app.map` and reloads.
        if (resultCode == 11) {
            刷新筛选标签();
        }
        // Request 1 is the brand picker. It reports a choice with result code 0 and a data intent,
        // and a returned "series" selects a series while its absence selects a brand. Each branch
        // removes the other key, so at most one of brand_id and series_id is set. For example,
        // series id 12 is stored with itemcode "12" and the series name as its chip text.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            Series series = (Series) data.getSerializableExtra("series");
            if (series != null) {
                app.map.remove("brand_id");
                app.map.put("series_id", Accident.objectFromData("{ \"itemcode\" : \"" + series.seriesId + "\" ,\"itemtext\" : \""
                        + series.seriesName + "\",\"categorycode\" : \"cpszd\"}"));
            } else {
                app.map.remove("series_id");
                app.map.put("brand_id", Accident.objectFromData("{ \"itemcode\" : \"" + data.getStringExtra("brandid") + "\" ,\"itemtext\" : \""
                        + data.getStringExtra("brandname") + "\",\"categorycode\" : \"cpszd\"}"));
                Log.d("z", "onActivityResult: { \"itemcode\" : \"" + data.getStringExtra("brandid") + "\" ,\"itemtext\" : \""
                        + data.getStringExtra("brandname") + "\",\"categorycode\" : \"cpszd\"}");
            }
            刷新筛选标签();
        }
        // Request 22 (the search screen) and request 33 are handled the same way: show the
        // returned keyword, show the clear button and reload from page 1.
        if (requestCode == 22 && data != null) {
            search.setText(data.getStringExtra("key"));
            x.setVisibility(View.VISIBLE);
            getdata(0);
        }
        if (requestCode == 33 && data != null) {
            search.setText(data.getStringExtra("key"));
            x.setVisibility(View.VISIBLE);
            getdata(0);
        }
    }

    /**
     * Rebuilds the chip row from `app.map`. Each chip shows the entry's itemtext with the bqx
     * drawable on its right, and tapping it removes that key and reloads. Entries whose itemtext
     * is "不限" stay in the map and are still sent, but they get no chip. The method always ends
     * with a fresh load.
     */
    void 刷新筛选标签() {
        Drawable drawable = getResources().getDrawable(R.drawable.bqx);
        wp.removeAllViews();
        pagenumber = 1;
        for (String s : app.map.keySet()) {
            System.out.println("Key = " + s);
            TextView textView = new TextView(this);
            textView.setPadding(10, 10, 10, 0);
            textView.setText(app.map.get(s).itemtext + " ");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
            // The lambda captures this iteration's key `s`, so a tap removes only the filter that
            // chip stands for.
            textView.setOnClickListener(view -> {
                app.map.remove(s);
                textView.setVisibility(View.GONE);
                pagenumber = 1;
                getdata(0);
            });
            if (!app.map.get(s).itemtext.equals("不限")) {
                wp.addView(textView);
            }
        }
        getdata(0);
    }

    /**
     * Builds the JSON body for the list request. mapsc is cleared first, then filled with the
     * fixed fields, then with `app.map` entries renamed to request keys, then with the intent's
     * mapsc1 entries. Because later puts win, mapsc1 overrides the chips: if a chip gives jbcs_jg
     * "[5,10]" and mapsc1 gives jbcs_jg "[0,3]", the request sends sale_price "[0,3]". The
     * citycode of the body is also copied into mcitycode.
     */
    String 筛选参数() {
        mapsc.clear();
        mapsc.put("sale_type", dataid);
        String str = "";
        // member_id is sent as an empty string when there is no user or the user has no id.
        if (app.user != null)
            if (app.user.userId != null) {
                str = app.user.userId;
            }
        mapsc.put("member_id", str);
        mapsc.put("sort", 排序);
        mapsc.put("pagenumber", String.valueOf(pagenumber));
        // citycode is always present in the body, and it is an empty string when the app has no
        // city code.
        if (!StringUtils.isEmpty(app.citycode)) {
            mapsc.put("citycode", app.citycode);
        } else {
            mapsc.put("citycode", "");
        }
        // origin is only added when dataid is "8": "0" while 原厂 is true, otherwise "1".
        if (dataid.equals("8")) mapsc.put("origin", 原厂 ? "0" : "1");
        // The search text is sent as title_name unless it equals the literal hint text, so an
        // empty box still sends an empty title_name.
        if (!search.getText().toString().equals("搜索您想要的车")) {
            mapsc.put("title_name", search.getText().toString());
        }
        // Keys not listed below are ignored. fb_sglx, fb_dylx and fb_wzlx all write accident_type,
        // so if more than one is present, the one visited last is sent.
        for (String s : app.map.keySet()) {
            switch (s) {
                case "series_id":
                    mapsc.put("series_id", app.map.get(s).itemcode);
                    break;
                case "jbcs_ly":
                    mapsc.put("user_type", app.map.get(s).itemcode);
                    break;
                case "jbcs_cx":
                    mapsc.put("car_type", app.map.get(s).itemcode);
                    break;
                case "jbcs_cl":
                    mapsc.put("year", app.map.get(s).itemcode);
                    break;
                case "jbcs_lc":
                    mapsc.put("kilometers", app.map.get(s).itemcode);
                    break;
                case "jbcs_jg":
                    mapsc.put("sale_price", app.map.get(s).itemcode);
                    break;
                case "jbcs_pl":
                    mapsc.put("displacement", app.map.get(s).itemcode);
                    break;
                case "jbcs_bsx":
                    mapsc.put("gearbox", app.map.get(s).itemcode);
                    break;
                case "jbcs_rylx":
                    mapsc.put("fuel", app.map.get(s).itemcode);
                    break;
                case "jbcs_gb":
                    mapsc.put("train", app.map.get(s).itemcode);
                    break;
                case "jbcs_wbys":
                    mapsc.put("colour", app.map.get(s).itemcode);
                    break;
                case "jbcs_pfbz":
                    mapsc.put("emission_standard", app.map.get(s).itemcode);
                    break;
                case "jbcs_pzld":
                    mapsc.put("merit", app.map.get(s).itemcode);
                    break;
                case "fb_sglx":
                case "fb_dylx":
                case "fb_wzlx":
                    mapsc.put("accident_type", app.map.get(s).itemcode);
                    break;
                case "cpszd":
                    mapsc.put("islocation", app.map.get(s).itemcode);
                    break;
                case "jbxx_pzdz_code":
                    mapsc.put("jbxx_pzdz_code", app.map.get(s).itemcode);
                    break;
                case "jbxx_zcdz_code":
                    mapsc.put("jbxx_zcdz_code", app.map.get(s).itemcode);
                    break;
                case "fb_pjlx":
                    mapsc.put("type", app.map.get(s).itemcode);
                    break;
                case "brand_id":
                    mapsc.put("brand_id", app.map.get(s).itemcode);
                    break;
                case "jbcs_hctj":
                    mapsc.put("jbcs_hctj", app.map.get(s).itemcode);
                    break;
                default:
                    break;
            }
        }
        // The keys read from mapsc1 differ from those read from `app.map`. car_type and
        // accident_type are expected under their request names here, and ishot is only taken from
        // this map.
        if (mapsc1 != null && mapsc1.size() > 0) {
            for (String s : mapsc1.keySet()) {
                switch (s) {
                    case "series_id":
                        mapsc.put("series_id", mapsc1.get(s));
                        break;
                    case "jbcs_ly":
                        mapsc.put("user_type", mapsc1.get(s));
                        break;
                    case "car_type":
                        mapsc.put("car_type", mapsc1.get(s));
                        break;
                    case "jbcs_cl":
                        mapsc.put("year", mapsc1.get(s));
                        break;
                    case "jbcs_lc":
                        mapsc.put("kilometers", mapsc1.get(s));
                        break;
                    case "jbcs_jg":
                        mapsc.put("sale_price", mapsc1.get(s));
                        break;
                    case "jbcs_pl":
                        mapsc.put("displacement", mapsc1.get(s));
                        break;
                    case "jbcs_bsx":
                        mapsc.put("gearbox", mapsc1.get(s));
                        break;
                    case "jbcs_rylx":
                        mapsc.put("fuel", mapsc1.get(s));
                        break;
                    case "jbcs_gb":
                        mapsc.put("train", mapsc1.get(s));
                        break;
                    case "jbcs_wbys":
                        mapsc.put("colour", mapsc1.get(s));
                        break;
                    case "jbcs_pfbz":
                        mapsc.put("emission_standard", mapsc1.get(s));
                        break;
                    case "jbcs_pzld":
                        mapsc.put("merit", mapsc1.get(s));
                        break;
                    case "accident_type":
                        mapsc.put("accident_type", mapsc1.get(s));
                        break;
                    case "cpszd":
                        mapsc.put("islocation", mapsc1.get(s));
                        break;
                    case "jbxx_pzdz_code":
                        mapsc.put("jbxx_pzdz_code", mapsc1.get(s));
                        break;
                    case "jbxx_zcdz_code":
                        mapsc.put("jbxx_zcdz_code", mapsc1.get(s));
                        break;
                    case "fb_pjlx":
                        mapsc.put("type", mapsc1.get(s));
                        break;
                    case "brand_id":
                        mapsc.put("brand_id", mapsc1.get(s));
                        break;
                    case "ishot":
                        mapsc.put("ishot", mapsc1.get(s));
                        break;
                    case "jbcs_hctj":
                        mapsc.put("jbcs_hctj", mapsc1.get(s));
                        break;
                    default:
                        break;
                }
            }

        }

        mcitycode = mapsc.get("citycode");
        return Application.getJsonstring(mapsc);
    }

    /**
     * A value of 0 starts a fresh load: it empties dList, goes back to page 1 and bumps loadSeq.
     * Any other value requests the page in pagenumber and appends to the current list.
     */
    void getdata(int n) {
        if (n == 0) {
            dList.clear();
            pagenumber = 1;
            loadSeq++;
        }
        // Captures the page and the load sequence at send time, so the reply can be matched
        // against the state when it arrives.
        final int requestedPage = pagenumber, seq = loadSeq;
        http.post("api/open/61021", Application.getMap(筛选参数()), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                // Stops the load-more footer before the staleness check, so it stops spinning even
                // when the reply is dropped.
                refreshLayout.finishLoadMore();
                // Drops replies that belong to an older fresh load or to a page that has already
                // been passed. For example, if page 2 is requested with seq 3 and the user then
                // refreshes (loadSeq becomes 4), the page 2 reply is ignored.
                if (seq != loadSeq || requestedPage != pagenumber) return;
                refreshLayout.finishRefresh();
                // If `app.checkret` rejects the reply, nothing changes: the list, the page number
                // and the empty-state text stay as they were.
                if (app.checkret(r)) {
                    List<CarlistDataModle> l = CarlistDataModle.arrayCarlistDataModleFromData(app.getdata(r));
                    if (l != null && l.size() > 0) {
                        zwxx.setVisibility(View.GONE);
                        // Replies from an earlier fresh load or for a page other than the current
                        // one were dropped above, so pagenumber here is the page this reply was
                        // requested for.
                        if (pagenumber == 1) {
                            setHeadTip();
                            dList.clear();
                        }
                        // The page only advances after a non-empty reply, so a load-more that
                        // returns nothing asks for the same page again next time.
                        pagenumber++;
                        dList.addAll(l);
                        partAdapter.setList(dList);
                        partAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the zwxx empty-state view. An empty later page
                        // only shows a toast and keeps the rows already loaded.
                        if (pagenumber == 1) {
                            zwxx.setVisibility(View.VISIBLE);
                        } else ToastUtil.showShort(NewCarList.this, "没有更多数据了");
                    }
                }
            }
        });
    }

    /**
     * Runs when page 1 returns rows. Ids "1", "2" and "3" show the sanshituijian banner and "7"
     * shows ershituijian. Ids "4" to "6" and every other id hide the banner view.
     */
    private void setHeadTip() {
        switch (dataid) {
            case "1":
                carlisttips.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.sanshituijian).into(carlisttips);
                break;
            case "2":
                carlisttips.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.sanshituijian).into(carlisttips);
                break;
            case "3":
                carlisttips.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.sanshituijian).into(carlisttips);
                break;
            case "4":
            case "5":
            case "6":
                carlisttips.setVisibility(View.GONE);
                break;
            case "7":
                carlisttips.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.ershituijian).into(carlisttips);
                break;
            default:
                carlisttips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Toggles the sort popup under the sxznpx header. While the popup is open, the header text and
     * arrow use the highlight color and xssj. The dismiss override restores them, and the dismiss
     * listener clears isShow when the popup is closed by an outside touch.
     */
    @OnClick(R.id.sxznpx)
    void showDown() {
        if (isShow) {
            isShow = false;
            myPop.dismiss();
        } else {
            isShow = true;
            textView = findViewById(R.id.tvznpx);
            imageView = findViewById(R.id.imgznpx);
            textView.setTextColor(getResources().getColor(R.color.主色));
            imageView.setImageResource(R.drawable.xssj);

            view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);
            view.findViewById(R.id.znpx0).setVisibility(View.GONE);
            // Each option sets 排序, which is what 筛選参数 sends. The put into mapsc is replaced when
            // the next request is built. dismiss(label) then reloads page 1 and puts the option's
            // text on the header.
            view.findViewById(R.id.znpx1).setOnClickListener(view -> {
                排序 = "1";
                mapsc.put("sort", "1");
                dismiss("智能排序");
            });
            view.findViewById(R.id.znpx2).setOnClickListener(view -> {
                排序 = "2";
                mapsc.put("sort", "2");
                dismiss("最新上架");
            });
            view.findViewById(R.id.znpx3).setOnClickListener(view -> {
                排序 = "3";
                mapsc.put("sort", "3");
                dismiss("价格最低");
            });
            view.findViewById(R.id.znpx4).setOnClickListener(view -> {
                排序 = "4";
                mapsc.put("sort", "4");
                dismiss("价格最高");
            });
            view.findViewById(R.id.znpx5).setOnClickListener(view -> {
                排序 = "5";
                mapsc.put("sort", "5");
                dismiss("年限最少");
            });
            view.findViewById(R.id.znpx6).setOnClickListener(view -> {
                排序 = "6";
                mapsc.put("sort", "6");
                dismiss("里程最少");
            });

            myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    textView.setTextColor(getResources().getColor(R.color.标题));
                    imageView.setImageResource(R.drawable.sj);
                }
            };
            myPop.setBackgroundDrawable(new ColorDrawable());
            myPop.setOutsideTouchable(true);
            // Measuring with unspecified specs makes getMeasuredWidth usable before the popup is
            // shown. The x offset centres the content under the header: content 600 px wide under
            // a 200 px header gives an offset of -200.
            myPop.getContentView().measure(0, 0);
            myPop.setFocusable(true);
            myPop.setOnDismissListener(() -> isShow = false);
            myPop.showAsDropDown(sxznpx, -(myPop.getContentView().getMeasuredWidth() - sxznpx.getWidth()) / 2, 0);
        }
    }

    /**
     * Closes the sort popup, starts a fresh load with the new sort and writes the chosen label
     * into textView, which showDown set to the sort header's text.
     */
    void dismiss(String str) {
        isShow = false;
        myPop.dismiss();
        getdata(0);
        textView.setText(str);
    }

    /**
     * Builds the price popup from a newly inflated layout each time it opens. The user either
     * types a minimum and a maximum and confirms, or taps one of the ranges fetched from the
     * server; both paths store the jbcs_jg filter and rebuild the chips.
     */
    @OnClick(R.id.sxjg)
    void sxjg() {
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item2, null, false);
        // The new EditTexts start empty, so both flags are reset to match.
        priceMinFilled = priceMaxFilled = false;
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        ListView priceList = (ListView) view.findViewById(R.id.prise_list);
        EditText zdj = view.findViewById(R.id.zdj);
        EditText zgj = view.findViewById(R.id.zgj);
        Button qd = view.findViewById(R.id.qd);
        zdj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The confirm button tracks both fields: typing a minimum enables it only if a
                // maximum is already present, and clearing either field disables it again.
                priceMinFilled = s.length() > 0;
                if (priceMinFilled && priceMaxFilled) qd.setEnabled(true);
                else qd.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        zgj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                priceMaxFilled = s.length() > 0;
                if (priceMinFilled && priceMaxFilled) qd.setEnabled(true);
                else qd.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Builds the filter from the two fields: entering 5 and 10 gives itemcode "[5,10]" and
        // chip text "5--10万". In 筛选参数, itemcode is sent as sale_price.
        qd.setOnClickListener(view -> {
            myPop.dismiss();
            app.map.put("jbcs_jg", Accident.objectFromData("{ \"itemcode\" : \"[" + zdj.getText().toString() + "," + zgj.getText().toString() + "]\" ,\"itemtext\" : \""
                    + zdj.getText().toString() + "--" + zgj.getText().toString() + "万\",\"categorycode\" : \"jbcs_jg\"}"));
            刷新筛选标签();
        });

        // The ranges are fetched every time the popup opens, and the popup is shown right away at
        // the end of the method. The list stays empty until this reply fills it.
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"jbcs_jg\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            价格 = Accident.arrayAccidentFromData(app.getdata(s));
                            List<Map<String, String>> lstm = new ArrayList<Map<String, String>>();
                            // Each row only shows itemtext. A tap stores the whole Accident at
                            // that position, so its itemcode is what is sent.
                            for (int i = 0; i < 价格.size(); i++) {
                                Map<String, String> mlst = new HashMap<>();
                                mlst.put("word", 价格.get(i).itemtext);
                                lstm.add(mlst);
                            }
                            String[] from = {"word"};
                            int[] to = {R.id.keyword};
                            SimpleAdapter s_adapter = new SimpleAdapter(NewCarList.this,
                                    lstm, R.layout.price_item, from, to);
                            priceList.setAdapter(s_adapter);
                            priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    app.map.put("jbcs_jg", 价格.get(position));
                                    刷新筛选标签();
                                    myPop.dismiss();
                                }
                            });
                        }
                    }
                });
        myPop.showAsDropDown(sxjg, 0, 0);
    }

    /**
     * Switches between a two-column grid and a one-column list. Each switch swaps the layout
     * manager, tells the adapter the mode, and reattaches it with the same dList, so the rows
     * already loaded are kept. After the switch the icon shows cllxd in grid mode and cllxx in
     * list mode.
     */
    @OnClick(R.id.xslx)
    void 显示类型() {
        switch (dataid) {
            case "13":
                break;
            default:
                if (gridMode) {
                    column = 1;
                    cl.setLayoutManager(new LinearLayoutManager(NewCarList.this));
                    partAdapter.setIsGrid(1);
                    partAdapter.setList(dList);
                    cl.setAdapter(partAdapter);
                    gridMode = !gridMode;
                } else {
                    column = 2;
                    cl.setLayoutManager(new GridLayoutManager(NewCarList.this, column));
                    partAdapter.setIsGrid(2);
                    partAdapter.setList(dList);
                    cl.setAdapter(partAdapter);
                    gridMode = !gridMode;
                }
                break;
        }
        partAdapter.notifyDataSetChanged();
        ImageView imageView = findViewById(R.id.xslx);
        imageView.setImageResource(gridMode ? R.drawable.cllxd : R.drawable.cllxx);
    }

    @OnClick(R.id.sxdq)
    public void 车辆暂存地(View view) {
        showPopBtn(DensityUtil.getScreenWidth(NewCarList.this), DensityUtil.getScreenHeight(NewCarList.this));
    }

    @OnClick(R.id.sxsx)
    public void 高级筛选(View view) {
        startActivityForResult(new Intent(this, Carlist_screening.class).putExtra("kind", dataid), 3);
    }

    /**
     * Handles the views that onCreate registered with this listener. The phone button dials
     * whatever number getKefu has stored, which is an empty string until that reply arrives.
     * ACTION_DIAL only opens the dialer with the number filled in.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.sxpp:
                startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "筛选"), 1);
                break;
            case R.id.float_btn:
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.floatCancel:
                float_btn.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Turns each Provinces row of cList into a UserEntity built from its name and code. It keeps
     * the query order, and the root list and selectedPosition rely on that order. cList must be
     * queried first, which showPopBtn does just before calling this method.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> list = new ArrayList<>();
        Arrays.asList(getResources().getStringArray(R.array.provinces));
        Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < cList.size(); i++) {
            list.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return list;

    }


    /**
     * Builds the two-level location popup: a province list on the left, and a city/area list that
     * appears after a province is tapped. Any earlier Realm is closed before a new default
     * instance is opened, and the new one stays open while cList is in use, until the next call or
     * onDestroy.
     */
    private void showPopBtn(int popWidth, int popHeight) {

        if (mRealm != null) mRealm.close();
        mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Provinces.class).findAll();


        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null, false);

        rootListView = popupLayout.findViewById(R.id.root_listview);

        RootListViewAdapter adapter = new RootListViewAdapter(this);
        city = initDatas();
        adapter.setItems(city);
        rootListView.setAdapter(adapter);
        rootListView.setDividerHeight(0);

        tab1 = popupLayout.findViewById(R.id.tab_category);

        // The layout is inflated fresh each time, so exactly two tabs are added, labelled from
        // titles.
        for (int i = 0; i < titles.length; i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(titles[i]);
        }
        //初始化遮罩层
        subLayout = popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = popupLayout.findViewById(R.id.sub_listview);
        // The sub-list panel stays hidden until a province is tapped.
        subLayout.setVisibility(View.INVISIBLE);//先隐藏

        // Focusable popup, so outside touches and the back key close it. The dismiss override
        // resets the sxdq header's text color and arrow, whichever way the popup was closed.
        mPopupWindow = new PopupWindow(popupLayout, popWidth, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                textView = findViewById(R.id.sxdqt);
                imageView = findViewById(R.id.sxdqi);
                textView.setTextColor(getResources().getColor(R.color.标题));
                imageView.setImageResource(R.drawable.sj);
            }
        };
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        Application.showAsDropDown(mPopupWindow, sxdq, -5, 0);

        mPopupWindow.update();

        //对rootListView点击事件处理
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped province and remembers its index. It then builds the sub
                // list from that province's getMobile value and shows the sub-list panel.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                selectedPosition = position;
                SubListViewAdapter subAdapter = new SubListViewAdapter(NewCarList.this, sub_items, city.get(position).getMobile());
                subListView.setAdapter(subAdapter);
                subListView.setDividerHeight(0);
                subLayout.setVisibility(View.VISIBLE);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The popup is closed before the filter is written. Row 0 stands for the
                        // whole province and uses the province's own value with the text "全部". Any
                        // other row uses the code and name of the Areas item if it is one,
                        // otherwise those of the Citys item.
                        mPopupWindow.dismiss();
                        if (position == 0) {

                            // Tab 0 sets jbxx_pzdz_code and removes jbxx_zcdz_code, and tab 1 does
                            // the reverse, so at most one location filter is active at a time. The
                            // chip text is the tab title, then the province name, then the
                            // sub-list name or "全部".
                            if (tab1.getSelectedTabPosition() == 0) {

                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + city.get(selectedPosition).getMobile() + "\" ,\"itemtext\" : \""
                                        + "车牌所在地" + city.get(selectedPosition).getNick() + "全部" + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();

                            } else if (tab1.getSelectedTabPosition() == 1) {

                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + city.get(selectedPosition).getMobile() + "\" ,\"itemtext\" : \""
                                        + "车辆暂存地" + city.get(selectedPosition).getNick() + "全部" + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();

                            }

                        } else {

                            Citys citys = ((subAdapter.getItem(position) instanceof Citys) ? (Citys) subAdapter.getItem(position) : null);
                            Areas areas = ((subAdapter.getItem(position) instanceof Areas) ? (Areas) subAdapter.getItem(position) : null);

                            if (tab1.getSelectedTabPosition() == 0) {

                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \""
                                        + "车牌所在地" + city.get(selectedPosition).getNick() + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();

                            } else if (tab1.getSelectedTabPosition() == 1) {

                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident.objectFromData("{ \"itemcode\" : \"" + (areas == null ? citys.realmGet$code() : areas.realmGet$code()) + "\" ,\"itemtext\" : \""
                                        + "车辆暂存地" + city.get(selectedPosition).getNick() + (areas == null ? citys.realmGet$name() : areas.realmGet$name()) + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Customer-service number used by the phone button. It stays empty until getKefu's reply sets
     * it.
     */
    private String phone = "";

    // 获取客服电话
    private void getKefu() {
        // Posts with an empty body. A null response is ignored, code "100000" stores kf_tel from
        // the data, and any other code is shown as a toast.
        Http.getInstance().post("api/open/8000", Application.getMap(""), new Os<ResponseBody>() {
            Application app = (Application) getApplication();

            @Override
            public void R(String response) {
                if (response != null) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                    if (jsonObject.get("code").getAsString().equals("100000")) {
                        CarTips data = CarTips.objectFromData(app.getdata(response));
                        phone = data.kf_tel;
                    } else {
                        ToastUtils.showToast(jsonObject.get("code").getAsString());
                    }
                }
            }
        });
    }

    /**
     * Fetches the number of cars on sale and writes it into the floating banner text. The banner
     * keeps its layout text when the code is not "100000" or the number is empty, and parse errors
     * are only printed.
     */
    private void getCarNum() {
        Http.getInstance().post("api/open/6002", Application.getMap("{}"), new Os<ResponseBody>() {
            @Override
            public void R(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code").equals("100000")) {
                        String car_num = jsonObject.optJSONObject("data").optString("num");
                        if (!StringUtils.isEmpty(car_num)) {
                            floatTxt.setText("已有车商发布" + car_num + "台在售每天平台担保上百台");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
