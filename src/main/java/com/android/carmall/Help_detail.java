/*
 * Shows a merchant's detail page and lets a signed-in user favourite it. onCreate takes the id
 * extra and requests the record from api/open/1089. Only after a valid, non-null reply does
 * initdata fill the contact, address and company texts, add one call row per phone and start an
 * image banner. initdata then calls 获取推荐信息, which needs helpjson.userId, to load a related list
 * through api/open/1063. The favourite icon and label change only after the server accepts a
 * collect or uncollect request, and the label text decides which request the next tap sends.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.android.carmall.json.Helpjson;
import com.android.carmall.json.Logis;
import com.android.carmall.ui.GlideImageLoader;
import com.android.carmall.ui.LogisticsAdapter;
import com.blankj.utilcode.util.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

public class Help_detail extends Activity {
    /**
     * Record id from the launching intent, sent as the id of the detail request.
     */
    String id;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.address)
    TextView 地址;
    @BindView(R.id.sjjj)
    TextView 商家简介;
    @BindView(R.id.联系电话)
    LinearLayout 联系电话;
    @BindView(R.id.jj)
    TextView jj;


    List<Logis> carlist;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.zyyw)
    TextView zyyw;


    @BindView(R.id.lxr)
    TextView lxr;
    @BindView(R.id.cd_sctxt)
    TextView sctxt;
    @BindView(R.id.cd_sc)
    ImageView scimg;

    /**
     * Stays null until the detail reply is parsed; submit and call do nothing while it is null.
     */
    Helpjson helpjson;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    private LogisticsAdapter ca;
    /**
     * Banner image URLs, filled once in initdata.
     */
    List<String> imgs = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_detail);
        ButterKnife.bind(this);
