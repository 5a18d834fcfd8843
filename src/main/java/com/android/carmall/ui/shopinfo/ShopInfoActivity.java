/*
 * Shows one dealer's shop page: a profile panel and a paged, filterable grid or list of that
 * dealer's cars. onCreate binds views, reads the shop's user_id and saleType from the intent,
 * requests the profile through getData1, and calls refreshMark, which makes the first list
 * request. Filter state is kept in string fields: codes sent to the server and separate labels
 * shown as removable chips. Filter changes end by clearing pageList, setting pagenumber to 1 and
 * calling getData. getData posts the JSON from getContentJson and appends the returned page to
 * pageList.
 */
package com.android.carmall.ui.shopinfo;

import am.widget.wraplayout.WrapLayout;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.BrandPickerActivity;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Series;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.CircleImageView;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.UserEntity;
import com.android.carmall.utils.GlideErrUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * One onClick serves every view registered with this: the back button, the two tabs, the four
 * filter-bar buttons, the layout toggle and the three filter chips.
 */
public class ShopInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private PopupWindow myPop;
    private View view;
    private TabLayout tab1;
    private FrameLayout subLayout;
    private ListView subListView;
    /**
     * Index of the province row last tapped in the area popup. The sub-list click handler reads it
     * because its own position argument refers to the sub row, not the province.
     */
    private int selectedPosition;
    private PopupWindow mPopupWindow;
    private LinearLayout popupLayout;
    private ListView rootListView;
    private TextView textView;
    private LinearLayout sxjg, sxpp, sxznpx, sxdq;
    private ImageView imageView, sxdqi;
    private ImageView bar_back;
    private TextView shopinfo_infoTitle;
    private TextView shopinfo_allCarTitle;
    private LinearLayout shopinfo_allCar;
    private  LinearLayout shopinfo_info;

    private View shopinfo_infoLine;
    private View shopinfo_allCarLine;
    private  LinearLayout shopinfo_infoLay,shopinfo_allCarLay;

    //店铺导航
    private TextView shopFrag_regYear, shopFrag_adr;
    private LinearLayout shopFrag_companyVer, shopFrag_danbaoVer, shopFrag_identityVer;
    private GridView shopFrag_list;
    private ShopFragImaAdapter adapter1;
    /**
     * A second copy of the profile views. setData writes the same values into both sets.
     */
    private TextView shopFrag_regYear1, shopFrag_adr1;
    private LinearLayout shopFrag_companyVer1, shopFrag_danbaoVer1, shopFrag_identityVer1;
    private TextView shopFrag_salingSum1, shopFrag_saledSum1;
    private TextView danbaoText1,danbaoText;

    private WrapLayout wp;

    /**
     * False means the two-column grid that inite installs first. The xslx click handler flips it.
     */
    private boolean isSingle = false;
    private ImageView xslx;

    private LinearLayout markLay;
    private TextView pinpaimark, pricemark, areamark;

    /**
     * The shop whose profile and cars are shown. onCreate replaces it from the intent. getData1
     * joins it into its JSON body and getContentJson sends it as user_id.
     */
    private String user_id = "";
    private ShopInfoListFragment fragment;


    /**
     * inite must run before the other steps because it sets app and creates the views and adapter
     * that refreshMark and getData use. user_id and saleType are read before getData1 and
     * refreshMark because both serialize them into requests.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        inite();
        shopinfo_allCarLay = findViewById(R.id.shopinfo_allCarLay);
        shopinfo_allCarTitle = findViewById(R.id.shopinfo_allCarTitle);
        shopinfo_allCarLine = findViewById(R.id.shopinfo_allCarLine);
        shopinfo_infoLine = findViewById(R.id.shopinfo_infoLine);
        shopinfo_infoTitle = findViewById(R.id.shopinfo_infoTitle);
        shopinfo_infoLay = findViewById(R.id.shopinfo_infoLay);
        shopinfo_info = findViewById(R.id.shopinfo_info);
        shopinfo_allCar = findViewById(R.id.shopinfo_allCar);
        bar_back = findViewById(R.id.bar_back);
        xslx = findViewById(R.id.xslx);
        shop_Name = findViewById(R.id.shop_Name);
        shop_backPhoto = findViewById(R.id.shop_backPhoto);
        danbaoText1=findViewById(R.id.danbaoText1);
        danbaoText=findViewById(R.id.danbaoText);
        shopinfo_allCarLay.setOnClickListener(ShopInfoActivity.this);
        shopinfo_infoLay.setOnClickListener(ShopInfoActivity.this);
        bar_back.setOnClickListener(ShopInfoActivity.this);
        xslx.setOnClickListener(ShopInfoActivity.this);
        // Starts on the car-list tab. The profile panel appears only after shopinfo_infoLay is
        // tapped.
        shopinfo_info.setVisibility(View.GONE);
        user_id = getIntent().getStringExtra("user_id");
        saleType = getIntent().getStringExtra("saleType");
        getData1();
        // All filter labels are still empty, so this hides markLay. Its trailing getData call
        // loads page 1 of the car list.
        refreshMark();

    }

    /**
     * Closes the Realm that showPopBtn opened last. Its query results in cList are only usable
     * while that instance is open.
     */
    @Override
    protected void onDestroy() {
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
        super.onDestroy();
    }

    private SmartRefreshLayout refreshLayout;
    private Application app;
    private TextView shopFrag_salingSum, shopFrag_saledSum;
    /**
     * Shared by the two TextWatchers in sxjg. The confirm button is enabled only while both price
     * fields hold text.
     */
    private boolean minPriceFilled;
    private boolean maxPriceFilled;
    private CircleImageView shop_backPhoto;
    private TextView shop_Name;

    /**
     * Binds the filter bar, filter chips, profile views, refresh layout and car list, and wires
     * their listeners. The list starts as a two-column grid, which matches isSingle being false.
     * sxsx is hidden.
     */
    private void inite() {

        app = (Application) getApplication();
        sxsx = findViewById(R.id.sxsx);
        shopinfo_list = findViewById(R.id.shopinfo_list);
        sxdq = findViewById(R.id.sxdq);
        sxjg = findViewById(R.id.sxjg);
        sxpp = findViewById(R.id.sxpp);
        sxznpx = findViewById(R.id.sxznpx);
        markLay = findViewById(R.id.markLay);
        pinpaimark = findViewById(R.id.pinpaimark);
        pricemark = findViewById(R.id.pricemark);
        areamark = findViewById(R.id.areamark);
        pinpaimark.setOnClickListener(this);
        pricemark.setOnClickListener(this);
        areamark.setOnClickListener(this);
        sxdqt = findViewById(R.id.sxdqt);
        sxdqi = findViewById(R.id.sxdqi);
        textView = findViewById(R.id.tvznpx);
        imageView = findViewById(R.id.imgznpx);
        refreshLayout = findViewById(R.id.refreshLayout);

        wp = findViewById(R.id.wp);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);


        shopFrag_salingSum = findViewById(R.id.shopFrag_salingSum);
        shopFrag_saledSum = findViewById(R.id.shopFrag_saledSum);
        shopFrag_list = findViewById(R.id.shopFrag_list);
        shopFrag_regYear = findViewById(R.id.shopFrag_regYear);
        shopFrag_adr = findViewById(R.id.shopFrag_adr);
        shopFrag_companyVer = findViewById(R.id.shopFrag_companyVer);
        shopFrag_danbaoVer = findViewById(R.id.shopFrag_danbaoVer);
        shopFrag_identityVer = findViewById(R.id.shopFrag_identityVer);

        shopFrag_salingSum1 = findViewById(R.id.shopFrag_salingSum1);
        shopFrag_saledSum1 = findViewById(R.id.shopFrag_saledSum1);
        shopFrag_regYear1 = findViewById(R.id.shopFrag_regYear1);
        shopFrag_adr1 = findViewById(R.id.shopFrag_adr1);
        shopFrag_companyVer1 = findViewById(R.id.shopFrag_companyVer1);
        shopFrag_danbaoVer1 = findViewById(R.id.shopFrag_danbaoVer1);
        shopFrag_identityVer1 = findViewById(R.id.shopFrag_identityVer1);

        adapter1 = new ShopFragImaAdapter(this);

        shopFrag_list.setAdapter(adapter1);

        // Pull-to-refresh empties the collected rows and returns to page 1, so the response
        // replaces the list instead of appending to it.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            pageList.clear();
            pagenumber = 1;
            getData();
        });
        // The page number is raised before getData because getContentJson reads it. For example,
        // after pages 1 and 2, load-more asks for page 3 and the rows are appended.
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            pagenumber = pagenumber + 1;
            getData();
        });

        sxsx.setVisibility(View.GONE);
        sxdq.setOnClickListener(this);
        sxjg.setOnClickListener(this);
        sxpp.setOnClickListener(this);
        sxznpx.setOnClickListener(this);
        shopinfo_list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShopInfoListAdapter(this);
        shopinfo_list.setAdapter(adapter);
    }



    /**
     * Posts user_id to api/open/6100 and parses the reply with Gson. Only code "100000" reaches
     * setData; other codes leave the profile views unchanged.
     */
    private void getData1() {
        Http.getInstance()
                .post("api/open/6100", Application.getMap("{\"user_id\":\"" + user_id + "\"}")
                        , new RawResponseObserver<ResponseBody>() {
                                    @Override
                                    public void R(String jsonStr) {
                                        ShopInfoBean bean = new Gson().fromJson(jsonStr, ShopInfoBean.class);
                                        if (bean.getCode().equals("100000")) {
                                            setData(bean);
                                        }
                                    }

                                }
                )
        ;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bar_back:
                finish();
                break;

            // Profile tab. Refresh and load-more are turned off because they only feed the car
            // list. The panels swap and the green title and underline move to this tab.
            case R.id.shopinfo_infoLay:
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                shopinfo_allCar.setVisibility(View.GONE);
                shopinfo_info.setVisibility(View.VISIBLE);
                shopinfo_infoTitle.setTextColor(Color.parseColor("#59932F"));
                shopinfo_infoLine.setVisibility(View.VISIBLE);
                shopinfo_allCarTitle.setTextColor(Color.parseColor("#000000"));
                shopinfo_allCarLine.setVisibility(View.INVISIBLE);

                break;
            // Car-list tab: the reverse of the profile-tab case, with refresh and load-more turned
            // back on.
            case R.id.shopinfo_allCarLay:
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                shopinfo_allCar.setVisibility(View.VISIBLE);
                shopinfo_info.setVisibility(View.GONE);
                shopinfo_allCarTitle.setTextColor(Color.parseColor("#59932F"));
                shopinfo_allCarLine.setVisibility(View.VISIBLE);
                shopinfo_infoTitle.setTextColor(Color.parseColor("#000000"));
                shopinfo_infoLine.setVisibility(View.INVISIBLE);

                break;
            case R.id.sxdq:
                showPopBtn(DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
                break;

            case R.id.sxjg:
                sxjg();
                break;

            case R.id.sxpp:
                // Request code 1 is the value onActivityResult checks before reading the brand or
                // series result.
                startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "筛选"), 1);
                break;
            case R.id.sxznpx:
                showDown();
                break;
            case R.id.xslx:
                // Flips the car list between two columns and one. isSingle records which style was
                // applied last.
                if (isSingle) {
                    shopinfo_list.setLayoutManager(new GridLayoutManager(this, 2));
                    isSingle = false;
                } else {
                    shopinfo_list.setLayoutManager(new LinearLayoutManager(this));
                    isSingle = true;
                }
                break;
            // The brand chip stands for brand and series together, so both IDs and both labels are
            // cleared. The list is then fetched again from page 1 without the brand filter.
            case R.id.pinpaimark:
                brandName = "";
                seriesName = "";
                brandid = "";
                seriesId = "";
                pinpaimark.setVisibility(View.GONE);
                pageList.clear();
                pagenumber = 1;
                getData();
                break;
            // Clears both the price value sent to the server and its chip label, then fetches page
            // 1 again.
            case R.id.pricemark:
                priceName = "";
                price = "";
                pricemark.setVisibility(View.GONE);
                pageList.clear();
                pagenumber = 1;
                getData();
                break;
            // Clears both location codes because the one chip covers whichever of them was set.
            case R.id.areamark:
                zcCode = "";
                pzCode = "";
                areaName = "";
                areamark.setVisibility(View.GONE);
                pageList.clear();
                pagenumber = 1;
                getData();
                break;

        }
    }

    /**
     * Posts the current filters to api/open/61021. Both refresh and load-more indicators are
     * stopped before parsing, so they end even when the code is not "100000".
     */
    private void getData() {
        Http.getInstance().post("api/open/61021", Application.getMap(getContentJson()),
                new RawResponseObserver<ResponseBody>() {
                    @Override
                    public void R(String jsonStr) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        ShopInfoListBean bean = new Gson().fromJson(jsonStr, ShopInfoListBean.class);
                        if (bean.getCode().equals("100000")) {

                            // A non-empty page is appended and the whole accumulated list goes to
                            // the adapter. An empty page still resets the adapter, so an empty
                            // first page shows an empty list. Past page 1 it shows a "no more
                            // data" toast, and pagenumber keeps the number of the empty page.
                            if (bean.getData().size() > 0) {
                                pageList.addAll(bean.getData());
                                adapter.setData(pageList);
                            } else {
                                adapter.setData(pageList);
                                if (pagenumber > 1) {
                                    ToastUtil.showShort(ShopInfoActivity.this, "已无更多数据");
                                }

                            }

                        }


                    }
                });
    }

    /**
     * Live results of the province query on mRealm. They are read only while that instance stays
     * open, which is why mRealm is kept as a field.
     */
    private RealmResults<Provinces> cList;
    private Realm mRealm;
    /**
     * One entry per province, in the same order as the root list rows, so
     * city.get(selectedPosition) returns the tapped province.
     */
    private List<UserEntity> city;

    /**
     * Builds one UserEntity per Realm province, passing the name first and the code second. The
     * pickers read the code back with getMobile and the label with getNick.
     */
    private List<UserEntity> initDatas() {
        //自定义父子列表的数据
        List<UserEntity> userList = new ArrayList<>();
        List<String> provincesList = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> cityList = Arrays.asList(getResources().getStringArray(R.array.provinces));

        for (int i = 0; i < cList.size(); i++) {
            userList.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return userList;

    }

    private TextView sxdqt;

    /**
     * Closes any Realm left from an earlier open before opening a new one, then loads every
     * province. It builds a two-level picker: provinces in the root list, the two location tabs,
     * and a sub list that appears after a province is tapped. The popup is focusable. Its dismiss
     * override restores the normal colour and icon of the area header.
     */
    private void showPopBtn(int width, int measuredWidth) {
        if (mRealm != null) {
            mRealm.close();
        }
        mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Provinces.class).findAll();


        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        popupLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.popupwindow_layout, null, false);

        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        final RootListViewAdapter adapter = new RootListViewAdapter(this);

        city = initDatas();

        adapter.setItems(city);
        rootListView.setAdapter(adapter);
        rootListView.setDividerHeight(0);

        tab1 = (TabLayout) popupLayout.findViewById(R.id.tab_category);

        // Tab 0 makes a pick fill pzCode (the plate location) and tab 1 fills zcCode (the storage
        // location). The click handlers below check getSelectedTabPosition against these indices.
        for (int i = 0; i < titles.length; i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(titles[i]);
        }

        subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        // The sub list stays hidden until a province row is tapped.
        subLayout.setVisibility(View.INVISIBLE);
        mPopupWindow = new PopupWindow(popupLayout, width, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                sxdqt.setTextColor(getResources().getColor(R.color.标题));
                sxdqi.setImageResource(R.drawable.sj);


            }
        };
        // Gives the window a background; older platform versions need one before outside touches
        // can dismiss a PopupWindow.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int d = -5;
        Application.showAsDropDown(mPopupWindow, sxdq, d, 15);
        mPopupWindow.update();

        // Highlights the tapped province, remembers its index, and builds a sub adapter from
        // sub_items and that province's code.
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                selectedPosition = position;
                final SubListViewAdapter subAdapter = new SubListViewAdapter(ShopInfoActivity.this, sub_items, city.get(position).getMobile());

                subListView.setAdapter(subAdapter);
                subListView.setDividerHeight(0);
                subLayout.setVisibility(View.VISIBLE);

                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Dismisses first, which also restores the header look through the
                        // overridden dismiss.
                        mPopupWindow.dismiss();

                        // the first sub item stands for the whole selected province
                        if (position == 0) {
                            // Tab 0 sets the plate-location code and clears the storage code, so
                            // only one location filter is active at a time. Tab 1 does the
                            // opposite. refreshMark then shows the chip and fetches page 1.
                            if (tab1.getSelectedTabPosition() == 0) {
                                pzCode = city.get(selectedPosition).getMobile();
                                zcCode = "";
                                areaName = city.get(selectedPosition).getNick();
                                refreshMark();
                            } else if (tab1.getSelectedTabPosition() == 1) {
                                pzCode = "";
                                zcCode = city.get(selectedPosition).getMobile();
                                areaName = city.get(selectedPosition).getNick();
                                refreshMark();
                            }

                        } else {
                            // A sub item may be a Citys or an Areas row. Whichever instanceof
                            // check succeeds supplies the code and label used below.
                            Citys citys = subAdapter.getItem(position) instanceof Citys ? (Citys) subAdapter.getItem(position) : null;
                            Areas areas = subAdapter.getItem(position) instanceof Areas ? (Areas) subAdapter.getItem(position) : null;
                            if (tab1.getSelectedTabPosition() == 0) {
                                pzCode = areas == null ? citys.realmGet$code() : areas.realmGet$code();
                                areaName = areas == null ? citys.realmGet$name() : areas.realmGet$name();
                                zcCode = "";
                                refreshMark();

                            } else if (tab1.getSelectedTabPosition() == 1) {
                                zcCode = areas == null ? citys.realmGet$code() : areas.realmGet$code();
                                areaName = areas == null ? citys.realmGet$name() : areas.realmGet$name();
                                pzCode = "";
                                refreshMark();
                            }

                        }
                    }
                });

            }
        });

    }

    /**
     * Price ranges from api/open/1037, in the same order as the rows of the price list, so a row
     * position indexes this list directly.
     */
    private List<Accident> priceList;

    /**
     * Builds the price popup with preset ranges and custom minimum and maximum fields. A custom
     * range is stored as price "[min,max]" with the label "min-max万"; for example, 5 and 10 give
     * "[5,10]" and "5-10万". A preset row uses its itemtext for both. The popup is shown right
     * away, and the preset rows fill in when the request returns.
     */
    private void sxjg() {
        View currentView = LayoutInflater.from(this).inflate(R.layout.smart_screening_item2, null, false);

        myPop = new PopupWindow(currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        final ListView listView = (ListView) currentView.findViewById(R.id.prise_list);
        final EditText zdj = (EditText) currentView.findViewById(R.id.zdj);
        final EditText zgj = (EditText) currentView.findViewById(R.id.zgj);
        final Button qd = (Button) currentView.findViewById(R.id.qd);
        // Reset to match the two new, empty fields of this popup.
        minPriceFilled = false;
        maxPriceFilled = false;
        zdj.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher updates only its own flag, then checks both to decide whether the
                // confirm button is enabled.
                minPriceFilled = (s.length() > 0);
                if (minPriceFilled && maxPriceFilled) {
                    qd.setEnabled(true);
                } else {
                    qd.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        zgj.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                maxPriceFilled = (s.length() > 0);
                if (minPriceFilled && maxPriceFilled) {
                    qd.setEnabled(true);
                } else {
                    qd.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        qd.setOnClickListener(v -> {
            myPop.dismiss();
            price = "[" + zdj.getText().toString() + "," + zgj.getText().toString() + "]";
            priceName = zdj.getText().toString() + "-" + zgj.getText().toString() + "万";
            refreshMark();

        });
        // Asks for the dictionary category jbcs_jg. Rows are built only when app.checkret accepts
        // the response.
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"jbcs_jg\"}"), new RawResponseObserver<ResponseBody>() {
            @Override
            public void R(String jsonStr) {
                if (app.checkret(jsonStr)) {
                    priceList = Accident.arrayAccidentFromData(app.getdata(jsonStr));

                    List<Map<String, String>> strlist = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < priceList.size(); i++) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("word", priceList.get(i).itemtext);
                        strlist.add(map);
                    }

                    String[] srfrom = new String[]{"word"};
                    int[] srto = new int[]{R.id.keyword};

                    SimpleAdapter adapter = new SimpleAdapter(ShopInfoActivity.this, strlist, R.layout.price_item, srfrom, srto);
                    listView.setAdapter(adapter);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            price = priceList.get(position).itemtext;
                            priceName = priceList.get(position).itemtext;
                            refreshMark();
                            myPop.dismiss();

                        }
                    });
                }

            }
        });
        myPop.showAsDropDown(sxjg, 0, 25);
    }

    /**
     * Opens the sort menu. It highlights the header and turns the arrow 180 degrees about its
     * centre. Each of the four options sets sortType "1" to "4" with a matching label and then
     * calls dismiss. Options 5 and 6 are hidden.
     */
    private void showDown() {
        textView.setTextColor(getResources().getColor(R.color.主色));
        imageView.setImageResource(R.drawable.sj);
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(180);


        view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);

        view.findViewById(R.id.znpx1).setOnClickListener(view -> {
            sortType = "1";
            String text11 = "智能排序";
            dismiss(text11);
        });
        view.findViewById(R.id.znpx2).setOnClickListener(view -> {
            sortType = "2";
            String text11 = "最新上架";
            dismiss(text11);
        });
        view.findViewById(R.id.znpx3).setOnClickListener(view -> {
            sortType = "3";
            String text11 = "价格最低";
            dismiss(text11);
        });
        view.findViewById(R.id.znpx4).setOnClickListener(view -> {
            sortType = "4";
            String text11 = "价格最高";
            dismiss(text11);
        });
        view.findViewById(R.id.znpx5).setVisibility(View.GONE);
        view.findViewById(R.id.znpx6).setVisibility(View.GONE);
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        // Measuring with unspecified specs gives the content's natural width. Half the difference
        // from the anchor's width centres the popup under sxznpx; for example, 1080 and 270 give a
        // = 405 and an x offset of -405.
        myPop.getContentView().measure(0, 0);
        int a = (myPop.getContentView().getMeasuredWidth() - sxznpx.getWidth()) / 2;
        myPop.showAsDropDown(sxznpx, -a, 25);


    }


    /**
     * Used only by the sort options. It closes the popup held in myPop, fetches page 1 with the
     * new sortType, shows the chosen label in the header, and restores the header's colour and
     * arrow.
     */
    private void dismiss(String text1) {
        myPop.dismiss();
        pageList.clear();
        pagenumber = 1;
        getData();
        textView.setText(text1);
        textView.setTextColor(getResources().getColor(R.color.普通));
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        imageView.setRotation(0);

    }

    /**
     * The 1-based page sent as "pagenumber". Filter changes and refresh set it back to 1, and only
     * load-more raises it.
     */
    private int pagenumber = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 11 only re-syncs the chips and fetches the list again.
        if (resultCode == 11) {
            refreshMark();
        }

        // The picker returns either a serialized Series or the extras brandid and brandname. In
        // the series case, the shared app.map drops brand_id and gains a series_id entry built
        // from JSON. brandid and brandName are kept, so the chip shows brand plus series. In the
        // brand case, series is cleared. Both cases end in refreshMark, which fetches page 1.
        if (requestCode == 1 && resultCode == 0 && data != null) {

            Series series = (Series) data.getSerializableExtra("series");
            if (series != null) {
                app.map.remove("brand_id");
                app.map.put("series_id", Accident.objectFromData("{ \"itemcode\" : \"" + series.seriesId + "\" ,\"itemtext\" : \"" + series.seriesName + "\",\"categorycode\" : \"cpszd\"}"));
                seriesName = series.seriesName;
                seriesId = series.seriesId;
                refreshMark();
            } else {
                brandid = data.getStringExtra("brandid");
                brandName = data.getStringExtra("brandname");
                seriesId = "";
                seriesName = "";
                refreshMark();
            }
        }
    }

    private ShopInfoListAdapter adapter;
    private String saleType;
    private LinearLayout sxsx;


    /**
     * Tab labels for the area popup. Their indices are the values checked against
     * getSelectedTabPosition.
     */
    private String[] titles = {"车牌所在地", "车辆暂存地"};
    private String[][] sub_items = {};

    private RecyclerView shopinfo_list;
    /**
     * Rows collected across all loaded pages. getData passes this same list to the adapter after
     * every response.
     */
    private List<ShopInfoListBean.DataBean> pageList = new ArrayList<>();

    /**
     * An empty string means the filter is off, and getContentJson then leaves its key out of the
     * request.
     */
    private String sortType = "";
    private String price = "";
    private String brandid = "";
    private String seriesId = "";
    private String pzCode="";
    private String zcCode="";
    private String userType="";

    /**
     * Chip labels, kept apart from the codes above. refreshMark shows or hides each chip by
     * whether its label is empty.
     */
    private String priceName="";
    private String brandName="";
    private String seriesName="";
    private String areaName="";
    private int style=2;

    /**
     * Always sends user_type (set to "" here), user_id, sale_type, citycode, member_id and
     * pagenumber. member_id is the logged-in user's id, or "" when there is no user or id.
     * Optional filters are added only when non-empty. For example, sortType "3" and price "[5,10]"
     * on page 2 add sort=3 and sale_price=[5,10] with pagenumber "2", and no brand, series or
     * location keys.
     */
    private String getContentJson() {

        String userid;
        if (app.user != null && app.user.userId != null) {
            userid = app.user.userId;
        } else {
            userid = "";
        }
        Map<String, String> m = new HashMap<>();
        userType="";
        m.put("user_type", userType);

        m.put("user_id", user_id);
        m.put("sale_type", saleType);

        if (!StringUtils.isEmpty(sortType)) {
            m.put("sort", sortType);
        }
        if (!StringUtils.isEmpty(price)) {
            m.put("sale_price", price);
        }
        if (!StringUtils.isEmpty(brandid)) {
            m.put("brand_id", brandid); //品牌ID
        }
        if (!StringUtils.isEmpty(seriesId)) {
            m.put("series_id", seriesId);
        }
        if (!StringUtils.isEmpty(pzCode)) {
            m.put("jbxx_pzdz_code", pzCode);
        }
        if (!StringUtils.isEmpty(zcCode)) {
            m.put("jbxx_zcdz_code", zcCode);
        }
        m.put("citycode", app.citycode);
        m.put("member_id", userid);
        m.put("pagenumber", "" + pagenumber);
        return Application.getJsonstring(m);
    }


    /**
     * Copies the profile into both view sets. Most fields are written only when non-empty. The
     * on-sale and sold counts fall back to "0辆", and the badges appear only when their flag equals
     * "1".
     */
    private void setData(ShopInfoBean bean) {
        if (!StringUtils.isEmpty(bean.getData().getCompany_name())) {
            shop_Name.setText(bean.getData().getCompany_name());
        }

        if (!StringUtils.isEmpty(bean.getData().getGoods_num())) {
            shopFrag_saledSum.setText("已售" + bean.getData().getGoods_num() + "辆");
            shopFrag_saledSum1.setText("已售" + bean.getData().getGoods_num() + "辆");
        }

        if (!StringUtils.isEmpty(bean.getData().getPhoto())) {
            Glide.with(this).load(Settings.HOST+bean.getData().getPhoto()).apply(GlideErrUtils.getoption1()).into(shop_backPhoto);
        }


        if (!StringUtils.isEmpty(bean.getData().getSell_in_num())) {
            shopFrag_salingSum.setText(bean.getData().getSell_in_num() + "辆");
            shopFrag_salingSum1.setText(bean.getData().getSell_in_num() + "辆");
        } else {
            shopFrag_salingSum.setText("0辆");
            shopFrag_salingSum1.setText("0辆");
        }
        // This block always runs, so it replaces the goods_num text written above.
        // shopFrag_saledSum ends with sell_out_num, or "0辆" when that is empty.
        if (!StringUtils.isEmpty(bean.getData().getSell_out_num())) {
            shopFrag_saledSum.setText(bean.getData().getSell_out_num() + "辆");
            shopFrag_saledSum1.setText(bean.getData().getSell_out_num() + "辆");
        } else {
            shopFrag_saledSum.setText("0辆");
            shopFrag_saledSum1.setText("0辆");
        }

        if (!StringUtils.isEmpty(bean.getData().getUser_reg_year())) {
            shopFrag_regYear.setText(bean.getData().getUser_reg_year() + "年");
            shopFrag_regYear1.setText(bean.getData().getUser_reg_year() + "年");
        }

        // The address shows area plus address, address alone, or area alone. If both are empty,
        // the views keep whatever they held before.
        if (!StringUtils.isEmpty(bean.getData().getAddress())) {
            if (!StringUtils.isEmpty(bean.getData().getArea())) {
                shopFrag_adr.setText("地址："+bean.getData().getArea()+bean.getData().getAddress());
                shopFrag_adr1.setText("地址："+bean.getData().getArea()+bean.getData().getAddress());
            }else{
                shopFrag_adr.setText("地址："+bean.getData().getAddress());
                shopFrag_adr1.setText("地址："+bean.getData().getAddress());
            }
        } else {
            if (!StringUtils.isEmpty(bean.getData().getArea())) {
                shopFrag_adr.setText("地址："+bean.getData().getArea());
                shopFrag_adr1.setText("地址："+bean.getData().getArea());
            }
        }

        if (!StringUtils.isEmpty(bean.getData().getIs_company_verify()) && bean.getData().getIs_company_verify().equals("1")) {
            shopFrag_companyVer.setVisibility(View.VISIBLE);
            shopFrag_companyVer1.setVisibility(View.VISIBLE);
        } else {
            shopFrag_companyVer.setVisibility(View.GONE);
            shopFrag_companyVer1.setVisibility(View.GONE);
        }

        // The deposit badge shows the deposit amount followed by the deposit label, and appears
        // only when is_deposit is "1".
        if (!StringUtils.isEmpty(bean.getData().getIs_deposit()) && bean.getData().getIs_deposit().equals("1")) {
            danbaoText1.setText(bean.getData().getDeposit()+"元信誉保证金");
            danbaoText.setText(bean.getData().getDeposit()+"元信誉保证金");
            shopFrag_danbaoVer.setVisibility(View.VISIBLE);
            shopFrag_danbaoVer1.setVisibility(View.VISIBLE);
        } else {
            shopFrag_danbaoVer.setVisibility(View.GONE);
            shopFrag_danbaoVer1.setVisibility(View.GONE);
        }

        // Company images reach the grid adapter only when the list has at least one entry.
        if(bean.getData().getCompany_img().size()>0){
            adapter1.setdata(bean.getData().getCompany_img());
        }



    }

    /**
     * Matches the chip row to the four labels. markLay is hidden only when all four are empty. The
     * brand chip shows brandName followed by seriesName when either is set; for example, brand "A"
     * with no series shows "A". Each call then clears the pages and fetches page 1, which is why
     * onCreate uses it for the first load.
     */
    private void refreshMark() {


        if (StringUtils.isEmpty(areaName) && StringUtils.isEmpty(priceName) && StringUtils.isEmpty(brandName) && StringUtils.isEmpty(seriesName)) {
            markLay.setVisibility(View.GONE);

        } else {
            markLay.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(areaName)) {
            areamark.setVisibility(View.GONE);
        } else {
            areamark.setVisibility(View.VISIBLE);
            areamark.setText(areaName);
        }
        if (StringUtils.isEmpty(priceName)) {
            pricemark.setVisibility(View.GONE);
        } else {
            pricemark.setVisibility(View.VISIBLE);
            pricemark.setText(priceName);
        }
        if (StringUtils.isEmpty(brandName)) {
            if (StringUtils.isEmpty(seriesName)) {
                pinpaimark.setVisibility(View.GONE);
            } else {
                pinpaimark.setVisibility(View.VISIBLE);
                pinpaimark.setText(brandName + seriesName);
            }
        } else {
            pinpaimark.setVisibility(View.VISIBLE);
            pinpaimark.setText(brandName + seriesName);
        }

        pageList.clear();
        pagenumber = 1;
        getData();

    }
}
