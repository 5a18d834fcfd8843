/*
 * Collects a listing form for publishing an item of the sale type passed in the intent. Text
 * fields, service-type checkboxes, photos, wheel pickers and picker-activity results all write
 * into the shared `maps` request map. onCreate seeds `maps` with sale type, city and user keys and
 * fills the checkboxes from a server data dictionary. The publish button validates the form and
 * copies the fields into `maps`. It then uploads the photos in order through upData, whose last
 * callback calls submitPublish to serialise `maps` and post it. Every failure after publishing
 * starts goes through showPublishError, which hides the loading popup.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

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
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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
import com.android.carmall.http.EmojiFilter;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Models;
import com.android.carmall.ui.BottomDialog;
import com.android.carmall.ui.EditDialog;
import com.android.carmall.ui.PubimgAdapter;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.wheelview.WheelView;
import com.android.carmall.utils.LoadingView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * State lives in fields shared by the many callbacks. `maps` gathers request keys until
 * submitPublish serialises it, `imgls` holds the local photo paths shown by `pubimgAdapter`, and
 * `urllist` collects the upload replies.
 */
public class Publishtddb extends Activity {
    @BindView(R.id.title)
    TextView title;
    /**
     * Shared by showdatesel and showtypesel. Each returns early while one is already showing, so
     * only one picker sheet is open at a time.
     */
    private BottomDialog bottomDialog;
    @BindView(R.id.pcpzld)
    WrapLayout tagLayout;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    Application app;
    /**
     * All values are strings. Values that are meant to reach the server as JSON arrays are stored
     * as bracketed text wrapped in quote characters, so submitPublish can find those quotes and
     * strip them.
     */
    Map<String, String> maps = new HashMap<>();
    String id;
    /**
     * One entry per uploaded photo, in upload order. Each entry is the reply data with "path"
     * replaced by "url".
     */
    List<String> urllist = new ArrayList<>();
    List<Accident> accidentTypes;
    List<Accident> gearboxTypes;
    List<Accident> countries;
    List<Accident> natureTypes;
    List<Accident> mortgageTypes;
    List<Accident> fuelTypes;
    List<Accident> backlogTypes;
    List<Accident> carTypes;
    List<Accident> violationTypes;
    List<Accident> partTypes;
    List<Accident> colors;

    List<Accident> registrationServiceTypes;
    /**
     * Compressed local paths of the picked photos, in display order. Index 0 becomes the cover
     * image during upload.
     */
    List imgls = new ArrayList();
    /**
     * Built with a cap of 14, the same limit addImages uses to work out how many more photos may
     * be picked.
     */
    PubimgAdapter pubimgAdapter;
    @BindView(R.id.fwqy)
    EditText serviceArea;
    @BindView(R.id.pppjmc)
    EditText titleInput;
    @BindView(R.id.plxr)
    EditText contactInput;

    @BindView(R.id.pdh)
    EditText phoneInput;

    @BindView(R.id.ppkc)
    EditText addressInput;

    @BindView(R.id.pcckms)
    EditText conditionInput;

    @BindView(R.id.pcckmsjs)
    TextView conditionCountView;

    private LoadingPopupView loadingPopupView;

