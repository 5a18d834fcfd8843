/*
 * Collects an ID-card verification request. Each front or back photo the user picks is previewed
 * and uploaded at once, and the server path is stored in maps. The submit handler adds the user
 * id, name and ID number, checks the agreement box and the number, then posts the map as JSON.
 * Both upload callbacks and the submit handler write into maps. A photo path is therefore sent
 * only if its upload has returned before the tap. On success the shared user state becomes "2" and
 * the screen closes.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.ui.IdCardVerification;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class My_set_certify_idcard extends Activity {
    @BindView(R.id.ipxm) EditText xm;
    @BindView(R.id.ipsfz) EditText sfz;
    @BindView(R.id.idz) ImageView idz;
    @BindView(R.id.idf) ImageView idf;
    @BindView(R.id.ljsq) Button ljsq;
    @BindView(R.id.fbgf) CheckBox checkBox;
    Application app;
    /**
     * Keys persist for the life of the screen; picking a photo again or resubmitting overwrites
     * the same key instead of adding one.
     */
    Map<String,String> maps = new HashMap<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set_certify_personal_idcard);
        ButterKnife.bind(this);
        app =(Application) this.getApplication();
        TextView title = findViewById(R.id.title);
        title.setText("身份证认证");
        addview();
    }

    private void addview() {
        // Request code 117 marks the front photo and 118 the back; onActivityResult branches on
        // these codes. The gallery allows exactly one image and compresses it, and the compressed
        // file is what gets shown and uploaded.
        idz.setOnClickListener(v->{
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isZoomAnim(true)

                .sizeMultiplier(0.5f)
                .compress(true)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .forResult(117);
        });
        idf.setOnClickListener(v->{
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .cropCompressQuality(80)
                    .minimumCompressSize(100)
                    .forResult(118);
        });
    }

    /**
     * A cancelled pick or any other request code changes nothing, so the earlier preview and
     * stored path stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 117:
                    // Min and max selection are both 1, so element 0 is the chosen photo.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList.get(0).getCompressPath()).into(idz);
                    // The preview appears before the upload finishes. face_card is stored only if
                    // checkret accepts the reply; otherwise the key stays absent or keeps its
                    // earlier value.
                    Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(0).getCompressPath())), new Os<ResponseBody>() {
                        @Override
                        public void R(String ret) {
                            if (app.checkret(ret)) {
                                JsonParser parser =new JsonParser();
                                // The data part of the reply is parsed as a JSON object whose
                                // "path" string is the server-side location of the uploaded image.
                                JsonObject object = (JsonObject) parser.parse(app.getdata(ret));
                                maps.put("face_card",object.get("path").getAsString());
                            }
                        }
                    });
                    break;
                case 118:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList2.get(0).getCompressPath()).into(idf);
                    Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList2.get(0).getCompressPath())), new Os<ResponseBody>() {
                        @Override
                        public void R(String ret) {
                            if (app.checkret(ret)) {
                                JsonParser parser =new JsonParser();
                                JsonObject object = (JsonObject) parser.parse(app.getdata(ret));
                                maps.put("rear_card",object.get("path").getAsString());
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The agreement check returns before maps is touched. A failed number check returns after
     * user_id, name and id_card are already in maps, and the next attempt overwrites them. Nothing
     * is posted in either case.
     */
    @OnClick(R.id.ljsq) void 立即授权(){
        if(!checkBox.isChecked()){
            ToastUtils.showToast("请先同意授权认证协议");
            return;
        }

        maps.put("user_id" ,app.user.userId);
        maps.put("name",xm.getText().toString());
        maps.put("id_card",sfz.getText().toString());
        try {
            // Submission continues only when the validator returns exactly this success text. Any
            // other text is shown to the user as the reason. A ParseException is printed and also
            // stops the submit.
            if(IdCardVerification.IDCardValidate(maps.get("id_card")).equals("该身份证有效！")){}else {
                // The validator runs a second time here only to get its message text for the
                // toast.
                ToastUtils.showToast("身份证号不正确:" +IdCardVerification.IDCardValidate(maps.get("id_card")));
                return;
            };
        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtils.showToast("身份证号不正确");
            return;
        }

        // The whole map, photo paths included, is turned into one JSON string, and getMap wraps it
        // as the post body.
        String str = Application.getJsonstring(maps);
        Log.d("z", "提交发布: "+str);
        Http.getInstance().post("api/main/1067", Application.getMap(str) , new Os<ResponseBody>() {

            @Override
            public void R(String ret) {
                if(app.checkret(ret)){
                    ToastUtils.showToast("提交完成,请耐心等待后台审核");
                    // The new state is set only locally. Reopening the entry screen then forwards
                    // to the status screen, which shows the under-review message for type "0"
                    // users.
                    app.user.state="2";
                    finish();
                }
            }
        });
    }
    @OnClick(R.id.title_back) void back(){
        finish();
    }

}
