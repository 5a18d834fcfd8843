/*
 * Form for applying for the six-year inspection exemption agency service. The user picks two
 * photos, the one the toasts call the driving licence and the compulsory insurance policy. getPic
 * opens PictureSelector, and onActivityResult, for request 111, recompresses any file over 500 KB
 * and passes it to upPhoto. TakePhoto's takeSuccess also ends in upPhoto. upPhoto uploads the file
 * to "api/main/1004", then stores the returned path in xszUrl or jqbdUrl and shows it with Glide.
 * The field `type` picks the slot, and it must be set before the picker opens. subMianJian checks
 * the three text fields and both paths, then posts to "api/main/2061". On create, getKefu fills in
 * the customer-service number used by the call button.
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
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.http.Http;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.http.RawResponseObserver;
import com.android.carmall.json.CarTips;
import com.android.carmall.utils.UploadpictureDialog;
import com.android.carmall.utils.compresshelper.CompressHelper;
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
import java.util.List;

import okhttp3.ResponseBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class GoMianJianActivity extends AppCompatActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener, NetData.Callback {
    /**
     * Show the two uploaded photos; tapping either one also starts the pick for its slot.
     */
    private ImageView mianjian_jqbd, mianjian_xsz;
    private RoundButton minajian_subBtn, minajian_kefu;
    private EditText mianjian_fdj, mianjian_phone, mianjian_adr;

    /**
     * The dialog's buttons go to `onclick`, which dismisses it after either choice, so the dialog
     * must already be shown before those buttons can be tapped.
     */
    private UploadpictureDialog uploadpictureDialog = null;
    /**
     * Chooses which slot the next upload fills: 1 fills jqbdUrl and mianjian_jqbd, 2 fills xszUrl
     * and mianjian_xsz, and -1 means no tap yet. It is read when the upload starts, not when it
     * completes.
     */
    private int type = -1;

    /**
     * Created lazily by getTakePhoto and wrapped by TakePhotoInvocationHandler, so its calls pass
     * through the permission check in invoke.
     */
    private TakePhoto takePhoto;
    /**
     * Saved when a permission check returns WAIT, so handlePermissionsResult can resume that call
     * once the user answers.
     */
    private InvokeParam invokeParam;
    /**
     * Server paths of the uploaded photos; they stay empty until an upload succeeds, and
     * subMianJian will not submit while either one is empty.
     */
    private String jqbdUrl = "", xszUrl = "";
    /**
     * Both choices cap the size at 50 * 1024; the gallery limits pixels to 100 and the camera to
     * 800. Compression is configured right after the pick starts.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.upimg_album:
                    takePhoto.onPickFromGallery();
                    CompressConfig config = new CompressConfig.Builder()
                            .setMaxSize(50 * 1024)
                            .setMaxPixel(100).create();
                    takePhoto.onEnableCompress(config, false);
                    break;
                case R.id.upimg_carema:
                    takePhoto.onPickFromCapture(getImageUri());
                    CompressConfig config1 = new CompressConfig.Builder()
                            .setMaxSize(50 * 1024)
                            .setMaxPixel(800).create();
                    takePhoto.onEnableCompress(config1,false);
                    break;
            }
            uploadpictureDialog.dismiss();
        }
    };
    /**
     * Filled in later by getKefu; until that reply arrives, callPhone dials "tel:" with an empty
     * number.
     */
    private String phone = "";

    private void initView() {
        findViewById(R.id.bar_back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        TextView title_right_text = findViewById(R.id.title_right_text);
        title.setText("代办6年免检");
        title_right_text.setText("历史记录");
        mianjian_jqbd = findViewById(R.id.mianjian_jqbd);
        mianjian_xsz = findViewById(R.id.mianjian_xsz);
        minajian_subBtn = findViewById(R.id.minajian_subBtn);
        minajian_kefu = findViewById(R.id.minajian_kefu);
        mianjian_fdj = findViewById(R.id.mianjian_fdj);
        mianjian_phone = findViewById(R.id.mianjian_phone);
        mianjian_adr = findViewById(R.id.mianjian_adr);
        mianjian_jqbd.setOnClickListener(this);
        mianjian_xsz.setOnClickListener(this);
        minajian_subBtn.setOnClickListener(this);
        minajian_kefu.setOnClickListener(this);
        title_right_text.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before the activity's own onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_mian_jian);
        initView();
        getKefu();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.title_right_text:
                intent = new Intent(this, MianJianRecordActivity.class);
                // The record screen receives "type" set to "1".
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.mianjian_xsz:
                // `type` is set before getPic, so upPhoto can later send the result to the licence
                // slot (2) or the policy slot (1).
                type = 2;
                getPic();

                break;
            case R.id.mianjian_jqbd:
                type = 1;
                getPic();
                break;

            case R.id.minajian_subBtn:
                subMianJian();
                break;
            case R.id.minajian_kefu:
                callPhone(phone);
                break;

        }
    }

    /**
     * Checks run in this order: engine number, phone, address, licence photo, policy photo. The
     * first failure shows its toast and returns, so only one message appears at a time.
     */
    private void subMianJian() {
        if (StringUtils.isEmpty(mianjian_fdj.getText().toString())) {
            ToastUtils.showShort("请输入发动机号");
            return;
        }
        if (StringUtils.isEmpty(mianjian_phone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(mianjian_adr.getText().toString())) {
            ToastUtils.showShort("请输入地址");
            return;
        }
        if (StringUtils.isEmpty(xszUrl)) {
            ToastUtils.showShort("请先上传行驶证照片");
            return;
        }
        if (StringUtils.isEmpty(jqbdUrl)) {
            ToastUtils.showShort("请先上传交强保单照片");
            return;
        }
        // Sends the user id, licence path, engine number, policy path, phone and address;
        // onResponse handles the reply under this method key.
        NetData.loadData(this, "api/main/2061",
                InputToJson.subMianJian(((Application) getApplication()).user.userId
                        , xszUrl
                        , mianjian_fdj.getText().toString()
                        , jqbdUrl
                        , mianjian_phone.getText().toString()
                        , mianjian_adr.getText().toString())
                , this);
    }

    private void GetLocalPhoto() {
        uploadpictureDialog = new UploadpictureDialog(this, R.layout.uploadpicture, onclick);
        uploadpictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploadpictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xb0000000));
        uploadpictureDialog.setCanceledOnTouchOutside(true);
        uploadpictureDialog.show();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null)
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,
                    this));
        return takePhoto;
    }

    private Uri getImageUri() {
        // Builds a file in the external storage temp folder, named by the current time in
        // milliseconds, and creates the folder if needed.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a permission request is pending, so the call is kept in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod
                ());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode++,
                permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so it can handle its own request codes; 111 is the code
        // getPic uses for PictureSelector.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 111) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uses the compressed path PictureSelector made (compress is on), and only the first
            // item, since getPic allows one image.
            File file = new File(selectList.get(0).getCompressPath());
            // Files over 500 * 1024 = 512000 bytes are recompressed to at most 720x960 JPEG in the
            // public Pictures folder. For example, an 800 KB file is recompressed and a 300 KB
            // file is uploaded as it is.
            if (file.length() > 500 * 1024) {
                File compressedImgFile = new CompressHelper.Builder(GoMianJianActivity.this)
                        .setMaxWidth(720)
                        .setMaxHeight(960)
                        .setQuality(100)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(new File(selectList.get(0).getCompressPath()));
                file = compressedImgFile;
            }
            upPhoto(file);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Takes the original path of the first returned image and applies the same 500 KB rule as
        // onActivityResult.
        String pathname = result.getImages().get(0).getOriginalPath();
        Log.e("DFDFDFDF", "takeSuccess: "+pathname);
            File file = new File(pathname);
            if (file.length() > 500 * 1024) {
                File compressedImgFile = new CompressHelper.Builder(GoMianJianActivity.this)
                        .setMaxWidth(720)
                        .setMaxHeight(960)
                        .setQuality(100)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(new File(pathname));
                file = compressedImgFile;
            }
            upPhoto(file);


    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("VVVVV", "takeSuccess: " + msg);
    }

    @Override
    public void takeCancel() {

    }

    public void upPhoto(File uploadFile) {
        Application app = (Application) getApplication();
        // Captures the slot now, so a later tap that changes `type` cannot send this upload's
        // result to the other image.
        final int slot = type;
        if (uploadFile != null) {
            Http.getInstance()
                    .upload("api/main/1004",
                            Application.getHeader(),
                            Application.getupMap(1, uploadFile),
                            new RawResponseObserver<ResponseBody>() {
                                @Override
                                public void onSuccess(String result) {
                                    // Ignores replies that arrive after the activity is destroyed,
                                    // since its views and Glide context are no longer usable.
                                    if (isDestroyed()) return;
                                    // Only a result accepted by app.checkret is parsed, and the
                                    // "path" field is read from app.getdata(result).
                                    if (app.checkret(result)) {
                                        JsonParser parser = new JsonParser();
                                        JsonObject j = (JsonObject) parser.parse(app.getdata(result));
                                        String path = j.get("path")
                                                .getAsString();
                                        // A slot of -1, or any value other than 1 or 2, matches no
                                        // case, so the path is discarded.
                                        switch (slot) {
                                            case 2:
                                                xszUrl = path;
                                                // The stored value is the relative path, while the
                                                // image is loaded from Settings.HOST followed by
                                                // that path.
                                                Glide.with(GoMianJianActivity.this).load(Settings.HOST + path).into(mianjian_xsz);
                                                break;
                                            case 1:
                                                jqbdUrl = path;
                                                Glide.with(GoMianJianActivity.this).load(Settings.HOST + path).into(mianjian_jqbd);
                                                break;
                                        }

                                    }

                                }
                            });
        }
    }

    @Override
    public void onResponse(String result, String method) {
        switch (method) {
            case "api/main/2061":
                // Any reply delivered here for 2061 is shown as success and closes the form.
                ToastUtils.showShort("申请成功");
                finish();
                break;
        }
    }

    // Loads the customer service phone number
    private void getKefu() {
        // Posts to "api/open/8000" with an empty-string map; the reply is handled below.
        Http.getInstance()
                .post("api/open/8000", Application.getMap(""), new RawResponseObserver<ResponseBody>() {
                    Application app = (Application) getApplication();

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            JsonParser p = new JsonParser();
                            JsonObject j = (JsonObject) p.parse(result);

                            // Only code "100000" counts as success; any other code is shown as a
                            // long toast.
                            if (j.get("code").getAsString().equals("100000")) {
                                // The number comes from CarTips.kf_tel, parsed from
                                // app.getdata(result).
                                CarTips data = CarTips.objectFromData(app.getdata(result));
                                String s = data.kf_tel;
                                phone = s;
                            } else {
                                ToastUtils.showLong(j.get("code").getAsString());
                            }
                        }
                    }
                });

    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void getPic() {
        // Allows exactly one image, with compression at quality 80 for files above the minimum
        // size of 100. The result returns to onActivityResult with request code 111.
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
