/*
 * Shows a vehicle history report of one of three kinds (maintenance records, collision records, or
 * both), chosen by the "type" intent extra, and lets the user share a link to it. initView reads
 * the "type", "id" and "brand" extras, binds the views and attaches two empty list adapters, then
 * starts one request through NetData. The reply comes back to onResponse, which parses the "data"
 * object, fills the adapters and sets section visibility for the chosen type, then calls setData
 * to fill the header. The share icon opens a bottom dialog built on first use, and each platform
 * button calls showShare, which builds a title from type and brand and a link from Settings.HOST,
 * the report id and the current user's id. type, id and brandS are set in initView and read later
 * by onResponse and showShare, so initView must run before either.
 */
package com.android.carmall.home.weibao.detail;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the back bar and the share icon, and NetData.Callback so the
 * request result returns to onResponse together with the api string that was requested.
 */
public class WeiBaoDetailActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {

    private TextView wbdetail_distance, wbdetail_intime, vinCode, creattime, brand, vioResult_count, peng_count;
    private RecyclerView weibaoDetail_list, pengDetail_list;
    private WeiBaoDetailAdapter adapter;
    private WeiBaoDetailPengAdapter pengAdapter;
    /**
     * Report id sent with the request and embedded in every share link; it stays empty until
     * initView reads the "id" extra.
     */
    private String id = "";
    private LinearLayout weibaoLay, pengLay, weibao_upLay, boom_tipLay;
    private ImageView car_logo, title_right_img;
    /**
     * brandS is the caller's brand text, read only for the share title; type is expected to be
     * "weibao", "pengzhuang" or "zonghe" and drives the screen title, which sections show, and the
     * share title.
     */
    private String brandS,type;
    /**
     * Created on the first showDialog call and reused for later ones.
     */
    private Dialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_bao_detail);

        initView();

    }

    private void initView() {

        // type is read before anything else because the title switch below and onResponse both
        // depend on it.
        type = getIntent().getStringExtra("type");
        weibaoDetail_list = findViewById(R.id.weibaoDetail_list);


        LinearLayout bar_back = findViewById(R.id.bar_back);
        TextView title = findViewById(R.id.title);

        // A type outside the three cases leaves the title text as the layout defines it.
        switch (type) {
            case "weibao":
                title.setText("4S维保查询");
                break;
            case "pengzhuang":
                title.setText("碰撞查询");
                break;
            case "zonghe":
                title.setText("综合查询");
                break;


        }
        id = getIntent().getStringExtra("id");
        brandS=getIntent().getStringExtra("brand");

        wbdetail_distance = (TextView) findViewById(R.id.wbdetail_distance);
        wbdetail_intime = (TextView) findViewById(R.id.wbdetail_intime);
        vinCode = (TextView) findViewById(R.id.vinCode);
        creattime = (TextView) findViewById(R.id.creattime);
        brand = (TextView) findViewById(R.id.brand);
        vioResult_count = (TextView) findViewById(R.id.vioResult_count);
        weibaoLay = (LinearLayout) findViewById(R.id.weibaoLay);
        pengLay = (LinearLayout) findViewById(R.id.pengLay);
        peng_count = (TextView) findViewById(R.id.peng_count);
        pengDetail_list = (RecyclerView) findViewById(R.id.pengDetail_list);
        weibao_upLay = (LinearLayout) findViewById(R.id.weibao_upLay);
        car_logo = (ImageView) findViewById(R.id.car_logo);
        boom_tipLay = (LinearLayout) findViewById(R.id.boom_tipLay);
        title_right_img = (ImageView) findViewById(R.id.title_right_img);
        // Made visible so the share dialog can be opened from the title bar.
        title_right_img.setVisibility(View.VISIBLE);

        bar_back.setOnClickListener(this);
        title_right_img.setOnClickListener(this);

        // Both lists get vertical linear layouts and empty adapters before the request starts, so
        // onResponse only has to push data into them.
        weibaoDetail_list.setLayoutManager(new LinearLayoutManager(this));
        pengDetail_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeiBaoDetailAdapter(WeiBaoDetailActivity.this);
        pengAdapter = new WeiBaoDetailPengAdapter(WeiBaoDetailActivity.this);
        weibaoDetail_list.setAdapter(adapter);
        pengDetail_list.setAdapter(pengAdapter);

        // The request is started last because onResponse writes into the view fields bound above.
        getData();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.title_right_img:
                showDialog();
                break;

        }
    }

    private void getData() {
        // Sends the report id, wrapped by InputToJson.getVio_result, to "api/main/2073"; NetData
        // passes the reply to onResponse with that same api string.
        NetData.loadData(WeiBaoDetailActivity.this, "api/main/2073", InputToJson.getVio_result(id), this);
    }

    @Override
    public void onResponse(String result, String api) {
        // Only the one endpoint requested by getData is handled; any other api value is ignored.
        switch (api) {
            case "api/main/2073":
                try {
                    // The reply is parsed twice: into WeiBaoDetailBean for setData, and as a
                    // JSONObject so each section can be taken out on its own. A missing "data"
                    // object ends handling with no view changes.
                    WeiBaoDetailBean weiBaoDetailBean = new Gson().fromJson(result, WeiBaoDetailBean.class);
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        break;
                    }
                    JSONObject json_detail = data.optJSONObject("detail");//详情
                    // Read as a plain Object rather than a JSON object because it is parsed as a
                    // list below; its toString gives the JSON text that Gson reads.
                    Object json_peng_detail = data.opt("peng_detail");//碰撞详情
                    JSONObject json_car_detail = data.optJSONObject("car_detail");  //车辆详情
                    switch (type) {
                        case "weibao":
                            weibaoLay.setVisibility(View.VISIBLE);
                            pengLay.setVisibility(View.GONE);
                            // Gson maps the detail object to DetailBean. An exception at any step,
                            // including a call on a null field of the bean, is caught and ends
                            // this block quietly, keeping whatever was already set.
                            if (json_detail != null && !StringUtils.isEmpty(json_detail.toString())) {
                                WeiBaoDetailBean.DataBean.DetailBean detailBean = null;
                                try {
                                    detailBean = new Gson().fromJson(json_detail.toString(), WeiBaoDetailBean.DataBean.DetailBean.class);
                                    // When there are no repair records, boom_tipLay is hidden.
                                    if (detailBean.getNormalRepairRecords().size() == 0) {
                                        boom_tipLay.setVisibility(View.GONE);
                                    }

                                    adapter.setWeiBaoData(detailBean.getNormalRepairRecords());
                                    if (!StringUtils.isEmpty(detailBean.getMileageEstimate().toString())) {
                                        wbdetail_distance.setText(detailBean.getMileageEstimate().toString());
                                    }
                                    if (!StringUtils.isEmpty(detailBean.getLastMainTainTime().toString())) {
                                        wbdetail_intime.setText(detailBean.getLastMainTainTime().toString());
                                    }

                                    if (detailBean.getNormalRepairRecords() != null && detailBean.getNormalRepairRecords().size() > 0) {
                                        // The count is shown as "(n条)"; for example, 3 records
                                        // give "(3条)". With no records the label keeps its layout
                                        // text.
                                        vioResult_count.setText("(" + detailBean.getNormalRepairRecords().size() + "条)");
                                    }
                                } catch (Exception e) {
                                }

                            }
                            break;
                        case "pengzhuang":
                            // Collision-only reports also hide the upper maintenance block
                            // weibao_upLay, not just the maintenance list.
                            weibao_upLay.setVisibility(View.GONE);
                            weibaoLay.setVisibility(View.GONE);
                            pengLay.setVisibility(View.VISIBLE);
                            if (json_peng_detail != null && !StringUtils.isEmpty(json_peng_detail.toString())) {
                                List<WeiBaoDetailBean.DataBean.PengDetailBean> pengDetailBeans=null;
                                try {
                                    // The anonymous TypeToken subclass captures the generic type
                                    // ArrayList<PengDetailBean>, so Gson builds typed beans
                                    // instead of generic maps.
                                    Type listType = new TypeToken<ArrayList<WeiBaoDetailBean.DataBean
                                            .PengDetailBean>>() {
                                    }.getType();
                                    pengDetailBeans = new Gson().fromJson(json_peng_detail.toString(), listType);
                                    pengAdapter.setPengZhuangData(pengDetailBeans);
                                    // The count is set even when the list is empty, for example
                                    // "(0条)", and the tip layout is then hidden.
                                    peng_count.setText("(" + pengDetailBeans.size() + "条)");
                                    if (pengDetailBeans.size() == 0) {
                                        boom_tipLay.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case "zonghe":
                            // Both sections are shown. Collision data is parsed first and
                            // maintenance second, each in its own try, so a failure in one still
                            // lets the other fill. This branch never changes boom_tipLay.
                            weibaoLay.setVisibility(View.VISIBLE);
                            pengLay.setVisibility(View.VISIBLE);
                            if (json_peng_detail != null && !StringUtils.isEmpty(json_peng_detail.toString())) {
                                List<WeiBaoDetailBean.DataBean.PengDetailBean> pengDetailBeans=null;
                                try {
                                    Type listType = new TypeToken<ArrayList<WeiBaoDetailBean.DataBean
                                            .PengDetailBean>>() {
                                    }.getType();
                                     pengDetailBeans = new Gson().fromJson(json_peng_detail.toString(), listType);
                                    pengAdapter.setPengZhuangData(pengDetailBeans);
                                    peng_count.setText("(" + pengDetailBeans.size() + "条)");
                                } catch (Exception e) {

                                }
                            }
                            if (json_detail != null && !StringUtils.isEmpty(json_detail.toString())) {
                                WeiBaoDetailBean.DataBean.DetailBean detailBean = null;
                                try {
                                    detailBean = new Gson().fromJson(json_detail.toString(), WeiBaoDetailBean.DataBean.DetailBean.class);
                                    adapter.setWeiBaoData(detailBean.getNormalRepairRecords());
                                    if (!StringUtils.isEmpty(detailBean.getMileageEstimate().toString())) {
                                        wbdetail_distance.setText(detailBean.getMileageEstimate().toString());
                                    }
                                    if (!StringUtils.isEmpty(detailBean.getLastMainTainTime().toString())) {
                                        wbdetail_intime.setText(detailBean.getLastMainTainTime().toString());
                                    }
                                    if (detailBean.getNormalRepairRecords() != null && detailBean.getNormalRepairRecords().size() > 0) {
                                        vioResult_count.setText("(" + detailBean.getNormalRepairRecords().size() + "条)");
                                    }
                                } catch (Exception e) {

                                }

                            }
                            break;


                    }
                    // Runs after the switch for every type, including a type that matched no case,
                    // so the header is filled whenever "data" exists.
                    setData(json_car_detail, json_detail, weiBaoDetailBean);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fills the header: VIN and report creation time come from the Gson bean, and the brand logo
     * and name come from the nested car_detail.result object.
     */
    private void setData(JSONObject carDetail, JSONObject json_detail, WeiBaoDetailBean weiBaoDetailBean) {


        if (weiBaoDetailBean.getData() == null) {
            return;
        }
        // Each header value is written with its label prefix, and only when it is non-null and its
        // text is non-empty; otherwise the view keeps its layout text.
        if (weiBaoDetailBean.getData().getVin() != null && !StringUtils.isEmpty(weiBaoDetailBean.getData().getVin().toString())) {
            vinCode.setText("VIN：" + weiBaoDetailBean.getData().getVin().toString());
        }
        if (weiBaoDetailBean.getData().getAddtime() != null && !StringUtils.isEmpty(weiBaoDetailBean.getData().getAddtime().toString())) {
            creattime.setText("报告生成时间：" + weiBaoDetailBean.getData().getAddtime().toString());
        }
        if (carDetail != null && !StringUtils.isEmpty(carDetail.toString())) {
            // optString returns an empty string for a missing key, so the emptiness checks below
            // skip absent logo or name values.
            JSONObject result = carDetail.optJSONObject("result");
            if (result != null && !StringUtils.isEmpty(result.toString())) {
                String logo = result.optString("logo");
                String brandName = result.optString("name");
                if (!StringUtils.isEmpty(logo)) {
                    // Glide loads the logo URL asynchronously into car_logo, with the load tied to
                    // this activity's lifecycle.
                    Glide.with(WeiBaoDetailActivity.this).load(logo).into(car_logo);
                }
                if (!StringUtils.isEmpty(brandName)) {
                    brand.setText(brandName);
                }
            }
        }
    }

    //分享界面
    private void showDialog() {
        // The dialog is built once and reused for every later tap.
        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();
    }

    /**
     * 分享
     *
     * @param platformToShare 指定分享平台，为null则为默认面板
     */
    private void showShare(String platformToShare) {
        // A new OnekeyShare is built on each call. Platform names come from the ShareSDK platform
        // classes' NAME constants passed in by initShareDialog.
        OnekeyShare oks = new OnekeyShare();
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        // The user id comes from the Application's current user. For example, id "12" with user
        // "7" gives the link HOST + "/share_detail?id=12&user_id=7".
        String userId = ((Application) getApplication()).user.userId;

        String title="";
        // The title is brandS followed by a report-kind label; a type outside the three cases
        // leaves the title as an empty string.
        switch (type){
            case "weibao":
                title=brandS+"|4S维保历史报告|示例商城";
                break;
            case "pengzhuang":
                title=brandS+"|碰撞历史报告|示例商城";
                break;
            case "zonghe":
                title=brandS+"|综合历史报告|示例商城";
                break;
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The same link is used as the title URL, the content URL and the site URL.
        oks.setTitleUrl(Settings.HOST+"/share_detail?id="+id+"&user_id="+userId);  //链接跳转
        oks.setText("示例商城专注车商批发，全国首家整合二手车、事故车、事故修复车、查询服务的综合性平台。");
        oks.setImageUrl(Settings.HOST+"/0/logo.png"); //链接图标
        oks.setUrl(Settings.HOST+"/share_detail?id="+id+"&user_id="+userId);
        oks.setComment("示例商城专注车商批发，全国首家整合二手车、事故车、事故修复车、查询服务的综合性平台。");
        oks.setSite("示例商城");
        oks.setSiteUrl(Settings.HOST+"/share_detail?id="+id+"&user_id="+userId);
        // 启动分享GUI
        oks.show(this);
    }

    private void initShareDialog() {
        // Uses the dialog_bottom_full style, and the dialog can be dismissed by the back key or by
        // touching outside it.
        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        // Anchors the dialog to the bottom of the screen and applies the share_animation window
        // animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.my_share, null);

        TextView qq = view.findViewById(R.id.qq);
        TextView wx = view.findViewById(R.id.wx);
        TextView pyq = view.findViewById(R.id.pyq);

        Drawable draw_qq = getResources().getDrawable(R.drawable.qq);
        Drawable draw_wx = getResources().getDrawable(R.drawable.wx);
        Drawable draw_pyq = getResources().getDrawable(R.drawable.pyq);

        // setCompoundDrawables draws each drawable using its own bounds, so without these 150x150
        // pixel bounds the icons would not appear.
        draw_qq.setBounds(0, 0, 150, 150);
        draw_wx.setBounds(0, 0, 150, 150);
        draw_pyq.setBounds(0, 0, 150, 150);

        qq.setCompoundDrawables(null, draw_qq, null, null);
        wx.setCompoundDrawables(null, draw_wx, null, null);
        pyq.setCompoundDrawables(null, draw_pyq, null, null);

        // Each platform button starts sharing to its platform and then closes the dialog.
        qq.setOnClickListener(v -> {
            showShare(QQ.NAME);
            mShareDialog.dismiss();
        });

        wx.setOnClickListener(v -> {
            showShare(Wechat.NAME);
            mShareDialog.dismiss();
        });


        pyq.setOnClickListener(v -> {
            showShare(WechatMoments.NAME);
            mShareDialog.dismiss();
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog only if it exists and is currently showing.
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }

            }
        });
        // The inflated view becomes the window content, and the window is then sized to full
        // screen width with a height that wraps the content.
        window.setContentView(view);
        //宽度全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


    }


}
