/*
 * Collects a vehicle's plate prefix, plate suffix, engine number, frame number and vehicle type,
 * typed by hand or filled from a photographed licence run through OCR, and submits a violation
 * query. Submitting first asks the server for the remaining query count: a positive count sends
 * the query and opens the result screen with the returned id, otherwise the user is asked to share
 * text, and a completed share asks the server to add a count, whose reply goes through the same
 * count check. NetData replies arrive in onResponse, keyed by API path. Plate-prefix choices come
 * back through an EventBus subscription, so the activity registers in initView and unregisters in
 * onDestroy.
 */
package com.android.carmall.home.Violation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.dialog.ShareDialog;
import com.android.carmall.home.Violation.vio_record.VioRecordListActivity;
import com.android.carmall.home.zonghetaocan.ZHTaoCanActivity;
import com.android.carmall.http.Http;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.http.RawResponseObserver;
import com.android.carmall.ocr.RecognizeService;
import com.android.carmall.ocr.ui.camera.CameraActivity;
import com.android.carmall.utils.DialogUtil;
import com.android.carmall.utils.LoadingView;
import com.android.carmall.utils.ZhengZeUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.impl.LoadingPopupView;

import ezy.ui.view.RoundButton;

import java.io.File;
import java.util.ArrayList;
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

