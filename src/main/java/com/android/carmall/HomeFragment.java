/*
 * Builds the home screen: a header that fades in as the page scrolls, an image banner, a text
 * ticker, an icon grid, shortcut tiles that open filtered car lists, a list of recommended shops
 * and a paged two-column car list. onCreateView binds the views and starts the banner, ticker,
 * icon, shop and points-shop requests, onViewCreated sizes the banner area and attaches the list
 * adapters, and onResume restarts the car list from page 1. The car list builds up in dList, with
 * pagenumber as the next page to ask for; both are reset whenever the city changes or the screen
 * resumes, and a successful response advances them. A new city arrives either as a result from
 * CityPickerActivity2 or as an EventBus "confirm" string.
 */
package com.android.carmall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.carmall.adapter.HomeIconAdapter;
import com.android.carmall.home.GongLueActivity;
import com.android.carmall.http.Http;
import com.android.carmall.http.NetData;
import com.android.carmall.http.Os;
import com.android.carmall.huodong.ShareActivity;
import com.android.carmall.huodong.home.HomeHuodongActivity;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.HomeTips;
import com.android.carmall.json.Icons;
import com.android.carmall.message.MessageActivity;
import com.android.carmall.ui.GlideImageLoader;
import com.android.carmall.ui.QGridView;
import com.android.carmall.ui.TuiJianDianpuAdapter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cy.translucentparent.StatusNavUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetData.Callback so that onResponse receives the reply to the request sent by
 * getJifenGoodnum.
 */
public class HomeFragment extends Fragment implements NetData.Callback {

