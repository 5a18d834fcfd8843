/*
 * Shows a paged, filterable list of vehicles for sale types 1–7 and sends other sale types to
 * their own screens. Active filters live in the application-wide app.map, keyed by category.
 * 刷新筛选标签 redraws that map as removable tags and reloads the list. 筛选参数 turns the filters, the sort
 * code, the page number, the search text and the intent's extra parameters into the request body
 * that getdata posts. The sort, price and location dropdowns and the brand, search and
 * advanced-filter screens all end by changing app.map or 排序 and calling getdata(0), which replaces
 * the list; pull-up calls getdata(1), which appends the next page.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.CzDataModle;
import com.android.carmall.json.Series;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.CarlistDecoration;
import com.android.carmall.ui.CzAdapter;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.NewCarListAdapter;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.UserEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

public class Carlist extends Activity implements View.OnClickListener {
    @BindView(R.id.car_list)
    RecyclerView carList;
    private NewCarListAdapter carAdapter;
    private CzAdapter czAdapter;
    /**
     * Items for the dataid "13" layout; only getczdata fills it, and 显示类型 reads it when toggling
     * that layout.
     */
    List<CzDataModle> czlist;
    Http http = Http.getInstance();
    /**
     * Sale type from the launching intent; onCreate switches on it and 筛选参数 sends it as sale_type.
     */
    String dataid = "";
    /**
     * Request parameters; 筛选参数 clears and rebuilds this map on every call, so values put here
     * elsewhere only last until the next request.
     */
    HashMap<String, String> mapsc = new HashMap<>();
    @BindView(R.id.sxpp)
    LinearLayout sxpp;
    @BindView(R.id.sxznpx)
    LinearLayout sxznpx;
    @BindView(R.id.sxjg)
    LinearLayout sxjg;
    @BindView(R.id.sxdq)
    LinearLayout sxdq;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.sxsx)
            LinearLayout sxsx;
    @BindView(R.id.x)
    ImageView clearButton;
    /**
     * Item decoration built from the adapter's own list and the city code; clearing the search
     * resets it to an empty list.
     */
    CarlistDecoration carlistDecoration;
    // 下啦分页
    int pagenumber = 1;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    Boolean flagEnabled = true;
    @BindView(R.id.wp)
    WrapLayout wrapLayout;
    List<CarlistDataModle> carlist;
    private View view;
    /**
     * The current sort or price dropdown (myPop) and the location dropdown (mPopupWindow). myPop
     * is replaced each time one of its dropdowns opens.
     */
    private PopupWindow mPopupWindow,myPop;
    private ListView rootListView,subListView;
    /**
     * Copied into the type field of every loaded item before it reaches the adapter.
     */
    int showtype = 1;
    //分类以及数据分类名字数组
    private String[] titles = new String[]{"车牌所在地", "车辆暂存地"};

    private String[] roots = new String[]{"附近", "排序", "筛选"};
    /**
     * Empty array handed to every SubListViewAdapter built in showPopBtn.
     */
    private String[][] sub_items = new String[0][];
    List<UserEntity> city;
    private FrameLayout subLayout;
    private LinearLayout popupLayout;
    /**
     * Index of the province last tapped in the location dropdown; the sub-list click handler reads
     * the province's values back through it.
     */
    private int selectedPosition;
    TabLayout tab1;
    private boolean isGrid = true;
    /**
     * Sort code "1" to "6" chosen in showDown; 筛选参数 sends it as sort, so it outlives the clearing
     * of mapsc.
     */
    String 排序 = "1";
    /**
     * Set by the two price fields' text watchers; the confirm button is enabled only while both
     * are true.
     */
    Boolean minPriceFilled = false, maxPriceFilled = false;
    /**
     * Price ranges fetched for the price dropdown; a tapped row's entry is stored directly as the
     * jbcs_jg filter.
     */
    List<Accident> 价格;
    /**
     * Kept open while cList is in use; showPopBtn closes any earlier instance before opening a new
     * one, and onDestroy closes the last one.
     */
    Realm mRealm;
    Application app;
    RealmResults<Provinces> cList;
    @BindView(R.id.zwxx)
    TextView emptyView;
    /**
     * Label and arrow of the header whose dropdown is open. Each opener reassigns them and the
     * dropdown's dismiss restores their colour and icon, so they must be set before a popup is
     * shown.
     */
    ImageView imageView;
    TextView textView;
    String keywords;
    /**
     * Clears the shared filter map so the next list screen starts unfiltered, then releases the
     * Realm instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.map.clear();
        if (mRealm != null) mRealm.close();
    }

    /**
     * Extra request parameters passed as the 参数 intent extra; 筛选参数 adds them after its defaults,
     * so they can override sale_type, sort, pagenumber or citycode.
     */
    HashMap<String, String> mapcs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carlist);
        app = (Application) getApplication();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            dataid = intent.getStringExtra("dataid");
            keywords = intent.getStringExtra("title");
            // The title is also put into the search box, and it is that text, not this entry, that
            // reaches the request, because 筛选参数 clears mapsc.
            mapsc.put("title_name", keywords);
            search.setText(keywords);
            mapcs = (HashMap<String, String>) intent.getSerializableExtra("参数");
        }
        back.setOnClickListener(view -> finish());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Pull-down reload: starts again at page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            carList.removeAllViews();
            pagenumber = 1;
            getdata(0);

        });
        // Pull-up: fetches the page in pagenumber and appends it.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getdata(1);
        });
        // Clears the keyword, hides the clear button, empties the decoration's list and reloads
        // from page 1 without a title filter.
        clearButton.setOnClickListener(view -> {
            search.setText("");
            clearButton.setVisibility(View.INVISIBLE);
            carList.refreshDrawableState();
            carList.removeAllViewsInLayout();
            carlistDecoration.setlist(new ArrayList<>());
            onResume();
            getdata(0);
        });

        // Request code 22 is handled in onActivityResult, which takes the returned key as the new
        // search text.
        search.setOnClickListener(view -> startActivityForResult(new Intent(this, Bigsearch4.class), 22));
        switch (dataid) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                // Two columns; the override keeps vertical scrolling enabled.
                carList.setLayoutManager(new GridLayoutManager(this, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                });
                carAdapter = new NewCarListAdapter(this, dataid);
                carList.setAdapter(carAdapter);
                // The decoration is handed the adapter's own list, so it has to be built after the
                // adapter.
                carlistDecoration = new CarlistDecoration(this, carAdapter.mList, app.citycode);
                carList.addItemDecoration(carlistDecoration);
                getdata(0);
                break;
            case "8":
            case "9":
                startActivity(new Intent(this, Partlist.class).putExtra("title", keywords).putExtra("dataid", dataid));
    finish();
                break;
            case "10":
                startActivity(new Intent(this, Logistics.class).putExtra("title", keywords));
                finish();
                break;
            case "13":
                startActivity(new Intent(this, Czlist.class).putExtra("dataid", dataid).putExtra("title", keywords));
                finish();
                break;
            case "11":
            case "12":
                startActivity(new Intent(this, Servicelist.class).putExtra("dataid", dataid).putExtra("title", keywords));
                finish();
                break;

            default:
                ToastUtils.showToast("敬请期待..");
               finish();
                break;
        }

    }

    /**
     * Posts the city code to api/open/1058 and appends every returned item to czAdapter. A null
     * body is ignored.
     */
    void getczdata(){
        Http.getInstance().post("api/open/1058", Application.getMap("{\"citycode\":\"" + app.citycode+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String json) {
                if (json!=null){
                    JsonParser jp = new JsonParser();
                    JsonObject jo = (JsonObject) jp.parse(json);
                    czlist = CzDataModle.arrayCzDataModleFromData(app.getdata(json));
                    Log.d("z", "R: " + jo.get("data").toString());
                    List<CzDataModle> bs = new ArrayList<>();
                    for (CzDataModle car : czlist) {
                        bs.add(car);
                    }
                    czAdapter.addList(bs);
                    czAdapter.notifyDataSetChanged();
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
        if (requestCode == 1 && resultCode == 0) {
            if (data != null) {
                // A series replaces any brand filter, and a brand replaces any series filter, so
                // at most one of the two is ever active.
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
        }
        if(requestCode==22){
            if(data!=null) {
// The key becomes the search text, which 筛选参数 sends as title_name; the clear button is shown so it
// can be removed again.
search.setText(data.getStringExtra("key"));
clearButton.setVisibility(View.VISIBLE);
getdata(0);
            }
        }
    }

    /**
     * Rebuilds the tag row from app.map. Each tag shows its itemtext; tapping it removes that
     * filter, hides the tag and reloads from page 1. Entries whose text is "不限" stay in the map
     * and are still sent, but get no tag. The method always ends with a fresh load.
     */
    void 刷新筛选标签() {
        Drawable rightdrawable = getResources().getDrawable(R.drawable.bqx);
        wrapLayout.removeAllViews();
        pagenumber=1;
        for (String key : app.map.keySet()) {
            System.out.println("Key = " + key);
            TextView textView = new TextView(this);
            textView.setPadding(10, 10, 10, 15);
            textView.setText(app.map.get(key).itemtext + " ");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightdrawable, null);
            textView.setOnClickListener(view -> {
                app.map.remove(key);
                textView.setVisibility(View.GONE);
                pagenumber=1;
                getdata(0);
            });
            if (!app.map.get(key).itemtext.equals("不限")) {
                wrapLayout.addView(textView);
            }


        }
getdata(0);
    }


    /**
     * Builds the request JSON from scratch. The defaults go in first, then the intent's extra
     * parameters, then the search text if it is not empty, then app.map entries translated to
     * server field names. Keys with no case here are not sent. Example: a jbcs_jg entry with
     * itemcode "[5,10]" is sent as sale_price "[5,10]".
     */
    String 筛选参数() {
        String member_id = "";
        mapsc.clear();
        mapsc.put("sale_type",dataid);
        mapsc.put("sort", 排序);
        mapsc.put("pagenumber",String.valueOf(pagenumber));
        mapsc.put("citycode",app.citycode);

        if(mapcs!=null){
            mapsc.putAll(mapcs);
        }
        if(!search.getText().toString().equals("")) {
            mapsc.put("title_name", search.getText().toString());
        }
        for (String key : app.map.keySet()) {
            switch (key) {
                case "series_id":
                    mapsc.put("series_id", app.map.get(key).itemcode);
                    break;
                case "brand_id":
                    mapsc.put("brand_id", app.map.get(key).itemcode);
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
                case "jbcs_lc":
                    mapsc.put("kilometers", app.map.get(key).itemcode);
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
                // All four fb_* categories share one field, so if several are set, whichever the
                // key iteration reaches last wins.
                case "fb_sglx":
                case "fb_dylx":
                case "fb_jylx":
                case "fb_wzlx":
                    mapsc.put("accident_type", app.map.get(key).itemcode);
                    break;
                case "cpszd":
                    mapsc.put("islocation", app.map.get(key).itemcode);
                    break;
                case "jbcs_hctj":
                    mapsc.put("jbcs_hctj", app.map.get(key).itemcode);
                    break;
                case "jbxx_pzdz_code":
                    mapsc.put("jbxx_pzdz_code", app.map.get(key).itemcode);
                    break;
                case "jbxx_zcdz_code":
                    mapsc.put("jbxx_zcdz_code", app.map.get(key).itemcode);
                    break;
            }

        }
        // member_id is always sent; it is an empty string when no user or no user id is present.
        if (app.user != null && app.user.userId != null) {  // 如果有uer.userid
            member_id = app.user.userId;
        }
        mapsc.put("member_id", member_id);
        return Application.getJsonstring(mapsc);
    }

    /**
     * mode 0 replaces the list from page 1 and mode 1 appends the page in pagenumber. Only a
     * response that passes app.checkret advances pagenumber, so a failed load-more asks for the
     * same page again.
     */
    void getdata(final int mode) {
        if (mode == 0) {
            // Reset before 筛选参数 runs, so the request itself carries page 1.
            pagenumber = 1;
        }
        Http.getInstance().post("api/open/61021", Application.getMap(筛选参数()), new Os<ResponseBody>() {
            @Override
            public void R(String json) {
                if (app.checkret(json)) {
                    if (mode == 0) {
                        // Ends the refresh animation after a 500 ms delay; pagenumber is now 2,
                        // ready for the next pull-up.
                        refreshLayout.finishRefresh(500);
                       pagenumber++;
                    }
                    if (mode == 1) {
                        pagenumber++;
                        refreshLayout.finishLoadMore(0);
                    }

                    JsonParser jp = new JsonParser();
                    JsonObject jo = (JsonObject) jp.parse(json);
                    carlist = CarlistDataModle.arrayCarlistitemFromData(app.getdata(json));
                    Log.d("z", "R: " + jo.get("data").toString());
                    List<CarlistDataModle> bs = new ArrayList<>();
                    // A parsed list means data came back. Every item is stamped with showtype
                    // before it reaches the adapter.
                    if(carlist!=null) {
                        emptyView.setVisibility(View.GONE);
                        for (CarlistDataModle car : carlist) {
                            car.type = showtype;
                            bs.add(car);
                        }
                        if (mode == 0) {carAdapter.setList(bs);}else carAdapter.addList(bs);
                    carAdapter.notifyDataSetChanged();
                    }else{
                        ToastUtils.showToast("已加载全部数据");
                        if(mode==0){emptyView.setVisibility(View.VISIBLE);
                            carAdapter.setList(bs);
                        }else carAdapter.addList(bs);
                        carAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Passing false marks the refresh or load-more as failed.
                    if (mode == 0) refreshLayout.finishRefresh(false);
                    else refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @OnClick(R.id.xslx)
    void 显示类型() {
        boolean flag = false;
        switch (dataid) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                carList.setLayoutManager(new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                });
                carAdapter.notifyDataSetChanged();
                break;
            case "13":
                flag = false;
                List<CzDataModle> czDataModles = new ArrayList<>();
                for (CzDataModle car : czlist) {
                    if (car.type == 1) {
                        car.type = 3;
                        flag = true;
                    } else if (car.type == 3) {
                        car.type = 1;
                        flag = false;
                    }
                    czDataModles.add(car);
                }
                czAdapter.setList(czDataModles);
                czAdapter.notifyDataSetChanged();
                break;
        }

        ImageView xslx = (ImageView) findViewById(R.id.xslx);
        xslx.setImageResource(flag?R.drawable.cllxx:R.drawable.cllxd);
    }

    /**
     * Fills the adapter with 21 items (i runs 0 to 20), each with a random type from 1 to 3 and a
     * random name.
     */
    private void initData() {
        List<CarlistDataModle> listItems = new ArrayList<CarlistDataModle>();
        for (int i = 0; i <= 20; i++) {
            int type = (int) (Math.random() * 3 + 1);
            CarlistDataModle item = new CarlistDataModle();
            item.type = type;
            item.name = UUID.randomUUID().toString() + UUID.randomUUID().toString();
            listItems.add(item);
        }
        carAdapter.addList(listItems);
        carAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sxznpx)
    void showDown() {
        textView = (TextView) findViewById(R.id.tvznpx);
        imageView = (ImageView) findViewById(R.id.imgznpx);
        textView.setTextColor(getResources().getColor(R.color.主色));
        imageView.setImageResource(R.drawable.xssj);
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);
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
        view.findViewById(R.id.znpx5).setOnClickListener(view1 -> {
            排序 = "5";
            mapsc.put("sort", "5");
            dismiss("年限最少");
        });
        view.findViewById(R.id.znpx6).setOnClickListener(view1 -> {
            排序 = "6";
            mapsc.put("sort", "6");
            dismiss("里程最少");
        });

        // Dismissing by any route, including an outside tap, puts the header back to its normal
        // colour and arrow.
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            public void dismiss() {
                super.dismiss();
                textView.setTextColor(getResources().getColor(R.color.标题));
                imageView.setImageResource(R.drawable.sj);
            }
        };
        // A background drawable is needed for setOutsideTouchable to close the popup on outside
        // taps.
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.getContentView().measure(0, 0);
        // Centres the content under the anchor: a 600 px wide content under a 200 px anchor gives
        // an offset of -(400/2) = -200.
        int i = -((myPop.getContentView().getMeasuredWidth() - sxznpx.getWidth()) / 2);
        myPop.showAsDropDown(sxznpx, i, 25);
    }

    /**
     * Shared by the sort rows. It reloads from page 1 and then shows the chosen label in the
     * header that textView currently points to.
     */
    void dismiss(String string) {
        myPop.dismiss();
        getdata(0);
        textView.setText(string);

    }

    @OnClick(R.id.sxpp)
    void openBrandPicker() {

    startActivityForResult(new Intent(
        this,BrandPickerActivity.class)
        .putExtra("kind","筛选"),
        1);

}
    @OnClick(R.id.sxjg)
    void openPriceFilter() {
        textView = (TextView) findViewById(R.id.sxjgt);
        imageView = (ImageView) findViewById(R.id.sxjgi);
        textView.setTextColor(getResources().getColor(R.color.主色));
        imageView.setImageResource(R.drawable.xssj);


        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item2, null, false);
        // Reset each time the dropdown opens, because the fields start empty.
        minPriceFilled = false;
        maxPriceFilled = false;
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            public void dismiss() {
                super.dismiss();
                textView.setTextColor(getResources().getColor(R.color.标题));
                imageView.setImageResource(R.drawable.sj);
            }
        };
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        // Focusable so the price fields can take keyboard input inside the popup.
        myPop.setFocusable(true);
        ListView listView = (ListView) view.findViewById(R.id.prise_list);
        EditText zdj = (EditText) view.findViewById(R.id.zdj);
        EditText zgj = (EditText) view.findViewById(R.id.zgj);
        Button qd = (Button) view.findViewById(R.id.qd);
        zdj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                minPriceFilled = charSequence.length() > 0 ? true : false;
                if (minPriceFilled && maxPriceFilled)
                    qd.setEnabled(true);
                else
                    qd.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        zgj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                maxPriceFilled = charSequence.length() > 0 ? true : false;
                if (minPriceFilled && maxPriceFilled)
                    qd.setEnabled(true);
                else
                    qd.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Builds a custom range from the two fields. With 5 and 10 entered, itemcode becomes
        // "[5,10]" and the tag text "5--10万".
        qd.setOnClickListener(view1 -> {
            myPop.dismiss();
            app.map.put("jbcs_jg", Accident.objectFromData("{ \"itemcode\" : \"[" +
                    zdj.getText().toString() + "," + zgj.getText().toString() + "]" +
                    "\" ,\"itemtext\" : \"" + zdj.getText().toString() + "--"
                    + zgj.getText().toString() + "万"
                    + "\",\"categorycode\" : \"jbcs_jg\"}"));
            刷新筛选标签();
        });
        // The popup opens right away; the range list fills in whenever this response arrives, and
        // stays empty if the response fails app.checkret.
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"jbcs_jg\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String json) {
                if (app.checkret(json)) {
                    价格 = Accident.arrayAccidentFromData(app.getdata(json));
                    List<Map<String, String>> datas = new ArrayList<>();
                    for (int i = 0; i < 价格.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("word", 价格.get(i).itemtext);
                        datas.add(map);
                    }
                    final String[] from = {"word"};
                    final int[] to = {R.id.keyword};
                    SimpleAdapter adapter = new SimpleAdapter(Carlist.this, datas, R.layout.price_item, from, to);
                    listView.setAdapter(adapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            app.map.put("jbcs_jg", 价格.get(i));
                            刷新筛选标签();
                            myPop.dismiss();
                        }
                    });
                }

            }
        });
        myPop.showAsDropDown(sxjg, 0, 25);
    }

    @OnClick(R.id.sxdq)
    public void 车辆暂存地(View view1) {
        textView = (TextView) findViewById(R.id.sxdqt);
        imageView = (ImageView) findViewById(R.id.sxdqi);
        textView.setTextColor(getResources().getColor(R.color.主色));
        imageView.setImageResource(R.drawable.xssj);
        showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
    }


    @OnClick(R.id.sxsx)
    public void 高级筛选(View view1) {
        startActivityForResult(new Intent(this, Carlist_screening.class).putExtra("kind", dataid), 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();

                break;
            case R.id.sxdq:
                showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));

                break;
        }

    }

    /**
     * One UserEntity per province in cList, in query order, built from its name and code.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> list = new ArrayList<>();
        List<String> group = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> group1 = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < cList.size(); i++) {
            list.add(new UserEntity(cList.get(i).name, cList.get(i).code));
        }
        return list;


    }

    /**
     * Builds the location dropdown. On the left are the provinces read from Realm. On top are two
     * tabs choosing plate location or storage location. On the right is a sub-list that stays
     * hidden until a province is tapped. Choosing a sub-item stores one location filter, drops the
     * other kind, closes the popup and redraws the tags.
     */
    private void showPopBtn(int width, int height) {
        if (mRealm != null) mRealm.close();
        mRealm = Realm.getDefaultInstance();
        // cList is read lazily from mRealm, so mRealm must stay open while the adapter uses it.
        cList = mRealm.where(Provinces.class).findAll();
        LayoutInflater inflater = LayoutInflater.from(Carlist.this);
        //引入窗口布局
        popupLayout = (LinearLayout) inflater.inflate(R.layout.popupwindow_layout, null, false);
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        RootListViewAdapter adapter = new RootListViewAdapter(this);

        city=initDatas();
        adapter.setItems(city);
        rootListView.setAdapter(adapter);
        rootListView.setDividerHeight(0);


        //顶部一级栏目布局
        tab1 = (TabLayout) popupLayout.findViewById(R.id.tab_category);//分类
        int i = 0;
        for (i = 0; i < titles.length; i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(titles[i]);
        }
        subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.INVISIBLE);
        // The dismiss override looks up the location header again instead of trusting the shared
        // fields, then restores its colour and arrow.
        mPopupWindow = new PopupWindow(popupLayout, width, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                textView = (TextView) findViewById(R.id.sxdqt);
                imageView = (ImageView) findViewById(R.id.sxdqi);

                textView.setTextColor(getResources().getColor(R.color.标题));
                imageView.setImageResource(R.drawable.sj);
            }
        };
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        Application.showAsDropDown(mPopupWindow, sxdq, -5, 15);
        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetInvalidated();
                selectedPosition = i;

                // The sub-list for the tapped province is built from that province's getMobile()
                // value.
                SubListViewAdapter subAdapter = new SubListViewAdapter(Carlist.this, sub_items, city.get(i).getMobile());
                subListView.setAdapter(subAdapter);
                subListView.setDividerHeight(0);
                //根据一级目录的点击位置给二级栏目赋值
                subLayout.setVisibility(View.VISIBLE);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        mPopupWindow.dismiss();
                        // Row 0 selects the whole province: the province's getMobile() value is
                        // the code, and the tag reads like "车牌所在地" + province + "全部".
                        if (i == 0) {
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident.objectFromData("{ \"itemcode\" : \"" +
                                        city.get(selectedPosition).getMobile() + "" +
                                        "\" ,\"itemtext\" : \"车牌所在地" + city.get(selectedPosition).getNick() + "全部\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();

                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident.objectFromData("{ \"itemcode\" : \"" +
                                        city.get(selectedPosition).getMobile() +
                                        "\" ,\"itemtext\" : \"车辆暂存地" + city.get(selectedPosition).getNick() + "全部\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }

                        } else {
                            // Other rows hold either a Citys or an Areas item; code and name are
                            // taken from whichever type matched.
                            Citys itemx = subAdapter.getItem(i) instanceof Citys ? (Citys) subAdapter.getItem(i) : null;
                            Areas item = subAdapter.getItem(i) instanceof Areas ? (Areas) subAdapter.getItem(i) : null;

                            Log.d("z", "onItemClick: { \"itemcode\" : \"" + (item == null ? itemx.code : item.code) + "\" ,\"itemtext\" : \"车牌所在地" + city.get(selectedPosition).getNick() + (item == null ? itemx.name : item.name) + "\",\"categorycode\" : \"jbxx_pzdz_code\"}");
                            // Tab 0 filters by plate location and tab 1 by storage location.
                            // Setting one removes the other, so only one location filter is active
                            // at a time.
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code", Accident.objectFromData("{ \"itemcode\" : \"" +
                                        (item == null ? itemx.code : item.code) + "" +
                                        "\" ,\"itemtext\" : \"车牌所在地" + city.get(selectedPosition).getNick() + (item == null ? itemx.name : item.name) + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();

                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code", Accident.objectFromData("{ \"itemcode\" : \"" +
                                        (item == null ? itemx.code : item.code) +
                                        "\" ,\"itemtext\" : \"车辆暂存地" + city.get(selectedPosition).getNick() + (item == null ? itemx.name : item.name) + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }

                        }
                    }
                });
            }
        });


    }



}
