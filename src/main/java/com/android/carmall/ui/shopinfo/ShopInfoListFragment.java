/*
 * Shows a paged list of vehicle listings in a RecyclerView and lets the user narrow it by region,
 * price, brand or series, and sort order. getData posts the request body built by getContentJson
 * to api/open/61021 and appends each returned page to pageList, which is then handed to the
 * adapter. Every filter action follows the same sequence: update its filter field, clear pageList,
 * reset pagenumber to 1, then call getData. Pull-to-refresh does the same, while load-more only
 * advances pagenumber, so filters stay in force across pages. setData and setStyle rely on views
 * and the Application reference set in inite, so they work only after onCreateView has run.
 */
package com.android.carmall.ui.shopinfo;

import am.widget.wraplayout.WrapLayout;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.android.carmall.Application;
import com.android.carmall.BrandPickerActivity;
import com.android.carmall.R;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Series;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.UserEntity;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Implements OnClickListener so the four filter headers (region, price, brand, sort) share one
 * onClick dispatcher.
 */
public class ShopInfoListFragment extends Fragment implements View.OnClickListener{

    /**
     * Hidden in inite and never shown again by this code.
     */
    private LinearLayout sxsx;
    private RecyclerView shopinfo_list;
    private LinearLayout sxdq, sxjg, sxpp, sxznpx;
    private ImageView sxdqi;
    private TextView sxdqt, textView;
    private ImageView imageView;
    private SmartRefreshLayout refreshLayout;
    private WrapLayout wp;
    /**
     * One-based page index sent as a string in every request; load-more raises it, refresh and
     * every filter change reset it to 1.
     */
    private int pagenumber = 1;
    private ShopInfoListAdapter adapter;
    /**
     * Passed with the clicked province code to every SubListViewAdapter built in the region popup.
     */
    private String[][] sub_items = new String[][]{

    };

    /**
     * Stores the two type strings that getContentJson always sends, then fetches at the current
     * pagenumber, appending to whatever pageList already holds; app must already be set, so call
     * this after onCreateView.
     */
    public void setData(String _saleType,String _userType){
        this.saleType=_saleType;
        this.userType=_userType;
        getData();
    }
    /**
     * 1 selects a single-column list and any other value a two-column grid; inite starts with the
     * grid, matching the default 2.
     */
    private int style = 2;

    /**
     * Swapping the layout manager re-lays out the same adapter data, and notifyDataSetChanged
     * makes existing rows rebind in the new shape.
     */
    public void setStyle(int style) {
        this.style=style;
        if (style==1) {
            shopinfo_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            shopinfo_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Accumulates every page fetched since the last reset; the same list instance is passed to the
     * adapter after each response.
     */
    private List<ShopInfoListBean.DataBean> pageList = new ArrayList<>();

    public ShopInfoListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_shop_info_list, container, false);
        inite(view);
        return view;
    }

    private String saleType;
    private String userType;

    private View view;
    private Application app;

    private void setMark() {
    }