    /**
     * Shared by the back-key confirm dialog. Only the positive button acts, by finishing the
     * activity. The negative and neutral buttons just let the dialog close.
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
                case DialogInterface.BUTTON_NEUTRAL:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_tddb);
        ButterKnife.bind(this);
        // Caps the description at 120 characters and keeps its "n/120" counter in step.
        bindWordCounter(conditionInput, conditionCountView);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // Four photos per grid row, and at most 14 photos.
        pubimgAdapter = new PubimgAdapter(this, 14);
        pubimgAdapter.setOnItemClickListener((v, position) -> {
            // A click at the index equal to the list size is the trailing add tile. It opens the
            // gallery for the slots still free: with 3 photos, clicking position 3 allows up to 11
            // more.
            if (pubimgAdapter.getList().size() == position) {
                addImages(14 - pubimgAdapter.getList().size());
            } else {
                // Any other click only arms that item's delete icon. The removal happens on a
                // later tap of the icon and uses the position captured by this click.
                v.findViewById(R.id.pcimgx).setOnClickListener(v1 -> {
                    imgls.remove(position);
                    pubimgAdapter.setList(imgls);
                    pubimgAdapter.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pubimgAdapter);
        // The caller's id becomes sale_type, and the name extra completes the page title.
        id = getIntent().getStringExtra("id");
        title.setText("发布" + getIntent().getStringExtra("name"));
        maps.put("sale_type", id);
        // City, area and user identifiers come from the Application object and go out with every
        // publish.
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        maps.put("user_id", app.user.userId);

        // Fills tagLayout with one checkbox per service type.
        loadDataDictionary("fb_fwlx");

        RadioGroup.OnCheckedChangeListener radioListener = (RadioGroup group, int checkedId) -> {
            Log.d("z", "onCreate: " + checkedId);
            switch (group.getId()) {
                case R.id.pppjsx:
                    maps.put("type", String.valueOf(Math.abs(checkedId)));
                    break;
            }
        };
    }

    private void loadDataDictionary(String categoryCode) {
        // Posts the category code to the dictionary endpoint. On success it switches on that code,
        // and only "fb_fwlx" is handled. When checkret rejects the reply, the method returns
        // without adding any checkboxes.
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + categoryCode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String string) {

                if (!app.checkret(string)) return;
                switch (categoryCode) {
                    case "fb_fwlx":
                        registrationServiceTypes = Accident.arrayAccidentFromData(app.getdata(string));
                        for (Accident accident : registrationServiceTypes) {
                            // Each checkbox takes its styling from the attributes in the
                            // R.layout.checkbox XML resource, parsed into an AttributeSet.
                            AttributeSet attrSet = Xml.asAttributeSet(getResources().getXml(R.layout.checkbox));
                            CheckBox checkBox = new CheckBox(Publishtddb.this, attrSet);
                            checkBox.setText(accident.itemtext);
                            checkBox.setTextColor(getResources().getColor(R.color.普通));
                            checkBox.setPadding(20, -5, 20, -5);
                            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            });
                            // The Accident tag is what 发布 reads later to build each checked
                            // entry's code and text.
                            checkBox.setTag(accident);
                            tagLayout.addView(checkBox);
                        }
                        break;
                }
            }
        });
    }


    private void showShare() {
        // Opens the ShareSDK one-key share sheet with a fixed title, text, comment and link.
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setTitle("zz");
        onekeyShare.setTitleUrl("http://sharesdk.cn");
        onekeyShare.setText("我是分享文本");
        onekeyShare.setUrl("http://sharesdk.cn");
        onekeyShare.setComment("我是测试评论文本");
        onekeyShare.show(this);
    }

    void bindWordCounter(EditText input, TextView countView) {
        // The LengthFilter truncates input beyond 120 characters, so the counter never goes past
        // 120.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121) {
                    // Example: typing five characters shows "5/120".
                    countView.setText(s.length() + "/120");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 日期选择器
     */

