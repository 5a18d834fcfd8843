/*
 * Shows one car listing and the actions around it. onCreate reads the listing id from the Intent,
 * and getdata posts it to api/open/1009; when that reply parses into cd, the banner, the photo
 * grid, the spec grid, the seller block and a two-tab recommendation list are filled from it. cd
 * is the state most handlers read, so several taps return early until it arrives. A call tap walks
 * a chain that may dial at once, spend a free view, offer a share, or open a payment whose order
 * and payment replies return through onResponse. A Settings.PAYSUCCESSCODE message on EventBus
 * reruns getdata and rebuilds the page.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.carmall.dialog.ShareDialog;
import com.android.carmall.http.Http;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarTips;
import com.android.carmall.json.Cardetail;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.pay.PayDialog;
import com.android.carmall.ui.CarlistAdapter;
import com.android.carmall.ui.GlideImageLoader;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.shopinfo.ShopInfoActivity;
import com.android.carmall.utils.DialogUtil;
import com.android.carmall.utils.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hmy.popwindow.PopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车源详情
 */
public class Car_detail extends Activity implements View.OnClickListener, DialogUtil.DialogCallback, NetData.Callback {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.list2)
    RecyclerView recyclerView2;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cd_scimg)
    ImageView scimg;
    @BindView(R.id.cardt_gl)
    TextView cardt_gl;
    @BindView(R.id.cardt_spsj)
    TextView cardt_spsj;
    @BindView(R.id.ghcs)
    TextView ghcs;
    @BindView(R.id.sjzj)
    TextView sjzj;
    /**
     * Photo grid that 加入图文 fills with at most eight images taken from imgs.
     */
    @BindView(R.id.cltw)
    GridLayout cltw;
    /**
     * Spec grid of label and value cells that 加入详情 adds to; initdata empties it first, so a reload
     * does not show a cell twice.
     */
    @BindView(R.id.cardt_grid)
    GridLayout jbxx;
    @BindView(R.id.ckms)//车况描述
            TextView ckms;
    @BindView(R.id.kcdd)
    TextView kcdd;
    @BindView(R.id.cardt_viewcount)//浏览次数
            TextView views;
    @BindView(R.id.cardt_prise)//售价
            TextView prise;
    @BindView(R.id.cardt_title)//标题
            TextView title;
    @BindView(R.id.userimg)//头像
            ImageView userimg;
    @BindView(R.id.cd_user)//个人的账户名
            TextView username;
    @BindView(R.id.cd_address)
    TextView useraddress;//个人的地址
    @BindView(R.id.creattime)
    TextView creattime;//发布时间

    @BindView(R.id.ckqbl)
    LinearLayout ckqbl;
    @BindView(R.id.ckqb)
    TextView ckqb;
    @BindView(R.id.cd_back)
    LinearLayout cd_back;
    /**
     * Shows cd.orderNum; 已售车辆 below shows cd.ordersaleNum. Both are set in 获取用户信息.
     */
    @BindView(R.id.在售车辆)
    TextView 在售车辆;

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.电话接通率)
    TextView 电话接通率;
    @BindView(R.id.已售车辆)
    TextView 已售车辆;
    @BindView(R.id.wp)
    WrapLayout wp;
    @BindView(R.id.spt)
    TextView spt;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.spl)
    LinearLayout spl;
    private ImageView car_call1;
    private ImageView car_call;
    private ImageView car_shop;
    private ImageView dianhuazixun;
    private LinearLayout cardetail_tousu;

    private SmartRefreshLayout refreshLayout;
    /**
     * Collect state. It starts from the Intent extra "ic" and decides whether a star tap collects
     * or cancels; collect and cancelCollect update it only when the server accepts the request.
     */
    Boolean ic;
    /**
     * True only when the Intent extra "来源" equals "发布". The recommendation tabs are then hidden
     * and never loaded.
     */
    Boolean 查看发布信息;
    String id;
    /**
     * Full image URLs, built as Settings.HOST plus each picUrl entry. The banner, the photo grid
     * and every preview read this one list, and getdata clears it before refilling.
     */
    List<String> imgs = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Parsed listing. It stays null until the detail reply succeeds, and it is replaced on every
     * reload.
     */
    Cardetail cd;
    /**
     * Tips from api/open/8000. The guarantee and inspection popups return early while it is null.
     */
    CarTips ct;
    /**
     * Items shown under the same-price tab. pagenumber is the next page to request and grows only
     * when a page comes back non-empty.
     */
    List<CarlistDataModle> pageList = new ArrayList<>();
    List<CarlistDataModle> carlist2;
    /**
     * One adapter shared by both tabs. Each reply calls setList with its own tab's list, so the
     * last reply decides what is shown.
     */
    private CarlistAdapter ca;
    private int pagenumber = 1;
    /**
     * Items for the same-series tab, paged by pagenumber2 in the same way as pageList.
     */
    List<CarlistDataModle> pageList2 = new ArrayList<>();
    private CarlistAdapter ca2;
    private int pagenumber2 = 1;
    private Dialog mShareDialog;
    private ShareDialog shareDialog;
    private PayDialog payDialog;
    /**
     * Share text. Each api/open/2105 reply appends content_one, url and content_two to it, and
     * nothing here clears it. showShareText refuses to share while it is empty.
     */
    private String content = "";
    /**
     * Tab captions; a tab's index in this array is the position both tab switches and load-more
     * switch on.
     */
    private String[] titles = {"同价位推荐", "同车系推荐"};
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_detail);
        // Binding comes first because scimg, share and tabLayout are injected fields used in the
        // lines below.
        unbinder = ButterKnife.bind(this);
        // Registered so onEvent receives payment messages. onDestroy unregisters, so the pair must
        // stay together.
        EventBus.getDefault().register(this);
        // paytype 1 routes a later api/main/2029 reply to the WeChat pay request branch in
        // onResponse.
        GlobalVariable.paytype = 1;
        car_call1 = (ImageView) findViewById(R.id.car_call1);
        car_call = (ImageView) findViewById(R.id.car_call);
        car_shop = (ImageView) findViewById(R.id.car_shop);
        dianhuazixun = (ImageView) findViewById(R.id.dianhuazixun);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        cardetail_tousu = (LinearLayout) findViewById(R.id.cardetail_tousu);
        car_call1.setOnClickListener(this);
        car_call.setOnClickListener(this);
        car_shop.setOnClickListener(this);
        cardetail_tousu.setOnClickListener(this);
        scimg.setOnClickListener(this);
        dianhuazixun.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            ic = intent.getBooleanExtra("ic", false);
            // Calling equals on the literal keeps a missing "来源" extra as false instead of
            // throwing.
            查看发布信息 = "发布".equals(intent.getStringExtra("来源"));
            getdata();

        }
        if (ic) {
            scimg.setImageResource(R.drawable.car_sc_r);
        }
        // Share ignores taps until cd is loaded. For carId "12" and saleType "3", the page URL
        // ends in "?car_id=12" and the third argument is "?car_id=12&type=3".
        share.setOnClickListener(t -> {
            if (cd == null) {
                return;
            }
            路由.分享(title.getText().toString(), Settings.Getshareurl(cd.saleType) + "?car_id=" + cd.carId, "?car_id=" + cd.carId + "&type=" + cd.saleType, Settings.HOST + cd.coverUrl);
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more fetches the next page of whichever tab is selected. With no tabs added, the
        // selected position is -1 and neither case runs.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            switch (tabLayout.getSelectedTabPosition()) {
                case 0:
                    获取推荐信息();
                    break;
                case 1:
                    获取推荐信息2();

            }
        });
        // Both requests start here, in parallel with getdata. phone and content stay empty until
        // their replies arrive.
        getKefu();
        getShareText();
    }

    /**
     * Loads the listing and the tips together. Each result is applied only in its own callback, so
     * nothing after the two post calls may read cd or ct.
     */
    void getdata() {
        final Application app = (Application) getApplication();
        String s1;
        if (app.user != null) {
            if (app.user.userId != null) {
                s1 = app.user.userId;
            } else {
                s1 = "";
            }
        } else {
            s1 = "";
        }
        // The body is built by string concatenation. Logged out, member_id is the empty string.
        // For id "15" and user "7" this gives {"id":"15","member_id":"7"}.
        String s = "{\"id\":\"" + id + "\",\"member_id\":\"" + s1 + "\"}";
        Http.getInstance().post("api/open/1009", Application.getMap(s), new Os<ResponseBody>() {

            @Override
            public void R(String s) {
                if (s != null) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(s);  //初始化json对象,此处需要注意你传递进来的数据的类型,JsonObject，JsonArray

                    // Only code "100000" counts as success. Any other code shows the server
                    // message and closes the screen.
                    if (jsonObject.get("code").getAsString().equals("100000")) {
                        Log.d("z", "R: " + app.getdata(s));
                        cd = Cardetail.objectFromData(app.getdata(s));
                        if (cd != null) {
                            app.详情确认接口(cd.carId, cd.saleType);
                            // saleType "6" and "4" change the date label to 出厂; initdata repeats
                            // this check when it picks the date.
                            if (cd.saleType.equals("6") || cd.saleType.equals("4")) {
                                spt.setText("出厂");
                            }
                            if (!StringUtils.isEmpty(cd.titleName)) {
                                title.setText(cd.titleName);
                            } else {
                                title.setText("");
                            }
                            if (!StringUtils.isEmpty(cd.is_priceall) && cd.is_priceall.equals("1")) {
                                prise.setText(cd.salePrice);
                                creattime.setVisibility(View.VISIBLE);
                            } else {
                                prise.setText(cd.salePrice);
                                creattime.setVisibility(View.VISIBLE);
                            }

                            views.setText(cd.click);
                            cardt_gl.setText(cd.jbxxXslc);
                            // Cleared before refilling, so a reload after payment does not double
                            // the banner and grid images.
                            imgs.clear();
                            for (Cardetail.PicUrlBean url : cd.picUrl) {
                                imgs.add(Settings.HOST + url.url);
                            }
                        } else {
                            ToastUtils.showToast("该商品不存在...");
                            finish();
                        }

                        // The grid is rebuilt before the banner, and both read the same imgs list.
                        加入图文(imgs);

                        //图片轮播
                        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                        // The banner size comes from Application.图片高度 and 图片宽度; 加入图文 sizes its
                        // tiles from the same height.
                        layoutParams.height = Application.图片高度;
                        layoutParams.width = Application.图片宽度;
                        banner.setLayoutParams(layoutParams);
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(imgs);
                        banner.setBannerAnimation(Transformer.Default);
                        banner.isAutoPlay(true);
                        // Slides change every 2000 ms while autoplay is on.
                        banner.setDelayTime(2000);
                        banner.setIndicatorGravity(6);
                        banner.setBannerStyle(2);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Log.d("z", "onClick: " + (ArrayList<String>) imgs);
                                // Preview opens at the tapped slide's index in imgs.
                                ImagePreview.getInstance()
                                        .setContext(Car_detail.this)
                                        // 从第几张开始看（索引从0开始）
                                        .setIndex(position)
                                        .setImageList(imgs)
                                        // 显示关闭按钮
                                        .setShowCloseButton(true)
                                        .setShowDownButton(false)
                                        .start();

                            }
                        });

                        banner.start();

                        // The grid shows at most eight images, so the "view all" row is wired only
                        // when more exist. With 11 images the label reads 查看全部(11张).
                        if (imgs.size() > 8) {
                            ckqb.setText("查看全部(" + imgs.size() + "张)");

                            ckqbl.setOnClickListener(v -> {
                                ImagePreview.getInstance()
                                        .setContext(Car_detail.this)
                                        .setIndex(0)
                                        .setImageList(imgs)
                                        .setShowCloseButton(true)
                                        .setShowDownButton(false)
                                        .start();
                            });

                        } else {
                            ckqbl.setVisibility(View.GONE);
                        }

                        // The detail sections are built only when cd parsed.
                        if (cd != null) {
                            initdata();
                        }
                    } else {
                        ToastUtils.showToast(jsonObject.get("message").getAsString());
                        finish();
                    }
                }
            }
        });
        // Fills ct for the two tip popups. A failing code here closes the screen, just as the
        // detail request does.
        Http.getInstance().post("api/open/8000", Application.getMap(""), new Os<ResponseBody>() {
            Application app = (Application) getApplication();

            @Override
            public void R(String s) {
                if (s != null) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(s);  //初始化json对象,此处需要注意你传递进来的数据的类型,JsonObject，JsonArray

                    if (jsonObject.get("code").getAsString().equals("100000")) {
                        Log.d("z", "R: " + app.getdata(s));
                        ct = CarTips.objectFromData(app.getdata(s));
                    } else {
                        ToastUtils.showToast(jsonObject.get("code").getAsString());
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Fills the date, spec, description and seller sections from cd, then starts the
     * recommendations. It is called only from the detail callback, after cd has been checked for
     * null.
     */
    void initdata() {//数据
        jbxx.removeAllViews();
        if (cd.jbxxGhcs != null) {
            ghcs.setText(cd.jbxxGhcs + "过户");
        }

        // createtime must be at least ten characters. A value shaped yyyy-MM-dd hh:mm shows as
        // yyyy.MM.dd更新.
        creattime.setText(cd.createtime.substring(0, 10).replace("-", ".") + "更新");
        if (cd.saleType.equals("6") || cd.saleType.equals("4")) {
            spt.setText("出厂");
            cardt_spsj.setText(cd.productionDate);
        } else {
            cardt_spsj.setText(cd.jbxxSpsj);
        }
        // Each call below offers one cell, but 加入详情 keeps only labels on the whitelist for
        // cd.saleType. Adding a row here is therefore not enough to show it.
        if (Application.非空(cd.jbxxSpsj)) {
            加入详情("上牌时间", cd.jbxxSpsj);
        }
        if (Application.非空(cd.productionDate)) {
            加入详情("出厂日期", cd.productionDate);
        }
        if (Application.非空(cd.isurgentsale)) {
            加入详情("急售", cd.isurgentsale.equals("1") ? "是" : "否");
        }

        if (Application.非空(cd.jbxxPzdz)) {
            加入详情("车牌所在地", cd.jbxxPzdz);
        }
        if (Application.非空(cd.jbxxZcdz)) {
            加入详情("车辆暂存地", cd.jbxxZcdz);
        }
        if (Application.非空(cd.fdjPl)) {
            加入详情("排量显示", cd.fdjPl);
        }
        if (Application.非空(cd.jbxxGhcs)) {
            加入详情("过户次数", cd.jbxxGhcs);
        }
        // Only the first entry of each list field is shown.
        if (Application.非空(cd.properties)) {
            加入详情("车辆性质", cd.properties.get(0).text);
        }
        if (Application.非空(cd.jbxxNjdq)) {
            加入详情("年检到期", cd.jbxxNjdq);
        }
        if (Application.非空(cd.jbxxJqxdq)) {
            加入详情("强险到期", cd.jbxxJqxdq);
        }
        if (Application.非空(cd.externalColor)) {
            加入详情("车身颜色", cd.externalColor.get(0).text);
        }
        if (Application.非空(cd.jbcsNylx)) {
            加入详情("燃油类型", cd.jbcsNylx.get(0).text);
        }
        if (Application.非空(cd.accidentType)) {
            // The same accidentType value gets a label that depends on saleType. saleType "3" and
            // "6" add no cell here.
            switch (cd.saleType) {
                case "1":
                    加入详情("事故类型", cd.accidentType.get(0).text);
                    break;
                case "2":
                    加入详情("抵押车类型", cd.accidentType.get(0).text);
                    break;
                case "4":
                    加入详情("积压类型", cd.accidentType.get(0).text);
                    break;
                case "5":
                    加入详情("违章类型", cd.accidentType.get(0).text);
                    break;
                case "7":
                    加入详情("事故修复类型", cd.accidentType.get(0).text);
                    break;
            }
        }

        if (Application.非空(cd.isinsurance)) {
            加入详情("有无出险记录", cd.isinsurance.equals("1") ? "有" : "无");
        }
        if (Application.非空(cd.isaccident)) {
            // saleType "7" and "1" use the second-accident label; every other type uses the plain
            // one.
            if (cd.saleType.equals("7") || cd.saleType.equals("1")) {
                加入详情("有无二次事故", cd.isaccident.equals("1") ? "有" : "无");
            } else {
                加入详情("有无事故", cd.isaccident.equals("1") ? "有" : "无");
            }
        }
        if (Application.非空(cd.jbcsBsx)) {
            加入详情("变速箱", cd.jbcsBsx.get(0).text);
        }
        if (Application.非空(cd.originalPrice)) {
            // originalPrice is shown with 万 appended, so "12" becomes 12万.
            加入详情("提车发票", cd.originalPrice + "万");
        }
        if (Application.非空(cd.isfiling)) {
            加入详情("可办理无车提档", cd.isfiling.equals("1") ? "可以" : "无");
        }
        if (Application.非空(cd.ismortgage)) {
            加入详情("有无抵押", cd.ismortgage.equals("1") ? "有" : "无");
        }
        if (Application.非空(cd.fdjHbbz)) {
            加入详情("国几排放", cd.fdjHbbz);
            Log.d("z", "initdata: " + cd.fdjHbbz);
        }

        if (Application.非空(cd.jbxxCkms)) {
            ckms.setText(cd.jbxxCkms);
        } else {
            // An empty description hides its whole group instead of leaving an empty box.
            findViewById(R.id.车况描述组).setVisibility(View.GONE);
        }
        if (Application.非空(cd.jbxxSjzj)) {
            sjzj.setText(cd.jbxxSjzj);
        } else {
            findViewById(R.id.商家自荐组).setVisibility(View.GONE);
        }

        kcdd.setText(cd.jbxxKcdd);

        cd_back.setOnClickListener(v -> {
            finish();
        });
        获取用户信息();
        // Listings opened from the publish flow skip recommendations entirely.
        if (查看发布信息) {
            tabLayout.setVisibility(View.GONE);
        } else {
            初始化推荐();
        }
    }

    void 获取用户信息() {
        // The seller image is loaded from cd.coverUrl under Settings.HOST.
        Glide.with(this).load(Settings.HOST + cd.coverUrl).into(userimg);
        username.setText(cd.contactsName);
        // The plate location is preferred; the storage location is used only when the plate field
        // is null.
        if (cd.jbxxPzdz != null) {
            useraddress.setText("" + cd.jbxxPzdz);
        } else {
            useraddress.setText(cd.jbxxZcdz);
        }

        已售车辆.setText(cd.ordersaleNum);
        在售车辆.setText(cd.orderNum);

    }

    void 初始化推荐() {
        // Nested scrolling is turned off so the list moves with the outer scroll container.
        recyclerView.setNestedScrollingEnabled(false);

        // Tab position is the index into titles. Both the load-more listener and onTabSelected
        // switch on that position: 0 is same price, 1 is same series.
        // A reload (after a payment) drops the last run's listener and starts again from page 1,
        // so only the call below loads the first page.
        tabLayout.clearOnTabSelectedListeners();
        pageList.clear();
        pagenumber = 1;
        tabLayout.removeAllTabs();
        Log.d("z", "初始化推荐: ");
        // Adding the first tab selects it. The listener is added only after this loop, so that
        // selection loads nothing.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }

        // Two-column grid, shared by both tabs through the one adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        //实例化适配器
        ca = new CarlistAdapter(this);
        //列表加载适配器
        recyclerView.setAdapter(ca);

        // Loads page 1 of the same-price tab, which the previous lines left selected.
        获取推荐信息();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("z", "onTabSelected: " + tab.getPosition());
                // Switching tabs always restarts that tab at page 1 with an empty list, so its
                // earlier pages are fetched again.
                switch (tab.getPosition()) {
                    case 0:
                        pageList.clear();
                        pagenumber = 1;
                        获取推荐信息();
                        break;
                    case 1:
                        pageList2.clear();
                        pagenumber2 = 1;
                        获取推荐信息2();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }
    /**
     * Requests the next same-price page. The price range is the whole part of cd.salePrice up to
     * one more, and the result is appended to pageList.
     */
    void 获取推荐信息() {//同价位推荐信息
        final Application app = (Application) getApplication();
        String s1;
        if (app.user != null) {
            if (app.user.userId != null) {
                s1 = app.user.userId;
            } else {
                s1 = "";
            }
        } else {
            s1 = "";
        }
        // salePrice must parse as a number, or Double.valueOf throws. For "12.8" the whole part is
        // 12, and sale_price becomes "[12,13]".
        String s = "{\"id\":\"" + cd.carId + "\",\"sale_type\":\"" + cd.saleType + "\",\"citycode\":\"" + app.citycode + "\",\"pagenumber\":\"" + pagenumber + "\",\"member_id\":\"" + s1 + "\",\"sale_price\":\"["+Double.valueOf(cd.salePrice).intValue() +","+(Double.valueOf(cd.salePrice).intValue()+1)+"]\"}";
        Http.getInstance().post("api/open/61021", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // Loading ends only when the reply arrives, so another pull cannot request the same page.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // Replies that fail checkret change nothing, and pagenumber stays the same.
                if (app.checkret(s)) {
                    List<CarlistDataModle> carlist2 = CarlistDataModle.arrayCarlistitemFromData(app.getdata(s));
                    List<CarlistDataModle> carlistDataModles = new ArrayList<>();
                    // A non-empty page advances pagenumber and appends its items, each tagged with
                    // type 4, before the adapter is pointed at pageList.
                    if (carlist2 != null && carlist2.size() > 0) {
                        pagenumber++;
                        for (CarlistDataModle c : carlist2) {
                            c.type = 4;
                            pageList.add(c);
                        }
                        ca.setList(pageList);
                        ca.notifyDataSetChanged();
                    } else {
                        // An empty reply past page 1 only shows a toast. On page 1 the adapter
                        // still switches to pageList, so the other tab's items stop showing.
                        if (pagenumber > 1) {
                            ToastUtil.showShort(Car_detail.this, "没有更多信息了");
                        } else {
                            ca.setList(pageList);
                            ca.notifyDataSetChanged();
                        }

                    }

                }

            }
        });
    }

    /**
     * Same paging as the same-price method, but it uses pagenumber2 and pageList2 and sends
     * brand_id in place of member_id and the price range.
     */
    void 获取推荐信息2() {//同系列推荐信息
        final Application app = (Application) getApplication();
        String s = "{\"id\":\"" + cd.carId + "\",\"sale_type\":\"" + cd.saleType + "\",\"citycode\":\"" + app.citycode + "\",\"brand_id\":\"" + cd.brandId + "\",\"pagenumber\":\"" + pagenumber2 + "\"}";
        Http.getInstance().post("api/open/1021", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                if (app.checkret(s)) {
                    List<CarlistDataModle> carlist2 = CarlistDataModle.arrayCarlistitemFromData(app.getdata(s));
                    List<CarlistDataModle> carlistDataModles = new ArrayList<>();
                    if (carlist2 != null && carlist2.size() > 0) {
                        // pagenumber2 grows only on a non-empty page.
                        pagenumber2++;
                        for (CarlistDataModle c : carlist2) {
                            c.type = 4;
                            pageList2.add(c);
                        }
                        ca.setList(pageList2);
                        ca.notifyDataSetChanged();
                    } else {
                        if (pagenumber2 > 1) {
                            ToastUtil.showShort(Car_detail.this, "没有更多信息了");
                        } else {
                            ca.setList(pageList2);
                            ca.notifyDataSetChanged();
                        }

                    }

                }

            }
        });
    }

    void 加入图文(List<String> s) {
        // Old tiles are removed first, because a reload calls this again.
        cltw.removeAllViews();
        int count = 8;
        if (s.size() < 8) {
            count = s.size();
        }


        //加入图文
        for (int i = 0; i < count; i++) {
            // Tiles 0 to 3 span two rows and two columns at full 图片高度; tiles 4 to 7 span one each
            // at half that height.
            GridLayout.LayoutParams rowSpec = new GridLayout.LayoutParams();
            rowSpec.setMargins(5, 5, 5, 5);
            if (i >= 4) {//前4个大，后四个小
                rowSpec.height = Application.图片高度 / 2;
                rowSpec.width = Application.图片高度 / 2;
                rowSpec.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                rowSpec.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            } else {
                rowSpec.height = Application.图片高度;
                rowSpec.width = Application.图片高度;
                rowSpec.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1f);
                rowSpec.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1f);
            }
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(s.get(i)).into(iv);
            iv.setLayoutParams(rowSpec);
            // Copied into a final local so the lambda can capture it. The preview opens imgs at
            // this index, which matches only because the caller passes imgs itself.
            int finalI1 = i;
            iv.setOnClickListener(v -> {
                //大图预览
                ImagePreview.getInstance()
                        .setContext(Car_detail.this)
                        .setIndex(finalI1)
                        .setImageList(imgs)
                        .setShowCloseButton(true)
                        .setShowDownButton(false)
                        .start();

            });
            cltw.addView(iv);
        }
    }

    /**
     * Builds a vertical label and value cell. It also resets the shop and call button visibility,
     * and adds the cell to jbxx only when the label is on the whitelist for cd.saleType.
     */
    void 加入详情(String s1, String s2) {
        GridLayout.LayoutParams rowSpec = new GridLayout.LayoutParams();
        rowSpec.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        rowSpec.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        rowSpec.topMargin = 15;
        rowSpec.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p2.setMargins(2, 10, 2, 2);
        p2.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        ll.setLayoutParams(rowSpec);


        TextView tv1 = new TextView(this);
        tv1.setText(s1);
        tv1.setLayoutParams(p2);
        tv1.setGravity(Gravity.CENTER_HORIZONTAL);
        tv1.setTextColor(ContextCompat.getColor(this, R.color.详情));


        TextView tv2 = new TextView(this);
        StringBuilder sb = new StringBuilder();
        // 每7个字符换一行
        for (int s = 1; s < (s2.length() / 7) + 2; s++) {
            // The value is cut into seven-character lines. For a 10-character value the loop runs
            // twice: characters 0 to 7 plus a newline, then 7 to 10. For exactly 14 characters a
            // third pass appends an empty piece, so the text ends with a newline.
            if (s2.length() < s * 7) {
                sb.append(s2.substring((s - 1) * 7, s2.length()));
            } else {
                sb.append(s2.substring((s - 1) * 7, s * 7));
                sb.append("\n");
            }
            Log.d("z", "加入详情: " + sb.toString());
        }
        tv2.setText(sb.toString());
        tv2.setGravity(Gravity.CENTER_HORIZONTAL);
        tv2.setTextColor(ContextCompat.getColor(this, R.color.标题));

        tv2.setLayoutParams(p2);
        ll.addView(tv1);
        ll.addView(tv2);

        // Runs on every cell. When userType is "1" and the first companyType code equals saleType,
        // merchants_state "1" shows the shop and call buttons; otherwise only car_call1 is shown.
        // If userType is not "1", the visibility is left as it was.
        if (cd.userType.equals("1") && cd.companyType != null) {
            if (cd.companyType.get(0).code.equals(cd.saleType)) {
                if (!StringUtils.isEmpty(cd.merchants_state) && cd.merchants_state.equals("1")) {

                    car_shop.setVisibility(View.VISIBLE);
                    car_call.setVisibility(View.VISIBLE);
                    car_call1.setVisibility(View.GONE);
                } else {
                    car_shop.setVisibility(View.GONE);
                    car_call.setVisibility(View.GONE);
                    car_call1.setVisibility(View.VISIBLE);
                }
            }
        }


        // One whitelist per saleType, "1" to "7". A label missing from the list for the current
        // type is dropped, and a saleType outside these values shows no cells.
        String[] sale = {"国几排放","变速箱","车牌所在地","车辆暂存地","排量显示","车身颜色","有无出险记录","过户次数","年检到期","强险到期","上牌时间", "事故类型","有无二次事故","国几排放"};
        String[] sjsale = {"国几排放", "变速箱", "车牌所在地", "车辆暂存地", "排量显示", "车辆性质","车身颜色", "有无出险记录", "过户次数", "年检到期", "强险到期", "提车发票","上牌时间", "抵押车类型"};
        String[] sale2 = {"国几排放", "变速箱", "急售", "车牌所在地", "车辆暂存地", "排量显示", "车身颜色","过户次数", "年检到期", "强险到期", "上牌时间","有无事故"};
        String[] sale3 = {"国几排放", "变速箱", "车牌所在地","车辆暂存地", "排量显示", "车身颜色", "有无出险记录", "过户次数", "年检到期", "强险到期", "提车发票", "积压类型"};
        String[] sale4 = {"国几排放", "变速箱", "车辆暂存地", "排量显示","车身颜色", "有无出险记录", "过户次数", "提车发票","上牌时间", "违章类型","有无事故"};
        String[] sale5 = {"国几排放", "变速箱", "急售", "车牌所在地", "车辆暂存地", "排量显示", "车身颜色", "出厂日期","燃油类型"};
        String[] sale6 = {"国几排放", "变速箱","车牌所在地", "车辆暂存地", "排量显示", "车身颜色","有无出险记录", "过户次数", "年检到期", "强险到期", "上牌时间","可办理无车提档", "事故修复类型"};
        switch (cd.saleType) {
            case "1":
                if (Arrays.asList(sale).contains(s1)) {
                    jbxx.addView(ll);
                }
                break;
            case "2":
                if (Arrays.asList(sjsale).contains(s1)) {
                    jbxx.addView(ll);
                }
                break;
            case "3":
                if (Arrays.asList(sale2).contains(s1)) {
                    jbxx.addView(ll);
                }
                break;
            case "4":
                if (Arrays.asList(sale3).contains(s1)) {
                    jbxx.addView(ll);
                }
                break;
            case "5":
                if (Arrays.asList(sale4).contains(s1)) {
                    jbxx.addView(ll);
                }
                break;
            case "6":
                if (Arrays.asList(sale5).contains(s1)) {
                    jbxx.addView(ll);
                }
                break;
            case "7":
                if (Arrays.asList(sale6).contains(s1)) {
                    jbxx.addView(ll);
                }
                break;

        }

    }

    @OnClick(R.id.cardt_call)
    public void shop() {
        // Opens the seller page with cd.userId as "id".
        startActivity(new Intent(Car_detail.this, ShopInfoActivity2.class).putExtra("id", cd.userId));
    }

    @OnClick(R.id.juba)//举报
    public void 举报() {
        // Opens the dialer with Settings.举报电话.
        callPhone(Settings.举报电话);
    }

    @OnClick(R.id.cd_back)
    public void back() {
        finish();
    }

    /**
     * Shows ct.db_txt in a bottom popup. Its button closes the popup and dials phone, which is
     * empty until getKefu's reply has arrived.
     */
    @OnClick(R.id.car_y)
    public void danbaoAction() {
        if (ct == null) {
            return;
        }
        View v = View.inflate(this, R.layout.car_danbao, null);
        TextView tv = v.findViewById(R.id.danbaoneirong);
        tv.setText(ct.db_txt);
        PopWindow.Builder pop1 = new PopWindow.Builder(this);
        pop1.setStyle(PopWindow.PopWindowStyle.PopUp);
        pop1.setView(v);
        final PopWindow pop = pop1.show();
        v.findViewById(R.id.danbaoneirongbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                callPhone(phone);
            }
        });
        v.findViewById(R.id.guanbitanchuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    @OnClick(R.id.car_yc)
    public void yancheAction() {
        if (ct == null) {
            return;
        }
        // Reuses the guarantee layout, retitled 异地验车 and filled with ct.look_txt.
        View v = View.inflate(this, R.layout.car_danbao, null);
        TextView tv = v.findViewById(R.id.danbaoneirong);
        tv.setText(ct.look_txt);
        TextView tv2 = v.findViewById(R.id.detailTipsTitle);
        tv2.setText("异地验车");
        PopWindow.Builder pop1 = new PopWindow.Builder(this);
        pop1.setStyle(PopWindow.PopWindowStyle.PopUp);
        pop1.setView(v);
        final PopWindow pop = pop1.show();
        v.findViewById(R.id.danbaoneirongbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                callPhone(phone);
            }
        });
        v.findViewById(R.id.guanbitanchuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    //点击电话
    public void dianhuazixunAction() {
        // Consultation popup, reached from dialog id 5 and from the pay dialog's customer-service
        // button. Its button dials the hotline in phone.
        View v = View.inflate(this, R.layout.car_detail_zixun2, null);
        PopWindow.Builder pop1 = new PopWindow.Builder(this);
        pop1.setStyle(PopWindow.PopWindowStyle.PopAlert);
        pop1.setPopWindowMargins(30, ScreenUtils.getScreenWidth(this)/3, 30, 0);
        pop1.setView(v);
        final PopWindow pop = pop1.show();
        v.findViewById(R.id.kefuPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                //跳转电话
                callPhone(phone);
            }
        });
        v.findViewById(R.id.closetanchuang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    public void dianhuazixunAction2() {
        // Same popup built from the car_detail_zixun3 layout. onClick opens it when is_huiyuan is
        // "2" and is_new_add is "1".
        View v = View.inflate(this, R.layout.car_detail_zixun3, null);
        PopWindow.Builder pop1 = new PopWindow.Builder(this);
        pop1.setStyle(PopWindow.PopWindowStyle.PopAlert);
        pop1.setPopWindowMargins(30, ScreenUtils.getScreenWidth(this)/3, 30, 0);
        pop1.setView(v);
        final PopWindow pop = pop1.show();
        v.findViewById(R.id.kefuPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                callPhone(phone);
            }
        });
        v.findViewById(R.id.closetanchuang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     * An empty number gives "tel:".
     */
    public void callPhone(String phoneString) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneString);
        intent.setData(data);
        startActivity(intent);
    }

    private void getPayDialog(String price) {
        // paytype is set back to 1 before each pay dialog, so the payment reply takes the WeChat
        // branch.
        GlobalVariable.paytype = 1;
        payDialog = new PayDialog(Car_detail.this, price, R.layout.dialog_pay, onclick);
        payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xB0000000));
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }

    /**
     * 收藏
     **/
    public void 收藏() {
        // Collects the listing through api/main/1006 and only changes the icon; ic is left as it
        // was. A user who is not logged in is sent to app.login.
        Application app = (Application) getApplication();
        if (app.islogin()) {
            // titleName passes through Application.jsonEscape; the other values go into the JSON
            // as they are.
            String s1 = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + cd.saleType + "\",\"collect_id\":\"" + cd.carId + "\",\"title_name\":\"" + Application.jsonEscape(cd.titleName) + "\",\"cover_url\":\"" + cd.coverUrl + "\",\"collect_userid\":\"" + cd.userId + "\"}";
            Http.getInstance().post("api/main/1006", Application.getMap(s1), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    if (app.checkret(s)) {
                        ToastUtils.showToast("收藏成功");
                        scimg.setImageResource(R.drawable.car_sc_r);
                    }
                }
            });
        } else {
            app.login();
        }
    }

    /**
     * 取消收藏
     **/
    public void 取消收藏() {
        // Removes the collect entry through api/main/1008 and only changes the icon; ic is left as
        // it was.
        Application app = (Application) getApplication();
        if (app.islogin()) {
            String s1 = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + cd.saleType + "\",\"collect_id\":\"" + cd.carId + "\"}";
            Http.getInstance().post("api/main/1008", Application.getMap(s1), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    if (app.checkret(s)) {
                        ToastUtils.showToast("已取消收藏");
                        scimg.setImageResource(R.drawable.car_sc_h);
                    }
                }
            });
        } else {
            app.login();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the ButterKnife binding and the EventBus registration from onCreate are released
        // here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cd_scimg:
                if (cd == null) {
                    return;
                }
                // ic decides the direction, and the callbacks flip it only on success. A failed
                // request leaves the next tap trying the same action again.
                if (ic) {
                    cancelCollect();
                } else {
                    collect();
                }
                break;
            // Phone reveal order. Without a user, LoginActivity opens. saleType "5", is_priceall
            // "1" or is_huiyuan "1" dial at once. Otherwise a positive look_num asks to spend a
            // free view (dialog id 2). Failing that, is_share "1" offers sharing (dialog id 1).
            // Otherwise a pay dialog opens, except that is_huiyuan "2" with is_new_add "1" opens
            // the second consultation popup instead. A tap before cd has loaded does nothing.
            case R.id.car_call://打电话
            case R.id.car_call1:
            case R.id.dianhuazixun:
                if (cd == null) {
                    return;
                }
                if (((Application) getApplication()).user == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Each check uses StringUtils.isEmpty first, so a null field counts as not
                    // matching instead of throwing.
                    if (!StringUtils.isEmpty(cd.saleType) && cd.saleType.equals("5")) {
                        路由.拨打电话(cd.contactsPhone);
                    } else if (!StringUtils.isEmpty(cd.is_priceall) && cd.is_priceall.equals("1")) {
                        路由.拨打电话(cd.contactsPhone);
                    } else if (!StringUtils.isEmpty(cd.is_huiyuan) && cd.is_huiyuan.equals("1")) {
                        路由.拨打电话(cd.contactsPhone);
                    } else {
                        // look_num must be numeric or parseInt throws. "3" opens the dialog
                        // offering 3 free views, and confirming reaches reduceCallNum through
                        // dialog id 2.
                        if (!StringUtils.isEmpty(cd.look_num) && Integer.parseInt(cd.look_num) > 0) {
                            DialogUtil.dialog1(this, "温馨提示", "您还剩" + cd.look_num + "次免费机会,是否查看", "取消", "查看", 2, this);
                        } else {
                            //判断是否要分享
                            if (!StringUtils.isEmpty(cd.is_share) && cd.is_share.equals("1")) {
                                DialogUtil.dialog1(this, "温馨提示", "把平台分享到朋友圈免费赠送查看电话次数", "取消", "分享", 1, this);
                            } else {
                                // Apart from the branch that opens the second popup, every
                                // remaining case opens the pay dialog priced at cd.look_price.
                                if (!StringUtils.isEmpty(cd.is_huiyuan) && cd.is_huiyuan.equals("2") && !StringUtils.isEmpty(cd.is_new_add) && cd.is_new_add.equals("2")) {
                                    getPayDialog(cd.look_price);
                                } else if (!StringUtils.isEmpty(cd.is_huiyuan) && cd.is_huiyuan.equals("2") && !StringUtils.isEmpty(cd.is_new_add) && cd.is_new_add.equals("1")) {
                                    dianhuazixunAction2();
                                } else {
                                    getPayDialog(cd.look_price);
                                }

                            }
                        }
                    }
                }
                break;
            case R.id.car_shop://进店铺
                // Passes the seller id, saleType and userType to the shop page.
                Intent intent = new Intent(this, ShopInfoActivity.class);
                intent.putExtra("user_id", cd.userId);
                intent.putExtra("saleType", cd.saleType);
                intent.putExtra("userType", cd.userType);
                startActivity(intent);
                break;
            case R.id.cardetail_tousu:
                // Complaint needs a loaded listing and otherwise shows a toast instead.
                if (cd != null) {
                    startActivity(new Intent(this, TousuActivity.class).putExtra("car_id", cd.carId));
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("数据异常,请返回重试");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Same collect request as 收藏, but a success also sets ic to true, so the next star tap
     * cancels.
     */
    private void collect() {
        Application app = (Application) getApplication();
        if (app.islogin()) {
            String s1 = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + cd.saleType + "\",\"collect_id\":\"" + cd.carId + "\",\"title_name\":\"" + Application.jsonEscape(cd.titleName) + "\",\"cover_url\":\"" + cd.coverUrl + "\",\"collect_userid\":\"" + cd.userId + "\"}";
            Http.getInstance().post("api/main/1006", Application.getMap(s1), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    if (app.checkret(s)) {
                        ToastUtils.showToast("收藏成功");
                        ic = true;
                        scimg.setImageResource(R.drawable.car_sc_r);
                    }
                }
            });
        } else {
            app.login();
        }
    }

    /**
     * 取消收藏
     **/
    private void cancelCollect() {
        // A success sets ic to false, so the next star tap collects again.
        Application app = (Application) getApplication();
        if (app.islogin()) {
            String s1 = "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + cd.saleType + "\",\"collect_id\":\"" + cd.carId + "\"}";
            Http.getInstance().post("api/main/1008", Application.getMap(s1), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    if (app.checkret(s)) {
                        ToastUtils.showToast("已取消收藏");
                        ic = false;
                        scimg.setImageResource(R.drawable.car_sc_h);
                    }
                }
            });
        } else {
            app.login();
        }
    }

    /**
     * Customer-service number. It is "" until getKefu's reply arrives, and every popup that dials
     * reads it at tap time.
     */
    private String phone = "";

    /**
     * 客服
     **/
    private void getKefu() {
        //服务热线
        Http.getInstance().post("api/open/8000", Application.getMap(""), new Os<ResponseBody>() {
            Application app = (Application) getApplication();

            @Override
            public void R(String s) {
                if (s != null) {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) parser.parse(s);  //初始化json对象,此处需要注意你传递进来的数据的类型,JsonObject，JsonArray

                    // Only kf_tel is taken from this reply. A failing code shows the code as a
                    // toast but keeps the screen open.
                    if (jsonObject.get("code").getAsString().equals("100000")) {
                        CarTips ctips = CarTips.objectFromData(app.getdata(s));
                        phone = ctips.kf_tel;
                    } else {
                        ToastUtils.showToast(jsonObject.get("code").getAsString());
                    }
                }
            }
        });
    }

    /**
     * Cancelling any DialogUtil dialog does nothing.
     */
    @Override
    public void onCancel(int fromWhere) {
    }

    @Override
    public void onConfirm(int fromWhere) {
        // The ids match the ones passed to DialogUtil.dialog1: 1 is the share offer, 2 spends a
        // free view, and 5 opens the consultation popup.
        switch (fromWhere) {
            case 1:
                showDialog1();
                break;
            case 2:
                reduceCallNum();
                break;
            case 5:
                dianhuazixunAction();
                break;
        }
    }

    private void callKefu() {
        DialogUtil.dialog1(this, phone, "", "取消", "拨打", 1, this);
    }

    private void creatPayOrder() {
        // The order title joins brand and series, for example 查看 + brand + series + 电话, and the
        // amount is cd.look_price. The reply comes back as api/main/2028.
        String info = "查看" + cd.brandName + cd.seriesName + "电话";

        NetData.loadData(this
                , "api/main/2028"
                , InputToJson.creatOrderCall(((Application) getApplication()).user.userId
                        , info
                        , cd.look_price
                        , "11"
                        , cd.carId
                        , cd.saleType)
                , this);
    }

    private void getPayData(String ordernum) {
        // paytype is sent as text. Its value at the time of the reply also picks the branch that
        // handles api/main/2029.
        NetData.loadData(this
                , "api/main/2029"
                , InputToJson.getPayData(((Application) getApplication()).user.userId
                        , ordernum
                        , GlobalVariable.paytype + "")
                , this);
    }

    private void reduceCallNum() {
        // Spends one free view. The api/main/2027 reply stores the new count and share flag, then
        // dials.
        NetData.loadData(this
                , "api/main/2027"
                , InputToJson.jianCallNum(((Application) getApplication()).user.userId
                        , cd.carId
                        , cd.saleType)
                , this);
    }

    private void plusCallNum() {
        // Asks for the updated free-view count after a share. The api/main/2026 reply writes it
        // into cd.look_num.
        NetData.loadData(this
                , "api/main/2026"
                , InputToJson.getBalance(((Application) getApplication()).user.userId), this);
    }

    private void alipay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void getShareText() {
        // Requests the share text. The reply is appended to content in onResponse.
        NetData.loadData(this
                , "api/open/2105"
                , InputToJson.getShareText("1")
                , this);
    }

    private final int SDK_PAY_FLAG = 1;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResponse(String responese, String url) {
        // Payment runs as a chain. api/main/2028 creates the order and passes its orderno to
        // api/main/2029, and GlobalVariable.paytype decides what is done with that reply.
        // optJSONObject returns null when "data" is missing or not an object; the two payment
        // replies check for that, and the other optString calls below need it to be present.
        switch (url) {
            case "api/main/2028":
                try {
                    JSONObject jsonObject = new JSONObject(responese);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        ToastUtil.showShort(this, "数据异常");
                        break;
                    }
                    String orderid = data.optString("orderid");
                    String ordernum = data.optString("orderno");
                    // Only orderno moves on; it becomes the order number in the payment-data
                    // request.
                    getPayData(ordernum);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2029":
                try {
                    JSONObject jsonObject = new JSONObject(responese);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        ToastUtil.showShort(this, "数据异常");
                        break;
                    }
                    String result = data.optString("appid");
                    String partnerid = data.optString("partnerid");
                    String prepayid = data.optString("prepayid");
                    String noncestr = data.optString("noncestr");
                    String timestamp = data.optString("timestamp");
                    String packageValue = data.optString("package");
                    String sign = data.optString("sign");
                    String msg = data.optString("msg");
                    // paytype 1 builds a WeChat pay request from the reply's fields and sends it;
                    // the payment result itself is not handled in this method. paytype 4 reloads
                    // the page when the reply carries a message. Any other value does nothing.
                    switch (GlobalVariable.paytype) {
                        case 1:
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
                            // The app id from the reply is registered before the request is sent.
                            iwxapi.registerApp(result);
                            PayReq payRequest = new PayReq();
                            payRequest.appId = result;
                            payRequest.partnerId = partnerid;
                            payRequest.prepayId = prepayid;
                            payRequest.packageValue = packageValue;
                            payRequest.nonceStr = noncestr;
                            payRequest.timeStamp = timestamp;
                            payRequest.sign = sign;
                            iwxapi.sendReq(payRequest);
                            break;
                        case 4:
                            if (!StringUtils.isEmpty(msg)) {
                                getdata();
                                ToastUtil.showShort(this, msg);
                            } else {
                                ToastUtil.showShort(this, "数据异常");
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2026":
                try {
                    JSONObject jsonObject = new JSONObject(responese);
                    JSONObject data = jsonObject.optJSONObject("data");
                    String num = data.optString("num");
                    // Updating cd directly means the next call tap sees the new count without a
                    // reload.
                    cd.look_num = num;
                    ToastUtil.showShort(this, "免费次数已增加");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2027":
                try {
                    JSONObject jsonObject = new JSONObject(responese);
                    JSONObject data = jsonObject.optJSONObject("data");
                    String balance = data.optString("num");
                    String is_share = data.optString("is_share");
                    cd.look_num = balance;
                    cd.is_share = is_share;
                    // The free view has been spent, so the number is dialed right after the
                    // counters are updated.
                    路由.拨打电话(cd.contactsPhone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/open/2105":
                try {
                    JSONObject jsonObject = new JSONObject(responese);
                    JSONObject data = jsonObject.optJSONObject("data");
                    String content_one = data.optString("content_one");
                    String content_two = data.optString("content_two");
                    String url1 = data.optString("url");

                    // The pieces are appended in the order content_one, url, content_two; empty
                    // pieces are skipped.
                    if (!StringUtils.isEmpty(content_one)) {
                        content += content_one;
                    }
                    if (!StringUtils.isEmpty(url1)) {
                        content += url1;
                    }
                    if (!StringUtils.isEmpty(content_two)) {
                        content += content_two;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void showDialog1() {
        // The share dialog is built once and reused on later confirms.
        if (shareDialog == null) {
            initShareDialog1();
        } else {
            shareDialog.show();
        }
    }

    private void initShareDialog1() {
        shareDialog = new ShareDialog(Car_detail.this, R.layout.dialog_share, onclick, 201);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xB0000000));
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * 确定项
     **/
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both the pay dialog and the share dialog. The pay dialog's ids
            // rely on payDialog having been created, and the share id relies on shareDialog.
            switch (v.getId()) {
                case R.id.share_wechatMoment://分享到微信朋友圈
                    showShareText(WechatMoments.NAME);
                    // The share sheet is opened before the dialog closes, and the free view is
                    // added only when callback reports completion.
                    shareDialog.dismiss();
                    break;
                case R.id.call_kefu://拨打客服电话
                    payDialog.dismiss();
                    dianhuazixunAction();
                    break;
                case R.id.confirmPay://确认支付
                    creatPayOrder();
                    // The order request is sent first; the rest of the chain continues in
                    // onResponse.
                    payDialog.dismiss();
                    break;
            }
        }
    };

    private void showShareText(String platformName) {
        // With no share text yet, it asks for it again and stops; the user has to tap share once
        // more after the reply.
        if (StringUtils.isEmpty(content)) {
            getShareText();
            ToastUtil.showShort(this, "数据异常");
            return;
        }
        final OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        Long xxx = new Date().getTime() % 10000;
        String num = xxx * 100 + getNum();

        oks.setText(content);

        oks.setComment(content);

        // A completed share triggers plusCallNum through callback.
        oks.setCallback(callback);
        oks.show(this);
    }

    /**
     * Sends fixed text with ACTION_SEND to one named app component, inside a chooser. plusCallNum
     * runs as soon as the chooser starts, not when sharing ends. If starting fails, the plain
     * intent is started instead, without the chooser or the counter.
     */
    public void shareQQ(Context context) {
        String text = "全国首家免费发布二手车，事故车，事故修复车。\n" +
                "维保碰撞查询配件等【示例平台】下载。\n\n" +
                "苹果下载地址：https://download.example/0/示例平台.apk\n" +
                "安卓下载地址：https://download.example/0/示例平台.apk\n\n" +
                "*每日更新上百台批发资源";
        // 分享文字
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        // 设置分享列表的标题，并且每次都显示分享列表
        try {
            shareIntent.setClassName("com.tencent.mobileqq"
                    , "com.tencent.mobileqq.activity.JumpActivity");
            Intent intent = Intent.createChooser(shareIntent, "选择分享途径");
            if (null == intent) {
                return;
            }
            context.startActivity(intent);
            plusCallNum();
        } catch (Exception e) {
            context.startActivity(shareIntent);
        }
    }

    public static boolean isWeixinAvilible(Context context, String appid) {
        // Reports whether the WeChat app is installed, using an API object created for the given
        // app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        return api.isWXAppInstalled();
    }

    //分享回调
    PlatformActionListener callback = new PlatformActionListener() {
        // Only a completed share adds free views; errors and cancels do nothing.
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            plusCallNum();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    /**
     * Runs on the main thread. A payment success message reruns getdata, which rebuilds the
     * banner, grids, seller block and recommendations from the new reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals(Settings.PAYSUCCESSCODE)) {
            getdata();
        }
    }

    private String getNum() {
        Random rand = new Random();
        // nextInt(99) returns 0 to 98. Taking it modulo 90 and adding 10 always gives a two-digit
        // string from 10 to 99; for example 95 becomes 5 and then "15".
        int xx1 = rand.nextInt(99);

        return xx1 % 90 + 10 + "";
    }
}
