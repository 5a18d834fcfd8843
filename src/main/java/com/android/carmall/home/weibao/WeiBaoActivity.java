/*
 * Runs a VIN query of one of three kinds, chosen by the "type" intent extra. The activity loads
 * that kind's banner and price text, then creates an order when the user submits a VIN. The order
 * reply decides between a count-use dialog, a price dialog or the pay dialog. The chosen path ends
 * in subPayData, whose reply either opens the result list, starts a WeChat payment request or
 * shows a server message. The steps share type, orderno, payNumType and GlobalVariable.paytype. A
 * camera capture read by the Baidu OCR SDK can fill the VIN box once the OCR token has arrived. An
 * EventBus pay-success string also opens the result list.
 */
package com.android.carmall.home.weibao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.GlobalVariable;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.home.taocan.YearTaoCanActivity;
import com.android.carmall.home.zonghetaocan.ZHTaoCanActivity;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.ocr.RecognizeService;
import com.android.carmall.ocr.ui.camera.CameraActivity;
import com.android.carmall.pay.PayDialog2;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.utils.DialogUtil;
import com.android.carmall.utils.LoadingView;
import com.android.carmall.utils.ZhengZeUtils;
import com.android.carmall.utils.compresshelper.StringUtil;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维保、碰撞或综合->查询
 */
public class WeiBaoActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback, DialogUtil.DialogCallback {

