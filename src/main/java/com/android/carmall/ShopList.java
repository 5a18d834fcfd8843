/*
 * Shows a paged, filterable list of shops, fetched from the "api/open/6003" endpoint into a
 * RecyclerView. Every query reads shared fields (search text, cityCode, sortType, sale_type,
 * pagenumber) through getContentJson. Each filter change follows the same order: clear pageList,
 * reset pagenumber to 1, then call getData. Filters come from three places: the keyword returned
 * by the search screen, a province/city popup fed from Realm, and a sort popup. Pull-to-refresh
 * reloads page one, and load-more requests the next page.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.android.carmall.json.ShopInfo;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.HomeShopListAdapter;
import com.android.carmall.ui.RootListViewAdapter;
import com.android.carmall.ui.SubListViewAdapter;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.UserEntity;
import com.blankj.utilcode.util.StringUtils;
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

public class ShopList extends Activity implements View.OnClickListener {
    RecyclerView hsl;
    HomeShopListAdapter adapter;
    Application app;
    LinearLayout sxpp,sxjg,sxsx,sxznpx,sxdq;
    ImageView xslx;
    private TextView search;
    private ImageView bar_back;
    private TextView diqumark;
    private TextView textView;
    private ImageView x,imageView;
    /**
     * Filled from the launching intent's "sale_type" extra and sent unchanged with every request;
     * it is null when the extra is absent.
     */
    String sale_type ="";
    /**
     * Rows collected across pages; the adapter is handed this same list after each change.
     */
    private List<ShopInfo> pageList = new ArrayList<>();
    /**
     * One-based page number sent in each request. Load-more raises it before fetching, and every
     * filter change resets it to 1.
     */
    private int pagenumber =1;
    private boolean isdiqu = false;
    private HashMap<String,String> mapsc = new HashMap<>();//进行筛选的条件
    private String sortType = "";//排序类型（1智能排序 2 最新上架 3 担保商家）
    private SmartRefreshLayout refreshLayout;//刷新layout
    private LinearLayout popupLayout;
    private ListView rootListView, subListView;
    private PopupWindow myPop;
    private List<UserEntity> city;
    /**
     * Index into city of the province last tapped in the popup's root list, read later by the
     * sub-list handler to build the code and the label.
     */
    private int selectedPosition;
    private RealmResults<Provinces> cList; // 省份对象
    /**
     * Empty array passed to every SubListViewAdapter built in showPopBtn.
     */
    private String[][] sub_items = new String[][]{};
    private Realm mRealm;
    /**
     * Empty when no region is chosen; it is still sent, as an empty citycode.
     */
    private String cityCode  = "";//选中的xx区的code


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeshoplistcontent);
        app = (Application)getApplication();
        hsl = (RecyclerView) findViewById(R.id.homeShopList);
        sxpp = (LinearLayout)findViewById(R.id.sxpp);
        sxjg = (LinearLayout)findViewById(R.id.sxjg);
        sxsx = (LinearLayout)findViewById(R.id.sxsx);
        xslx = (ImageView)findViewById(R.id.xslx);
        sxznpx = (LinearLayout)findViewById(R.id.sxznpx);
        sxdq = (LinearLayout)findViewById(R.id.sxdq);
        search = (TextView)findViewById(R.id.search);
        bar_back = (ImageView)findViewById(R.id.bar_back);

        diqumark = (TextView)findViewById(R.id.diqumark);

        x = (ImageView)findViewById(R.id.x);

        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//启用列表刷新
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // The bars sxpp, sxjg, sxsx and xslx are hidden, so only the region and sort bars are
        // wired to onClick below.
        sxpp.setVisibility(View.GONE);
        sxjg.setVisibility(View.GONE);
        sxsx.setVisibility(View.GONE);
        xslx.setVisibility(View.GONE);
        sxdq.setOnClickListener(this);
        sxznpx.setOnClickListener(this);
        search.setOnClickListener(this);
        bar_back.setOnClickListener(this);

        x.setOnClickListener(this);
        diqumark.setOnClickListener(this);
        adapter = new HomeShopListAdapter(this);

        hsl.setLayoutManager(new LinearLayoutManager(this));
        hsl.setAdapter(adapter);
        Intent intent = getIntent();
        // sale_type must be set before the first getData, because getContentJson reads it.
        if(intent!=null){
            sale_type = intent.getStringExtra("sale_type");
            getData();
        }
        // 刷新接口
        refreshLayout.setOnRefreshListener((final RefreshLayout refreshLayout) -> {
            // Refresh restarts from page one, so the reply replaces the list rather than extending
            // it.
            pageList.clear();
            pagenumber = 1;
            getData();
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener((final  RefreshLayout  refreshLayout) -> {
            // Incremented before the request so getContentJson sends the next page number, e.g. 2
            // after the first load.
            ShopList.this.pagenumber ++;
            getData();
        });
    }

    private void getData() {
        // Posts the JSON from getContentJson, wrapped by Application.getMap, and handles the reply
        // in the observer. The list is only touched when app.checkret accepts the reply.
        Http.getInstance().post("api/open/6003", Application.getMap(getContentJson()), new RawResponseObserver<ResponseBody>() {
            @Override
            public void onResult(String code) {
                // Both spinners are stopped first, so a refresh or load-more gesture ends whatever
                // the reply holds.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (app.checkret(code)) {
                    List<ShopInfo> pageListtemp = ShopInfo.arrayShopInfoFromData(app.getdata(code));
                    // On page one the old rows are dropped before new ones are added, so the first
                    // page replaces whatever list was shown.
                    if (pagenumber == 1) {
                        pageList.clear();
                        adapter.setList(pageList);
                    }
                    // Trace: on page 3, a null or empty reply shows a no-more-data toast and
                    // leaves the list as it was. Any non-empty reply is appended and handed to the
                    // adapter again. On page 1, an empty or null reply just leaves the cleared
                    // list, with no toast.
                    if (pagenumber > 1 && pageListtemp == null) {
                        ToastUtil.showShort(ShopList.this, "没有更多数据了");
                    } else if (pagenumber > 1 && pageListtemp.size() == 0) {
                        ToastUtil.showShort(ShopList.this, "没有更多数据了");
                    } else if (pageListtemp != null && pageListtemp.size() > 0) {
                        pageList.addAll(pageListtemp);
                        adapter.setList(pageList);
                    } else if (pagenumber > 1) {
                        ToastUtil.showShort(ShopList.this, "已无更多数据");
                    }
                }
            }
        });
    }

    /**
     * 获取拼接的json
     * @return
     */
    private String getContentJson() {
        // Builds the request map: company_name from the trimmed search text, citycode, member_id,
        // sale_type, sort only when one is chosen, and pagenumber as text. Example: page 2, no
        // region, sort "2" gives citycode "", sort "2", pagenumber "2". Application.getJsonstring
        // then turns the map into a JSON string.
        Map<String, String> map = new HashMap<>();
        String userId = "";
        // Both app.user and its userId are checked, so a missing user or id sends an empty
        // member_id.
        if(app.user!=null&&app.user.userId!=null){
            userId = app.user.userId;
        }
        //将你输入的文本给json，并拼接
        if(StringUtils.isEmpty(search.getText().toString().trim())&&search.getText().toString().equals("搜索您想要的车")){
            map.put("company_name","");
        }else{
            map.put("company_name",search.getText().toString().trim());
        }

        map.put("citycode",cityCode+"");  //获取城市编码
        map.put("member_id",userId);
        map.put("sale_type",sale_type);
        // Until a sort is picked, sortType stays empty and the sort key is left out entirely.
        if(!StringUtils.isEmpty(sortType)){
            //排序类型（1智能排序 2 最新上架 3 担保商家）
            map.put("sort",sortType);
        }
        map.put("pagenumber",pagenumber+"");
        return Application.getJsonstring(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.search:
                Intent intent2 = new Intent(this, Bigsearch4.class);
                // Request code 22 is the one onActivityResult matches to take the returned
                // keyword.
                startActivityForResult(intent2, 22);
                break;
            case R.id.x://点击清除搜索文本
                // Clearing the keyword restarts at page one and hides the clear button until a new
                // keyword comes back.
                pageList.clear();
                pagenumber = 1;
                search.setText("");
                x.setVisibility(View.INVISIBLE);
                getData();
                break;
            case R.id.sxdq:
                // The region popup is given the full screen width.
                showPopBtn(DensityUtil.getScreenWidth(ShopList.this),DensityUtil.getScreenHeight(ShopList.this));
                break;
            case R.id.diqumark:  //删除所选地区
                // Dropping the region empties cityCode, so the next request goes out with an empty
                // citycode.
                diqumark.setVisibility(View.GONE);
                cityCode = "";
                pageList.clear();
                pagenumber=1;
                getData();
                break;
            case R.id.sxznpx:
                showDown();
                break;
        }
    }

    /**
     * Closes the sort popup, reloads page one with the sortType already set by the tapped option,
     * then writes the option's label into textView. It relies on showDown having created myPop and
     * pointed textView at the sort label.
     */
    private void dismiss(String s){
        myPop.dismiss();
        pageList.clear();
        pagenumber = 1;
        getData();
        textView.setText(s);
    }

    /**
     * Highlights the sort label, inflates the options view and opens it under the sort bar.
     * Options four to six are hidden; each of the three left stores sort code "1", "2" or "3" and
     * calls dismiss with its label.
     */
    private void showDown() {
        textView = (TextView) findViewById(R.id.tvznpx);
        ImageView imageView = (ImageView) findViewById(R.id.imgznpx);
        textView.setTextColor(getResources().getColor(R.color.主色));
        imageView.setImageResource(R.drawable.xssj);
        View view = LayoutInflater.from(this).inflate(R.layout.smart_screening_item1, null, false);
        view.findViewById(R.id.znpx1).setOnClickListener(view1 -> {
            sortType = "1";
            mapsc.put("sort","1");
            dismiss("智能排序");
        });
        view.findViewById(R.id.znpx2).setOnClickListener(view1 -> {
            //最新上架（2）
            sortType = "2";
            mapsc.put("sort","2");
            dismiss("最新上架");
        });
        TextView znpx3t = (TextView)view.findViewById(R.id.znpx3text);
        znpx3t.setText("担保商家");
        view.findViewById(R.id.znpx3).setOnClickListener(view1 -> {
            sortType = "3";
            mapsc.put("sort","3");
            dismiss("担保商家");
        });
//隐藏
        view.findViewById(R.id.znpx4).setVisibility(View.GONE);
        view.findViewById(R.id.znpx5).setVisibility(View.GONE);
        view.findViewById(R.id.znpx6).setVisibility(View.GONE);
        // The overridden dismiss runs on any close, whether by an option or by a tap outside, and
        // restores the label colour and the arrow icon.
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            public void dismiss() {
                super.dismiss();
                ((TextView) findViewById(R.id.tvznpx)).setTextColor(getResources().getColor(R.color.标题));
                imageView.setImageResource(R.drawable.sj);
            }
        };
        // A background plus outside-touchable lets a tap outside the popup close it.
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        // Measuring with unspecified specs gives the content width before showing, which is used
        // to centre the popup under the bar. With 600 px of content and a 200 px bar, the x offset
        // is -(600-200)/2 = -200; the popup also sits 25 px down.
        myPop.getContentView().measure(0, 0);
        myPop.showAsDropDown(sxznpx, -(myPop.getContentView().getMeasuredWidth() - sxznpx.getWidth()) / 2, 25);
    }

    /**
     * 获取省份数据
     */
    private List<UserEntity> initDatas() {
        // Maps each Provinces row in cList to a UserEntity holding its name and code; later code
        // reads the code back with getMobile and the name with getNick. cList must still be
        // readable, which is why showPopBtn calls this before closing the Realm.
        List<UserEntity> list = new ArrayList<>();
        List<String> nameList = Arrays.asList(getResources().getStringArray(R.array.provinces)); // 省列表
        List<String> initialList =  Arrays.asList(getResources().getStringArray(R.array.provinces));
        //从数据库查询相关字段
        for (int i = 0; i < cList.size(); i++) {
            list.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return list;
    }

    /**
     * 弹出省份列表
     * @param width 弹框显示的宽度
     * @param height 弹框显示的高
     */
    private void showPopBtn(int width,int height) {
        // Opens the default Realm, loads every province into cList and copies them into city
        // before the close, since results of a closed Realm can no longer be read. From then on
        // the popup works from city only.
        mRealm = Realm.getDefaultInstance();
        //查找所有的数据 可以继续增删改
        cList = mRealm.where(Provinces.class).findAll();
        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null, false);
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview); // 省份列表
        final RootListViewAdapter adapter = new RootListViewAdapter(this);
        city = initDatas();
        mRealm.close();
        adapter.setItems(city);
        rootListView.setAdapter(adapter);
        rootListView.setDividerHeight(0);
        final FrameLayout subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow); // 市区列表
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview); // 市县列表
        // The city/area pane stays hidden until a province is tapped.
        subLayout.setVisibility(View.INVISIBLE);
        // Created focusable. Its dismiss override points textView and imageView at the region
        // bar's views and restores their colour and arrow.
        final PopupWindow mPopupWindow = new PopupWindow(popupLayout, width, WindowManager.LayoutParams.MATCH_PARENT,true) {
            @Override
            public void dismiss() {
                super.dismiss();
                textView = (TextView) findViewById(R.id.sxdqt); // 地区文字
                imageView = (ImageView) findViewById(R.id.sxdqi);
                textView.setTextColor(getResources().getColor(R.color.标题));
                imageView.setImageResource(R.drawable.sj);
            }
        };
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 重点在于设置之后，点击窗口外布局才会消失
        Application.showAsDropDown(mPopupWindow,sxdq,-5,15);
        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped province, remembers its index and builds a sub-list adapter
                // from that province's code, then shows the sub pane.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                selectedPosition = position;
                SubListViewAdapter subAdapter = new SubListViewAdapter(ShopList.this, sub_items, city.get(position).getMobile());
                subListView.setAdapter(subAdapter);
                subListView.setDividerHeight(0);
                subLayout.setVisibility(View.VISIBLE);
                // Replaced on every province tap, so it always reads the latest selectedPosition
                // and subAdapter.
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        mPopupWindow.dismiss();
                        // Row 0 selects the whole province: its code becomes cityCode and its name
                        // becomes the label.
                        if (pos == 0) {
                            cityCode = city.get(selectedPosition).getMobile(); // 城市编码
                            diqumark.setVisibility(View.VISIBLE);
                            diqumark.setText(city.get(selectedPosition).getNick());
                            pageList.clear();
                            pagenumber=1;
                            getData(); // 加载数据
                        } else {
                            // Other rows hold either a Citys or an Areas object. Code and name
                            // come from whichever cast succeeded, and the label becomes the
                            // province name followed by that name.
                            Citys obj1 = subAdapter.getItem(pos) instanceof Citys ? (Citys) subAdapter.getItem(pos) : null;
                            Areas obj = subAdapter.getItem(pos) instanceof Areas ? (Areas) subAdapter.getItem(pos) : null;
                            cityCode = obj==null ? obj1.realmGet$code() : obj.realmGet$code(); // 城市编码
                            String province = city.get(selectedPosition).getNick(); // 省
                            diqumark.setVisibility(View.VISIBLE);
                            diqumark.setText(province + (obj==null ? obj1.realmGet$name() : obj.realmGet$name()));
                            pageList.clear();
                            pagenumber=1;
                            getData(); // 加载数据
                        }
                    }
                });
            }
        });
    }
    //activity返回值
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // Request codes 22 and 33 take the same step: the returned "key" goes into the search box,
        // the clear button shows and page one reloads. A null data changes nothing.
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode == 22 && data!=null){
            String keyss = data.getStringExtra("key");
            search.setText(keyss);
            x.setVisibility(View.VISIBLE);
            pageList.clear();
            pagenumber =1;
            getData();
        }
        if(requestCode == 33&&data!=null){
            String keylx = data.getStringExtra("key");
            search.setText(keylx);
            x.setVisibility(View.VISIBLE);
            pageList.clear();
            pagenumber =1;
            getData();
        }
    }
}
