/*
 * Collects an application for short-term compulsory traffic insurance: three document photos, a
 * seat count, an engine number, a month and a phone number, which are posted to api/main/2060.
 * Tapping a photo slot records the slot in the shared type field and opens PictureSelector. Its
 * result comes back through onActivityResult with request code 111, is compressed if too large,
 * and goes to upPhoto, whose upload callback stores the returned server path in the field chosen
 * by type and shows the image. subMianJian submits only once every path, the month and each text
 * field is filled and valid. The service phone number is fetched once at creation and dialled from
 * the service button, while TakePhoto is wired into the lifecycle and permission callbacks and its
 * takeSuccess also feeds upPhoto.
 */
package com.android.carmall.home.jiaoqiang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.http.Http;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarTips;
import com.android.carmall.utils.UploadpictureDialog;
import com.android.carmall.utils.ZhengZeUtils;
import com.android.carmall.utils.compresshelper.CompressHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import ezy.ui.view.RoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

//短期交强险
public class GoShortJiaoQiangActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Image slots in the order ID front, ID back, vehicle licence; each is replaced by the
     * uploaded picture once upPhoto succeeds for that slot.
     */
    private ImageView shortjq_idcardtrue, shortjq_idcardfalse, shortjq_xsz;
    private EditText shortjq_zuoNum, shortjq_fdj, shortjq_phone;
    private TextView shortjq_time;
    private RelativeLayout shortjq_timeBtn;
    private RoundButton shortjq_subBtn, shortjq_kefu;
    private OptionsPickerView pvOptions;
    private UploadpictureDialog uploadpictureDialog = null;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Slot the next upload result fills: 1 ID front, 2 ID back, 3 vehicle licence. It stays -1
     * until a slot is tapped, and with -1 the upload callback matches no case and stores nothing.
     */
    private int type = -1;
    /**
     * Server paths returned by the upload endpoint and the chosen month label; an empty string
     * means the item is still missing, and subMianJian rejects that.
     */
    private String idcardtrueUrl = "", idcardfalseUrl = "", xszUrl = "", time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate so it can restore its own state
        // when the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_short_jiao_qiang);
        initView();
        // The request is asynchronous, so phone stays empty until it answers, and an earlier tap
        // on the service button dials "tel:" with no number.
        getKefu();

    }

    private void initView() {
        findViewById(R.id.bar_back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        TextView titleRight = findViewById(R.id.title_right_text);
        title.setText("短期交强险");
        titleRight.setText("历史记录");
        titleRight.setOnClickListener(this);
        shortjq_idcardtrue = findViewById(R.id.shortjq_idcardtrue);
        shortjq_idcardfalse = findViewById(R.id.shortjq_idcardfalse);
        shortjq_xsz = findViewById(R.id.shortjq_xsz);
        shortjq_zuoNum = findViewById(R.id.shortjq_zuoNum);
        shortjq_fdj = findViewById(R.id.shortjq_fdj);
        shortjq_timeBtn = findViewById(R.id.shortjq_timeBtn);
        shortjq_time = findViewById(R.id.shortjq_time);
        shortjq_phone = findViewById(R.id.shortjq_phone);
        shortjq_subBtn = findViewById(R.id.shortjq_subBtn);
        shortjq_kefu = findViewById(R.id.shortjq_kefu);
        shortjq_idcardtrue.setOnClickListener(this);
        shortjq_idcardfalse.setOnClickListener(this);
        shortjq_xsz.setOnClickListener(this);
        shortjq_timeBtn.setOnClickListener(this);
        shortjq_kefu.setOnClickListener(this);
        shortjq_subBtn.setOnClickListener(this);
        // The picker must exist before the time row can be tapped, because onClick calls
        // pvOptions.show() without a null check.
        getTime();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.title_right_text:
                Intent intent = new Intent(this, MianJianRecordActivity.class);
                // The history screen picks its endpoint from this extra; "2" selects
                // api/main/2063.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.shortjq_idcardtrue:
                // type is set before the picker opens so the asynchronous upload callback knows
                // which slot the returned path belongs to; tapping another slot before that upload
                // answers changes where its result is stored.
                type = 1;
                getPic();
                break;
            case R.id.shortjq_idcardfalse:
                type = 2;
                getPic();
                break;
            case R.id.shortjq_xsz:
                type = 3;
                getPic();
                break;
            case R.id.shortjq_timeBtn:
                pvOptions.show();
                break;
            case R.id.shortjq_kefu:
                callPhone(phone);
                break;
            case R.id.shortjq_subBtn:
                subMianJian();
                break;

        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so only one
     * message appears per tap. The phone number is checked for emptiness before its format, and
     * the engine number must be letters or digits only.
     */
    private void subMianJian() {
        if (StringUtils.isEmpty(idcardtrueUrl)) {
            ToastUtils.showShort("请上传身份证正面照片");
            return;
        }
        if (StringUtils.isEmpty(idcardfalseUrl)) {
            ToastUtils.showShort("请上传身份证反面照片");
            return;
        }
        if (StringUtils.isEmpty(xszUrl)) {
            ToastUtils.showShort("请上传行驶证照片");
            return;
        }
        if (StringUtils.isEmpty(shortjq_zuoNum.getText().toString())) {
            ToastUtils.showShort("请输入座位数");
            return;
        }
        if (StringUtils.isEmpty(shortjq_fdj.getText().toString())) {
            ToastUtils.showShort("请输入发动机号");
            return;
        }
        if (StringUtils.isEmpty(time)) {
            ToastUtils.showShort("请先选择时间");
            return;
        }
        if (StringUtils.isEmpty(shortjq_phone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!ZhengZeUtils.isPhoneNumberValid(shortjq_phone.getText().toString())) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }
        if (!ZhengZeUtils.isNumberOrLetter(shortjq_fdj.getText().toString())) {
            ToastUtils.showLong("请输入正确的发动机号");
            return;
        }

        // The user id comes from the Application's logged-in user, and the photo fields are the
        // server paths, not the full host URLs used for previews.
        String body = InputToJson.subJiaoQiang(((Application) getApplication()).user.userId, idcardtrueUrl, idcardfalseUrl, xszUrl, shortjq_zuoNum.getText().toString(), time, shortjq_fdj.getText().toString(), shortjq_phone.getText().toString());
        NetData.loadData(this, "api/main/2060", body, this);
    }

    @Override
    public void onResponse(String response, String apiPath) {
        switch (apiPath) {
            case "api/main/2060":
                ToastUtils.showShort("申请成功");
                finish();
                break;
        }

    }

    /**
     * Builds a one-column picker of the labels "1月" to "12月"; picking index 0 stores and shows
     * "1月", so time always holds a label and never a number.
     */
    private void getTime() {
        List<String> timedata = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            timedata.add(i + "月");
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                shortjq_time.setText(timedata.get(options1));
                time = timedata.get(options1);
            }
        }).setSubmitText("确定").setCancelText("取消").setSubCalSize(18).setTitleSize(20).setSubmitColor(getResources().getColor(R.color.orange2)).setCancelColor(getResources().getColor(R.color.text_666666)).setTitleBgColor(0xFFFFFFFF).setBgColor(0xFFFFFFFF).setContentTextSize(20).isCenterLabel(false).setCyclic(false, false, false).setOutSideCancelable(false).isDialog(false).isRestoreItem(true).build();
        // Only the first column is used, so the second and third option lists are null.
        pvOptions.setPicker(timedata, null, null);
    }


    /**
     * Shows a dialog whose camera and album buttons route through the onclick listener below to
     * TakePhoto.
     */
    private void GetLocalPhoto() {
        uploadpictureDialog = new UploadpictureDialog(this, R.layout.uploadpicture, onclick);
        uploadpictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploadpictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xb0000000));
        uploadpictureDialog.setCanceledOnTouchOutside(true);
        uploadpictureDialog.show();
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.upimg_carema:
                    // The camera writes to a new file from getImageUri, and compression allows at
                    // most 50 * 1024 = 51200 bytes and 800 pixels; gallery picks use the same byte
                    // limit but 100 pixels.
                    takePhoto.onPickFromCapture(getImageUri());
                    takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create(), false);
                    break;
                case R.id.upimg_album:
                    takePhoto.onPickFromGallery();
                    takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(100).create(), false);
                    break;
            }
            // The dialog closes after any click it forwards, whichever button was pressed.
            uploadpictureDialog.dismiss();
        }
    };

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so TakePhoto calls are routed
     * through invoke() for the permission check; every lifecycle hook calls this method instead of
     * the field so the instance always exists.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result) {
        // Only the first returned image is used; it is compressed again with CompressHelper
        // defaults before uploading.
        String originalPath = result.getImages().get(0).getOriginalPath();
        upPhoto(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(originalPath)));

    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("VVVVV", "takeSuccess: " + msg);
    }

    @Override
    public void takeCancel() {

    }

    private Uri getImageUri() {
        // Each capture gets a unique name from the current milliseconds under /temp on external
        // storage, and the folder is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is pending, so the parameters are kept for
        // onRequestPermissionsResult to hand back to PermissionManager.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first; the request code 111 check then picks out only
        // PictureSelector results from getPic.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 111) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            File file = new File(selectList.get(0).getCompressPath());
            // Files over 500 * 1024 = 512000 bytes are recompressed to at most 720 x 960 JPEG in
            // the public Pictures folder; a 300 KB file is uploaded as PictureSelector compressed
            // it.
            if (file.length() > 500 * 1024) {
                // 压缩
                file = new CompressHelper.Builder(this)
                        .setMaxWidth(720)
                        .setMaxHeight(960)
                        .setQuality(100)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(new File(selectList.get(0).getCompressPath()));
            }
            upPhoto(file);
        }

    }

    /**
     * A null file is skipped. The response is ignored once the activity is destroyed, and also
     * when checkret rejects it; otherwise the "path" field of the data object is stored according
     * to type.
     */
    public void upPhoto(File fuzitupian) {
        Application app = (Application) getApplication();
        if (fuzitupian != null) {
            Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(1, fuzitupian), new Os<ResponseBody>() {
                @Override
                public void R(String data) {
                    if (isDestroyed()) return;
                    if (app.checkret(data)) {
                        JsonObject dataBean = (JsonObject) new JsonParser().parse(app.getdata(data));
                        String path = dataBean.get("path").getAsString();
                        switch (type) {
                            case 1:
                                idcardtrueUrl = path;
                                // The preview loads from Settings.HOST plus the path, while only
                                // the bare path is kept for submission.
                                Glide.with(GoShortJiaoQiangActivity.this).load(Settings.HOST + path).into(shortjq_idcardtrue);
                                break;
                            case 2:
                                idcardfalseUrl = path;
                                Glide.with(GoShortJiaoQiangActivity.this).load(Settings.HOST + path).into(shortjq_idcardfalse);
                                break;
                            case 3:
                                xszUrl = path;
                                Glide.with(GoShortJiaoQiangActivity.this).load(Settings.HOST + path).into(shortjq_xsz);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Service number from api/open/8000; empty until that request succeeds.
     */
    private String phone = "";

    private void getKefu() {
        Http.getInstance().post("api/open/8000", Application.getMap(""), new Os<ResponseBody>() {
            Application app = (Application) getApplication();

            @Override
            public void R(String s) {
                if (s != null) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                    // Code "100000" counts as success and supplies kf_tel; any other code is shown
                    // as a toast, and a null response is ignored.
                    if (jsonObject.get("code").getAsString().equals("100000")) {
                        CarTips carTips = CarTips.objectFromData(app.getdata(s));
                        phone = carTips.kf_tel;
                    } else {
                        ToastUtils.showLong(jsonObject.get("code").getAsString());
                    }
                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);

    }

    /**
     * Opens an image-only gallery limited to exactly one picture with compression on; the result
     * returns with request code 111, which onActivityResult checks.
     */
    private void getPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .forResult(111);
    }

}