    /**
     * Passed to startActivityForResult for the camera and checked again in onActivityResult, so
     * OCR runs only for this request's result.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    private RelativeLayout weibao_subBtn;
    private EditText weibao_vinEdit;
    private ImageView weibao_sao;
    private LinearLayout weibao_lookResult;
    private LinearLayout weibao_cxtc;
    private LinearLayout weibao_hytc;
    private ImageView weibao_headimg;
    private ImageView weibao_footimg;
    private TextView weibao_headBanNum;
    private TextView weibao_desc;
    private TextView weibao_subText;
    private String type;//判断，维保、碰撞或综合
    private LoadingPopupView loadingPopupView;
    /**
     * Set true only in the OCR token success callback. goOCR refuses to open the camera while it
     * is false.
     */
    private boolean hasGotToken = false;
    /**
     * Filled from the order-creation reply and read by subPayData. It is null until an order reply
     * has arrived.
     */
    private String orderno;
    /**
     * Set to 1 only when a count-use dialog is confirmed and reset to 0 whenever the pay dialog
     * opens. Both subPayData and the pay-reply branch of onResponse read it.
     */
    private int payNumType = 0;//是否为使用次数支付 1是，0否
    /**
     * Kept in a field so the shared onclick listener can dismiss the dialog after submitting.
     */
    private PayDialog2 payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_bao);
        // The token request is asynchronous, so hasGotToken may still be false when the view first
        // appears.
        initAccessTokenWithAkSk();
        initView();
    }

    private void initView() {
        // Paired with the unregister call in onDestroy. Without it, onEvent never receives the
        // pay-success message.
        EventBus.getDefault().register(this);
        // The caller must supply this extra: a switch on a null String throws
        // NullPointerException. Any value other than the three handled ones leaves the label
        // unchanged and makes every request switch in this class do nothing.
        type = getIntent().getStringExtra("type");
        findViewById(R.id.bar_back).setOnClickListener(this);
        weibao_subBtn = (RelativeLayout) findViewById(R.id.weibao_subBtn);
        weibao_vinEdit = (EditText) findViewById(R.id.weibao_vinEdit);
        weibao_sao = (ImageView) findViewById(R.id.weibao_sao);
        weibao_lookResult = (LinearLayout) findViewById(R.id.weibao_lookResult);
        weibao_cxtc = (LinearLayout) findViewById(R.id.weibao_cxtc);
        weibao_hytc = (LinearLayout) findViewById(R.id.weibao_hytc);
        weibao_subText = (TextView) findViewById(R.id.weibao_subText);
        weibao_headimg = (ImageView) findViewById(R.id.weibao_headimg);
        weibao_footimg = (ImageView) findViewById(R.id.weibao_footimg);
        weibao_headBanNum = (TextView) findViewById(R.id.weibao_headBanNum);
        weibao_desc = (TextView) findViewById(R.id.weibao_desc);

        weibao_subBtn.setOnClickListener(this);
        weibao_sao.setOnClickListener(this);
        weibao_lookResult.setOnClickListener(this);
        weibao_cxtc.setOnClickListener(this);
        weibao_hytc.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weibao_headimg.getLayoutParams();
        // Keeps the header at an 828:404 aspect ratio. For example, a 1080 px wide screen gives
        // 1080*404/828 = 526 px after integer division. Multiplying first avoids losing precision
        // in that division.
        layoutParams.height = ScreenUtils.getAppScreenWidth() * 404 / 828;
        weibao_headimg.setLayoutParams(layoutParams);
        switch (type){
            case "weibao":
                weibao_subText.setText("4S维保查询");
                break;
            case "pengzhuang":
                weibao_subText.setText("碰撞查询");
                break;
            case "zonghe":
                weibao_subText.setText("综合查询");
                break;
        }
        // The reply is handled in the api/open/2103 branch of onResponse, which fills the header,
        // footer, description and counter views.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.weibao_subBtn:
                creatOrder();
                break;
            case R.id.weibao_sao:
                goOCR();
                break;
            case R.id.weibao_lookResult:
                // The list screen gets the same query kind so it can show results of that kind.
                Intent intent = new Intent(this, WeiBaoListActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.weibao_cxtc:
                startActivity(new Intent(this, ZHTaoCanActivity.class));
                break;
            case R.id.weibao_hytc:
                startActivity(new Intent(this, YearTaoCanActivity.class));
                break;
        }
    }

    /**
     * Receives every String posted on the default bus on the main thread. Only
     * Settings.PAYSUCCESSCODE triggers navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals(Settings.PAYSUCCESSCODE)) {
            Intent intent = new Intent(this, WeiBaoListActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    private void creatOrder() {
        // Empty input is rejected first with its own message, then the character check runs. Only
        // input that passes both reaches the network.
        if (StringUtil.isEmpty(weibao_vinEdit.getText().toString())) {
            ToastUtils.showShort("请输入VIN码");
            return;
        }
        if (!ZhengZeUtils.isNumberOrLetter(weibao_vinEdit.getText().toString())) {
            ToastUtils.showLong("请输入正确的VIN码");
            return;
        }
        // Assumes the Application already holds a logged-in user.
        String userId = ((Application) getApplication()).user.userId;
        String data = InputToJson.creatQueryOrder(userId, weibao_vinEdit.getText().toString());
        // Each kind creates its order at its own endpoint. All three replies are handled by one
        // shared branch of onResponse.
        switch (type) {
            case "zonghe":
                NetData.loadData(WeiBaoActivity.this, "api/main/2100", data, this);
                break;
            case "pengzhuang":
                NetData.loadData(WeiBaoActivity.this, "api/main/2076", data, this);
                break;
            case "weibao":
                NetData.loadData(WeiBaoActivity.this, "api/main/2070", data, this);
                break;
        }
    }

    private void getData() {
        String userId = ((Application) getApplication()).user.userId;
        // Stays empty if type matches none of the cases, and the request below is still sent.
        String data = "";
        switch (type) {
            case "zonghe":
                // Each query kind sends its own type code to the same content endpoint below.
                data = InputToJson.getDataByType("18");
                break;
            case "pengzhuang":
                data = InputToJson.getDataByType("17");
                break;
            case "weibao":
                data = InputToJson.getDataByType("14");
                break;
        }
        NetData.loadData(WeiBaoActivity.this, "api/open/2103", data, this);
    }

    @Override
    public void onResponse(String str, String url) {
        JSONObject jsonObject;
        JSONObject data;
        switch (url) {
            case "api/open/2103":
                try {
                    data = new JSONObject(str).optJSONObject("data");
                    // A reply without a data object leaves the views at their layout defaults and
                    // shows nothing.
                    if (data == null) {
                        break;
                    }
                    String head_img = data.optString("head_img");
                    String num = data.optString("num");
                    String price_desc = data.optString("price_desc");
                    String foot_img = data.optString("foot_img");
                    String type = data.optString("type");
                    String addtime = data.optString("addtime");
                    if (!StringUtils.isEmpty(head_img)) {
                        // The server returns a path relative to Settings.HOST. An empty value
                        // keeps the layout's own header image.
                        Glide.with(WeiBaoActivity.this).load(Settings.HOST + head_img).into(weibao_headimg);
                    }
                    if (!StringUtils.isEmpty(foot_img)) {
                        // Unlike the header, the footer is hidden entirely when no image path
                        // comes back.
                        weibao_footimg.setVisibility(View.VISIBLE);
                        Glide.with(WeiBaoActivity.this).load(Settings.HOST + foot_img).into(weibao_footimg);
                    } else {
                        weibao_footimg.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(price_desc)) {
                        weibao_desc.setText(price_desc);
                    }
                    if (!StringUtils.isEmpty(num)) {
                        weibao_headBanNum.setText("温馨提示：本次活动已有" + num + "人办理成功");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2076":
            case "api/main/2100":
            case "api/main/2070":
                try {
                    // Order-creation reply for any of the three kinds. orderno is stored before
                    // any dialog opens, so a later confirm submits this order.
                    data = new JSONObject(str).optJSONObject("data");
                    if (data == null) {
                        ToastUtil.showShort(WeiBaoActivity.this, "数据异常");
                        break;
                    }
                    String orderid = data.optString("orderid");
                    orderno = data.optString("orderno");
                    String wei_num = data.optString("wei_num");
                    String peng_num = data.optString("peng_num");
                    String zong_num = data.optString("zong_num");
                    String is_special = data.optString("is_special");
                    String price = data.optString("price");
                    // Switches on the field type, the query kind. Example: pengzhuang with
                    // peng_num "3" shows the count dialog for 3 uses, while "0" or an empty value
                    // opens the pay dialog directly. zonghe and weibao first check is_special: "1"
                    // shows the price dialog. Otherwise they use remaining counts if any. With no
                    // counts, zonghe opens the pay dialog, while weibao shows the price dialog
                    // first.
                    switch (type) {
                        case "pengzhuang":
                            if (!StringUtils.isEmpty(peng_num) && Integer.parseInt(peng_num) > 0) {
                                reduceNumDialog(Integer.parseInt(peng_num));
                            } else {
                                getPayDialog("");
                            }
                            break;
                        case "zonghe":
                            if (!StringUtils.isEmpty(is_special) && is_special.equals("1")) {
                                priceDialog(price);
                            } else {
                                if (!StringUtils.isEmpty(zong_num) && Integer.parseInt(zong_num) > 0) {
                                    reduceNumDialog(Integer.parseInt(zong_num));
                                } else {
                                    getPayDialog("");
                                }
                            }
                            break;
                        case "weibao":
                            if (!StringUtils.isEmpty(is_special) && is_special.equals("1")) {
                                priceDialog(price);
                            } else {
                                if (!StringUtils.isEmpty(wei_num) && Integer.parseInt(wei_num) > 0) {
                                    reduceNumDialog(Integer.parseInt(wei_num));
                                } else {
                                    priceDialog(price);
                                }
                            }
                            break;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2077":
            case "api/main/2071":
            case "api/main/2101":
                // A count-based payment skips reading the reply body and opens the result list
                // directly.
                if (payNumType == 1) {//是否为使用次数支付 1是，0否
                    Intent intent = new Intent(this, WeiBaoListActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    try {
                        jsonObject = new JSONObject(str);
                        // Only channels 1 and 4 are handled. For any other value nothing is shown
                        // and nothing happens.
                        switch (GlobalVariable.paytype) {
                            case 1://微信支付
                                data = jsonObject.optJSONObject("data");
                                if (data == null) {
                                    ToastUtil.showShort(WeiBaoActivity.this, "数据异常");
                                    break;
                                }
                                String appid = data.optString("appid");
                                String partnerid = data.optString("partnerid");
                                String prepayid = data.optString("prepayid");
                                String noncestr = data.optString("noncestr");
                                String timestamp = data.optString("timestamp");
                                String packageValue = data.optString("package");
                                String sign = data.optString("sign");
                                String msg = data.optString("msg");
                                // The API is created without an app id and then registered with
                                // the appid from the server reply, before the request is built.
                                IWXAPI weixinAPI = WXAPIFactory.createWXAPI(this, null);
                                weixinAPI.registerApp(appid);
                                PayReq request = new PayReq();
                                request.appId = appid;
                                request.partnerId = partnerid;
                                request.prepayId = prepayid;
                                request.packageValue = packageValue;
                                request.nonceStr = noncestr;
                                request.timeStamp = timestamp;
                                request.sign = sign;
                                // Hands the signed order to the WeChat app. This branch does not
                                // navigate afterwards.
                                weixinAPI.sendReq(request);
                                break;
                            case 4:
                                String message = jsonObject.optString("message");
                                if (!StringUtils.isEmpty(message)) {
                                    ToastUtil.showShort(WeiBaoActivity.this, message);
                                    // Success is recognised only by the message containing "成功".
                                    // Any other message is shown as a toast and the user stays on
                                    // this screen.
                                    if(message.contains("成功")) {
                                        Intent intent = new Intent(this, WeiBaoListActivity.class);
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                    }
                                } else {
                                    ToastUtil.showShort(WeiBaoActivity.this, "数据异常");
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showShort(WeiBaoActivity.this, "数据异常");
                    }
                }
                break;

        }
    }

    private void getPayDialog(String discount) {
        // Channel 1 is set before the dialog opens, so a confirm without a change submits channel
        // 1. A paid order is not a count-based one, even after an earlier count was used here.
        GlobalVariable.paytype = 1;
        payNumType = 0;
        // Every caller in this class passes an empty discount.
        payDialog = new PayDialog2(this, discount, R.layout.dialog_pay2, onclick);
        payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ARGB colour with alpha 0xb0 (176 of 255), about 69% opaque black behind the dialog.
        Drawable d = new ColorDrawable(0xb0000000);
        payDialog.getWindow().setBackgroundDrawable(d);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }

    private void subPayData(String orderno) {
        String userId = ((Application) getApplication()).user.userId;
        String data;
        // A count-based payment sends an empty pay type. Otherwise the current channel is sent as
        // text, for example 1 becomes "1".
        if (payNumType == 1) {
            data = InputToJson.getPayData(userId, orderno, "");
        } else {
            data = InputToJson.getPayData(userId, orderno, GlobalVariable.paytype + "");
        }
        // The three pay endpoints are handled together in the last group of cases in onResponse.
        switch (type) {
            case "zonghe":
                NetData.loadData(WeiBaoActivity.this, "api/main/2101", data, this);
                break;
            case "pengzhuang":
                NetData.loadData(WeiBaoActivity.this, "api/main/2077", data, this);
                break;
            case "weibao":
                // 支付数据
                NetData.loadData(WeiBaoActivity.this, "api/main/2071", data, this);
                break;
        }

    }

    /**
     * Only the confirm button reacts. The order is submitted before the dialog is dismissed, using
     * the orderno stored from the last order reply.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.confirmPay) {
                subPayData(orderno);
                payDialog.dismiss();
            }
        }
    };


    private void goOCR() {
        // Without a token the toast is shown and the camera never opens.
        if (!checkTokenStatus()) {
            return;
        }
        // Created once and reused on later scans. It is dismissed in onResume when the camera
        // returns, and again when the OCR result arrives.
        if (loadingPopupView == null) {
            loadingPopupView = LoadingView.loading(WeiBaoActivity.this, "识别中");
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // Uses the same file that onActivityResult later reads, so the camera and the recognizer
        // agree on the image path.
        intent.putExtra("outputFilePath", getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }

    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            ToastUtils.showShort("识别系统启动失败，请重试或手动输入");
        }
        return hasGotToken;
    }

    /**
     * A fixed file in the app's internal files directory, overwritten by each capture.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes skip recognition. The loading popup is still
        // closed by onResume.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recVehicleLicense(WeiBaoActivity.this, getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            if (loadingPopupView != null)
                                loadingPopupView.dismiss();
                            try {
                                // Expects the nested form words_result → "车辆识别代号" → words. A
                                // missing outer object shows the failure toast, and a missing
                                // field leaves vin empty.
                                JSONObject js = new JSONObject(result).optJSONObject("words_result");
                                if (js == null) {
                                    ToastUtils.showLong("识别失败,请重新识别或手动填写");
                                    return;
                                }
                                String vin = "";
                                JSONObject number = js.optJSONObject("车辆识别代号");
                                if (number != null) {
                                    vin = number.optString("words");
                                }
                                // An empty result keeps whatever the user already typed.
                                if (!StringUtils.isEmpty(vin)) {
                                    weibao_vinEdit.setText(vin);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }


    private void reduceNumDialog(int num) {
        // Dialog id 12 makes onConfirm submit payment by count.
        DialogUtil.dialog1(WeiBaoActivity.this, "提示", "您还剩" + num + "次，继续查询将消耗您的次数", "取消", "确定", 12, this);
    }

    private void priceDialog(String price) {
        // Dialog id 13 makes onConfirm open the pay dialog.
        DialogUtil.dialog1(WeiBaoActivity.this, "提示", "您本次查询需要支付" + price + "元", "取消", "确定", 13, this);
    }


    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {
        // On success only the flag is set. On error the trace is printed and hasGotToken stays
        // false, so every later scan attempt shows the failure toast.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                                                          @Override
                                                          public void onResult(AccessToken result) {
                                                              String token = result.getAccessToken();
                                                              hasGotToken = true;
                                                          }

                                                          @Override
                                                          public void onError(OCRError error) {
                                                              error.printStackTrace();
                                                          }
                                                      }, getApplicationContext(),
                // 这里把"你的 AK"替换成您自己的AK，"你的 SK"替换成您自己的SK。
                "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    @Override
    public void onConfirm(int type) {
        switch (type) {
            case 12:
                payNumType = 1;
                subPayData(orderno);
                break;
            case 13:
                getPayDialog("");
                break;
        }
    }

    @Override
    public void onCancel(int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the finished activity no longer receives
        // pay-success events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the camera activity returns, whether or not a photo was taken, so the popup
        // shown for a scan does not stay up.
        if (loadingPopupView != null)
            loadingPopupView.dismiss();
    }
}