    private Unbinder unbinder;
    @BindView(R.id.bigsearch)
    LinearLayout bigsearch;
    @BindView(R.id.home_gong)
    RoundButton home_gong;
    @BindView(R.id.home_gridview)
    QGridView home_gridview;
    @BindView(R.id.city)
    TextView 城市;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.goods_num)
    TextView goods_num;
    @BindView(R.id.header)
    LinearLayout header;

    @BindView(R.id.xx)
    ImageView xx;
    @BindView(R.id.消息)
    ImageView 消息;
    @BindView(R.id.home_huodong)
    RelativeLayout home_huodong;

    /**
     * Banner image URLs, rebuilt by getData from each banner entry's picUrl prefixed with
     * Settings.HOST.
     */
    List<String> imgs = new ArrayList<>();
    List<HomeTips> bl = new ArrayList<HomeTips>();
    Banner banner;
    /**
     * All car pages loaded so far, in request order; getcldata appends to it and hands this same
     * list to the car adapter.
     */
    List<CarlistDataModle> dList = new ArrayList<>();
    @BindView(R.id.tjlb)
    RecyclerView cl;
    @BindView(R.id.tjdp)
    RecyclerView dp;
    Http http = Http.getInstance();
    /**
     * Reassigned from getActivity().getApplication() before most network calls, because requests
     * and callbacks read citycode and user from it.
     */
    Application app;
    SimpleMarqueeView<String> marqueeView;
    @BindView(R.id.bannerLay)
    RelativeLayout bannerLay;
    @BindView(R.id.bannerLay2)
    RelativeLayout bannerLay2;

    /**
     * Filled from the 1020 response and shown in the icon grid.
     */
    List<Icons> icons;
    /**
     * Local placeholder drawables, used only by setbanner.
     */
    Integer[] images = new Integer[]{R.drawable.bannr, R.drawable.bannr, R.drawable.bannr};

    /**
     * Next page number to send with the 1039 request: it starts at 1, goes up by one after each
     * accepted response, and goes back to 1 on refresh, resume, city confirmation and view
     * creation.
     */
    int pagenumber = 1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0x00000000 is a fully transparent ARGB colour, so the header's own background shows
        // behind the status bar.
        StatusNavUtils.setStatusBarColor(getActivity(), 0x00000000);
        View decorView = getActivity().getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The light-status-bar flag is ORed onto the current flags so that other system UI flags
        // stay set while the status bar icons turn dark.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so onEvent
        // still gets messages while the view is being recreated.
        EventBus.getDefault().register(this);
    }

    private HomeCarListAdapter ca;
    /**
     * Set in onResume; onEvent reads the city from it only once it is non-null.
     */
    MainActivity ma;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home, container, false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Must run before any @BindView field is used; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        marqueeView = view.findViewById(R.id.simpleMarqueeView);
        bigsearch.setOnClickListener(v -> startActivity(new Intent(getActivity(), Bigsearch2.class)));
        home_gong.setOnClickListener(v -> startActivity(new Intent(getActivity(), GongLueActivity.class)));
        // Opening the activity page needs a signed-in user, so when app.user is null the tap goes
        // to LoginActivity; app is assigned further down, before any tap can happen.
        home_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.user == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeHuodongActivity.class));
                }
            }
        });
        // The city label and the arrow icon both open the picker with request code 1, which
        // onActivityResult matches.
        城市.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CityPickerActivity2.class), 1));
        xx.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CityPickerActivity2.class), 1));


        // Pull-down refresh is turned off here, but the listener still resets paging and the list,
        // so a refresh would restart from page 1; load-more stays enabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshLayout2 -> {

            pagenumber = 1;
            dList.clear();
            getcldata(2);
            // The refresh animation ends after a fixed 2000 ms, not when the response arrives.
            refreshLayout2.finishRefresh(2000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Load-more asks for the page held in pagenumber; the argument 3 only shows up in
            // getcldata's log line.
            getcldata(3);
            refreshLayout1.finishLoadMore(500);
        });
        // The list is cleared and paging reset; onResume, which always follows, sends the first
        // page, so a recreated view starts from page 1.
        if (dList != null) dList.clear();
        app = (Application) getActivity().getApplication();
        pagenumber = 1;
        getData();
        getJifenGoodnum();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Found through the activity's view tree instead of the fragment view, so the fragment
        // view must already be attached to the activity here.
        banner = (Banner) getActivity().findViewById(R.id.banner);


        RelativeLayout.LayoutParams layparams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Banner height is half the screen width, with multiplication before the integer division:
        // a 1080 px wide screen gives 1080*414/828 = 540.
        layparams.height = (int) (ScreenUtils.getAppScreenWidth() * 414 / 828);

        RelativeLayout.LayoutParams layparams2 = (RelativeLayout.LayoutParams) bannerLay2.getLayoutParams();
        layparams2.height = (int) (ScreenUtils.getAppScreenWidth() * 414 / 828);

        RelativeLayout.LayoutParams layparams3 = (RelativeLayout.LayoutParams) bannerLay.getLayoutParams();
        // The outer layout is 20 px taller than the banner, so 560 px on a 1080 px wide screen.
        layparams3.height = (int) (ScreenUtils.getAppScreenWidth() * 414 / 828 + 20);


        // The changed params are set back on each view so that a new layout pass uses the heights.
        bannerLay.setLayoutParams(layparams3);
        bannerLay2.setLayoutParams(layparams2);
        banner.setLayoutParams(layparams);

        // Two-column grid for the car list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        cl.setLayoutManager(layoutManager);
        ca = new HomeCarListAdapter(getActivity(), "1");
        cl.setAdapter(ca);
        // With no item animator, notifyDataSetChanged redraws new pages without animation; fixed
        // size tells RecyclerView that adapter changes do not resize the view itself.
        cl.setItemAnimator(null);
        cl.setHasFixedSize(true);
        cl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only logs scroll offsets; it has no effect on layout.
                Log.d("z", "onScrolled: " + dx + "." + dy);
            }
        });


        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        dp.setLayoutManager(layoutManager2);
        tjdp = new TuiJianDianpuAdapter(getActivity());
        dp.setAdapter(tjdp);
        dp.setItemAnimator(null);
        dp.setHasFixedSize(true);
        dp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Logging only, as in the car list listener.
                Log.d("z", "onScrolled: " + dx + "." + dy);
            }
        });

        refreshLayout.setEnableNestedScroll(true);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // From 5 to 255 the scroll offset is used directly as the header alpha (0 to 255):
                // y = 128 gives a half-opaque header with dark text and icons. Offsets 1 to 4
                // match no branch, so the header keeps its previous look.
                if (y <= 255 && y >= 5) {
                    header.getBackground().mutate().setAlpha(y);
                    城市.setTextColor(getResources().getColor(R.color.普通));
                    xx.setImageResource(R.drawable.xxblack);
                    消息.setImageResource(R.drawable.xiaoxib);
                }
                // Beyond 255 the alpha is held at full opacity.
                if (y > 255) {
                    header.getBackground().mutate().setAlpha(255);
                    城市.setTextColor(getResources().getColor(R.color.普通));
                    xx.setImageResource(R.drawable.xxblack);
                    消息.setImageResource(R.drawable.xiaoxib);
                }
                // At the very top the header is fully transparent again and switches back to white
                // text and light icons over the banner.
                if (y == 0) {
                    header.getBackground().mutate().setAlpha(0);
                    城市.setTextColor(getResources().getColor(R.color.white));
                    xx.setImageResource(R.drawable.xiangxia);
                    消息.setImageResource(R.drawable.xiaoxi);

                }

                // The child height minus the viewport height is the largest scroll offset: content
                // 3000 px tall in a 1800 px viewport reaches the bottom at y = 1200. Only there
                // does the car list take nested scrolling; elsewhere the outer scroll view handles
                // the gesture.
                if (y == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) { //判断是否到底
                    cl.setNestedScrollingEnabled(true);
                } else {
                    cl.setNestedScrollingEnabled(false);
                }
            }
        });
        // Tile click handlers are attached once the view exists, because they look their targets
        // up through the activity.
        首页图片跳转();
    }

    public HomeFragment() {
    }

    /**
     * Starts the header fully transparent, then wires each shortcut tile. A tile clears the shared
     * mapsc, puts in its one filter and starts NewCarList with a dataid and the map under the "参数"
     * extra, so filters from earlier taps never carry over.
     */
    private void 首页图片跳转() {
        header.getBackground().mutate().setAlpha(0);
        getActivity().findViewById(R.id.高端车热卖).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("ishot", "1");
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "3");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);
        });
        getActivity().findViewById(R.id.降价).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("jbcs_hctj", "5");
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "3");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);
        });
        getActivity().findViewById(R.id.爆款suv).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("car_type", "3");
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "3");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        // The 修复 tiles use dataid "7" and also pass accident_type as a separate string extra next
        // to the filter map.
        getActivity().findViewById(R.id.碰撞车修复).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "1");  //1:碰撞车 ;  2:水淹车 ;3:火烧车

            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "7");
            intent.putExtra("accident_type", "1");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        getActivity().findViewById(R.id.水淹车修复).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "2");  //1:碰撞车 ;  2:水淹车 ;3:火烧车

            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "7");
            intent.putExtra("accident_type", "2");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        getActivity().findViewById(R.id.火烧车修复).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "3");  //1:碰撞车 ;  2:水淹车 ;3:火烧车

            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "7");
            intent.putExtra("accident_type", "3");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        // These three tiles repeat the accident_type filters of the repair tiles but with dataid
        // "1".
        getActivity().findViewById(R.id.碰撞车).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "1");  //1:碰撞车 ;  2:水淹车 ;3:火烧车
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "1");
            intent.putExtra("accident_type", "1");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        getActivity().findViewById(R.id.水淹车).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "2");  //1:碰撞车 ;  2:水淹车 ;3:火烧车
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "1");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        getActivity().findViewById(R.id.火烧车).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "3");  //1:碰撞车 ;  2:水淹车 ;3:火烧车
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "1");
            intent.putExtra("accident_type", "3");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        // The three 抵押 tiles share dataid "2" and differ only in the accident_type value placed in
        // the filter map.
        getActivity().findViewById(R.id.抵押个人).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "3");
            startActivity(new Intent(getActivity(), NewCarList.class).putExtra("dataid", "2").putExtra("参数", mapsc));

        });
        getActivity().findViewById(R.id.抵押小贷).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "2");
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "2");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);

        });
        getActivity().findViewById(R.id.抵押银行).setOnClickListener(v -> {
            mapsc.clear();
            mapsc.put("accident_type", "1");
            Intent intent = new Intent(getActivity(), NewCarList.class);
            intent.putExtra("dataid", "2");
            intent.putExtra("参数", mapsc);
            getActivity().startActivity(intent);
        });
        // The message icon needs a signed-in user, like the activity button.
        getActivity().findViewById(R.id.消息).setOnClickListener(v -> {

            if (app.user == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });

    }

    /**
     * Shared filter map that every tile handler clears and refills before starting NewCarList.
     */
    HashMap<String, String> mapsc = new HashMap<>();

    /**
     * Requests one page of 15 cars for the current city from api/open/1039 and appends it to
     * dList. For a guest on page 2 the body is
     * {"citycode":"…","pagesize":"15","member_id":"","pagenumber":"2"}. pageindex is only logged;
     * the page sent is always pagenumber.
     */
    void getcldata(int pageindex) {
        Log.e("VVVVVV", "getcldata: " + pageindex);
        app = (Application) getActivity().getApplication();
        String memberid = "";
        // member_id stays empty unless a user with a non-empty id is signed in.
        if (app.user != null && !StringUtils.isEmpty(app.user.id)) {
            memberid = app.user.id;
        }
        Http.getInstance().post("api/open/1039", Application.getMap("{\"citycode\":\"" + app.citycode + "\",\"pagesize\":\"15\",\"member_id\":\"" + memberid + "\",\"pagenumber\":\"" + pagenumber + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                // A response is used only when app.checkret accepts it; otherwise pagenumber and
                // the list stay unchanged.
                if (app.checkret(r)) {
                    // The page number moves on before the page is checked for content, so an empty
                    // page still advances it.
                    pagenumber++;
                    List<CarlistDataModle> tl = CarlistDataModle.arrayCarlistitemFromData(app.getdata(r));
                    if (tl != null && tl.size() > 0) {
                        dList.addAll(tl);
                        // The adapter gets the whole accumulated list, not only the new page, and
                        // is then told that all data changed.
                        HomeFragment.this.ca.setList(dList);
                        HomeFragment.this.ca.notifyDataSetChanged();
                    } else {
                        // An empty or missing page stops the car list taking nested scroll and
                        // shows a toast saying everything has been loaded.
                        if (pagenumber > 1) {
                            cl.setNestedScrollingEnabled(false);
                            ToastUtils.showToast("已加载全部数据");
                        }

                    }
                }
            }

        });

    }

    private TuiJianDianpuAdapter tjdp;

    List<CarlistDataModle> dplist;

    /**
     * Loads the recommended shops for the current city from api/open/6000 and shows them through
     * tjdp.
     */
    void getdpdata() {

        Http.getInstance().post("api/open/6000", Application.getMap("{\"citycode\":\"" + app.citycode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                System.out.println("----------asdsad6000----------------------");
                System.out.println(r);
                System.out.println("----------asdsad----------------------");
                if (app.checkret(r)) {
                    // The previous result list is emptied before the new response replaces it.
                    if (dplist != null) {
                        dplist.clear();
                    }
                    dplist = CarlistDataModle.arrayCarlistitemFromData(app.getdata(r));
                    // Rows are copied into a new list, so the adapter does not hold the same list
                    // object as dplist.
                    List<CarlistDataModle> dpList = new ArrayList<>();
                    if (dplist != null) {
                        for (CarlistDataModle m : dplist) {
                            dpList.add(m);
                        }
                        tjdp.setList(dpList);
                        tjdp.notifyDataSetChanged();
                    }
                }
            }

        });

    }

    /**
     * Sets up the banner with the local placeholder images; as the library requires, start() comes
     * after all the setters.
     */
    private void setbanner() {
        banner = (Banner) getActivity().findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
//设置图片集合
        banner.setImages(Arrays.asList(images));
//设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
//设置自动轮播
        banner.isAutoPlay(true);
//设置轮播时间
        banner.setDelayTime(2000);
//设置指示器位置
        banner.setIndicatorGravity(6);
//banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Sends three requests at once for the banner (1019), the ticker titles (6001) and the icon
     * grid (1020), then loads the shops. Responses can arrive in any order, and each one fills
     * only its own view.
     */
    public void getData() {
        http.post("api/open/1019", Application.getMap(""), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                // Only a null response is skipped; anything else is parsed and its "data" member
                // read.
                if (r != null) {
                    Log.d("z", "R: " + r);
                    JsonParser parser = new JsonParser();  //创建json解析器
                    JsonObject json = (JsonObject) parser.parse(r);  //创建jsonObject对象
                    List<com.android.carmall.json.Banner> bl = com.android.carmall.json.Banner.arrayBannerFromData(json.get("data").toString());
                    imgs = new ArrayList<>();
                    for (com.android.carmall.json.Banner b : bl) {
                        // Each image URL is Settings.HOST followed by the entry's picUrl, in the
                        // same order as bl, so a click index maps straight to its entry.
                        imgs.add(Settings.HOST + b.picUrl);
                    }
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
//设置图片集合;
                    banner.setImages(imgs);
//设置banner动画效果
                    banner.setBannerAnimation(Transformer.Default);
//设置自动轮播
                    banner.isAutoPlay(true);
//设置轮播时间
                    banner.setDelayTime(2000);
//设置指示器位置
                    banner.setIndicatorGravity(6);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            // Clicks on banners whose linkUrl Application.非空 rejects do nothing.
                            if (Application.非空(bl.get(i).linkUrl)) {
                                // These two link values open ShareActivity with a friend code and
                                // need a signed-in user; a guest is sent to LoginActivity instead.
                                if (bl.get(i).linkUrl.equals("https://portal.example/share/10011") || bl.get(i).linkUrl.equals("vipPackage")) {
                                    if (app.user == null) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        return;
                                    } else {
                                        // Pads userId with leading zeros to six characters: "42"
                                        // becomes "000042", while ids of six or more characters,
                                        // such as "1234567", pass through unchanged.
                                        int l = 6;
                                        l = l - app.user.userId.length();
                                        String leadingZeros = "";
                                        if (l > 0) {
                                            for (int j = 0; j < l; j++) {
                                                leadingZeros = leadingZeros + "0";
                                            }
                                            leadingZeros = leadingZeros + app.user.userId;
                                        } else {
                                            leadingZeros = app.user.userId;
                                        }

                                        startActivity(new Intent(getActivity(), ShareActivity.class).putExtra("friendcode", leadingZeros));
                                    }
                                }else {

                                    // Any other link opens in WebActivity with the URL as the
                                    // "url" extra.
                                    getActivity().startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", bl.get(i).linkUrl));
                                }
                            }
                        }
                    });
