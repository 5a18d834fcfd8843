/*
 * Shows one posted demand entry, fetched by the id passed in the launching intent. getdata posts
 * that id, stores the parsed result in need and only then calls initdata to fill the banner and
 * text fields, so every handler that reads need depends on that reply having arrived. submit
 * chooses between 收藏 and 取消收藏 by the favourite label's text. Each of those rewrites the label and
 * icon only when the server confirms, so the label follows the last confirmed state.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Needlist;
import com.android.carmall.ui.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class Need_detail extends Activity {

    @BindView(R.id.cardt_title)
    TextView title;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cd_back)
    ImageView cd_back;
    List<String> imgs = new ArrayList<>();
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.cd_sctxt)
    TextView sctxt;
    @BindView(R.id.cd_scimg)
    ImageView scimg;
    Needlist need;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.need_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves id null, and string concatenation then sends it as the text
            // null.
            id = intent.getStringExtra("id");
            getdata();
        }
    }

    @OnClick({R.id.cd_sctxt, R.id.cd_scimg})
    public void submit() {
        // Reads the label through findViewById; it is the same view bound to sctxt.
        if (((TextView) findViewById(R.id.cd_sctxt)).getText().toString().equals("收藏")) {
            收藏();
        } else {
            取消收藏();
        }
    }
    @OnClick({R.id.needcall})
    public void call() {
        // need is null until the detail response arrives, and a click before that does nothing.
        if (need == null) return;
        callPhone(need.contactsPhone);
    }
    public void callPhone(String pnum) {
           路由.拨打电话(pnum);
    }
    /**
     * Must run after need is set; each picUrl entry gets Settings.HOST prefixed, and a null picUrl
     * leaves the banner with no images.
     */
    void initdata() {
        if (need.picUrl!=null) {
                for (Needlist.PicUrlBean p : need.picUrl) {
                 imgs.add(Settings.HOST+ p.url);
                }
        }
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = Application.图片高度;
        lp.width = Application.图片宽度;
        banner.setLayoutParams(lp);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(2);
        // A tap opens a full-screen preview at the tapped position over the same URL list, with a
        // close button and no download button.
        banner.setOnBannerListener((int position) -> {
            Log.d("z", "onClick: " + (ArrayList<String>) imgs);
            ImagePreview.getInstance()
                    .setContext(this)
                    .setIndex(position)
                    .setImageList(imgs)
                    .setShowCloseButton(true)
                    .setShowDownButton(false)
                    .start();
        });
        banner.start();
        cd_back.setOnClickListener((v) -> {
            finish();
        });
        // Keeps the first ten characters of createtime and turns dashes into dots, so a value in
        // the form yyyy-MM-dd HH:mm shows as yyyy.MM.dd; a shorter or null createtime throws.
        settext(R.id.fbsj,need.createtime.substring(0,10).replace("-","."));
        settext(R.id.lxr,need.contactsName);
        settext(R.id.dz,need.address);
        settext(R.id.ms,need.describe);
        settext(R.id.cardt_title,need.titleName);
        settext(R.id.cardt_viewcount,need.click);

    }

    @OnClick(R.id.cd_back)
    public void back() {

        finish();
    }

    void settext(int id, String v) {
        ((TextView) findViewById(id)).setText(v);
    }

    String id;

    void getdata() {
        Http.getInstance().post("api/open/1088", Application.getMap("{\"id\":\"" + id + "\"}"), new Os<ResponseBody>() {
            Application app = (Application) getApplication();

            @Override
            public void R(String r) {
                // A reply that fails checkret leaves need null and the screen unfilled; call and
                // 收藏 then return without acting.
                if (app.checkret(r)) {
                    need = Needlist.objectFromData(app.getdata(r));

                    if (need != null) {
                        app.详情确认接口(need.id, need.saleType);
                        initdata();

                    }else {
                        ToastUtils.showToast("信息不存在");
                        finish();
                    }
                }
            }
        });

    }

    public void 收藏() {
        Application app = (Application) getApplication();
        if (app.islogin()) {
            if (need == null) return;
            // titleName goes through Application.jsonEscape before being placed in the body; the
            // other values are concatenated as they are.
            Http.getInstance().post("api/main/1006", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + need.saleType + "\",\"collect_id\":\"" + need.id + "\",\"title_name\":\"" + Application.jsonEscape(need.titleName) + "\",\"cover_url\":\"" + need.coverUrl + "\",\"collect_userid\":\"" + need.userId + "\"}"), new Os<ResponseBody>() {
                @Override
                public void R(String r) {
                    if (app.checkret(r)) {
                        // On success the icon and label change; the new label makes the next
                        // submit call 取消收藏.
                        ToastUtils.showToast("收藏成功");
                        scimg.setImageResource(R.drawable.car_sc_r);
                        sctxt.setText("已收藏");
                    }
                }
            });
        } else {
            // Without a login nothing is sent; app.login() is called instead.
            app.login();
        }


    }

    public void 取消收藏() {
        Application app = (Application) getApplication();
        if (app.islogin()) {
            // need is read without a null check, so this must only run after the detail reply has
            // set it.
            Http.getInstance().post("api/main/1008", Application.getMap("{\"user_id\":\"" + app.user.userId + "\",\"sale_type\":\"" + need.saleType + "\",\"collect_id\":\"" + need.id + "\"}"), new Os<ResponseBody>() {
                @Override
                public void R(String r) {
                    if (app.checkret(r)) {
                        ToastUtils.showToast("已取消收藏");
                        scimg.setImageResource(R.drawable.car_sc_h);
                        // Restoring the label to 收藏 makes the next submit add the favourite again.
                        sctxt.setText("收藏");
                    }
                }
            });
        } else app.login();

    }
}