    /**
     * Caches header, list and refresh views, wires the refresh and load-more callbacks, and
     * installs the adapter; all later methods assume these fields are set.
     */
    private void inite(View view) {
        this.view = view;
        app = (Application) getActivity().getApplication();
        sxsx = (LinearLayout) view.findViewById(R.id.sxsx);
        shopinfo_list = (RecyclerView) view.findViewById(R.id.shopinfo_list);
        sxdq = (LinearLayout) view.findViewById(R.id.sxdq);
        sxjg = (LinearLayout) view.findViewById(R.id.sxjg);
        sxpp = (LinearLayout) view.findViewById(R.id.sxpp);
        sxznpx = (LinearLayout) view.findViewById(R.id.sxznpx);
        sxdqt = (TextView) view.findViewById(R.id.sxdqt);
        sxdqi = (ImageView) view.findViewById(R.id.sxdqi);
        textView = (TextView) view.findViewById(R.id.tvznpx);
        imageView = (ImageView) view.findViewById(R.id.imgznpx);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        //允许下拉刷新
        refreshLayout.setEnableRefresh(true);
        //嵌套滚动开关
        refreshLayout.setEnableNestedScroll(true);
        //加载完成后滚动内容
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the fetch makes the response replace the list instead of being
                // appended to stale rows.
                pageList.clear();
                pagenumber=1;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after pages 1 and 2 have loaded, the next
                // pull asks for page 3.
                pagenumber=pagenumber+1;
                getData();
            }
        });

        wp = (WrapLayout) view.findViewById(R.id.wp);
        sxsx.setVisibility(View.GONE);
        sxdq.setOnClickListener(this);
        sxjg.setOnClickListener(this);
        sxpp.setOnClickListener(this);
        sxznpx.setOnClickListener(this);
        shopinfo_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ShopInfoListAdapter(getActivity());

        shopinfo_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Region and price open popups, brand opens a picker whose result arrives in
        // onActivityResult, and sort opens the sort popup.
        switch (v.getId()) {
            case R.id.sxdq://所在地区
                showPopBtn(DensityUtil.getScreenWidth(getActivity()),DensityUtil.getScreenHeight(getActivity()));
                break;
            case R.id.sxjg://价格
                sxjg();
                break;
            case R.id.sxpp://品牌
                Intent intent = new Intent(getActivity(), BrandPickerActivity.class);
                intent.putExtra("kind","筛选");
                // Request code 1 is the value onActivityResult checks before reading the brand or
                // series result.
                startActivityForResult(intent, 1);
                break;
            case R.id.sxznpx://智能排序
                showDown();
                break;
        }
    }

    /**
     * 数据拿取
     */
    private void getData(){
        // One fetch serves both refresh and load-more; which happened is encoded only in pageList
        // and pagenumber beforehand.
        Http.getInstance().post("api/open/61021", Application.getMap(getContentJson()), new Os<ResponseBody>() {
            @Override
            public void R(String data) {
                // Both loaders are finished before parsing, so neither spinner stays active
                // whichever gesture started the request or however the response turns out.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ShopInfoListBean shopInfo = new Gson().fromJson(data, ShopInfoListBean.class);
                // Only this response code updates the list; any other code leaves pageList and the
                // adapter as they were.
                if (shopInfo.getCode().equals("100000")) {
                    if (shopInfo.getData() != null && shopInfo.getData().size() > 0) {
                        pageList.addAll(shopInfo.getData());
                        adapter.setData(pageList);
                    } else{
                        // An empty page still pushes pageList, so a filter with no matches shows
                        // an empty list; the toast appears only past page 1, so an empty first
                        // page stays silent.
                        adapter.setData(pageList);
                        // getActivity is needed for the toast, so a detached fragment stops here.
                        if (!isAdded()) return;
                        if(pagenumber>1)
                        ToastUtil.showShort(getActivity(), "已无更多数据");
                    }
                }
            }
        });
    }

    private PopupWindow mPopupWindow;//所在地区弹窗
    /**
     * Shared by the price and sort popups; whichever was opened last is the one dismiss and the
     * item handlers close.
     */
    private PopupWindow myPop;//弹窗
    private ListView rootListView, subListView;
    private FrameLayout subLayout;//包含二级listview的布局
    private LinearLayout popupLayout;//PopupWindow的内容布局
    private Realm mRealm;//数据库对象
    private RealmResults<Provinces> cList;//省份数据
    /**
     * Province entries shown in the first-level list; getMobile() is read back as the province
     * code.
     */
    private List<UserEntity> city;//根pw的数据源
    private TabLayout tab1;
    private String titles[] = {"车牌所在地", "车辆暂存地"};
    /**
     * Kept in a field because the second-level click handler's own position parameter shadows the
     * province position.
     */
    private int selectedPosition;//根列表选中位置

    /**
     * 初始化根列表的数据源
     */
    private List<UserEntity> initDatas() {
        // Reads cList, so it must run while the Realm that produced cList is still open, as
        // showPopBtn does.
        List<UserEntity> c = new ArrayList<>();
        List<String> title = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> mobile = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < cList.size(); i++) {
            c.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return c;
    }

    /**
     * 地区弹窗
     *
     * @param width
     * @param height
     */
    private void showPopBtn(int width, int height) {
        // A fresh Realm instance is opened on every popup and closed right after initDatas copies
        // names and codes out, because RealmResults cannot be read once their Realm is closed.
        mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Provinces.class).findAll();
        //实例化PopupWindow显示的布局
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        popupLayout = (LinearLayout) inflater.inflate(R.layout.popupwindow_layout, null, false);
        //实例化根ListView并设置其数据源、点击事件等...
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        RootListViewAdapter rootAdatper = new RootListViewAdapter(getActivity());
        city = initDatas();
        mRealm.close();
        rootAdatper.setItems(city);
        rootListView.setAdapter(rootAdatper);
        rootListView.setDividerHeight(0);
        tab1 = (TabLayout) popupLayout.findViewById(R.id.tab_category);
        //添加一级目录
        for (int i = 0; i < titles.length; i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(titles[i]);
        }
        //实例化包含二级ListView的FrameLayout并设置其数据源、点击事件等...
        subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        // Stays invisible until a province is tapped, which then fills and shows it.
        subLayout.setVisibility(View.INVISIBLE);//默认不显示二级popupwindow
        //PopupWindow弹窗内容
        mPopupWindow = new PopupWindow(popupLayout, width, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                sxdqt.setTextColor(getResources().getColor(R.color.标题));
                sxdqi.setImageResource(R.drawable.sj);
            }
        };
        // 设置透明背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        Application.showAsDropDown(mPopupWindow, sxdq, -5, 15);
        mPopupWindow.update();
        //根ListView选中监听
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rootAdatper.setSelectedPosition(position);
                rootAdatper.notifyDataSetInvalidated();
                // The adapter's selected position drives the highlight, and
                // notifyDataSetInvalidated redraws the rows.
                selectedPosition = position;
                // 子列表适配器：上下文、子列表数据、被点击省份的代码
                SubListViewAdapter subAdapter = new SubListViewAdapter(getActivity(), sub_items, city.get(position).getMobile());// 申明并设置ListView的Adapter
                subListView.setAdapter(subAdapter);
                subListView.setDividerHeight(0);
                subLayout.setVisibility(View.VISIBLE);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//二级点击
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //将二级popupwindow和一级popupwindow同时消失
                        mPopupWindow.dismiss();
                        // Row 0 applies the whole province using the province code; other rows
                        // apply a city or area code. Only the field for the current tab changes,
                        // so a province picked on tab 0 and a city picked on tab 1 are both sent.
                        if (position == 0) {
                            if (tab1.getSelectedTabPosition() == 0) {
                                setMark();
                                pzCode = city.get(selectedPosition).getMobile();
                                pageList.clear();
                                pagenumber=1;
                                getData();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                setMark();
                                zcCode = city.get(selectedPosition).getMobile();
                                pageList.clear();
                                pagenumber=1;
                                getData();
                            }
                        } else {
                            Citys citys = null;
                            Areas areas = null;
                            // The row item may be a Citys or an Areas object; an area code wins
                            // when present, otherwise the city code is used.
                            if (subAdapter.getItem(position) instanceof Citys) {
                                citys = (Citys) subAdapter.getItem(position);
                            }
                            if (subAdapter.getItem(position) instanceof Areas) {
                                areas = (Areas) subAdapter.getItem(position);
                            }

                            if (tab1.getSelectedTabPosition() == 0) {
                                setMark();
                                pzCode = areas == null ? citys.realmGet$code() : areas.realmGet$code();
                                pageList.clear();
                                pagenumber=1;
                                getData();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                setMark();
                                zcCode = areas == null ? citys.realmGet$code() : areas.realmGet$code();
                                pageList.clear();
                                pagenumber=1;
                                getData();
                            }
                        }

                    }
                });
            }

        });
    }

    private List<Accident> priceList;
    private String price = "";

    /**
     * Builds the price popup with two entry modes: a min/max pair confirmed by the button, or a
     * preset list loaded from api/open/1037.
     */
    private void sxjg() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.smart_screening_item2, null, false);
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());//设置背景色
        myPop.setOutsideTouchable(true);// 点击外部可关闭
        myPop.setFocusable(true);
        ListView prise_list = (ListView) view.findViewById(R.id.prise_list);
        EditText zdj = (EditText) view.findViewById(R.id.zdj);
        EditText zgj = (EditText) view.findViewById(R.id.zgj);
        Button qd = (Button) view.findViewById(R.id.qd);
        // Reset on each build because the inflated fields start empty; the shared flags would
        // otherwise carry over from an earlier popup.
        minPriceFilled = false;
        maxPriceFilled = false;
        zdj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled only when both fields are non-empty; for example,
                // a min of 5 with an empty max keeps it disabled.
                minPriceFilled = s.length() > 0;
                if (minPriceFilled && maxPriceFilled) {
                    qd.setEnabled(true);
                } else {
                    qd.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        zgj.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              maxPriceFilled=  s.length() > 0;
                if (minPriceFilled && maxPriceFilled) {
                    qd.setEnabled(true);
                } else {
                    qd.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        qd.setOnClickListener(v -> {
            myPop.dismiss();
            // A custom range is sent as a bracketed pair; min 5 and max 10 become "[5,10]",
            // whereas a preset sends its item text unchanged.
            price =
                    "[" + zdj.getText().toString()
                            + "," + zgj.getText().toString() + "]";
            pageList.clear();
            pagenumber=1;
            getData();
        });

        // Asynchronous: the popup is shown at the end of this method, and the preset list fills in
        // when the response arrives if the fragment is still added.
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"jbcs_jg\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String data) {
                if (app.checkret(data) && isAdded()) {
                    priceList = Accident.arrayAccidentFromData(app.getdata(data));
                    List<Map<String, Object>> dataList;
                    dataList = new ArrayList<Map<String, Object>>();
                    // dataList is built in priceList order, so a row index maps directly back to
                    // its Accident entry.
                    for (int i = 0; i < priceList.size(); i++) {
                        Map<String, Object> listem = new HashMap<String, Object>();
                        listem.put("word", priceList.get(i).itemtext);
                        dataList.add(listem);
                    }
                    SimpleAdapter adapter = new SimpleAdapter(getActivity(), dataList, R.layout.price_item, new String[]{"word"}, new int[]{R.id.keyword});
                    prise_list.setAdapter(adapter);
                    prise_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                            // Picking a preset replaces any custom range stored earlier.
                            price = priceList.get(arg2).itemtext;
                            pageList.clear();
                            pagenumber=1;
                            getData();
                            myPop.dismiss();
                        }
                    });
                }
            }
        });
        myPop.showAsDropDown(sxjg, 0, 25);
    }
    /**
     * Shared by both text watchers, so each field's listener can see whether the other field is
     * filled.
     */
    private Boolean minPriceFilled=false,maxPriceFilled=false;

    /**
     * An empty string means no sort key is sent, so the server's default ordering applies.
     */
    private String sortType = "";

    /**
     * Highlights the sort header and flips its arrow 180 degrees while open; options 1 to 4 set
     * sortType and hand their label to dismiss, and options 5 and 6 are hidden.
     */
    private void showDown() {
        textView.setTextColor(getActivity().getResources().getColor(R.color.主色));
        imageView.setImageResource(R.drawable.sj);
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(180);
        // Reassigns the view field that inite set, so after this call the field holds the popup's
        // content instead of the fragment layout.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.smart_screening_item1, null, false);
        view.findViewById(R.id.znpx1).setOnClickListener(v -> {
            sortType = "1";
            dismiss("智能排序");
        });
        view.findViewById(R.id.znpx2).setOnClickListener(v -> {
            sortType = "2";
            dismiss("最新上架");
        });
        view.findViewById(R.id.znpx3).setOnClickListener(v -> {
            sortType = "3";
            dismiss("价格最低");
        });
        view.findViewById(R.id.znpx4).setOnClickListener(v -> {
            sortType = "4";
            dismiss("价格最高");
        });
        view.findViewById(R.id.znpx5).setVisibility(View.GONE);
        view.findViewById(R.id.znpx6).setVisibility(View.GONE);
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());//设置背景色
        myPop.setOutsideTouchable(true);// 点击外部可关闭
        // measure(0, 0) passes unspecified specs, giving the content a measured width before it is
        // shown.
        myPop.getContentView().measure(0, 0);
        // Centers the popup under the header; a 300-pixel content width under a 100-pixel header
        // gives an x offset of -100.
        myPop.showAsDropDown(sxznpx, -((myPop.getContentView().getMeasuredWidth() - sxznpx.getWidth()) / 2), 25);//左右居中显示
    }

    //消失方法
    private void dismiss(String sxszt) {
        myPop.dismiss();
        pageList.clear();
        pagenumber=1;
        getData();
        textView.setText(sxszt);
        textView.setTextColor(getResources().getColor(R.color.普通));
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 11 is handled for any request code, before the brand-picker check.
        if (resultCode == 11) {
            setMark();
        }
        // Only the brand-picker request (code 1) returning result 0 with data changes filters; a
        // returned series sets seriesId, and otherwise brandid is taken and seriesId cleared.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            Series series = (Series) data.getSerializableExtra("series");
            if (series != null) {

                // The request body is built from the brandid and seriesId fields, not app.map, so
                // a series pick leaves any earlier brandid in the request.
                app.map.remove("brand_id");
                app.map.put("series_id", Accident.objectFromData("{ \"itemcode\" : \""
                        + series.seriesId + "\" ," + "\"itemtext\" : \""
                        + series.seriesName + "\","
                        + "\"categorycode\" : \"cpszd\"" + "}"));
                String mark = series.seriesName;
                seriesId = series.seriesId;
                pageList.clear();
                pagenumber=1;
                getData();
            } else {
                brandid = data.getStringExtra("brandid");
                seriesId = "";
                String brandname = data.getStringExtra("brandname");
                pageList.clear();
                pagenumber=1;
                getData();
            }
            setMark();
        }
    }

    private String pzCode = "", zcCode = "";
    private String seriesId = "";
    private String brandid = "";

    /**
     * user_type, sale_type, citycode (always empty), member_id (empty when no user id) and
     * pagenumber are always sent; filter keys appear only when non-empty, so sortType "3" on page
     * 2 adds sort "3" with pagenumber "2".
     */
    private String getContentJson() {
        Map<String, String> json = new HashMap<>();
        json.put("user_type", userType);
        json.put("sale_type", saleType);
        if (!StringUtils.isEmpty(sortType)) {
            json.put("sort", sortType);
        }
        if (!StringUtils.isEmpty(price)) {
            json.put("sale_price", price);
        }
        if (!StringUtils.isEmpty(brandid)) {
            json.put("brand_id", brandid);
        }
        if (!StringUtils.isEmpty(seriesId)) {
            json.put("series_id", seriesId);
        }
        if (!StringUtils.isEmpty(pzCode)) {
            json.put("jbxx_pzdz_code", pzCode);
        }
        if (!StringUtils.isEmpty(zcCode)) {
            json.put("jbxx_zcdz_code", zcCode);
        }
        json.put("citycode", "");
        json.put("member_id", (app.user == null || app.user.userId == null) ? "" : app.user.userId);
        json.put("pagenumber", pagenumber + "");
        return Application.getJsonstring(json);
    }
}