//banner设置方法全部调用完毕时最后调用
                    banner.start();

                }
            }
        });
        http.post("api/open/6001", Application.getMap(""), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                if (r != null) {
                    Log.d("z", "R: " + r);
                    JsonParser parser = new JsonParser();  //创建json解析器
                    JsonObject json = (JsonObject) parser.parse(r);  //创建jsonObject对象
                    List<HomeTips> bl = HomeTips.arrayBannerFromData(json.get("data").toString());
                    String[] s = new String[bl.size()];
                    for (int i = 0; i < bl.size(); i++) {
                        s[i] = bl.get(i).title;
                    }
                    // The entry titles, in response order, become the ticker lines.
                    final List<String> data = Arrays.asList(s);
                    // The response can arrive after the fragment has been detached, when
                    // getActivity() would be null, so the ticker is only built while the fragment
                    // is added.
                    if (!isAdded()) return;
                    SimpleMF marqueeFactory = new SimpleMF<String>(getActivity());
                    marqueeFactory.setData(data);
                    marqueeView.setMarqueeFactory(marqueeFactory);
                    marqueeView.startFlipping();
                }
            }
        });
        http.post("api/open/1020", Application.getMap(""), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                if (result != null) {

                    JsonParser parser = new JsonParser();  //创建json解析器
                    JsonObject json = (JsonObject) parser.parse(result);  //创建jsonObject对象

                    icons = Icons.arrayIconsFromData(json.get("data").toString());
                    // The adapter also gets the Application, which it needs for its own work.
                    HomeIconAdapter gridAdapter = new HomeIconAdapter(getActivity(), icons, app);
                    home_gridview.setAdapter(gridAdapter);

                }

            }
        });
        getdpdata();

    }


    /**
     * The ticker only flips while the fragment is started; onStop stops it, so it does not keep
     * running in the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (marqueeView != null)
            marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (marqueeView != null)
            marqueeView.stopFlipping();
    }

    /**
     * Handles the "confirm" string posted on the main thread after a city is chosen: it shows ma's
     * city when ma is set, clears the car list and reloads page 1. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("confirm")) {
            if (ma != null)
                城市.setText(ma.application.city);
            if (dList != null) dList.clear();
            app = (Application) getActivity().getApplication();
            pagenumber = 1;
            getcldata(1);
        }
    }

    /**
     * The city picked in CityPickerActivity2 becomes the app's city; onResume then shows it and
     * reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK, so a cancelled picker leaves the city as it was.
        if (requestCode == 1 && resultCode == -1) {
            app.setcitycode(data.getStringExtra("code"), data.getStringExtra("city"));
        }
    }

    /**
     * Every resume clears the car list and fetches page 1 for the current city; the two branches
     * differ only in the label, which shows the city or "请选择" when none is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        ma = (MainActivity) getActivity();
        if (ma != null && ma.application.city != null) {
            城市.setText(ma.application.city);
            if (dList != null) dList.clear();
            app = (Application) getActivity().getApplication();
            pagenumber = 1;
            getcldata(1);
        } else {
            城市.setText("请选择");
            if (dList != null) dList.clear();
            app = (Application) getActivity().getApplication();
            pagenumber = 1;
            getcldata(1);
        }

    }


    /**
     * Releases the ButterKnife bindings and the EventBus registration made in onCreateView and
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    // 递归释放背景回调并移除子视图
    private void unbindDrawables(View view) {
        if (view == null) return;
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it does not support removeAllViews and throws
        // UnsupportedOperationException; its children belong to its adapter.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * The reply comes back through onResponse, which fills goods_num.
     */
    private void getJifenGoodnum() {
        // 积分商城 剩余名额
        NetData.loadData(getActivity(), "api/open/2035", "", this);
    }

    /**
     * Frees background callbacks and child views of the fragment's view tree when the view is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindDrawables(this.getView());
    }

    /**
     * Reads data.goods_num from the 2035 reply. A missing data object returns quietly, an empty
     * count leaves the text unchanged, and malformed JSON is only logged.
     */
    @Override
    public void onResponse(String ss, String rs) {
        try {
            JSONObject obj = new JSONObject(ss);
            JSONObject data = obj.optJSONObject("data");
            if (data == null) return;
            String goodsNum = data.optString("goods_num");
            if (!StringUtils.isEmpty(goodsNum)) {
                goods_num.setText("剩余: " + goodsNum + "(名额）");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