/*
* 违章查询
* */
public class ViolationSearchActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback, DialogUtil.DialogCallback {
    /**
     * Vehicle-type picker, built in getCarType during initView so it exists before any tap can
     * show it.
     */
    private OptionsPickerView pvOptions;
    private TextView vio_cartype_text, vio_paiqian_text, vio_chejiaNumTip, vio_fdjTip;
    private EditText vio_fdj, vio_paihou, vio_chejiaNum;
    private RelativeLayout vio_cartype, vio_paiqian;
    private RoundButton subDataBtn;
    private CheQianDialog cheQianDialog;
    private CarorgDataBean carorgDataBean;
    /**
     * Values sent with the query; each stays empty until the user picks it or OCR fills it. carorg
     * and lsprefix are always set together from the same plate-origin entry.
     */
    private String cartypeId = "", carorg = "", lsprefix = "";
    private ShareDialog shareDialog;
    /**
     * Share text built from the api/open/2105 reply; it is appended to, not replaced.
     */
    private String content = "";
    private ImageView vio_sao;
    /**
     * Request code that ties the camera result in onActivityResult to the launch in goOCR.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    /**
     * Set only by the OCR token success callback; goOCR refuses to start the camera while it is
     * false.
     */
    private boolean hasGotToken = false;
    /**
     * Milliseconds of the last submit that passed validation; null until the first one.
     */
    private Long time;
    /**
     * Created on the first OCR launch and reused afterwards; dismissed when recognition returns
     * and in onResume.
     */
    private LoadingPopupView loadingPopupView;
    private TextView vio_buyCtc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_search);
        // The token request is asynchronous, so hasGotToken stays false until its callback runs,
        // even after the views are ready.
        initAccessTokenWithAkSk();
        initView();
    }

    private void initView() {
        // Registration is needed before the prefix dialog can deliver a selection to onEvent.
        EventBus.getDefault().register(this);
        TextView title_right_text = findViewById(R.id.title_right_text);
        LinearLayout bar_back = findViewById(R.id.bar_back);
        TextView title = findViewById(R.id.title);
        subDataBtn = findViewById(R.id.subDataBtn);
        vio_cartype_text = findViewById(R.id.vio_cartype_text);
        vio_cartype = findViewById(R.id.vio_cartype);
        vio_fdj = findViewById(R.id.vio_fdj);
        vio_paihou = findViewById(R.id.vio_paihou);
        vio_paiqian = findViewById(R.id.vio_paiqian);
        vio_paiqian_text = findViewById(R.id.vio_paiqian_text);
        vio_chejiaNum = findViewById(R.id.vio_chejiaNum);
        vio_chejiaNumTip = findViewById(R.id.vio_chejiaNumTip);
        vio_fdjTip = findViewById(R.id.vio_fdjTip);
        vio_sao = findViewById(R.id.vio_sao);
        vio_buyCtc = findViewById(R.id.vio_buyCtc);

        title_right_text.setText("历史记录");
        title.setText("违章查询");
        bar_back.setOnClickListener(this);
        subDataBtn.setOnClickListener(this);
        vio_cartype.setOnClickListener(this);
        vio_paiqian.setOnClickListener(this);
        vio_sao.setOnClickListener(this);
        vio_buyCtc.setOnClickListener(this);
        title_right_text.setOnClickListener(this);
        // Shows a live length counter against 17 without limiting input, e.g. typing five
        // characters shows "(5/17)" and clearing the field shows "(0/17)".
        vio_chejiaNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(vio_chejiaNum.getText().toString())) {
                    vio_chejiaNumTip.setText("(" + vio_chejiaNum.getText().toString().length() + "/17)");
                } else {
                    vio_chejiaNumTip.setText("(0/17)");
                }
            }
        });
        // The plate-origin list and share text are fetched over the network and land in
        // onResponse; the vehicle-type picker is built locally.
        getCarorg();
        getCarType();
        getShareText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.subDataBtn:
                // Checks run in a fixed order, first that each field is filled and then that each
                // is numbers or letters; the first failure shows its toast and stops the submit.
                if (StringUtils.isEmpty(vio_paihou.getText().toString())) {
                    ToastUtils.showShort("请先输入车牌尾缀");
                    return;
                }
                if (StringUtils.isEmpty(vio_fdj.getText().toString())) {
                    ToastUtils.showShort("请先输入发动机号后六位");
                    return;
                }
                if (StringUtils.isEmpty(vio_chejiaNum.getText().toString())) {
                    ToastUtils.showShort("请先输入车架号");
                    return;
                }
                if (!ZhengZeUtils.isNumberOrLetter(vio_paihou.getText().toString())) {
                    ToastUtils.showLong("请输入正确的车牌尾缀");
                    return;
                }
                if (!ZhengZeUtils.isNumberOrLetter(vio_fdj.getText().toString())) {
                    ToastUtils.showLong("请输入正确的发动机号");
                    return;
                }
                if (!ZhengZeUtils.isNumberOrLetter(vio_chejiaNum.getText().toString())) {
                    ToastUtils.showLong("请输入正确的车架号");
                    return;
                }
                // Rejects a submit within 2000 ms of the last accepted one, e.g. last at 10000 and
                // a tap at 11500 differs by 1500 and is refused, while a tap at 12000 passes. time
                // is stored only after all checks pass, so refused taps don't extend the window.
                if (time != null && (new Date().getTime() - time) < 2000) {
                    ToastUtils.showShort("请勿过快操作");
                    return;
                }
                time = new Date().getTime();
                //进行额度判断，是跳转到分享窗口还是直接跳转到查询结果
                getSearchNum();
                break;
            case R.id.title_right_text:
                startActivity(new Intent(this, VioRecordListActivity.class));
                break;
            case R.id.vio_cartype:
                // Shows the picker built in getCarType; its selection sets both the label and
                // cartypeId.
                pvOptions.show();
                break;
            case R.id.vio_paiqian:
                // Opens the prefix list, or only fetches it if it has not arrived yet.
                getCheQianDialog();
                break;
            case R.id.vio_sao:
                //行驶证识别
                goOCR();
                break;
            case R.id.vio_buyCtc:
                //购买套餐
                startActivity(new Intent(this, ZHTaoCanActivity.class));
                break;
        }
    }

    /*
     * 查询违章
     * */
    private void getTrainsList() {
        // Reads the three text fields at call time and sends them with lsprefix, cartypeId and
        // carorg as they stand, which may still be empty if never chosen. The reply is handled
        // under "api/main/2020" in onResponse.
        String userId = ((Application) getApplication()).user.userId;
        String paihou = vio_paihou.getText().toString();
        String fadongji = vio_fdj.getText().toString();
        String chejia = vio_chejiaNum.getText().toString();
        NetData.loadData(this, "api/main/2020", InputToJson.getVio_search(
                userId, lsprefix, paihou, fadongji, chejia, cartypeId, carorg), this);
    }

    /*
    * 获取剩余查询次数
    * */
    private void getSearchNum() {
        // Uses Http directly rather than NetData, so this reply is handled by the inline observer
        // below and not by onResponse.
        String param = InputToJson.getVioNum(((Application) getApplication()).user.userId, "1");
        Http.getInstance().post("api/main/2019", Application.getMap(param), new RawResponseObserver<ResponseBody>() {

            @Override
            public void onSuccess(String dataResponseBase) {
                if (dataResponseBase != null) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object = (JsonObject) parser.parse(dataResponseBase);
                    // The code field is compared as a string. On the first value, data.num decides
                    // the path: above zero runs the query, zero or less shows the share prompt,
                    // and a missing num shows a failure toast. The second value goes straight to
                    // the share prompt, and any other code shows the server's message.
                    if (object.get("code").getAsString().equals("100000")) {
                        try {
                            JSONObject jsonObject = new JSONObject(dataResponseBase).optJSONObject("data");
                            String num = jsonObject.optString("num");
                            if (!StringUtils.isEmpty(num)) {
                                //如果有查询次数就跳转到查询结果界面
                                if (Integer.parseInt(num) > 0) {
                                    getTrainsList();
                                } else {
                                    getShareDialog();
                                }
                            } else {
                                ToastUtils.showShort("查询失败,请稍后再试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (object.get("code").getAsString().equals("900202010")) {
                        getShareDialog();
                    } else {
                        com.android.carmall.ToastUtils.showToast(object.get("message").getAsString());
                    }
                }
            }
        });
    }

    private void getShareDialog() {
        // Type 1 is what onConfirm checks to open the share sheet when the user confirms.
        DialogUtil.dialog1(this, "提示", "把平台分享到朋友圈查看违章结果", "取消", "分享", 1, this);
    }

    /*
     * 查询次数增加
     * */
    private void addSearchNum() {
        // Built the same way as the count request in getSearchNum. The reply reaches onResponse
        // under "api/main/2018", which shares the count branch, so after a share a positive count
        // runs the query at once.
        String param = InputToJson.getVioNum(((Application) getApplication()).user.userId, "1");
        NetData.loadData(this, "api/main/2018", param, this);
    }

    /*
     * 号牌归属地列表数据
     * */
    private void getCarorg() {
        // Takes no parameters; the reply is parsed into carorgDataBean in onResponse.
        NetData.loadData(this, "api/open/2022", "", this);
    }

    /*
     * 分享文本获取
     * */
    private void getShareText() {
        // The reply is assembled into content in onResponse.
        NetData.loadData(this, "api/open/2105", InputToJson.getShareText("1"), this);
    }

    @Override
    public void onResponse(String resp, String api) {
        // Dispatches each NetData reply by the API path that requested it.
        switch (api) {
            case "api/open/2022":
                // The parsed list feeds both the prefix dialog and the plate matching after OCR.
                carorgDataBean = new Gson().fromJson(resp, CarorgDataBean.class);
                break;
            case "api/main/2020":
                try {
                    // The server's record id is the only thing passed to the result screen, as the
                    // "id" extra.
                    JSONObject jsonObject = new JSONObject(resp).optJSONObject("data");
                    String id = jsonObject.optString("id");
                    startActivity(new Intent(this, ViolationResultActivity.class).putExtra("id", id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/open/2105":
                try {
                    JSONObject jsonObject = new JSONObject(resp).optJSONObject("data");
                    String contentOne = jsonObject.optString("content_one");
                    String contentTwo = jsonObject.optString("content_two");
                    String url = jsonObject.optString("url");
                    // Parts are joined as content_one, then url, then content_two, skipping empty
                    // ones, e.g. "A", "" and "B" give "AB".
                    if (!StringUtils.isEmpty(contentOne)) {
                        content += contentOne;
                    }
                    if (!StringUtils.isEmpty(url)) {
                        content += url;
                    }
                    if (!StringUtils.isEmpty(contentTwo)) {
                        content += contentTwo;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2018":
            case "api/main/2019":
                //进行额度判断，是跳转到分享窗口还是直接跳转到查询结果
                try {
                    // Same count rule as in getSearchNum: above zero queries, zero or less prompts
                    // to share, missing num shows a toast.
                    JSONObject jsonObject = new JSONObject(resp).optJSONObject("data");
                    String num = jsonObject.optString("num");
                    if (!StringUtils.isEmpty(num)) {
                        //如果有查询次数就跳转到查询结果界面
                        if (Integer.parseInt(num) > 0) {
                            getTrainsList();
                        } else {
                            DialogUtil.dialog1(this, "提示", "把平台分享到朋友圈查看违章结果", "取消", "分享", 1, this);
                        }
                    } else {
                        ToastUtils.showShort("查询失败,请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /*
     * 车辆类型选择列表
     * */
    private void getCarType() {
        // Two parallel lists share one index: carType2 holds the labels shown and carType the ids
        // sent, so picking the second row shows "小型车" and sets cartypeId to "02".
        List<String> carType = new ArrayList<>();
        List<String> carType2 = new ArrayList<>();
        carType2.add("大型车");
        carType2.add("小型车");
        carType.add("01");
        carType.add("02");
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                vio_cartype_text.setText(carType2.get(options1));
                cartypeId = carType.get(options1);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)
                .setTitleSize(20)
                .setSubmitColor(getResources().getColor(com.android.carmall.R.color.orange2))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(com.android.carmall.R.color.text_666666))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(20)//滚轮文字大小
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Only the first level is filled, so options1 is the only index the listener reads.
        pvOptions.setPicker(carType2, null, null);
    }

    /*
     * 车牌前缀选择窗口
     * */
    private void getCheQianDialog() {
        // Without the list, only a new fetch is started and no dialog opens; the user must tap
        // again after the reply arrives.
        if (carorgDataBean == null) {
            getCarorg();
            return;
        }
        // A new dialog is built on each open from the loaded list; its selection reaches onEvent
        // through EventBus.
        cheQianDialog = new CheQianDialog(this, R.layout.dialog_cheqian, carorgDataBean.getData(), null);
        cheQianDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cheQianDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xb0000000));
        cheQianDialog.setCanceledOnTouchOutside(true);
        cheQianDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarorgDataBean.DataBean bean) {
        // Updates carorg, lsprefix and the label only when the chosen entry has a non-empty
        // carorg; the dialog is dismissed either way.
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.getCarorg())) {
                carorg = bean.getCarorg();
                vio_paiqian_text.setText(bean.getLsprefix());
                lsprefix = bean.getLsprefix();
            }
        }
        cheQianDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
    }

    //OCR调用---------------------------------------------------------------
    //进行拍照
    private void goOCR() {
        // Without a token no camera is opened and checkTokenStatus has already shown a toast.
        // Otherwise the loading popup is shown and the camera is told where to write the photo;
        // recognition continues in onActivityResult.
        if (!checkTokenStatus()) {
            return;
        }
        if (loadingPopupView == null) {
            loadingPopupView = LoadingView.loading(this, "识别中");
        } else {
            loadingPopupView.show();
        }
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "bankCard");
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }

    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            ToastUtils.showShort("识别系统启动失败，请重试或手动输入");
        }
        return hasGotToken;
    }

    /**
     * Always the same "pic.jpg" in the app's internal files directory, so each capture overwrites
     * the last. The camera writes it and the recognizer reads it through this one path.
     */
    public static File getSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照完成后进行行驶证识别
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recVehicleLicense(this, getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            if (loadingPopupView != null) {
                                loadingPopupView.dismiss();
                            }
                            try {
                                // All fields sit under words_result; when it is absent the form is
                                // left unchanged and a toast asks the user to retry or type.
                                JSONObject jsonObject = new JSONObject(result).optJSONObject("words_result");
                                //ifnull判断处理
                                if (jsonObject == null) {
                                    ToastUtils.showLong("识别失败,请重新识别或手动填写");
                                    return;
                                }
                                // Each field is looked up by its label key; a missing key leaves
                                // its string empty, and empty strings never overwrite the form.
                                JSONObject engine = jsonObject.optJSONObject("发动机号码");
                                JSONObject vehicle = jsonObject.optJSONObject("车辆识别代号");
                                JSONObject miles = jsonObject.optJSONObject("号牌号码");
                                JSONObject cartype = jsonObject.optJSONObject("车辆类型");
                                String engineStr = "";
                                String vehicleStr = "";
                                String milesStr = "";
                                String cartypeStr = "";
                                if (engine != null) {
                                    engineStr = engine.optString("words");
                                }
                                if (vehicle != null) {
                                    vehicleStr = vehicle.optString("words");
                                }
                                if (miles != null) {
                                    milesStr = miles.optString("words");
                                }
                                if (cartype != null) {
                                    cartypeStr = cartype.optString("words");
                                }
                                if (!StringUtils.isEmpty(vehicleStr)) {
                                    vio_chejiaNum.setText(vehicleStr);
                                }
                                if (!StringUtils.isEmpty(engineStr)) {
                                    // Keeps only the last six characters, e.g. "AB1234567" (length
                                    // 9) gives substring(3, 9) = "234567"; shorter numbers are
                                    // used whole.
                                    if (engineStr.length() > 6) {
                                        String engineStr_1 = engineStr.substring(engineStr.length() - 6, engineStr.length());
                                        vio_fdj.setText(engineStr_1);
                                    } else {
                                        vio_fdj.setText(engineStr);
                                    }
                                }
                                // The plate is split into its first character and the rest only if
                                // the list is loaded and the plate is longer than two characters.
                                // The first character must equal some entry's lsprefix, otherwise
                                // nothing is filled; the loop checks every entry, so the last
                                // match sets the fields.
                                if (carorgDataBean != null && !StringUtils.isEmpty(milesStr) && milesStr.length() > 2) {
                                    String str1 = milesStr.substring(0, 1);//汉字
                                    String str2 = milesStr.substring(1, milesStr.length());//其余部分
                                    for (int i = 0; i < carorgDataBean.getData().size(); i++) {
                                        if (carorgDataBean.getData().get(i).getLsprefix().equals(str1)) {
                                            vio_paiqian_text.setText(str1);
                                            vio_paihou.setText(str2);
                                            carorg = carorgDataBean.getData().get(i).getCarorg();
                                            lsprefix = carorgDataBean.getData().get(i).getLsprefix();
                                        }
                                    }
                                }
                                // Both tests run in turn, so text containing both characters ends
                                // as the second type, "02".
                                if (!StringUtils.isEmpty(cartypeStr)) {
                                    if (cartypeStr.contains("大")) {
                                        vio_cartype_text.setText("大型车");
                                        cartypeId = "01";
                                    }
                                    if (cartypeStr.contains("小")) {
                                        vio_cartype_text.setText("小型车");
                                        cartypeId = "02";
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * On error only the stack trace is printed and hasGotToken stays false, so every later goOCR
     * shows the failure toast.
     */
    private void initAccessTokenWithAkSk() {
        String apiKey = "YOUR_OCR_API_KEY";
        String secretKey = "YOUR_OCR_SECRET_KEY";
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
        }, getApplicationContext(), apiKey, secretKey);
    }

    @Override
    public void onConfirm(int type) {
        // Only type 1, the share prompt from getShareDialog and onResponse, leads to the share
        // sheet.
        if (type == 1) {
            showDialog1();
        }
    }

    @Override
    public void onCancel(int type) {

    }

    /**
     * Any existing share dialog is dismissed before a new one is built, so only one is on screen.
     */
    private void showDialog1() {
        if (shareDialog == null) {
            initShareDialog1();
        } else {
            shareDialog.dismiss();
            initShareDialog1();
        }
    }

    /**
     * Only the share_wechatMoment view is handled; it shares to WechatMoments.NAME and closes the
     * dialog.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.share_wechatMoment) {
                showShareText(WechatMoments.NAME);
                shareDialog.dismiss();
            }
        }
    };

    private void initShareDialog1() {
        // A new dialog is built on each call with this listener, so taps in it reach onclick.
        shareDialog = new ShareDialog(this, R.layout.dialog_share, onclick, 201);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xb0000000));
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * 文字分享
     */
    private void showShareText(String platform) {
        // The fetch is asynchronous, so its reply only fills content for later shares; this call
        // uses content as it stands.
        if (StringUtils.isEmpty(content)) {
            getShareText();
        }
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // getNum returns a String, so the sum is string concatenation, e.g. a time remainder of
        // 1234 and digits "57" give "123400" + "57" = "12340057".
        String shareId = (new Date().getTime() % 10000) * 100 + getNum() + "";
        oks.disableSSOWhenAuthorize();
        oks.setText(content);
        oks.setComment(content);
        oks.setCallback(callback);
        oks.show(this);
    }

    /**
     * Only a completed share adds a query count; errors and cancels do nothing, so the user stays
     * at the share prompt.
     */
    PlatformActionListener callback = new PlatformActionListener(){
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            addSearchNum();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs whenever the activity returns to the front, including coming back from the camera.
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
    }

    /**
     * 随机数字
     */
    private String getNum() {
        // nextInt(99) gives 0 to 98, the modulo maps that to 0 to 89 and the +10 to 10 to 99, so
        // the result always has two digits, e.g. 95 gives 5 and then 15.
        Random random = new Random();
        int i = random.nextInt(99);
        i = i % 90 + 10;
        return i + "";
    }
}
