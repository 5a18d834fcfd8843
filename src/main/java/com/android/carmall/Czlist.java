/*
 * Shows a paged list of vehicle records fetched from api/open/1058 and lets the user narrow it by
 * keyword, sort order, price, brand or series, region and an advanced screening screen. Every
 * filter choice is stored in the application-wide app.map, keyed by category code, with an
 * Accident holding itemcode and itemtext. 刷新筛选标签 redraws the removable tag row from that map and
 * reloads. 筛选参数 turns the map, search text, page number and sort code into the JSON that getdata
 * posts. getdata in mode 0 replaces the rows and in mode 1 appends them, and pagenumber advances
 * after each successful reply.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import com.android.carmall.ui.CarlistAdapter;
import com.android.carmall.ui.CzAdapter;
import com.android.carmall.ui.CzlistDecoration;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.UserEntity;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Czlist extends Activity implements View.OnClickListener {
    Application app;
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.car_list)
    RecyclerView carRecycler;
    CzlistDecoration carlistDecoration;
    List<UserEntity> city;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.sxdq)
    LinearLayout sxdq;
    @BindView(R.id.sxjg)
    LinearLayout sxjg;
    @BindView(R.id.sxpp)
    LinearLayout sxpp;
    @BindView(R.id.sxsx)
    LinearLayout sxsx;
    @BindView(R.id.sxznpx)
    LinearLayout sxznpx;
    TabLayout tab1;
    @BindView(R.id.wp)
    WrapLayout wrapLayout;
    @BindView(R.id.x)
    ImageView clearButton;
    @BindView(R.id.zwxx)
    TextView noDataText;
    /**
     * Preset price ranges from api/open/1037, in the same order as the popup list, so a tapped
     * list position indexes straight into this list.
     */
    List<Accident> 价格;
    Http http = Http.getInstance();
    /**
     * Screen kind from the launching intent; it picks the branch in 显示类型 and is passed on as
     * "kind" to the advanced screening screen.
     */
    String dataid = "";
    /**
     * Request parameters; 筛选参数 clears and refills this map before every request.
     */
    HashMap<String, String> mapsc = new HashMap<>();
    /**
     * Page the next request asks for: reset to 1 for a fresh load, then raised by one after each
     * successful reply.
     */
    int pagenumber = 1;
    /**
     * Sort code sent as "sort" when non-empty: "" is default order, "1" to "4" come from the sort
     * popup options.
     */
    String 排序 = "";
    private View view;
    /**
     * Shared by the sort popup and the price popup, so it always refers to whichever of the two
     * was opened last.
     */
    private PopupWindow myPop;
    /**
     * True while the sort popup is open, so a second tap on the sort bar closes it instead of
     * opening another.
     */
    private boolean isShow = false;
    /**
     * Sort bar label and arrow, looked up when the sort popup opens and restored by dismiss and by
     * the popup's dismiss listener.
     */
    TextView textView;
    ImageView imageView;
    /**
     * Whether the minimum and maximum price boxes hold text; the confirm button is enabled only
     * when both are true.
     */
    Boolean minPriceFilled = false;
    Boolean maxPriceFilled = false;
    private PopupWindow mPopupWindow;
    private ListView rootListView;
    private FrameLayout subLayout;
    private ListView subListView;
    private LinearLayout popupLayout;
    /**
     * Tab labels for the region popup: tab 0 writes the jbxx_pzdz_code filter and tab 1 writes
     * jbxx_zcdz_code.
     */
    private String[] titles = {"车牌所在地", "车辆暂存地"};
    private String[] roots = {"附近", "排序", "筛选"};
    private String[][] sub_items = new String[0][];
    private RelativeLayout float_btn;
    private View floatCancel;
    private TextView floatTxt;
    /**
     * Customer service number from api/open/8000; it stays empty until that reply arrives, and the
     * floating button dials "tel:" plus this value.
     */
    private String phone = "";
    /**
     * Opening title from the intent, kept so 筛选参数 can tell whether the search box still shows it
     * unchanged.
     */
    String keywords;
    /**
     * Index of the province last tapped in the region popup's left list, read when the first
     * sub-item is chosen.
     */
    private int selectedPosition;
    private CzAdapter czAdapter;
    private CarlistAdapter carAdapter;
    /**
     * Opened on first use of the region popup and closed in onDestroy.
     */
    Realm mRealm;
    RealmResults<Provinces> cList;
    /**
     * Rows parsed from the latest list reply; null when the reply held no parseable data.
     */
    List<CzDataModle> czlist;
    List<CarlistDataModle> carlist;

    /**
     * Clearing app.map here means that filter selections made on this screen do not remain in the
     * shared map after it closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.map.clear();
        if (mRealm != null) mRealm.close();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.carlist);
        app = (Application) getApplication();
        ButterKnife.bind(this);
        float_btn = findViewById(R.id.float_btn);
        floatCancel = findViewById(R.id.floatCancel);
        floatTxt = findViewById(R.id.floatTxt);
        float_btn.setOnClickListener(this);
        floatCancel.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            dataid = intent.getStringExtra("dataid");
            keywords = intent.getStringExtra("title");
            mapsc.put("title_name", keywords);
            // The opening title also becomes the search text, so the first request leaves it out
            // as a search term.
            search.setText(keywords);
        }
        // Request code 22 is handled in onActivityResult, where the returned "key" becomes the
        // search text.
        search.setOnClickListener(v -> startActivityForResult(new Intent(Czlist.this, Bigsearch4.class), 22));
        back.setOnClickListener(v -> finish());
        // Clearing the box reloads page 1. An empty box no longer equals the opening title unless
        // that title was empty, so an empty title_name is sent.
        clearButton.setOnClickListener(v -> {
            search.setText("");
            clearButton.setVisibility(View.INVISIBLE);
            getdata(0);
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Pull-to-refresh goes back to page 1 and replaces the rows.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            carRecycler.removeAllViews();
            pagenumber = 1;
            getdata(0);
        });

        // Load-more asks for the page in pagenumber and appends the rows.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> getdata(1));
        getdata(0);

        // Vertical list whose manager always reports that it can scroll vertically.
        carRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        czAdapter = new CzAdapter(this);
        carRecycler.setAdapter(czAdapter);
        // Both replies only fill the floating banner: the car count text and the phone number to
        // dial.
        getCarNum();
        getKefu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 redraws the tags from app.map and reloads, whatever the request code;
        // request 3 (advanced screening) has no other handling here.
        if (resultCode == 11) {
            刷新筛选标签();
        }
        switch (requestCode) {
            case 1:

                // Brand picker result: a returned series replaces any brand filter, otherwise
                // brandid and brandname replace any series filter. Brand and series are never set
                // together.
                switch (resultCode) {
                    case 0:
                        if (data != null) {
                            Series series = (Series) data.getSerializableExtra("series");
                            if (series != null) {
                                app.map.remove("brand_id");
                                app.map.put("series_id",
                                        Accident.objectFromData("{ \"itemcode\" : \"" + series.seriesId
                                                + "\" ,\"itemtext\" : \"" + series.seriesName + "\",\"categorycode\" : \"cpszd\"}"));
                            } else {
                                app.map.remove("series_id");
                                app.map.put("brand_id",
                                        Accident.objectFromData("{ \"itemcode\" : \"" + data.getStringExtra("brandid")
                                                + "\" ,\"itemtext\" : \"" + data.getStringExtra("brandname") + "\",\"categorycode\" : \"cpszd\"}"));
                            }
                            刷新筛选标签();
                        }
                        break;
                }
                break;
            case 22:
                // Any result code from the keyword search screen counts, as long as it returns
                // data; the "key" extra becomes the search text and the list reloads.
                switch (resultCode) {
                    default:
                        if (data != null) {
                            search.setText(data.getStringExtra("key"));
                            clearButton.setVisibility(View.VISIBLE);
                            getdata(0);
                        }
                        break;
                }
                break;
            case 3:
                break;
        }
    }

    /**
     * Rebuilds the tag row with one TextView per app.map entry, each with a close drawable, then
     * reloads page 1. Entries whose itemtext is "不限" get no tag but stay in the map, so 筛选参数 still
     * sends them.
     */
    void 刷新筛选标签() {
        Drawable dra = getResources().getDrawable(R.drawable.bqx);
        wrapLayout.removeAllViews();
        pagenumber = 1;
        for (String key : app.map.keySet()) {
            System.out.println("Key = " + key);
            final TextView textView = new TextView(Czlist.this);
            textView.setPadding(10, 10, 10, 15);
            // The trailing space separates the label from the close drawable on its right.
            textView.setText(app.map.get(key).itemtext + " ");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null);
            // Tapping a tag removes only that entry. The removal happens later, on click, not
            // during the loop over the key set, and it is followed by a reload from page 1.
            textView.setOnClickListener(v -> {
                app.map.remove(key);
                textView.setVisibility(View.GONE);
                pagenumber = 1;
                getdata(0);
            });
            if (!app.map.get(key).itemtext.equals("不限"))
                wrapLayout.addView(textView);
        }
        getdata(0);
    }

    /**
     * Rebuilds the request parameters from scratch on every call, so nothing from an earlier
     * request (including the title put in onCreate) survives; a searched keyword comes from the
     * search box. Categories that are not listed here are left out of the request.
     */
    String 筛选参数() {
        mapsc.clear();
        // Sent from the field, so getdata must set pagenumber before calling this method.
        mapsc.put("pagenumber", String.valueOf(pagenumber));
        mapsc.put("citycode", app.citycode);
        // The title the screen was opened with is its placeholder and is not sent as a search term.
        if (!search.getText().toString().equals(keywords)) mapsc.put("title_name", search.getText().toString());

        // Maps each local category key to the parameter name the list endpoint expects, e.g.
        // jbcs_jg is sent as sale_price and jbcs_rylx as fuel.
        for (String elem : app.map.keySet()) {
            switch (elem) {
                case "brand_id":
                    //品牌
                    mapsc.put("brand_id", app.map.get(elem).itemcode);
                    break;
                case "series_id":
                    //车系
                    mapsc.put("series_id", app.map.get(elem).itemcode);
                    break;
                case "jbcs_gb":
                    mapsc.put("train", app.map.get(elem).itemcode);
                    break;
                case "jbcs_rylx":
                    //燃油类型
                    mapsc.put("fuel", app.map.get(elem).itemcode);
                    break;
                case "jbcs_cx":
                    //车型
                    mapsc.put("car_type", app.map.get(elem).itemcode);
                    break;
                case "jbcs_ly":
                    //使用性质
                    mapsc.put("user_type", app.map.get(elem).itemcode);
                    break;
                case "jbcs_cl":
                    //使用时间
                    mapsc.put("year", app.map.get(elem).itemcode);
                    break;
                case "jbcs_jg":
                    //价格
                    mapsc.put("sale_price", app.map.get(elem).itemcode);
                    break;
                case "jbcs_pl":
                    //排量
                    mapsc.put("displacement", app.map.get(elem).itemcode);
                    break;
                case "jbcs_bsx":
                    //变速箱
                    mapsc.put("gearbox", app.map.get(elem).itemcode);
                    break;
                case "fb_sglx":
                    //事故类型
                    mapsc.put("accident_type", app.map.get(elem).itemcode);
                    break;
                case "jbcs_wbys":
                    //外部颜色
                    mapsc.put("colour", app.map.get(elem).itemcode);
                    break;
                case "jbcs_pfbz":
                    //排放标准
                    mapsc.put("emission_standard", app.map.get(elem).itemcode);
                    break;
                case "jbcs_pzld":
                    mapsc.put("merit", app.map.get(elem).itemcode);
                    break;
                case "jbxx_pzdz_code":
                    //牌照地址
                    mapsc.put("jbxx_pzdz_code", app.map.get(elem).itemcode);
                    break;
                case "jbxx_zcdz_code":
                    //暂存地址
                    mapsc.put("jbxx_zcdz_code", app.map.get(elem).itemcode);
                    break;
                case "cpszd":
                    mapsc.put("islocation", app.map.get(elem).itemcode);
                    break;
                default:
                    break;

            }
        }

        if (!StringUtils.isEmpty(排序)) {
            mapsc.put("sort", 排序);
        }
        // pagenumber and citycode always make two entries, so islocation becomes "1" as soon as
        // any title, filter or sort is added; e.g. pagenumber, citycode and sort give a size of 3
        // and "1". This write replaces any islocation set from cpszd in the loop, and the size
        // counts that entry too.
        if (mapsc.size() > 2) {
            mapsc.put("islocation", "1");
        } else
            mapsc.put("islocation", "");
        // The returned string is what getdata passes to Application.getMap as the request body.
        return Application.getJsonstring(mapsc);
    }

    /**
     * mode 0 loads page 1 and replaces the adapter rows; mode 1 loads the page in pagenumber and
     * appends the rows.
     */
    void getdata(int mode) {
        if (mode == 0) {
            // Reset before 筛选参数 reads pagenumber, so a fresh load always asks for page 1.
            pagenumber = 1;
        }
        http.post("api/open/1058", Application.getMap(筛选参数()), new Os<ResponseBody>() {
            @Override
            public void R(String ret) {
                if (app.checkret(ret)) {
                    // Advancing after success lines up the next load-more: a refresh asks for page
                    // 1 and leaves 2, then load-more asks for 2 and leaves 3.
                    if (mode == 0) {
                        refreshLayout.finishRefresh(500);
                        pagenumber++;
                    }
                    if (mode == 1) {
                        pagenumber++;
                        refreshLayout.finishLoadMore(0);
                    }

                    // A null parse result is treated as the end of the data. The user gets a
                    // toast; on a fresh load the no-data text shows and the list is emptied, and
                    // on load-more nothing is added.
                    czlist = CzDataModle.arrayCzDataModleFromData(app.getdata(ret));
                    List<CzDataModle> czList1 = new ArrayList<>();
                    if (czlist != null) {
                        noDataText.setVisibility(View.GONE);
                        for (CzDataModle source : czlist) {
                            czList1.add(source);
                        }
                        if (mode == 0) {
                            czAdapter.setList(czList1);
                            czAdapter.notifyDataSetChanged();
                        } else {
                            czAdapter.addList(czList1);
                            czAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast("已加载全部数据");
                        if (mode == 0) {
                            noDataText.setVisibility(View.VISIBLE);
                            czAdapter.setList(czList1);
                        } else {
                            czAdapter.addList(czList1);
                        }
                        czAdapter.notifyDataSetChanged();
                    }

                } else if (mode == 0) {
                    // On failure only the refresh or load-more animation ends, marked as failed;
                    // pagenumber is left as it is, so a retry asks for the same page.
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }

            }
        });
    }


    /**
     * Toggles each row's display type between 1 and 3 and leaves other types untouched. The icon
     * follows the last row that was flipped: rows typed [1, 2, 1] both become 3 and show is true.
     * If no row had type 1 or 3, or the kind has no branch, the icon is reset to cllxx.
     */
    @OnClick(R.id.xslx)
    void 显示类型() {
        boolean show = false;
        switch (dataid) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                // Czlist never fills carlist, so these types leave the rows as they are.
                if (carlist == null) break;
                List<CarlistDataModle> carlist1 = new ArrayList<>();
                for (CarlistDataModle elem : carlist) {
                    if (elem.type == 1) {
                        show = true;
                        elem.type = 3;
                    } else if (elem.type == 3) {
                        elem.type = 1;
                        show = false;
                    }
                    carlist1.add(elem);
                }
                carAdapter.setList(carlist1);
                carAdapter.notifyDataSetChanged();

                break;
            case "13":
                List<CzDataModle> czlist1 = new ArrayList<>();
                // For kind "13" the rows are flipped in place in czAdapter.mList before they are
                // handed back through setList.
                for (CzDataModle elem : czAdapter.mList) {
                    if (elem.type == 1) {
                        show = true;
                        elem.type = 3;
                    } else if (elem.type == 3) {
                        elem.type = 1;
                        show = false;
                    }
                    czlist1.add(elem);
                }
                czAdapter.setList(czlist1);
                czAdapter.notifyDataSetChanged();
                break;
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            default:
                break;
        }
        ((ImageView) findViewById(R.id.xslx)).setImageResource(show ? R.drawable.cllxd : R.drawable.cllxx);

    }


    /**
     * Builds 21 rows (i runs from 0 to 20) with a type from 1 to 3, because Math.random() is in
     * [0,1), times 3 plus 1, truncated. Each name is two random UUIDs joined, and the rows are
     * appended to carAdapter.
     */
    private void initData() {
        List<CarlistDataModle> dataList = new ArrayList<>();
        //初始化数据
        for (int i = 0; i <= 20; i++) {
            int type = (int) (Math.random() * 3 + 1);
            CarlistDataModle dataModle = new CarlistDataModle();
            dataModle.type = type;
            dataModle.name = UUID.randomUUID().toString() + UUID.randomUUID().toString();
            dataList.add(dataModle);
        }
        carAdapter.addList(dataList);
        carAdapter.notifyDataSetChanged();
    }

    /**
     * The first tap highlights the sort label, turns its arrow 180 degrees and opens a popup of
     * five sort options; the other two options are hidden. A second tap closes the popup.
     */
    @OnClick(R.id.sxznpx)
    void showDown() {
        if (isShow) {
            isShow = false;
            myPop.dismiss();
            return;
        } else {
            isShow = true;
            textView = findViewById(R.id.tvznpx);
            imageView = findViewById(R.id.imgznpx);
            textView.setTextColor(getResources().getColor(R.color.主色));
            imageView.setImageResource(R.drawable.sj);
            imageView.setPivotX(imageView.getWidth() / 2);
            imageView.setPivotY(imageView.getHeight() / 2);
            imageView.setRotation(180);
            view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);
            view.findViewById(R.id.znpx0).setOnClickListener(view -> {
                排序 = "";
                dismiss("默认排序");
            });
            view.findViewById(R.id.znpx1).setOnClickListener(view -> {
                排序 = "1";
                dismiss("智能排序");
            });
            view.findViewById(R.id.znpx2).setOnClickListener(view -> {
                排序 = "2";
                dismiss("最新上架");
            });
            view.findViewById(R.id.znpx3).setOnClickListener(view -> {
                排序 = "3";
                dismiss("价格最低");
            });
            view.findViewById(R.id.znpx4).setOnClickListener(view -> {
                排序 = "4";
                dismiss("价格最高");
            });
            view.findViewById(R.id.znpx5).setVisibility(View.GONE);
            view.findViewById(R.id.znpx6).setVisibility(View.GONE);
            myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable, together with outside-touchable and focusable, lets a touch
            // outside the popup close it.
            myPop.setBackgroundDrawable(new ColorDrawable());
            myPop.setOutsideTouchable(true);
            myPop.setFocusable(true);
            // Runs on every close, including outside touches, so the label colour, the arrow and
            // isShow are restored even when no option was picked.
            myPop.setOnDismissListener(() -> {
                isShow = false;
                textView.setTextColor(getResources().getColor(R.color.普通));
                imageView.setRotation(0);
            });
            myPop.getContentView().measure(0, 0);//获取自适应width和height

            // Centres the content under the sort bar: with content 600 px wide and the bar 200 px
            // wide, the x offset is -(600 - 200) / 2 = -200.
            myPop.showAsDropDown(sxznpx, -(myPop.getContentView().getMeasuredWidth() - sxznpx.getWidth()) / 2, 25);
        }
    }

    /**
     * Called after an option has set 排序, so the reload from page 1 already uses the new sort code;
     * the option's name then becomes the bar label.
     */
    void dismiss(String txt) {
        isShow = false;
        myPop.dismiss();
        getdata(0);
        textView.setText(txt);
        textView.setTextColor(getResources().getColor(R.color.普通));
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(0);
    }

    @OnClick(R.id.sxpp)
    void sxpp() {
        // Request code 1; the chosen brand or series comes back through onActivityResult.
        startActivityForResult(new Intent(Czlist.this, BrandPickerActivity.class).putExtra("kind", "筛选"), 1);
    }

    /**
     * Price popup: tap a preset range loaded from api/open/1037, or type a minimum and maximum and
     * confirm. The popup is shown straight away, and the list fills in when the reply arrives.
     */
    @OnClick(R.id.sxjg)
    void sxjg() {
        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item2, null, false);
        // Each popup has fresh empty boxes, so both flags start false to match them.
        minPriceFilled = false;
        maxPriceFilled = false;
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        ListView prise_list = view.findViewById(R.id.prise_list);
        EditText zdj = view.findViewById(R.id.zdj);
        EditText zgj = view.findViewById(R.id.zgj);
        Button qd = view.findViewById(R.id.qd);
        zdj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //当开始输入时，这时会调用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入过程中会多次调用
                minPriceFilled = s.length() > 0;
                // Shared rule for both boxes: confirm is enabled only while both contain text.
                if (minPriceFilled && maxPriceFilled) {
                    qd.setEnabled(true);
                } else
                    qd.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入结束时，这时会调用

            }
        });
        zgj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //当开始输入时，这时会调用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入过程中会多次调用
                maxPriceFilled = s.length() > 0;
                if (minPriceFilled && maxPriceFilled) {
                    qd.setEnabled(true);
                } else
                    qd.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入结束时，这时会调用
            }
        });

        qd.setOnClickListener(v -> {
            myPop.dismiss();
            // A custom range is stored like a preset one: entering 5 and 10 gives itemcode
            // "[5,10]" and itemtext "5--10万", which 筛选参数 sends as sale_price.
            app.map.put("jbcs_jg",
                    Accident.objectFromData("{ \"itemcode\" : \"[" + zdj.getText().toString() + "," + zgj.getText().toString()
                            + "]\" ,\"itemtext\" : \"" + zdj.getText().toString() + "--" + zgj.getText().toString() + "万\",\"categorycode\" : \"jbcs_jg\"}"));
            刷新筛选标签();
        });
        http.post("api/open/1037", Application.getMap("{\"categorycode\":\"jbcs_jg\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String ret) {
                if (app.checkret(ret)) {
                    List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
                    价格 = Accident.arrayAccidentFromData(app.getdata(ret));
                    for (int i = 0; i < 价格.size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("word", 价格.get(i).itemtext);
                        listItem.add(map);
                    }
                    SimpleAdapter listItemAdapter = new SimpleAdapter(Czlist.this, listItem,
                            R.layout.price_item,
                            new String[]{"word"},
                            new int[]{R.id.keyword}
                    ); // 设置适配器
                    // Rows are built in the order of 价格, so the click position selects the
                    // matching Accident.
                    prise_list.setAdapter(listItemAdapter);
                    prise_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                            // The server's own Accident is stored under jbcs_jg, replacing any
                            // custom range.
                            app.map.put("jbcs_jg", 价格.get(position));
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
    public void 车辆暂存地(View v) {
        // Opens the region popup sized to the screen width.
        showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
    }

    @OnClick(R.id.sxsx)
    public void 高级筛选(View v) {
        // Request code 3; this screen reloads only when it returns result code 11.
        startActivityForResult(new Intent(Czlist.this, Czlist_screening.class).putExtra("kind", dataid), 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sxdq:
                showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
                break;
            case R.id.float_btn:
                // ACTION_DIAL opens the dialer with the number filled in, leaving the user to
                // place the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
            case R.id.floatCancel:
                // Hides the whole floating banner for the rest of this screen's life.
                float_btn.setVisibility(View.GONE);
                break;
            case R.id.bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Wraps each Realm province in a UserEntity; the region popup later uses getMobile() as the
     * item code and getNick() as the label. cList must already be queried, which showPopBtn does
     * just before calling this.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> city = new ArrayList<>();
        List<String> names = Arrays.asList(getResources().getStringArray(R.array.provinces));
        names = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < cList.size(); i++) {
            city.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return city;
    }

    /**
     * The region popup lists provinces on the left; tapping one loads its sub-items on the right,
     * and tapping a sub-item stores a location filter and reloads.
     */
    private void showPopBtn(int width, int height) {
        // The Realm instance is opened once and reused, but provinces are queried again each time
        // the popup opens.
        if (mRealm == null) mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Provinces.class).findAll();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        popupLayout = (LinearLayout) layoutInflater.inflate(R.layout.popupwindow_layout, null, false);
        rootListView = popupLayout.findViewById(R.id.root_listview);
        RootListViewAdapter rootAdapter = new RootListViewAdapter(this);
        city = initDatas();
        rootAdapter.setItems(city);
        rootListView.setAdapter(rootAdapter);
        tab1 = popupLayout.findViewById(R.id.tab_category);
        for (int i = 0; i < titles.length; i++) { //默认tab
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(titles[i]);
        }
        // With the tab row hidden, the first tab, which TabLayout selects when it is added, stays
        // selected, so tab 0's plate-location key is the one used.
        tab1.setVisibility(View.GONE);

        subLayout = popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.INVISIBLE);
        // Focusable popup the full screen width and the full height.
        mPopupWindow = new PopupWindow(popupLayout, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        Application.showAsDropDown(mPopupWindow, sxdq, -5, 15);
        mPopupWindow.update();

        /*
         * 根滚动列表选中监听
         */
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                rootAdapter.setSelectedPosition(position);
                // Invalidating makes the left list redraw with the new selection highlighted.
                rootAdapter.notifyDataSetInvalidated();
                selectedPosition = position;
                /*
                 * 动态加载右侧滚动列表数据并刷新界面
                 */
                final SubListViewAdapter subAdapter = new SubListViewAdapter(Czlist.this, sub_items,
                        city.get(position).getMobile());
                subListView.setAdapter(subAdapter);
                subLayout.setVisibility(View.VISIBLE);
                /*
                 * 右侧列表点击回调
                 */
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent2, View view,
                                            int position2, long id) {
                        // Any sub-item tap closes the popup first. Writing one location key always
                        // removes the other, so at most one of jbxx_pzdz_code and jbxx_zcdz_code
                        // is set.
                        mPopupWindow.dismiss();
                        if (position2 == 0) {
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                // The first sub-item stands for the whole province: its code and
                                // name come from the left-list entry at selectedPosition.
                                app.map.put("jbxx_pzdz_code",
                                        Accident.objectFromData("{ \"itemcode\" : \"" + city.get(selectedPosition).getMobile()
                                                + "\" ,\"itemtext\" : \"" + city.get(selectedPosition).getNick()
                                                + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code",
                                        Accident.objectFromData("{ \"itemcode\" : \"" + city.get(position2).getMobile()
                                                + "\" ,\"itemtext\" : \"" + city.get(position2).getNick()
                                                + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }
                        } else {
                            Citys c = null;
                            // The sub-item is either a city or an area; an area's code and name
                            // are used when it is one, otherwise the city's.
                            if (subAdapter.getItem(position2) instanceof Citys)
                                c = (Citys) subAdapter.getItem(position2);
                            Areas a = null;
                            if (subAdapter.getItem(position2) instanceof Areas)
                                a = (Areas) subAdapter.getItem(position2);
                            Log.d("z", "onItemClick: { \"itemcode\" : \"" + (a == null ? c.realmGet$code() : a.realmGet$code()) + "\" "
                                    + ",\"itemtext\" : \"" + (a == null ? c.realmGet$name() : a.realmGet$name())
                                    + "\",\"categorycode\" : \"jbxx_pzdz_code\"}");
                            if (tab1.getSelectedTabPosition() == 0) {
                                app.map.remove("jbxx_zcdz_code");
                                app.map.put("jbxx_pzdz_code",
                                        Accident.objectFromData("{ \"itemcode\" : \"" + (a == null ? c.realmGet$code() : a.realmGet$code()) + "\" "
                                                + ",\"itemtext\" : \"" + (a == null ? c.realmGet$name() : a.realmGet$name())
                                                + "\",\"categorycode\" : \"jbxx_pzdz_code\"}"));
                                刷新筛选标签();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                app.map.remove("jbxx_pzdz_code");
                                app.map.put("jbxx_zcdz_code",
                                        Accident.objectFromData("{ \"itemcode\" : \"" + (a == null ? c.realmGet$code() : a.realmGet$code()) + "\" "
                                                + ",\"itemtext\" : \"" + (a == null ? c.realmGet$name() : a.realmGet$name())
                                                + "\",\"categorycode\" : \"jbxx_zcdz_code\"}"));
                                刷新筛选标签();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the service phone number, treating code "100000" as success; any other code is shown
     * as a toast, and a null response is ignored.
     */
    private void getKefu() {
        http.post("api/open/8000", Application.getMap(""), new Os<ResponseBody>() {
            Application app = (Application) getApplication();

            @Override
            public void R(String response) {
                if (response != null) {
                    JsonObject cardObject = (JsonObject) new JsonParser().parse(response);
                    String code = cardObject.get("code").getAsString();
                    if (code.equals("100000")) {
                        CarTips carTips = CarTips.objectFromData(app.getdata(response));
                        phone = carTips.kf_tel;
                    } else {
                        ToastUtils.showToast(code);
                    }
                }
            }
        });
    }

    /**
     * On code "100000" the banner shows data.num as the count of cars on sale, and an empty count
     * leaves the banner text unchanged. A JSON parse error is only printed.
     */
    private void getCarNum() {
        http.post("api/open/6002", Application.getMap("{}"), new Os<ResponseBody>() {
            @Override
            public void R(String response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    String code = object.optString("code");
                    if (code.equals("100000")) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        String count = jsonObject.optString("num");
                        if (!StringUtils.isEmpty(count)) {
                            floatTxt.setText("已有车商发布" + count + "台在售查看更多联系客服");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
