/*
 * Collects a user's error report and submits it in one request. Form values build up in the shared
 * `maps` as the user taps radio buttons, wheel dialogs, edit dialogs and pickers. Chosen photo
 * paths build up in `imgls`. Submitting with `发布` opens a loading dialog and first requires at
 * least one photo. It then uploads the photos one at a time through `upData`, collecting each
 * reply into `urllist`, and finally calls `提交发布`. That method serializes `maps` to JSON, rejects
 * it if `表情过滤.hasemoji` matches, and otherwise posts it to `api/open/1095`.
 */
package com.android.carmall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.http.表情过滤;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Models;
import com.android.carmall.ui.BottomDialog;
import com.android.carmall.ui.EditDialog;
import com.android.carmall.ui.PubimgAdapter;
import com.android.carmall.ui.wheelview.WheelView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Publishbug extends Activity {

    Application app;
    /**
     * Created anew on every press of `发布`. `发布失败` and the upload and submit callbacks call it
     * directly, so they must run only after `发布` has assigned it.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.lx)
    RadioGroup lx;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;

    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    /**
     * Built with 5 as its count argument. The click handler treats the position equal to the list
     * size as the add tile, which is never a photo.
     */
    PubimgAdapter pictureAdapter;

    @BindView(R.id.pdh)
    TextView 联系电话;

    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;

    /**
     * Holds every field sent on submit, keyed by server field name. Values meant to be JSON arrays
     * are stored with an extra quote on each side of the brackets, and `提交发布` unwraps them.
     */
    Map<String, String> maps = new HashMap<>();

    private BottomDialog bottomDialog;

    /**
     * Each list is filled only by `取数据字典` for its category code and stays null until that response
     * arrives.
     */
    List<Accident> 燃油类型, 配件类型, 车型, 违章类型, 抵押类型, 事故类型, 积压类型, 性质, 国别, 变速箱, 颜色;
    /**
     * Raw list whose entries are compressed-image path strings added in `onActivityResult`. It is
     * passed to `upData` as a `List<String>`.
     */
    List imgls = new ArrayList();//local paths of the selected images

    /**
     * Gets one entry per uploaded photo. It is cleared whenever `upData` starts again from index
     * 0.
     */
    List<String> urllist = new ArrayList<>();
    String id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_bug);
        ButterKnife.bind(this);
        // Caps the description at 120 characters and keeps its counter label in sync.
        绑定字数统计(车况描述, 车况描述计数);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        pictureAdapter = new PubimgAdapter(this, 5);
        // A tap on the position equal to the list size is the add tile, so the picker asks only
        // for the free slots. For example, with 2 photos chosen it allows up to 5 - 2 = 3 more.
        pictureAdapter.setOnItemClickListener((view, position) -> {
            if (pictureAdapter.getList().size() == position) {
                zaddimg(5 - pictureAdapter.getList().size());
            } else {
                // Tapping a photo only attaches the delete handler to its remove icon; a later tap
                // on that icon then removes the entry by position and rebinds the adapter to
                // `imgls`.
                view.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    imgls.remove(position);
                    pictureAdapter.setList(imgls);
                    pictureAdapter.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pictureAdapter);
        title.setText("用户纠错");
        maps.put("citycode", app.citycode);
        // Maps the checked radio button to the server's type code, 1, 2, 3 or 9. Ids not listed
        // leave the current value unchanged.
        RadioGroup.OnCheckedChangeListener typeListener = (group, checkedId) -> {
            Log.d("z", "onCreate: " + checkedId % 2);
            switch (checkedId) {
                case R.id.发布类型:
                    maps.put("type", "1");
                    break;
                case R.id.展示类型:
                    maps.put("type", "2");
                    break;
                case R.id.功能类型:
                    maps.put("type", "3");
                    break;
                case R.id.其他问题:
                    maps.put("type", "9");
                    break;
            }
        };
        // Sets the default before the listener is attached, so a report sent without touching the
        // group still carries type 1.
        maps.put("type", "1");
        lx.setOnCheckedChangeListener(typeListener);
    }

    /**
     * Posts the category code to `api/open/1037`. On a valid reply it parses the data into the
     * list matching that code. An unknown code, or a reply rejected by `checkret`, leaves every
     * list unchanged. The payload is pasted into the JSON text as is.
     */
    private void 取数据字典(String payload) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + payload + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String response) {
                if (app.checkret(response)) {
                    switch (payload) {
                        case "jbcs_rylx":
                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "jbcs_bsx":
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "jbcs_cx":
                            车型 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "jbcs_wbys":
                            颜色 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "fb_clxz":
                            性质 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "jbcs_gb":
                            国别 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "fb_dylx":
                            抵押类型 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "fb_sglx":
                            事故类型 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "fb_jylx":
                            积压类型 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "fb_wzlx":
                            违章类型 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                        case "fb_pjlx":
                            配件类型 = Accident.arrayAccidentFromData(app.getdata(response));
                            break;
                    }
                }
            }
        });
    }


    /**
     * Configures a share panel with fixed title, text, links and comment, disables SSO during
     * authorization and shows it over this activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle("zz");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("我是测试评论文本");
        oks.show(this);
    }

    @OnClick(R.id.img_back)
    public void 返回() {
        finish();
    }

    /**
     * The length filter keeps the text at 120 characters or fewer, so the length check always
     * passes. Typing 37 characters shows "37/120". Only `onTextChanged` does work; the other two
     * callbacks are empty.
     */
    void 绑定字数统计(EditText e, TextView field) {
        e.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121)
                    field.setText(s.length() + "/" + 120);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The year wheel starts at index 1, which is "2019年" since `getYears` begins at 2020, and the
     * month wheel starts at "01月". On OK the suffixes are stripped and the parts joined with a
     * dot, so 2019年 and 03月 become "2019.03". That value goes to the tapped view and to the `maps`
     * key for that view id.
     */
    void showdatesel(int id) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView wv_year = (WheelView) contentView.findViewById(R.id.wv1);
        final WheelView wv_month = (WheelView) contentView.findViewById(R.id.wv2);
        wv_year.setItems(getYears(), 1);
        wv_month.setItems(getMonth(), 0);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(v -> {
            // The handlers use the `bottomDialog` field. When the sheet opens, this is the dialog
            // created below for this same content view.
            bottomDialog.dismiss();
            String selectedItem = wv_year.getSelectedItem().replace("年", "").replace("月", "");
            String selectedItem2 = wv_month.getSelectedItem().replace("年", "").replace("月", "");
            ToastUtils.showToast(selectedItem + selectedItem2);
            ((TextView) findViewById(id)).setText(selectedItem + "." + selectedItem2);
            switch (id) {
                case R.id.pcseldate:
                    maps.put("jbxx_spsj", selectedItem + "." + selectedItem2);
                    break;
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", selectedItem + "." + selectedItem2);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", selectedItem + "." + selectedItem2);
                    break;
            }
        });

        tv_cancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        // If a sheet is already showing, the new content view is dropped and nothing opens, so
        // sheets never stack.
        if (bottomDialog == null || !bottomDialog.isShowing()) {
            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(contentView);
            bottomDialog.show();
        }
    }

    /**
     * For `R.id.seltimes` the list holds plain strings, shown and stored as they are. For every
     * other id it must hold `Accident` objects: their `itemtext` is shown, and the wheel position
     * indexes back into `ls` on OK.
     */
    void showtypesel(int id, final List ls) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv_year = (WheelView) contentView.findViewById(R.id.wv1);
        List dls = new ArrayList();
        if (id == R.id.seltimes) {
            dls = ls;
        } else {
            for (Object item : ls) {
                dls.add(((Accident) item).itemtext);
            }
        }
        wv_year.setItems(dls, 0);
        wv_year.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                String selectedItem = wv_year.getSelectedItem();
                ToastUtils.showToast(selectedItem);
                ((TextView) findViewById(id)).setText(selectedItem);
                // Non-`seltimes` ids store a one-element array of code and text, wrapped in an
                // extra pair of quotes. For example, code "01" with text "x" is stored as
                // "[{"code":"01","text":"x"}]" with a quote on each side, which is the form `提交发布`
                // unwraps.
                if (id == R.id.seltimes) {
                    maps.put("jbxx_ghcs", selectedItem);
                } else {
                    Accident accident = (Accident) ls.get(wv_year.getSelectedPosition());
                    switch (id) {
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselbsx:
                            maps.put("gear_box", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            String q = "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"";
                            maps.put("properties", q.replace("\\\"", "\""));
                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.selcolor:
                            maps.put("external_color", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pppjfl:
                            // Uses the same "type" key that the radio group writes, so whichever
                            // is set last is the value sent.
                            maps.put("type", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        if (bottomDialog == null || !bottomDialog.isShowing()) {
            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(contentView);
            bottomDialog.show();
        }
    }

    /**
     * Returns "1" through "99" as strings.
     */
    private ArrayList<String> getNumbers() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Forty entries from "2020年" down to "1981年". Index 0 is the newest year.
     */
    private ArrayList<String> getYears() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 2020; i > 1980; i--) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * Pads single digits to two places, so 1 becomes "01月" and 12 stays "12月".
     */
    private ArrayList<String> getMonth() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                list.add("0" + i + "月");
            } else {
                list.add(i + "月");
            }
        }
        return list;
    }


    /**
     * Shared by the exit dialog's two buttons. Positive ends the activity; negative does nothing
     * beyond the dialog closing.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    /**
     * `setButton` and `setButton2` register the positive and negative buttons that `listener`
     * tells apart. `super.onKeyDown` is never called and every key returns false, so leaving by
     * back goes through the dialog's positive button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog dialog = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT).create();
            dialog.setMessage("尚未提交确定要退出吗");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();
        }
        return false;
    }

    /**
     * Results come back in `onActivityResult` under `CHOOSE_REQUEST`. Because compression is on,
     * the compressed path is the one read there.
     */
    private void zaddimg(int maxCount) {
        PictureSelector.create(Publishbug.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩
                .cropCompressQuality(80)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * The payload string picks both the `maps` key and the label that show the entered text. A
     * payload not listed is ignored. "电话" writes into the same view as `联系电话`, which `发布` reads
     * again into "phone" on submit.
     */
    void inputk(String payload) {
        EditDialog editDialog = new EditDialog(Publishbug.this, payload);
        editDialog.show();
        editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String value) {
                switch (payload) {
                    case "地区":
                        maps.put("address", value);
                        ((TextView) findViewById(R.id.ppfdjlx)).setText(value + "");
                        break;
                    case "标题":
                        maps.put("title_name", value);
                        ((TextView) findViewById(R.id.pppjmc)).setText(value + "");
                        break;
                    case "详细地址":
                        maps.put("detailed_address", value);
                        ((TextView) findViewById(R.id.pppjoeh)).setText(value + "");
                        break;
                    case "服务区域":
                        maps.put("service_area", value);
                        ((TextView) findViewById(R.id.ppjg)).setText(value + "");
                        break;
                    case "联系人":
                        maps.put("contacts_name", value);
                        ((TextView) findViewById(R.id.plxr)).setText(value + "");
                        break;
                    case "电话":
                        maps.put("contacts_phone", value);
                        ((TextView) findViewById(R.id.pdh)).setText(value + "");
                        break;
                    case "库存":
                        maps.put("user_name", value);
                        ((TextView) findViewById(R.id.ppkc)).setText(value + "");
                        break;
                }
            }

            @Override
            public void negCliclListener(String value) {

            }
        });
    }

    /**
     * Three separate checks follow, on result code OK, result code 0, and result code 20. A single
     * result can reach at most one of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Appends to the existing paths instead of replacing them, so repeat picks add
                    // up.
                    for (int i = 0, len = selectList.size(); i < len; i++) {
                        imgls.add(selectList.get(i).getCompressPath());
                    }
                    pictureAdapter.setList(imgls);
                    pictureAdapter.notifyDataSetChanged();
                    break;
                // Request 117 takes one image, previews it at once and uploads it on its own. The
                // returned "path" is stored as "license_url". If the upload fails, that key is
                // left as it was.
                case 117:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Glide.with(Publishbug.this).load(selectList.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(0).getCompressPath())), new Os<ResponseBody>() {
                        @Override
                        public void R(String response) {
                            if (app.checkret(response)) {
                                JsonObject jsontv = (JsonObject) new JsonParser().parse(app.getdata(response));
                                maps.put("license_url", jsontv.get("path").getAsString());
                            }
                        }
                    });
                    break;
            }
        }
        // 0 equals `RESULT_CANCELED`. This branch therefore depends on the caller returning its
        // model data with that code, and a plain cancel with no data is skipped by the null check.
        // It also overwrites "title_name" with the model name.
        if (resultCode == 0 && data != null) {
            Models models = (Models) data.getSerializableExtra("model");
            ((TextView) findViewById(R.id.pcselcarmodel)).setText(models.modelsName);
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));
            maps.put("models_name", models.modelsName);
            maps.put("models_id", models.modelsId);
            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));
            maps.put("title_name", models.modelsName);
            maps.put("user_id", app.user.userId);
        }
        // Requests 2 and 3 both join city and area into "address". They differ only in which label
        // shows it.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView k = (TextView) findViewById(R.id.pppjszd);
                k.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", k.getText().toString());
            }
            if (requestCode == 3) {
                TextView k = (TextView) findViewById(R.id.ppfdjlx);
                k.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", k.getText().toString());
            }
        }
    }


    /**
     * Uploads photos one after another by calling itself from the callback with i + 1, and needs a
     * non-empty list, which `发布` checks. With 3 paths it runs for i = 0, 1, 2, and after i = 2 it
     * stores the list and submits. Any failed reply stops the chain and shows the failure.
     */
    public void upData(List<String> l, int i) {
        if (i == 0) {
            urllist.clear();
        }
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(l.get(i))), new Os<ResponseBody>() {
            @Override
            public void R(String response) {
                if (app.checkret(response)) {
                    if (i == 0) {
                        JsonObject jsontv = (JsonObject) new JsonParser().parse(app.getdata(response));
                    }
                    // Replaces the text "path" with "url" anywhere in the reply data before saving
                    // it.
                    urllist.add((app.getdata(response)).replace("path", "url"));
                    if (i < l.size() - 1) {
                        upData(l, i + 1);
                    } else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: " + maps + urllist);
                        // `toString` gives "[a, b]" form. The added quotes make it match the
                        // bracket form that `提交发布` unwraps.
                        maps.put("feedback_pic", "\"" + urllist.toString() + "\"");
                        提交发布();
                    }
                } else {
                    发布失败(response);
                }
            }
        });
    }

    /**
     * Switches the open loading dialog to its failed state with the given message.
     */
    void 发布失败(String message) {
        loadingDialog.setFailedText(message);
        loadingDialog.loadFailed();
    }

    /**
     * The phone and name fields are written on every press. Without photos it fails at once
     * without a network call; otherwise it saves the description and starts uploading at index 0.
     */
    @OnClick(R.id.pcpb)
    public void 发布() {
        loadingDialog = new LoadingDialog(Publishbug.this);
        loadingDialog.setLoadingText("提交中...")
                .setSuccessText("提交成功")
                .setFailedText("提交失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .show();
        maps.put("phone", 联系电话.getText().toString());
        maps.put("name", app.user.name);
        if (imgls.size() < 1) {
            发布失败("请上传照片");
        } else {
            maps.put("describe", 车况描述.getText().toString());
            upData(imgls, 0);
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory, where the compressed files listed in
        // `imgls` were produced.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }

    void 提交发布() {
        // The first two replacements turn an escaped quote before "[" or after "]" into a plain
        // quote. The last two drop a quote in those places. Together they target values stored
        // with extra quotes around brackets in `showtypesel` and `upData`.
        String newmaps = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + newmaps);
        // The emoji check scans the whole serialized payload, so a match in any field blocks the
        // post.
        if (!表情过滤.hasemoji(newmaps)) {
            Http.getInstance().post("api/open/1095", Application.getMap(newmaps), new Os<ResponseBody>() {
                @Override
                public void R(String response) {
                    // On success it shows the thank-you text, closes the dialog and ends the
                    // activity. Otherwise the raw reply becomes the failure message.
                    if (app.checkret(response)) {
                        ToastUtils.showToast("发布完成,请耐心等待后台审核");
                        loadingDialog.setSuccessText("提交成功,感谢您的反馈");
                        loadingDialog.loadSuccess();
                        loadingDialog.close();
                        finish();
                    } else {
                        发布失败(response);
                    }
                }
            });
        } else {
            发布失败("信息内包含emoji表情或其他非法字符");
        }
    }
}
