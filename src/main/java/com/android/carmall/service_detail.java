/*
 * Shows one service listing, chosen by the id and sale_type extras, together with its owner's shop
 * figures. onCreate picks a pair of endpoints from sale_type, then getdata loads the listing. Only
 * when that reply passes app.checkret and parses does it fill the views through initdata and start
 * loadStatistics, which needs the listing's userId. The favourite and call actions read the same
 * servicebean, so they depend on that first request having finished.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Servicebean;
import com.android.carmall.json.ShopStatistics;
import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

public class service_detail extends Activity {
    @BindView(R.id.cd_scimg)
    ImageView scimg;
    @BindView(R.id.fwqy)
    TextView serviceArea;
    @BindView(R.id.lxsj)
    TextView contactName;
    @BindView(R.id.sjdz)
    TextView addressView;
    @BindView(R.id.fwlx)
    TextView serviceType;
    @BindView(R.id.fwxq)
    TextView serviceDetail;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fwlxl)
    LinearLayout serviceTypeLayout;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.cd_user)
    TextView username;
    @BindView(R.id.qbsp)
    TextView totalCount;
    @BindView(R.id.zxsj)
    TextView latestCount;
    @BindView(R.id.lll)
    TextView viewCount;

    /**
     * Filled from the ic extra, defaulting to false; it only decides the starting favourite icon.
     */
    Boolean isCollected;
    Servicebean servicebean;
    String id;

    /**
     * url fetches the listing and url2 the owner statistics; both stay null when sale_type is
     * neither 11 nor 12.
     */
    String url;
    String url2;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail);
        ButterKnife.bind(this);

        Intent in = getIntent();
        title.setText("详情");
        if(in!=null){
            id = in.getStringExtra("id");
            isCollected = in.getBooleanExtra("ic",false);
            if(isCollected) scimg.setImageResource(R.drawable.car_sc_r);
            // sale_type must be present, because switching on a null String throws
            // NullPointerException.
            switch (in.getStringExtra("sale_type")){
                case "11":
                    url = "api/open/1086";
                    url2 = "api/open/1072";
                    break;
                case "12":
                    url = "api/open/1085";
                    url2 = "api/open/1071";
                    // Listings of type 12 hide the service type row; initdata still fills its
                    // text.
                    serviceTypeLayout.setVisibility(View.GONE);
                    break;
            }
            getdata();
        }
    }

    /**
     * Builds the request body by hand as a one-key JSON object, with id inserted unescaped.
     */
    void getdata(){
        Http.getInstance().post(url, Application.getMap("{" +
                "\"id\":\"" + id+ "\"" +
                "}"), new Os<ResponseBody>() {
            Application app = (Application) getApplication();
            @Override
            public void R(String result) {
                if (app.checkret(result)) {
                    servicebean = Servicebean.objectFromData(app.getdata(result));
                    // If the listing does not parse, the method stops here, leaving the views
                    // unfilled and servicebean null for the click handlers.
                    if(servicebean == null) return;
                    app.详情确认接口(servicebean.id,servicebean.saleType );
                    initdata();
                    // Must follow the assignment above because it reads servicebean.userId.
                    loadStatistics();
                }
            }
        });
    }

    void loadStatistics(){
        Http.getInstance().post(url2, Application.getMap("{" +
                "\"user_id\":\"" + servicebean.userId + "\"" +
                "}"), new Os<ResponseBody>() {
            Application app = (Application) getApplication();
            @Override
            public void R(String result) {
                if (app.checkret(result)) {
                    ShopStatistics statistics = ShopStatistics.objectFromData(app.getdata(result));
                    username.setText(statistics.companyName);
                    totalCount.setText(statistics.totalNum);
                    latestCount.setText(statistics.newestNum);
                    viewCount.setText(statistics.clickNum);
                    // The avatar loads only when a photo path is present, resolved by prefixing
                    // Settings.HOST.
                    if(statistics.photo != null){
                        Glide.with(service_detail.this).load(Settings.HOST + statistics.photo).into(userimg);
                    }
                }
            }
        });
    }

    void initdata(){
        Log.d("z", "onCreate: " + servicebean.titleName);
        serviceArea.setText(servicebean.service_area);
        contactName.setText(servicebean.contactsName);
        addressView.setText(servicebean.address+servicebean.detailedAddress);
        StringBuilder serviceTypeText = new StringBuilder();
        if(servicebean.type != null){
            for (int i = 0; i < servicebean.type.size() ; i++) {
                // Each type label gets a leading space, so labels A and B give " A B"; a null list
                // leaves the text empty.
                serviceTypeText.append(" ").append(servicebean.type.get(i).text);
            }
        }
        serviceType.setText(serviceTypeText);
        serviceDetail.setText(servicebean.describe);

    }

    @OnClick(R.id.cd_scimg)
    public void submit() {
    }

    /**
     * When logged in, adds the listing to the favourites, otherwise hands off to app.login; on a
     * checked reply it shows a toast and switches to the red icon. Only the title goes through
     * jsonEscape, and servicebean must already be loaded.
     */
    public void 收藏(){
        Application app = (Application) getApplication();
        if(app.islogin()){
            Http.getInstance().post("api/main/1006", Application.getMap("{" +
                    "\"user_id\":\"" + app.user.userId + "\"," +
                    "\"sale_type\":\"" + servicebean.saleType + "\"," +
                    "\"collect_id\":\"" + servicebean.id + "\"," +
                    "\"title_name\":\"" + Application.jsonEscape(servicebean.titleName) + "\"," +
                    "\"cover_url\":\"" + servicebean.coverUrl + "\"," +
                    "\"collect_userid\":\"" + servicebean.userId + "\"" +
                    "}"), new Os<ResponseBody>() {
                @Override
                public void R(String result) {
                    if(app.checkret(result)) {
                        ToastUtils.showToast("收藏成功");
                        scimg.setImageResource(R.drawable.car_sc_r);
                    }
                }
            });

        }else app.login();
    }
    /**
     * Counterpart of 收藏 for removal: it sends only the user, sale type and listing id, and
     * restores the grey icon on success.
     */
    public void 取消收藏(){
        Application app = (Application) getApplication();
        if(app.islogin()){
            Http.getInstance().post("api/main/1008", Application.getMap("{" +
                    "\"user_id\":\"" + app.user.userId + "\"," +
                    "\"sale_type\":\"" + servicebean.saleType + "\"," +
                    "\"collect_id\":\"" + servicebean.id + "\"" +
                    "}"), new Os<ResponseBody>() {
                @Override
                public void R(String result) {
                    if(app.checkret(result)){
                        ToastUtils.showToast("已取消收藏");
                        scimg.setImageResource(R.drawable.car_sc_h);
                    }
                }
            });
        }else app.login();

    }

    @OnClick(R.id.举报)
    public void 举报(){
        // Dials a fixed number that does not depend on the listing.
        callPhone("13000000000");
    }
    @OnClick(R.id.title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.cdcall)
    public void call() {
        // There is nothing to call until the listing has loaded.
        if (servicebean == null) return;
        // The contact phone is used when Application.非空 accepts it; otherwise the listing's
        // general phone is used.
        callPhone(Application.非空(servicebean.contactsPhone) ? servicebean.contactsPhone : servicebean.phone);
    }

    public void callPhone(String phoneNumber) {
      Router.拨打电话(phoneNumber);
    }
}