//初始化控件，获得传递的id
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            getdata();
        }
    }

    void getdata() {
        Http.getInstance().post("api/open/1089",
                Application.getMap("{\"id\":\"" + id + "\"}"), new Os<ResponseBody>() {
                    Application app = (Application) getApplication();

                    @Override
                    public void R(String jsondata) {
                        // A rejected reply or a null parse leaves the page unfilled, and there is
                        // no retry.
                        if (app.checkret(jsondata)) {
                            helpjson = Helpjson.objectFromData(app.getdata(jsondata));
                            if (helpjson != null) {
                                initdata();
                            }
                        }
                    }
                });
    }

    void initdata() {

        lxr.setText(helpjson.contactsName);
//        联系电话多个
        if (helpjson.contactsPhone != null) {
            // One row per comma-separated number, each with its own call button. "a,b" gives two
            // rows, "a," gives one because split drops trailing empty parts, and "" gives one
            // empty row.
            String phones[] = helpjson.contactsPhone.split(",");
            Log.d("z", "initdata: " + Arrays.toString(phones));
            for (int i = 0; i < phones.length; i++) {
                View tj = View.inflate(this, R.layout.item_sjdh, null);
                ImageView imageView = (ImageView) tj.findViewById(R.id.tjdh);
                TextView phone = (TextView) tj.findViewById(R.id.phone);
                phone.setText(phones[i]);
                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                imageView.setOnClickListener(v -> {
                    callPhone(phones[finalI]);
                });
                联系电话.addView(tj);
            }

        }
        商家简介.setText(helpjson.describe);

        // With only an address, the address is shown alone. With both, the two are joined;
        // otherwise the area is shown alone.
        if (StringUtils.isEmpty(helpjson.area) && !StringUtils.isEmpty(helpjson.address)) {
            地址.setText(helpjson.address);
        } else if (!StringUtils.isEmpty(helpjson.area) && !StringUtils.isEmpty(helpjson.address)) {
            地址.setText(helpjson.area + helpjson.address);
        } else{
            地址.setText(helpjson.area);
        }
        zyyw.setText("公司名称：" + helpjson.companyName);
        dz.setText("主营业务：" + helpjson.mainBusiness);

        jj.setText("商家简介：" + helpjson.describe);
        // jj gets the description text but is hidden; the description is shown through 商家简介
        // instead.
        jj.setVisibility(View.GONE);

        if (helpjson.companyImg != null) {
            for (Helpjson.CompanyImgBean c : helpjson.companyImg) {
                // Each image URL is Settings.HOST followed by the item's url; with no companyImg
                // the banner gets an empty list.
                imgs.add(Settings.HOST + c.url);
            }
        }
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner is sized from Application's fixed image height and width, not from the
        // layout.
        layoutParams.height = Application.图片高度;
        layoutParams.width = Application.图片宽度;
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(2);
        //点击轮播图打开大图预览
        banner.setOnBannerListener(p -> {
            List<String> imageList = imgs;
            ImagePreview
                    .getInstance()
                    .setContext(this)

                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(p)

                    .setImageList(imgs)

                    .setShowCloseButton(true)
                    // 不显示保存按钮
                    .setShowDownButton(false)

                    // 开启预览
                    .start();
        });
        // Started only after the images, loader and timing are set. The related list is loaded
        // afterwards because it needs helpjson.userId.
        banner.start();
        获取推荐信息();
    }


    void 获取推荐信息() {
        // The adapter is created and attached before the request is sent; the reply only appends
        // to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        ca = new LogisticsAdapter(this);
        recyclerView.setAdapter(ca);
        Application app = (Application) getApplication();
        // Sends the merchant's userId and the app's current citycode.
        Http.getInstance().post("api/open/1063",
                Application.getMap("{\"user_id\":\"" + helpjson.userId + "\",\"citycode\":\"" + app.citycode + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String jsondata) {
                        if (app.checkret(jsondata)) {
                            carlist = Logis.arrayLogisFromData(app.getdata(jsondata));
                      List<Logis>      list=new ArrayList<>();
                            // A null parse still appends an empty list and refreshes the view.
                            if (carlist!=null)
                            for (Logis logis:carlist){
                                list.add(logis);
                            }
                            ca.addList(list);
                            ca.notifyDataSetChanged();

                        }
                    }
                });
    }


    /**
     * The label text holds the state: exactly "收藏" sends a collect request, and any other text
     * sends an uncollect request.
     */
    @OnClick({R.id.cd_sc, R.id.cd_sctxt})
    public void submit() {
        if (helpjson == null) return;
        String text = ((TextView) findViewById(R.id.cd_sctxt)).getText().toString();
        if (text.equals("收藏")) {
            收藏();
        } else
            取消收藏();
    }


    public void 收藏() {

        // Without a login this only calls app.login(). The free-text name and photo are escaped
        // with jsonEscape, while the ids are inserted as they are.
        Application app = ((Application) getApplication());

        if (app.islogin()) {
            // helpjson.id is sent as collect_id and helpjson.userId as collect_userid. sale_type 10
            // must match the one used when removing.
            Http.getInstance().post("api/main/1006", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"10\",\"collect_id\":\"" + helpjson.id
                    + "\",\"title_name\":\"" + Application.jsonEscape(helpjson.companyName) + "\",\"cover_url\":\"" + Application.jsonEscape(helpjson.photo)
                    + "\",\"collect_userid\":\"" + helpjson.userId + "\"}"), new Os<ResponseBody>() {

                @Override
                public void R(String jsondata) {
                    // Icon and label change only on a successful reply, so the next tap on submit
                    // sends the opposite request.
                    if (app.checkret(jsondata)) {
                        ToastUtils.showToast("收藏成功");
                        scimg.setImageResource(R.drawable.car_sc_r);
                        sctxt.setText("已收藏");
                    }
                }
            });
        } else
            app.login();
    }

    public void 取消收藏() {

        Application app = ((Application) getApplication());

        if (app.islogin()) {
            // Sends the same user_id, sale_type and collect_id as 收藏, without the name, cover or
            // collect_userid.
            Http.getInstance().post("api/main/1008", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"10\",\"collect_id\":\"" + helpjson.id + "\"}"), new Os<ResponseBody>() {

                @Override
                public void R(String jsondata) {
                    if (app.checkret(jsondata)) {
                        ToastUtils.showToast("已取消收藏");
                        scimg.setImageResource(R.drawable.car_sc_h);
                        sctxt.setText("收藏");
                    }
                }
            });
        } else
            app.login();
    }


    @OnClick(R.id.cdcall)
    public void call() {
        // Uses helpjson.phone, which is separate from the comma-separated contactsPhone used for
        // the rows.
        if (helpjson != null) callPhone(helpjson.phone);

    }

    @OnClick(R.id.cd_back)
    public void back() {
        finish();
    }

    /**
     * Both the per-number row buttons and the call action go through here.
     */
    public void callPhone(String phone) {
        路由.拨打电话(phone);
    }
}
