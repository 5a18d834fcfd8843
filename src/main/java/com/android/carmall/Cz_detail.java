/*
 * Shows one listing's detail page from the id passed in the launching Intent. onCreate fires
 * getdata, whose success callback stores the parsed listing in cz and hands off to initdata to
 * fill the banner, text fields and detail grid. Unless the page was opened with source "发布",
 * initdata also loads a two-column recommendation list. The share, call and collect actions all
 * read cz and do nothing until it is set. The collect label text is the state that decides whether
 * a tap adds or removes the collection.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CzDataModle;
import com.android.carmall.ui.CzAdapter;
import com.android.carmall.ui.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class Cz_detail extends Activity {
    @BindView(R.id.cardt_title)
    TextView title;
    @BindView(R.id.cardt_prise)
    TextView prise;
    @BindView(R.id.cardt_viewcount)
    TextView views;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.更多推荐)
    TextView 更多推荐;
    /**
     * Set in onCreate and read by initdata: true hides 更多推荐 and skips the recommendation request.
     */
    Boolean 查看发布信息;
    @BindView(R.id.cd_back)
    ImageView cd_back;
    @BindView(R.id.cardt_grid)
    GridLayout jbxx;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.creattime)
    TextView creattime;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.cd_sctxt)
    TextView sctxt;
    @BindView(R.id.cd_scimg)
    ImageView scimg;

    /**
     * Last recommendation response, replaced on each successful request; may be null if parsing
     * yields nothing.
     */
    List<CzDataModle> carlist;
    private CzAdapter carAdapter;
    String id;
    /**
     * Null until the detail response parses; call, submit and the share listener check it before
     * use.
     */
    CzDataModle cz;
    /**
     * Taken from the "ic" extra and used only to pick the initial collect icon and label; later
     * changes go through the label text.
     */
    Boolean collected;

    /**
     * Full image URLs, in picUrl order, shared by the banner and the full-screen preview so a
     * banner index maps to the same image.
     */
    List<String> imgs = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cz_detail);
        ButterKnife.bind(this);
        Intent i = getIntent();
        if (i != null) {
            id = i.getStringExtra("id");
            getdata();
            collected = i.getBooleanExtra("ic", false);
            // Calling equals on the literal means a missing "来源" extra gives false rather than an
            // exception.
            查看发布信息 = "发布".equals(i.getStringExtra("来源"));
        }
        if (collected) {
            scimg.setImageResource(R.drawable.car_sc_r);
            sctxt.setText("已收藏");

        }
        // Reads cz at tap time; a tap before the detail response has arrived does nothing.
        share.setOnClickListener(view -> {
            if (cz == null) {
                return;
            }
            // Share link is the sale-type share URL plus the car_id query; a second query string
            // also carrying type goes alongside, with the cover image as an absolute URL under
            // Settings.HOST.
            路由.分享(title.getText().toString(), Settings.Getshareurl(cz.saleType)+"?car_id="+cz.id, "?car_id="+cz.id+"&type="+cz.saleType,
              Settings.HOST + cz.coverUrl);
        });
    }

    /**
     * Posts the id to api/open/1082 only when an id was passed; with no id the page stays empty.
     */
    void getdata() {
        if (id != null) {
            Http.getInstance()
                .post("api/open/1082", Application.getMap("{\"id\":\"" + id + "\"}"), new Os<ResponseBody>() {
                    // Held by the anonymous callback so R can use the application's response
                    // checking and unwrapping helpers.
                    Application app = (Application) getApplication();

                    @Override
                    public void R(String data) {
                        if (app.checkret(data)) {
                            // Only a parsed, non-null listing reaches 详情确认接口 and initdata, so a
                            // failed check or empty payload leaves the page blank.
                            cz = CzDataModle.objectFromData(app.getdata(data));
                            if (cz != null) {
                                app.详情确认接口(cz.id, cz.saleType);
                                initdata();
                            }
                        }
                    }
                });
        }
    }

    void initdata() {
        // Appends rather than replaces, so this runs once per loaded listing; a second run would
        // duplicate the banner images.
        for (CzDataModle.PicUrlBean pic : cz.picUrl) {
            imgs.add(Settings.HOST + pic.url);
        }
        // Sizes the banner from the application-wide image dimensions before images are set.
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = Application.图片高度;
        lp.width = Application.图片宽度;
        banner.setLayoutParams(lp);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imgs);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置banner样式
        banner.setBannerStyle(2);
        // The banner reports the tapped position, which opens the preview at that same index in
        // imgs.
        banner.setOnBannerListener(i -> {
            Log.d("z", "onClick: " + (ArrayList) imgs);
            ImagePreview.getInstance().setContext(Cz_detail.this).setIndex(i).setImageList(imgs).setShowCloseButton(true).setShowDownButton(false).start();
        });
        banner.start();

        title.setText(cz.titleName);

        // Price is shown as the raw salePrice followed by the fixed "万(价格可议)" suffix.
        prise.setText(cz.salePrice + "万(价格可议)");
        views.setText(cz.click);
        desc.setText(cz.describe);
        // Takes the first ten characters of createtime, so a value shaped like yyyy-MM-dd...
        // becomes yyyy.MM.dd followed by "更新".
        creattime.setText(cz.createtime.substring(0, 10).replace("-", ".") + "更新");
        // Replaces the debouncing listener bound for cd_back; both paths end in finish().
        cd_back.setOnClickListener(v -> {
            finish();
        });
        // Cells are appended to the grid in this order: location, gearbox, engine.
        加入详情("配件所在地", cz.address);
        加入详情("变速箱", cz.gearbox.get(0).text);
        加入详情("发动机", cz.engine);
        // With the flag true the recommendation request is never sent and the adapter is never
        // created.
        if (查看发布信息) {
            更多推荐.setVisibility(View.GONE);
        } else {
            获取推荐信息();

        }
    }

    /**
     * Builds one grid cell: a vertical pair of label and value, with the value broken into lines
     * of at most seven characters.
     */
    void 加入详情(String term, String value) {
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        //设置单元格的位置
        layoutParams.columnSpec = (GridLayout.spec(GridLayout.UNDEFINED, 1, 1f));
        layoutParams.rowSpec = (GridLayout.spec(GridLayout.UNDEFINED, 1, 1f));
        layoutParams.topMargin = 15;

        layoutParams.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams fl1lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        fl1lp.setMargins(2, 10, 2, 2);

        //纵向放置名称和内容的容器
        LinearLayout lls = new LinearLayout(this);
        lls.setOrientation(LinearLayout.VERTICAL);
        lls.setLayoutParams(layoutParams);


        TextView name = new TextView(this);
        name.setText(term);
        name.setLayoutParams(fl1lp);
        name.setTextColor(ContextCompat.getColor(this, R.color.详情));
        TextView desc = new TextView(this);
        StringBuilder s = new StringBuilder();
        //每7个字符换一行
        for (int i = 1; i < value.length() / 7 + 2; i++) {
            if (value.length() < i * 7) {
                s.append(value.substring((i - 1) * 7, value.length()));
            } else {
                s.append(value.substring((i - 1) * 7, i * 7));
                s.append("\n");
            }
            Log.d("z", "加入详情: " + s.toString());
        }
        desc.setText(s.toString());
        desc.setTextColor(ContextCompat.getColor(this, R.color.标题));
        desc.setLayoutParams(fl1lp);


        lls.addView(name);
        lls.addView(desc);


        jbxx.addView(lls);

    }

    /**
     * Sets up a two-column grid and requests api/open/1058 for the same sale type in the
     * application's current citycode.
     */
    void 获取推荐信息() {
        // Disabled so the list scrolls with its enclosing page rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(Cz_detail.this, 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        carAdapter = new CzAdapter(Cz_detail.this);
        recyclerView.setAdapter(carAdapter);

        Application app = (Application) getApplication();

        Http.getInstance()
            .post("api/open/1058", Application.getMap(
                "{\"sale_type\":\"" + cz.saleType + "\",\"citycode\":\"" + app.citycode + "\"}"),
                new Os<ResponseBody>() {

                    @Override
                    public void R(String data) {
                        if (app.checkret(data)) {
                            carlist = CzDataModle.arrayCzDataModleFromData(app.getdata(data));
                            // Every returned item gets type 4 before reaching the adapter; a null
                            // parse result still replaces the adapter's list with an empty one.
                            List<CzDataModle> templist = new ArrayList<>();
                            if (carlist != null) {
                                for (CzDataModle carDataModle : carlist) {
                                    carDataModle.type = 4;
                                    templist.add(carDataModle);
                                }
                            }
                            carAdapter.setList(templist);
                            carAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick(R.id.cdcall)
    public void call() {
        if (cz == null) {
            return;
        }
        // Dials the listing's contact number through 路由.拨打电话.
        callPhone(cz.contactsPhone);
    }

    @OnClick(R.id.cd_back)
    public void back() {
        finish();
    }

    public void callPhone(String phone) {
        路由.拨打电话(phone);
    }

    @OnClick({R.id.cd_sctxt, R.id.cd_scimg
    })
    public void submit() {
        // The label text doubles as the collection state. Exactly "收藏" means not yet collected,
        // and any other text, such as "已收藏", triggers removal. 收藏 and 取消收藏 must keep setting this
        // text. Nothing happens before the listing has loaded.
        if (cz == null) {
            return;
        }
        TextView tv = (TextView) findViewById(R.id.cd_sctxt);
        if (tv.getText().toString().equals("收藏")) {
            收藏();
        } else {
            取消收藏();
        }
    }

    public void 收藏() {
        Application app = (Application) getApplication();
        // Without login the request is skipped and app.login() is called instead.
        if (app.islogin()) {
            // Posts the user, sale type, listing id, escaped title, cover path and owner id to
            // api/main/1006.
            Http.getInstance()
                .post("api/main/1006", Application.getMap(
                    "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + cz.saleType + "\",\"collect_id\":\"" + cz.id + "\",\"title_name\":\"" + Application.jsonEscape(cz.titleName) + "\",\"cover_url\":\"" + cz.coverUrl
                        + "\",\"collect_userid\":\"" + cz.userId + "\"}"),
                    new Os<ResponseBody>() {
                        @Override
                        public void R(String data) {
                            if (app.checkret(data)) {
                                ToastUtils.showToast("收藏成功");
                                scimg.setImageResource(R.drawable.car_sc_r);
                                // Sets the label to "已收藏", which submit reads to route the next
                                // tap to 取消收藏.
                                sctxt.setText("已收藏");
                            }

                        }
                    });
        } else {
            app.login();
        }
    }

    public void 取消收藏() {
        Application app = (Application) getApplication();
        if (app.islogin()) {

            // Sends only user, sale type and listing id to api/main/1008.
            Http.getInstance().post("api/main/1008", Application.getMap(
                "{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + cz.saleType + "\",\"collect_id\":\"" + cz.id + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String data) {
                        if (app.checkret(data)) {
                            ToastUtils.showToast("已取消收藏");
                            scimg.setImageResource(R.drawable.car_sc_h);
                            // Restores the exact label "收藏", the only text submit treats as not
                            // collected.
                            sctxt.setText("收藏");
                        }
                    }
                });
        } else {
            app.login();
        }
    }

}