    void showdatesel(int id) {

        // Builds a year/month/day wheel sheet. `id` is both the TextView that gets the chosen date
        // and the selector for the `maps` key it is stored under.
        LayoutInflater inflater = LayoutInflater.from(this);
        //引入自定义布局
        View v3 = inflater.inflate(R.layout.dialog_select_date_time3, null);
        final WheelView wv1 = (WheelView) v3.findViewById(R.id.wv1);
        final WheelView wv2 = (WheelView) v3.findViewById(R.id.wv2);
        final WheelView wv3 = (WheelView) v3.findViewById(R.id.wv3);
        // Years run down from 2020, so default index 1 preselects 2019. Month and day both start
        // at their first entries.
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);
        wv3.setItems(getDay(), 0);
        TextView tv_ok = (TextView) v3.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) v3.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(view -> {
            bottomDialog.dismiss();
            // Strips the unit suffixes from each wheel item, for example "2019年" becomes "2019"
            // and "03月" becomes "03".
            String year = wv1.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            String month = wv2.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            String day = wv3.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            ToastUtils.showToast(year + month);
            ((TextView) findViewById(id)).setText(year + "." + month);
            // pcseldate stores the full date, for example "2019.03.5", since days are not
            // zero-padded. The other two ids store year and month only.
            switch (id) {
                case R.id.pcseldate:
                    maps.put("gooff", year + "." + month + "." + day);
                    break;
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", year + "." + month);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", year + "." + month);
                    break;
            }
        });
        tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());
        // If a sheet is already open, the view just built, with its listeners, is dropped and the
        // open sheet stays.
        if (bottomDialog != null && bottomDialog.isShowing()) return;
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(v3);
        bottomDialog.show();
    }

    void showtypesel(int id, List typelist) {
        // For seltimes, `typelist` holds plain strings shown as-is. For every other id it holds
        // Accident entries, shown by itemtext in the same order.
        LayoutInflater inflater = LayoutInflater.from(this);
        //引入自定义布局
        View v3 = inflater.inflate(R.layout.dialog_select_menu, null);
        final WheelView wv1 = (WheelView) v3.findViewById(R.id.wv1);
        List types = new ArrayList();
        if (id == R.id.seltimes) types = typelist;
        else
            for (Accident accident : (List<Accident>) typelist) {
                types.add(accident.itemtext);
            }
        wv1.setItems(types, 0);
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });
        TextView tv_ok = (TextView) v3.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) v3.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                String type = wv1.getSelectedItem();
                ToastUtils.showToast(type);
                ((TextView) findViewById(id)).setText(type);
                // seltimes stores the chosen text under period_validity. The other ids look up the
                // Accident behind the selection.
                if (id == R.id.seltimes) maps.put("period_validity", type);
                else {
                    // The wheel position indexes `typelist` directly, because `types` was built
                    // from it in the same order.
                    Accident accident = (Accident) typelist.get(wv1.getSelectedPosition());
                    switch (id) {
                        case R.id.selcolor:
                            // Stores a one-element array as quoted text. With code "A1" and text
                            // "Red", the value is "[{"code":"A1","text":"Red"}]" including the
                            // outer quotes, which submitPublish strips.
                            maps.put("external_color", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            String cc = "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"";
                            maps.put("properties", cc.replace("\\\"", "\""));
                            break;
                        case R.id.pcselbsx:
                            maps.put("gear_box", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pppjfl:
                            maps.put("type", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Same single-sheet guard as in showdatesel.
        if (bottomDialog != null && bottomDialog.isShowing()) return;
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(v3);
        bottomDialog.show();
    }

    /**
     * Returns the strings "1" to "99".
     */
    private ArrayList getNumbers() {
        ArrayList list = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Returns 40 entries, "2020年" down to "1981年".
     */
    private ArrayList getYears() {
        ArrayList list = new ArrayList<>();
        for (int i = 2020; i > 1980; i--) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * Returns zero-padded months, "01月" to "12月".
     */
    private ArrayList getMonth() {
        ArrayList list = new ArrayList<>();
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
     * Returns "1" to "31" unpadded, with no per-month limit.
     */
    private ArrayList getDay() {
        ArrayList list = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            list.add("" + i);
        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back asks for confirmation instead of leaving at once. The positive button
        // finishes the activity through `listener`.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
            alertDialog.setMessage("尚未发布确定要退出吗");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", listener);
            // setButton2 sets the negative button, so 取消 reaches `listener` as BUTTON_NEGATIVE and
            // only closes the dialog.
            alertDialog.setButton2("取消", listener);
            alertDialog.show();
        }
        // Returns false for every key, back included, and never calls super.onKeyDown.
        return false;
    }

    private void addImages(int i) {
        // `i` is the maximum number of photos to pick. Compression is on, and the result handler
        // reads getCompressPath from each pick under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(i)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .compress(true)// 是否压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 数据填写弹窗
     */
    void showInputDialog(String title) {
        // The title both labels the dialog and chooses, in posClickListener, the `maps` key and
        // the view that receive the value. A title not in the switch stores nothing.
        EditDialog editDialog = new EditDialog(this, title);
        editDialog.show();
        editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String value) {
                switch (title) {
                    case "详细地址":
                        maps.put("detailed_address", value);
                        ((TextView) findViewById(R.id.ppkc)).setText("" + value);
                        break;
                    case "标题":
                        maps.put("title_name", value);
                        ((TextView) findViewById(R.id.pppjmc)).setText("" + value);
                        break;
                    case "地区":
                        maps.put("address", value);
                        ((TextView) findViewById(R.id.pppjoeh)).setText("" + value);
                        break;
                    case "车架号":
                        maps.put("user_name", value);
                        ((TextView) findViewById(R.id.qgcjh)).setText("" + value);
                        break;
                    case "联系人":
                        maps.put("contacts_name", value);
                        ((TextView) findViewById(R.id.plxr)).setText("" + value);
                        break;
                    case "电话":
                        maps.put("contacts_phone", value);
                        ((TextView) findViewById(R.id.pdh)).setText("" + value);
                        break;
                    case "价格":
                        maps.put("sale_price", value);
                        ((TextView) findViewById(R.id.ppjg)).setText("" + value + "元");
                        break;
                }
            }

            @Override
            public void negCliclListener(String value) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks below are independent and test resultCode separately, so only RESULT_OK
        // replies reach the switch.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 117 shows the first picked image in pcscxsz and uploads it. The returned
                // path is stored as license_url.
                case 117:
                    List<LocalMedia> url = PictureSelector.obtainMultipleResult(data);
                    Glide.with(Publishtddb.this).load(url.get(0).getCompressPath())
                            .into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(url.get(0).getCompressPath())), new Os<ResponseBody>() {
                        @Override
                        public void R(String string) {
                            if (!app.checkret(string)) return;
                            JsonParser parser = new JsonParser();
                            JsonObject data = (JsonObject) parser.parse(app.getdata(string));
                            maps.put("license_url", data.get("path").getAsString());
                        }
                    });
                    break;
                case PictureConfig.CHOOSE_REQUEST: //图片选择
                    // Appends the compressed paths in picked order after the existing photos, then
                    // refreshes the grid.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0, len = selectList.size(); i < len; i++) {
                        imgls.add(selectList.get(i).getCompressPath());
                    }
                    pubimgAdapter.setList(imgls);
                    pubimgAdapter.notifyDataSetChanged();
                    break;

            }
        }
        // A result code of 0, which is RESULT_CANCELED, with data present is read as a brand pick.
        // It fills the model view and the brand and user keys.
        if (resultCode == 0 && data != null) {
            Models model = (Models) data.getSerializableExtra("model");
            ((TextView) findViewById(R.id.pcselcarmodel)).setText(data.getStringExtra("brandname"));
            maps.put("brand_id", data.getStringExtra("brandid"));
            ToastUtils.showToast(data.getStringExtra("brandname"));
            maps.put("brand_name", data.getStringExtra("brandname"));
            maps.put("user_id", app.user.userId);
            maps.put("user_name", app.user.name);
        }
        // Result code 20 carries a city and area. Request 2 comes from 配件oe号 and fills the region
        // view and address, and request 3 fills jbxx_zcdz.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView tv1 = ((TextView) findViewById(R.id.pppjoeh));
                tv1.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                // Stores the text read back from the view, so the map matches what is shown, for
                // example city plus area joined with no separator.
                maps.put("address", tv1.getText().toString());
            }
            if (requestCode == 3) {
                TextView tv1 = ((TextView) findViewById(R.id.pcselarea2));
                tv1.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz", tv1.getText().toString());
            }
        }
    }

    /**
     * Uploads images one at a time by recursing from the callback, so urllist keeps the order of
     * list. Call with i = 0, which clears urllist. The list must not be empty; 发布 checks that. A
     * failed upload stops the chain, shows the reply and hides the popup; nothing is submitted.
     */
    public void upData(List<String> list, int i) {
        if (i == 0) urllist.clear();
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(list.get(i))), new Os<ResponseBody>() {
            @Override
            public void R(String string) {
                if (!app.checkret(string)) {
                    showPublishError(string);
                    return;
                }
                // Only the first photo's returned path becomes cover_url.
                if (i == 0) {
                    JsonParser parser = new JsonParser();
                    JsonObject data = (JsonObject) parser.parse(app.getdata(string));
                    maps.put("cover_url", data.get("path").getAsString());
                }
                // Replaces every occurrence of "path" in the reply data, so {"path":"x.jpg"}
                // becomes {"url":"x.jpg"}.
                urllist.add(app.getdata(string).replace("path", "url"));
                // Each callback starts the next upload, so uploads never overlap. Only the last
                // one submits.
                if (i < list.size() - 1) {
                    upData(list, i + 1);
                } else {
                    ToastUtils.showToast("上传完成");
                    Log.d("upz", "R: " + maps + urllist);
                    // List.toString gives "[{...}, {...}]", and the surrounding quotes mark it for
                    // unwrapping in submitPublish.
                    maps.put("pic_url", "\"" + urllist.toString() + "\"");
                    submitPublish();
                }
            }
        });
    }

    @OnClick(R.id.titleback)
    public void 返回() {
        // Finishes without the confirm dialog that the back key shows.
        finish();
    }

    @OnClick(R.id.pppjmc2)
    public void 配件名称(View v) {
        showInputDialog("标题");
    }

    @OnClick(R.id.pppjoeh)
    public void 配件oe号(View v) {
        // Opens the city picker with request code 2. Its reply arrives with result code 20 and is
        // handled in onActivityResult.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 2);
    }

    @OnClick(R.id.ppkc2)
    public void 库存(View v) {
        showInputDialog("详细地址");
    }

    @OnClick(R.id.plxr2)
    public void 联系人(View v) {
        showInputDialog("联系人");
    }

    @OnClick(R.id.pdh2)
    public void 电话(View v) {
        showInputDialog("电话");
    }

    void showPublishError(String info) {
        // Hides the loading popup only if it exists and is showing, so this is also called before
        // publishing starts, when no popup exists yet.
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
        com.blankj.utilcode.util.ToastUtils.showShort(info);
    }

    @OnClick(R.id.bt)
    public void 发布() {
        // The service area is checked first. Until it is filled in, no field is copied into
        // `maps`.
        if (StringUtils.isEmpty(serviceArea.getText().toString())) {
            ToastUtil.showShort(this, "请输入服务区域");
            return;
        }
        // The typed text overwrites any value a dialog stored earlier under the same keys. The
        // checks below run after the copy.
        maps.put("title_name", titleInput.getText().toString());
        maps.put("contacts_name", contactInput.getText().toString());
        maps.put("contacts_phone", phoneInput.getText().toString());
        maps.put("detailed_address", addressInput.getText().toString());
        maps.put("service_area", serviceArea.getText().toString());
        // At least one photo is required, because upData reads the first element.
        if (imgls.size() < 1) {
            showPublishError("请上传照片");
            return;
        }
        if (addressInput.getText().toString().equals("")) {
            showPublishError("请输入详细地址");
            return;
        }
        if (titleInput.getText().toString().equals("")) {
            showPublishError("请输入标题");
            return;
        }
        if (contactInput.getText().toString().length() == 0
                || phoneInput.getText().toString().length() == 0
        ) {
            showPublishError("请输入联系人电话");
            return;
        }


        List<String> checktypes = new ArrayList<>();
        // Collects only checked boxes, each as code and text from its Accident tag.
        for (int i = 0, l = tagLayout.getChildCount(); i < l; i++) {
            CheckBox chk = (CheckBox) tagLayout.getChildAt(i);
            if (chk.isChecked()) {
                Accident accident = (Accident) chk.getTag();
                checktypes.add("{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}");
            }
        }
        // Two checked entries give "[{"code":"a","text":"A"}, {"code":"b","text":"B"}]" wrapped in
        // quotes. None checked gives "[]" wrapped in quotes.
        String checktext = "\"" + checktypes.toString().replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"") + "\"";
        maps.put("type", checktext);
        maps.put("describe", conditionInput.getText().toString());
        // The popup is created on the first publish and reused on later tries.
        if (loadingPopupView == null) {
            loadingPopupView = LoadingView.loading(this, "发布中");
        } else {
            loadingPopupView.show();
        }
        // Hands off to the upload chain, which calls submitPublish after the last photo.
        upData(imgls, 0);
    }

    void submitPublish() {
        // The replace chain drops the quote characters, escaped or plain, that sit directly before
        // [ or after ]. These are the markers the earlier code put around type, pic_url and the
        // picker keys.
        String rep = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + rep);
        // The emoji check runs on the whole payload after the photos are already uploaded. On a
        // hit, the popup is hidden and nothing is posted.
        if (EmojiFilter.hasemoji(rep)) {
            showPublishError("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1027", Application.getMap(rep), new Os<ResponseBody>() {
            @Override
            public void R(String string) {
                // On success, the popup is hidden, a notice says the listing awaits review, and
                // the activity closes.
                if (app.checkret(string)) {
                    if (loadingPopupView != null && loadingPopupView.isShow()) {
                        loadingPopupView.dismiss();
                    }
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    finish();
                } else {
                    showPublishError(string);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory when the activity is destroyed, so the
        // compressed paths in `imgls` are not used after this point.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
