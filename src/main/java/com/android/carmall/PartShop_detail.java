/*
 * Shows a merchant's profile. onCreate reads the "id" and "type" extras, picks the two endpoint
 * paths from the type, and getdata posts the id. When the reply passes the app's check, it is
 * parsed into part, and initdata fills the name, phone rows, brands, address and image banner.
 * Only then is the statistics request sent, since it needs part.userId. part is shared by
 * initdata, the statistics call and 查看, and stays null until that first reply succeeds.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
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
import com.android.carmall.json.Cardetail;
import com.android.carmall.json.Shoplist;
import com.android.carmall.json.ShopStatistics;
import com.android.carmall.ui.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 商家详情信息  type 为 4 或 2
 */
public class PartShop_detail extends Activity {
@BindView(R.id.title)
TextView tv_title;
@BindView(R.id.cardt_title)
TextView title;
@BindView(R.id.qbsp)
TextView qbsp;
@BindView(R.id.zxsj)
TextView zxsj;
@BindView(R.id.lll)
TextView lll;
@BindView(R.id.cardt_prise)
TextView prise;
@BindView(R.id.cardt_viewcount)
TextView views;
@BindView(R.id.banner)
Banner banner;
@BindView(R.id.cd_sctxt)
TextView sctxt;
@BindView(R.id.cd_scimg)
ImageView scimg;
@BindView(R.id.creattime)
TextView creattime;
@BindView(R.id.cardt_grid)
GridLayout jbxx;
@BindView(R.id.lxr)
TextView lxr;
@BindView(R.id.sjjj)
TextView 商家简介;
@BindView(R.id.address)
TextView 地址;
@BindView(R.id.经营品牌)
LinearLayout 经营品牌;
@BindView(R.id.联系电话)
LinearLayout 联系电话;
@BindView(R.id.userimg)
ImageView userimg;
@BindView(R.id.cd_user)
TextView username;
Boolean ic;
Cardetail cd;
String id,type;
List<String>imgs=new ArrayList();

Boolean sczt =false;

Shoplist part;
String url,url2;
    @OnClick(R.id.title_back)
    void back() {finish();}

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.part_shop_detail);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        tv_title.setText("商家信息");
        if (intent != null) {
            id = intent.getStringExtra("id");
            type=intent.getStringExtra("type");
            // Only "4" and "2" set the paths; any other value leaves url and url2 null. A missing
            // extra makes this switch throw NullPointerException, as switching on a null String
            // does.
            switch (intent.getStringExtra("type")) {
                case "4":
                    url="api/open/1077";url2="api/open/1070";
                    break;
                case "2":
                    url="api/open/1078";
                    url2="api/open/1070";
                    break;
            }

            getdata();
        }
    }

    void getdata() {

        // The body is the JSON object {"user_id": id}, built by concatenation and passed through
        // Application.getMap; the reply is handled in R.
        Http.getInstance().post(url, Application.getMap("{\"user_id\":\""+id+"\"}"), new Os<ResponseBody>() {
            Application app = (Application) getApplication();
            @Override
            public void R(String v) {
                // A failed check returns before part is set, so nothing is filled in and the
                // statistics request is never sent.
                if (!app.checkret(v)) return;
                part = Shoplist.objectFromData(app.getdata(v));
                Log.d("z", "R: "+app.getdata(v));
                initdata();
                获取统计信息();
            }
        });
    }
    void initdata() {
        title.setText("公司名称 :"+part.companyName);
        lxr.setText(part.contactsName);
        // Each comma-separated number gets its own row with a call button; rows whose text
        // Application.非空 rejects are inflated but not added. Example: "123,,456" splits into
        // "123", "" and "456", and only two rows are shown. split drops trailing empty strings, so
        // "123,456," yields two pieces.
        String [] ss=part.contactsPhone.split(",");
        Log.d("z", "initdata: "+ Arrays.toString(ss));
        for (int i=0;i<ss.length;i++){
            View view = View.inflate(this, R.layout.item_sjdh, null);
                ImageView dh= view.findViewById(R.id.tjdh);
                TextView textView= view.findViewById(R.id.phone);
                textView.setText(ss[i]);
                // The lambda needs an effectively final copy of the loop index to know which
                // number to call.
                int finalI = i;
                dh.setOnClickListener(v-> {
                    callPhone(ss[finalI]);
                });
            if (Application.非空(ss[i])) {
                联系电话.addView(view);
            }
        }
        商家简介.setText(part.describe);
        地址.setText(part.area+part.address);
        if (part.carBrands!=null){
            // Each brand adds a name line in the main colour. When it has series, it adds a second
            // line that puts a "/" after each series name; a null name becomes empty, so series A,
            // null, B read "A//B/".
            for (int i=0;i<part.carBrands.size();i++){
                TextView brandname=new TextView(this);
                brandname.setText(part.carBrands.get(i).brandName);
                brandname.setTextColor(getResources().getColor(R.color.主色));
                经营品牌.addView(brandname);
                TextView series=new TextView(this);
                StringBuilder s=new StringBuilder();
                if (part.carBrands.get(i).values!=null){
                    for (int i1=0;i1<part.carBrands.get(i).values.size();i1++){
                        s.append(part.carBrands.get(i).values.get(i1).seriesName==null?"":part.carBrands.get(i).values.get(i1).seriesName).append("/");
                    }
                    series.setText(s.toString());
                    经营品牌.addView(series);
                }

            }
        }
        Log.d("z", "initdata: "+part);
        // Image paths from the reply are prefixed with Settings.HOST; imgs is a field, so these
        // add to whatever it already holds.
        if (part.companyImg!=null){
            for (Shoplist.CompanyImgBean e: part.companyImg){
                imgs.add(Settings.HOST+e.url);
            }
        }
        // The banner size is taken from the app-wide image width and height.
        ViewGroup.LayoutParams  layoutParams =banner.getLayoutParams();
        layoutParams.height= Application.图片高度;
        layoutParams.width= Application.图片宽度;
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(2);
        // Tapping a slide opens a full-screen preview starting at that slide; the cast holds
        // because imgs is created as an ArrayList.
        banner.setOnBannerListener(index->{
            ImagePreview
                    .getInstance()
                    // 上下文，必须是activity
                    .setContext(this)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(index)
                    // 网图url列表
                    .setImageList((ArrayList<String>)imgs)
                    // 设置是否显示关闭按钮
                    .setShowCloseButton(true)
                    // 设置是否显示下载按钮
                    .setShowDownButton(false)
                    // 最后的启动方法
                    .start();
        });
        if(banner != null){
            banner.start();
        }

    }

    /**
     * 获取统计信息
     */
    void 获取统计信息(){

        // Queries statistics for part.userId from the first reply, not the id extra, so it must
        // run after part is set.
        Http.getInstance().post(url2, Application.getMap("{\"user_id\":\""+part.userId+"\"}"), new Os<ResponseBody>() {
            Application app = (Application) getApplication();
            @Override
            public void R(String v) {
                if (!app.checkret(v)) return;
                ShopStatistics bean = ShopStatistics.objectFromData(app.getdata(v));
                username.setText(bean.companyName);
                qbsp.setText(bean.totalNum);
                zxsj.setText(bean.newestNum);
                lll.setText(bean.clickNum);
                Glide.with(PartShop_detail.this).load(Settings.HOST+bean.photo).into(userimg);

            }
        });
    }
    /**
     * Adds one cell to the jbxx grid, holding a key line over a value line. Weight 1 on both the
     * row and column spec lets the cells share the grid's space evenly.
     */
    void 加入详情(String key,String value) {
        GridLayout.LayoutParams gp=new GridLayout.LayoutParams();
        gp.columnSpec= GridLayout.spec(GridLayout.UNDEFINED,1,1f);
        gp.rowSpec=GridLayout.spec(GridLayout.UNDEFINED,1,1.f);
        gp.topMargin=15;
        gp.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams mg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mg.setMargins(2, 10, 2, 2);
        LinearLayout ll=new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(gp);

        TextView t1=new TextView(this);
        t1.setText(key);
        t1.setLayoutParams(mg);
        t1.setTextColor(ContextCompat.getColor(this, R.color.详情));

        TextView t2=new TextView(this);
        t2.setText(value);
        t2.setTextColor(ContextCompat.getColor(this, R.color.标题));
        t2.setLayoutParams(mg);
        ll.addView(t1);
        ll.addView(t2);
        jbxx.addView(ll);
    }
@OnClick(R.id.查看全部)
    void 查看(){
        // part is null until the first response arrives, so a click before then does nothing. Type "4"
        // sends dataid "8"; anything else sends "9".
        if (part == null) return;
        startActivity(new Intent(this, Partlist1.class)
                .putExtra("id", part.userId)
                .putExtra("dataid","4".equals(type)?"8":"9"));

}
    /**
     * 拨打电话
     *
     * @param number
     */
    public void callPhone(String number) {
        com.android.carmall.Router.拨打电话(number);
    }
}
