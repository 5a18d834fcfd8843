/*
 * Shows one shop's profile and its paged car list, with four tabs that switch between panels.
 * onCreate binds the views, attaches carAdapter to 所有车源, and takes id from the intent. It wires
 * pull-to-refresh and load-more to getcl, builds the tabs, and calls getdata. getdata posts
 * api/open/1077 for the shop, then setdata fills the header views and starts the first page with
 * getcl(true). getcl posts api/open/1021 with page, app.citycode and id. It either replaces or
 * appends to the adapter's list, and the page counter is shared by refresh and load-more.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.ShopInfo;
import com.android.carmall.ui.CarlistAdapter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.ResponseBody;

public class ShopInfoActivity2 extends Activity {
    @BindView(R.id.title_back)
    ImageView 返回;
    @BindView(R.id.title)
    TextView 标题;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.店铺首页) LinearLayout 店铺首页;
    @BindView(R.id.背景) ImageView 背景;
    @BindView(R.id.公司图片) ImageView 公司图片;

    @BindView(R.id.地址) TextView 地址;
    @BindView(R.id.门店地址) TextView 门店地址;
    @BindView(R.id.描述) TextView 描述;
    @BindView(R.id.会员状态) TextView 会员状态;
    @BindView(R.id.在售车辆) TextView 在售车辆;
    @BindView(R.id.所有车源) RecyclerView 所有车源;
    @BindView(R.id.刷新器)
    SmartRefreshLayout 刷新器;
    Application app;
    /**
     * Overwritten in onCreate by the "id" intent extra before any request is sent, so both
     * endpoints use the extra's value.
     */
    String id="535";
    @BindView(R.id.促销活动)
    LinearLayout 促销活动;
    @BindView(R.id.门店展示)
    LinearLayout 门店展示;
    private CarlistAdapter carAdapter;
    ShopInfo  shopInfo;
    List<CarlistDataModle> carlist;
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only after a
     * successful response. Trace: setdata requests page 1 and page becomes 2; load-more then
     * requests 2 and page becomes 3; a pull-to-refresh resets it to 1.
     */
    int page=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_info);
        ButterKnife.bind(this);
        标题.setText("车库信息");
        app = (Application) getApplication();

        carAdapter = new CarlistAdapter(this);// 创建适配器

        所有车源.setLayoutManager(new LinearLayoutManager(this));//线性布局


        // Read before getdata runs at the end of onCreate, because the request body embeds id.
        id = getIntent().getStringExtra("id");
        所有车源.setAdapter(carAdapter);// 给recyclerview设置适配器

        返回.setOnClickListener(l->{
            finish();
        });
        刷新器.setEnableLoadMore(true);
        刷新器.setEnableRefresh(true);
        // Load-more passes false, which appends to the list; refresh passes true, which resets
        // page and replaces the list.
        刷新器.setOnLoadMoreListener(refreshLayout -> getcl(false));
        刷新器.setOnRefreshListener(refreshLayout -> getcl(true));
        // settab runs first so the tab strip exists before the shop data arrives.
        settab();
        getdata();
    }

    private void getdata() {
        // id is placed between quotes to form the user_id JSON string value.
        Http.getInstance().post("api/open/1077", Application.getMap("{\"user_id\":\"" + id + "\"}"),
                new Os<ResponseBody>() {

                    @Override
                    public void R(String A) {


                        if (app.checkret(A)) {
                            shopInfo= ShopInfo.objectFromData(app.getdata(A));
                            // Only a successful response reaches setdata, and setdata issues the
                            // first car-list request, so the car list always waits for the shop
                            // info.
                            setdata();


                        }

                    }
                });
    }

    private void setdata() {
        // The background is loaded only when company_img has a non-null first entry whose url
        // passes Application.非空. Otherwise 背景 keeps whatever image the layout gives it.
        if(shopInfo.company_img!=null&&!shopInfo.company_img.isEmpty()&&shopInfo.company_img.get(0)!=null&&Application.非空(shopInfo.company_img.get(0).url))
        { Glide.with(this).load(Settings.HOST + shopInfo.company_img.get(0).url).into(背景);}
        地址.setText(shopInfo.area+shopInfo.address);
        门店地址.setText(shopInfo.area+shopInfo.address);
        // Shows the first ten characters of createtime; for a value in yyyy-MM-dd HH:mm:ss form,
        // that is the date part.
        会员状态.setText(shopInfo.createtime.substring(0,10));
        在售车辆.setText("");
        Glide.with(this).load(Settings.HOST + shopInfo.pic_url).into(公司图片);
        描述.setText(shopInfo.describe);
        // Starts paging at 1 with a full replace of the adapter's list.
        getcl(true);
    }
    private void getcl(boolean shuxin) {
        if(shuxin){page=1;}
        Http.getInstance().post("api/open/1021", Application.getMap("{\"pagenumber\":\"" + page + "\",\"citycode\":\"" + app.citycode + "\",\"user_id\":\"" + id + "\"}"),
                new Os<ResponseBody>() {

                    @Override
                    public void R(String A) {
                        // Both finish calls run before the result is checked, so the refresh or
                        // load-more indicator stops whichever gesture started the request, even
                        // when checkret rejects the response.
                        刷新器.finishLoadMore();
                        刷新器.finishRefresh();

                        if (app.checkret(A)) {
                            // Incremented only on success, so a failed load-more retries the same
                            // page next time.
                            page++;
                            carlist= CarlistDataModle.arrayCarlistitemFromData(app.getdata(A));
                            // A null parse leaves the adapter's current list untouched, but
                            // notifyDataSetChanged still runs.
                            if(carlist!=null)
                            { if(shuxin)carAdapter.setList(carlist);
                            else
                            {carAdapter.addList(carlist);}}
                            carAdapter.notifyDataSetChanged();

                        }

                    }
                });
    }
    void settab() {

        // post queues the runnable on the UI thread, so it runs after the four addTab calls below.
        // By then the tab strip holds four child views to resize.
        tab.post(() -> {

            setIndicator(tab, 20, 20);
        });
        tab.addTab(tab.newTab());
        tab.getTabAt(0).setText("店铺首页");
        tab.addTab(tab.newTab());
        tab.getTabAt(1).setText("所有车源");
        tab.addTab(tab.newTab());
        tab.getTabAt(2).setText("促销活动");
        tab.addTab(tab.newTab());
        tab.getTabAt(3).setText("门店展示");
        // The switch matches tab text, so the texts set above and the case labels must stay
        // identical, or no panel will become visible.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All four panels are hidden first, so at most one is visible after the switch.
                门店展示.setVisibility(View.GONE);
                店铺首页.setVisibility(View.GONE);
                促销活动.setVisibility(View.GONE);
                所有车源.setVisibility(View.GONE);
                switch (tab.getText().toString()) {
                    case "店铺首页":
                        店铺首页.setVisibility(View.VISIBLE);
                        break;
                    case "促销活动":
                        促销活动.setVisibility(View.VISIBLE);
                        break;
                    case "所有车源":
                        所有车源.setVisibility(View.VISIBLE);
                        break;
                    case "门店展示":
                        门店展示.setVisibility(View.VISIBLE);
                        break;

                }
                tab.getText().toString().equals("店铺首页");


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });

    }

    //设置间距的方法
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Relies on TabLayout's private field slidingTabIndicator, the LinearLayout that holds the tab
        // views.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the fields declared by the runtime class of tabs.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Needed because the field is private; without it, tabStrip.get throws
        // IllegalAccessException.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics. At density 2.0, the 20 dip
        // passed by settab becomes 40 px on each side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that the margins alone set the gap between tabs.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip. With four tabs,
            // each gets a quarter of the width minus its left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
