/*
 * Shows one spare-part listing. onCreate reads the listing id and sale type from the Intent, picks
 * a pair of endpoints for that sale type, and getdata fetches the listing. When the Part arrives,
 * initdata fills the text fields, the detail grid and the image banner, and loadStatistics then
 * fetches the seller's shop figures using the part's userId. The part field stays null until that
 * first response, so the click handlers that use it return early while it is unset. Collecting
 * posts to one endpoint and uncollecting to another, and the collected flag and icon change only
 * after the server accepts the request.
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
import com.android.carmall.json.Part;
import com.android.carmall.json.ShopStatistics;
import com.android.carmall.ui.GlideImageLoader;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Part_detail extends Activity {
    
    @BindView(R.id.cardt_title)
    TextView title;
    @BindView(R.id.cardt_prise)
    TextView prise;
    @BindView(R.id.cardt_viewcount)
    TextView views;
    @BindView(R.id.cd_sctxt)
    TextView collectText;
    @BindView(R.id.creattime)
    TextView creattime;
    @BindView(R.id.lxr)
    TextView contactName;
    @BindView(R.id.desc)
    TextView desc;
    
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.cd_user)
    TextView username;
    @BindView(R.id.qbsp)
    TextView totalCount;
    @BindView(R.id.zxsj)
    TextView newestCount;
    @BindView(R.id.lll)
    TextView clickCount;
    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.cardt_grid)
    GridLayout detailGrid;
    
    
    /**
     * Both the collect text and the collect image land here. The seller's userId travels as the
     * "id" extra, together with a shop type taken from the part's sale type.
     */
    @OnClick({R.id.cd_scimg,R.id.cd_sctxt})
    public void submit() {
        if (part == null) return;
        // Sale type "8" opens shop type "4", everything else shop type "2"
        String storetype = part.saleType.equals("8") ? "4" : "2";
        startActivity(new Intent(this,PartShop_detail.class)
                .putExtra("id",part.userId)
                .putExtra("type",storetype));
    }
    
    @BindView(R.id.cd_back)
    ImageView cd_back;

    @OnClick(R.id.cd_back)
    public void back(){
        finish();
    }

    @BindView(R.id.cd_scimg)
    ImageView scimg;
    @BindView(R.id.cd_sc)
    ImageView cd_sc;
    /**
     * Drives the cd_sc toggle only. It starts false on every launch and flips only inside the
     * success callbacks of 收藏 and 取消收藏, so a rejected request leaves both the flag and the icon as
     * they were.
     */
    Boolean collected = false;
    /**
     * Picks 收藏 or 取消收藏 from the collected flag, and does nothing until the listing has loaded.
     */
    @OnClick(R.id.cd_sc)
    public void collect(){
        if (part == null) return;
        if (!collected) {
            收藏();
        }
        else {
            取消收藏();
        }
    }

    /**
     * Needs a logged-in user; otherwise it calls app.login() and sends nothing. The body is JSON
     * text built by concatenation and turned into a Map by Application.getMap. titleName passes
     * through Application.jsonEscape before it is inserted.
     */
    public void 收藏(){
        final Application app = (Application) getApplication();
        if (app.islogin()) {
            Map map = Application.getMap("{\"user_id\":\"" + app.user.userId +
                    "\",\"sale_type\":\"" + part.saleType +
                    "\",\"collect_id\":\"" + part.id +
                    "\",\"title_name\":\"" + Application.jsonEscape(part.titleName) +
                    "\",\"cover_url\":\"" + part.coverUrl +
                    "\",\"collect_userid\":\"" + part.userId + "\"}");

            // When app.checkret accepts the response, shows a toast, swaps cd_sc to car_sc_r and
            // marks the part collected.
            Http.getInstance().post("api/main/1006", map, new Os<ResponseBody>() {
                @Override
                public void R(String data) {
                    if (app.checkret(data)) {
                        ToastUtils.showToast("收藏成功");
                        cd_sc.setImageResource(R.drawable.car_sc_r);
                        collected = true;
                    }
                }


            });
        }else {
            app.login();
        }
    }

    /**
     * Same login rule as 收藏, but posts only the user id, sale type and part id to api/main/1008.
     * On success it restores the car_sc_h icon and clears collected.
     */
    public void 取消收藏(){
        final Application app = (Application) getApplication();

        if (app.islogin()) {
            Map map = Application.getMap("{\"user_id\":\"" + app.user.userId +
                    "\",\"sale_type\":\"" + part.saleType +
                    "\",\"collect_id\":\"" + part.id + "\"}");

            Http.getInstance().post("api/main/1008", map, new Os<ResponseBody>() {
                @Override
                public void R(String data) {
                    if (app.checkret(data)) {
                        ToastUtils.showToast("已取消收藏");
                        cd_sc.setImageResource(R.drawable.car_sc_h);
                        collected = false;
                    }
                }
            });
        }else {
            app.login();
        }
    }
    /**
     * Dials the seller's contactsPhone through 路由.拨打电话 once the listing has loaded.
     */
    @OnClick(R.id.cdcall)
    public void call(){
        if (part == null) return;
        callPhone(part.contactsPhone);
    }

    public void callPhone(String phone){
        路由.拨打电话(phone);
    }

    /**
     * isCollected comes from the "ic" extra and only sets the first look of scimg and collectText.
     * It is separate from the collected flag used by cd_sc.
     */
    Boolean isCollected;
    String id;

    @BindView(R.id.banner)
    Banner banner;
    
    /**
     * Holds full image URLs (Settings.HOST plus each picUrl) for both the banner and the
     * full-screen preview. initdata appends to it and nothing clears it, so it relies on initdata
     * running once per activity.
     */
    List<String> imgs = new ArrayList<>();
    
    
    
    Part part;
    Cardetail carDetail;
    /**
     * url fetches the listing and url2 the seller statistics. Both are set only for sale types "8"
     * and "9".
     */
    String saletype;
    String url, url2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.part_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            isCollected = intent.getBooleanExtra("ic", false);
            id = intent.getStringExtra("id");
            saletype = intent.getStringExtra("sale_type");
            // Chooses the endpoint pair by sale type. For example, "9" gives api/open/1084 for the
            // listing and api/open/1070 for the statistics, and any other value leaves both null.
            switch (saletype) {
                case "8":
                    url = "api/open/1083";
                    url2 = "api/open/1069";

                    break;
                case "9":
                    url = "api/open/1084";
                    url2 = "api/open/1070";
                    break;
            }

            // The request is asynchronous, so the views are still empty when onCreate returns.
            getdata();
        }

        // When the caller passed ic=true, the shop-collection controls show the car_sc_r icon and
        // the collected text straight away.
        if (isCollected) {
            scimg.setImageResource(R.drawable.car_sc_r);
            collectText.setText("已收藏");
        }

        // Shares the title, a share URL from Settings.Getshareurl keyed by sale type with car_id
        // appended, a query string with car_id and type, and the cover image URL.
        share.setOnClickListener(view -> {
            if (part == null) return;
            路由.分享(title.getText().toString(),
                    Settings.Getshareurl(part.saleType)+ "?car_id=" + part.id,
                    "?car_id="+part.id+"&type=" + part.saleType,
                    Settings.HOST+part.coverUrl);
        });

    }

    /**
     * Fetches the listing by id. On a checked response it parses the Part, reports it through
     * app.详情确认接口, and runs initdata before loadStatistics, because loadStatistics reads
     * part.userId.
     */
    void getdata() {
        Http.getInstance().post(url, Application.getMap("{\"id\":\"" + id + "\"}"), new Os<ResponseBody>() {
            Application app = (Application) getApplication();
            @Override
            public void R(String data) {
                if (app.checkret(data)) {
                    part = Part.objectFromData(app.getdata(data));
                    app.详情确认接口(part.id,part.saleType);
                    initdata();
                    loadStatistics();
                }
            }
        });
    }
    
    /**
     * Each optional attribute becomes one grid cell only when Application.非空 accepts it. For the
     * list-valued gearbox and type, only the first entry's text is shown.
     */
    void initdata() {
        if (Application.非空(part.address)){
            addDetailRow("配件所在地", part.address);
        }

        if (Application.非空(part.gearbox)){
            addDetailRow("变速箱", part.gearbox.get(0).text);
        }

        if (Application.非空(part.inventory)){
            addDetailRow("库存", part.inventory);
        }

        if (Application.非空(part.type)){
            addDetailRow("配件类型", part.type.get(0).text);
        }
        title.setText(part.titleName);
        prise.setText(part.salePrice);
        views.setText(part.click);
        // Keeps the first ten characters of createtime and turns hyphens into dots. For example, a
        // value starting "YYYY-MM-DD hh:mm" shows as "YYYY.MM.DD" followed by the suffix.
        creattime.setText(part.createtime.substring(0, 10).replace("-", ".") + "更新");
        contactName.setText(part.contactsName);
        desc.setText(part.describe);

        // Replaces the listener bound to cd_back; both end in finish().
        cd_back.setOnClickListener(v -> finish());
        
        for (Part.PicUrlBean picUrl : part.picUrl) {
            imgs.add(Settings.HOST + picUrl.url);
        }

        // Sizes the banner to the app-wide image dimensions before the images are set.
        ViewGroup.LayoutParams banneLayoutParams = banner.getLayoutParams();
        banneLayoutParams.height = Application.图片高度;
        banneLayoutParams.width = Application.图片宽度;
        banner.setLayoutParams(banneLayoutParams);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgs);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Slides advance every 2000 ms while autoplay is on.
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(2);
        
        // Tapping a slide opens a full-screen preview of the same URL list at the tapped position,
        // with the close button shown and the download button hidden.
        banner.setOnBannerListener(position -> {
            Log.d("z", "onClick: " + (ArrayList<String>) imgs);
            ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(position)
                    .setImageList(imgs)
                    .setShowCloseButton(true)
                    .setShowDownButton(false)
                    .start();
        });
        
        banner.start();



        // The shop-collection controls become visible only when merchants_state is "1" and the
        // seller's user type matches the sale type: "4" with "8", or "2" with "9". Any other
        // combination hides collectText but leaves scimg as it was, and a null userType changes
        // neither.
        if (part.userType != null){
            if ((part.userType.equals("4") && saletype.equals("8") && !StringUtils.isEmpty(part.merchants_state) && part.merchants_state.equals("1"))){
                scimg.setVisibility(View.VISIBLE);
                collectText.setVisibility(View.VISIBLE);
            }
            else if (part.userType.equals("2") && saletype.equals("9") && !StringUtils.isEmpty(part.merchants_state) && part.merchants_state.equals("1")){
                scimg.setVisibility(View.VISIBLE);
                collectText.setVisibility(View.VISIBLE);
            }else {
                collectText.setVisibility(View.GONE);
            }
        }



    }

    /**
     * Fetches the seller's figures from url2 by the part's userId and fills the shop name, the
     * three counts and the avatar. The avatar is loaded from Settings.HOST plus the returned photo
     * path.
     */
    void loadStatistics() {
        Http.getInstance().post(url2, Application.getMap("{\"user_id\":\"" + part.userId + "\"}"), new Os<ResponseBody>() {
            Application app = (Application) getApplication();
            @Override
            public void R(String data) {
                if (app.checkret(data)) {
                    ShopStatistics ss = ShopStatistics.objectFromData(app.getdata(data));
                    username.setText(ss.companyName);
                    totalCount.setText(ss.totalNum);
                    newestCount.setText(ss.newestNum);
                    clickCount.setText(ss.clickNum);
                    Glide.with(Part_detail.this).load(Settings.HOST + ss.photo).into(userimg);
                }
            }
        });
    }
    
    /**
     * Appends one cell to detailGrid, a vertical LinearLayout with the label above the value.
     * UNDEFINED row and column indexes let GridLayout place cells in order, and weight 1 on both
     * specs spreads free space evenly across cells.
     */
    void addDetailRow(String left, String right) {
        GridLayout.LayoutParams param = new GridLayout.LayoutParams();
        param.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        param.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        param.topMargin = 15;
        param.setGravity(Gravity.LEFT);

        // This one LayoutParams object is shared by both TextViews, so a change to it affects the
        // label and the value alike.
        LinearLayout.LayoutParams temp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        temp.setMargins(2, 10, 2, 2);

        LinearLayout l = new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(param);

        TextView tvleft = new TextView(this);
        tvleft.setText(left);
        tvleft.setLayoutParams(temp);
        tvleft.setTextColor(ContextCompat.getColor(this, R.color.详情));

        TextView tvright = new TextView(this);
        tvright.setText(right);
        tvright.setTextColor(ContextCompat.getColor(this, R.color.标题));
        tvright.setLayoutParams(temp);

        l.addView(tvleft);
        l.addView(tvright);
        detailGrid.addView(l);
    }
}
