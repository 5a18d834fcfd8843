/*
 * Runs a form screen for publishing a purchase request. It collects text fields, wheel-picker
 * choices, picked images and results from other screens into one shared string map, `maps`.
 * `onCreate` seeds that map with the sale type and location, and every picker, dialog and result
 * handler then adds or overwrites keys in it. Tapping publish checks the contact fields and brand,
 * then `upData` uploads the images one after another. After the last upload, `提交发布` turns the map
 * into JSON and posts it. A failure at any step goes through `发布失败`, which closes the loading
 * popup and shows the message.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.carmall.http.EmojiFilter;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Models;
import com.android.carmall.ui.BottomDialog;
import com.android.carmall.ui.EditDialog;
import com.android.carmall.ui.PubimgAdapter;
import com.android.carmall.ui.wheelview.WheelView;
import com.android.carmall.utils.LoadingView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import com.luck.picture.lib.config.PictureConfig;

/**
 * The screen's state lives in `maps`, `imgls`, `urllist` and `titleText`, which the methods below
 * fill in as the user works through the form.
 */
public class Publishneed extends Activity {
    /**
     * The checked button in this group sets the "type" key and decides whether the three optional
     * sections are shown.
     */
    @BindView(R.id.pppjsx)
    RadioGroup typeGroup;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.title)
    TextView title;
    /**
     * This section, `optionsLayout` and `sellLayout` are hidden together for clqg and shown
     * together for pjqg or ccjqg.
     */
    @BindView(R.id.cjh)
    LinearLayout detailsLayout;
    @BindView(R.id.oeh)
    LinearLayout optionsLayout;
    @BindView(R.id.sl)
    LinearLayout sellLayout;
    /**
     * The phone and contact fields are read only when publishing, and both must be non-empty
     * there.
     */
    @BindView(R.id.pdh)
    EditText 联系电话;
    @BindView(R.id.pppjmc)
    EditText 物流标题;
    @BindView(R.id.plxr)
    EditText 联系人;
    /**
     * 车况描述
     */
    @BindView(R.id.pcckms)
    EditText 车况描述;
    /**
     * 车况描述计数
     */
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    /**
     * This popup is built on the first publish and reused afterwards. It is dismissed on any
     * failure and on success.
     */
    private LoadingPopupView loadingPopupView;
    /**
     * The adapter is given a limit of 14 images, and a position equal to the list size stands for
     * the trailing add tile.
     */
    PubimgAdapter imageAdapter;
    Application app;
    /**
     * Both wheel pickers share this dialog. A new one is built only when none is showing, and the
     * OK and Cancel handlers dismiss whichever dialog this field holds.
     */
    private BottomDialog bottomDialog;
    String id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_need);
        ButterKnife.bind(this);
        // Limits the description to 120 characters and keeps its counter label in step.
        绑定字数统计(车况描述, 车况描述计数);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Lays the images out four to a row.
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new PubimgAdapter(this, 14);
        imageAdapter.setOnItemClickListener((view, position) -> {
            // A tap on the add tile opens the gallery for the slots that are left; with 5 images
            // already picked, the gallery allows at most 9 more.
            if (imageAdapter.getList().size() == position) {
                zaddimg(14 - imageAdapter.getList().size());
            } else {
                // A tap on an existing image attaches its delete handler, which uses the position
                // from that tap. It removes the path from `imgls`, the same list the adapter was
                // given, and redraws the grid.
                view.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    imgls.remove(position);
                    imageAdapter.setList(imgls);
                    imageAdapter.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(imageAdapter);
        // The caller's "id" extra becomes `sale_type`, and its "name" extra builds the page title.
        id = getIntent().getStringExtra("id");
        title.setText(("发布" + getIntent().getStringExtra("name")));
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        // Requests the dictionary entries for two category codes; the response handler only checks
        // the return status.
        取数据字典("fb_pjlx");
        取数据字典("jbcs_bsx");
        // Maps the button to a type code: clqg gives "1", pjqg gives "2", and any other button
        // gives "3".
        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            Log.d("z", "onCreate: " + checkedId);
            if (group.getId() == R.id.pppjsx) {
                // The pppjfl selector also writes "type"; whichever runs last wins.
                maps.put("type", checkedId == R.id.clqg ? "1" : checkedId == R.id.pjqg ? "2" : "3");

            }
            if (checkedId == R.id.clqg) {
                detailsLayout.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                sellLayout.setVisibility(View.GONE);
            } else if (checkedId == R.id.pjqg || checkedId == R.id.ccjqg) {
                detailsLayout.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.VISIBLE);
                sellLayout.setVisibility(View.VISIBLE);
            }
        };
        typeGroup.setOnCheckedChangeListener(listener);
        // The listener is registered first so that checking clqg, when this changes the selection,
        // sets type "1" and hides the sections before any user input.
        typeGroup.check(R.id.clqg);

    }

    /**
     * Inserts the category code into a JSON string by plain concatenation, so a code containing a
     * quote would break the request body.
     */
    private void 取数据字典(String categorycode) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + categorycode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    switch (categorycode) {
                        case "fb_pjlx":
                            break;
                        case "jbcs_bsx":
                    }
                }
            }
        });
    }

    /**
     * Sets up the share panel's title, link, text and comment, then opens it over this activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle("zz");
        // 标题跳转链接
        oks.setTitleUrl("http://sharesdk.cn");
        // 分享文本
        oks.setText("我是分享文本");
        // 分享链接
        oks.setUrl("http://sharesdk.cn");
        // 对这条分享的评论
        oks.setComment("我是测试评论文本");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Holds the request body. Each key becomes a JSON field in `提交发布`, and a later write to the
     * same key replaces the earlier value.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Holds one entry per uploaded image, in upload order. It is cleared whenever `upData` starts
     * again from index 0.
     */
    List<String> urllist = new ArrayList<>();

    /**
     * The length filter stops typing past 120 characters, and the watcher rewrites the label as
     * length/120, for example "37/120".
     */
    void 绑定字数统计(EditText et, TextView count) {
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int added) {
                if (s.length() < 121) {
                    count.setText(s.length() + "/120");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Shows year and month wheels for the field with the given view id, and on OK writes the
     * chosen date both to that view and to the matching map key.
     */
    void showdatesel(int id) {
        View openView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        WheelView wv1 = (WheelView) openView.findViewById(R.id.wv1);
        WheelView wv2 = (WheelView) openView.findViewById(R.id.wv2);

        // Index 1 of the year list starts the wheel on 2019, because the list runs down from 2020.
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);
        TextView map = openView.findViewById(R.id.tv_ok);
        TextView canles = openView.findViewById(R.id.tv_cancel);
        map.setOnClickListener((view) -> {
            bottomDialog.dismiss();
            // Strips the suffixes so that "2015年" and "03月" are joined as "2015.03".
            String s = wv1.getSelectedItem().replace("年", "").replace("月", "");
            String s1 = wv2.getSelectedItem().replace("年", "").replace("月", "");
            ToastUtils.showToast(s + s1);
            TextView seldate = findViewById(id);
            seldate.setText(s + "." + s1);
            // Only these three view ids store a map key; any other id just updates its label.
            switch (id) {
                case R.id.pcseldate:
                    maps.put("period_validity", s + "." + s1);
                    break;
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", s + "." + s1);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", s + "." + s1);
                    break;
            }
        });
        canles.setOnClickListener((view) -> {
            bottomDialog.dismiss();
        });

        // When a picker dialog is already showing, the newly built view is dropped and the visible
        // dialog stays.
        if (bottomDialog == null || !bottomDialog.isShowing()) {
            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(openView);
            bottomDialog.show();
        } else {
            return;
        }
    }

    /**
     * For seltimes the list holds plain strings. For every other id it holds Accident items, whose
     * item text fills the wheel in the same order.
     */
    void showtypesel(int id, List list) {
        View openView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        WheelView wv1 = (WheelView) openView.findViewById(R.id.wv1);
        List<String> li = new ArrayList<>();
        if (id == R.id.seltimes) {
            li = list;
        } else {
            for (Accident i : (List<Accident>) list) {
                li.add(i.itemtext);
            }
        }

        wv1.setItems(li, 0);
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });
        TextView map = openView.findViewById(R.id.tv_ok);
        TextView canles = openView.findViewById(R.id.tv_cancel);
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                String s = wv1.getSelectedItem();
                ToastUtils.showToast(s);
                TextView seldate = findViewById(id);
                seldate.setText(s);
                // The seltimes choice is stored under `period_validity`, the same key the
                // pcseldate date picker writes, so whichever is set last is sent.
                if (id == R.id.seltimes) {
                    maps.put("period_validity", s);
                } else {
                    // The wheel rows match the list order, so the selected position finds the
                    // matching Accident.
                    Accident ac = (Accident) list.get(wv1.getSelectedPosition());
                    switch (id) {
                        case R.id.pccartype:
                            // Stores the choice as quoted array text; code "A" with text "B" gives
                            // "[{"code":"A","text":"B"}]" with a quote at each end, and `提交发布`
                            // later strips those quotes.
                            maps.put("jbcs_level", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]" + "\"");
                            break;
                        case R.id.pcselbsx:
                            maps.put("gear_box", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]" + "\"");
                            break;
                        case R.id.pcselclxz:
                            String s1 = "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]" + "\"";
                            maps.put("properties", s1.replace("\\\"", "\""));
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]" + "\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]" + "\"");
                            break;
                        case R.id.pppjfl:
                            maps.put("type", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]" + "\"");
                            break;
                        case R.id.selcolor:
                            maps.put("external_color", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]" + "\"");
                            break;

                    }
                }

            }
        });
        canles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        if (bottomDialog == null || !bottomDialog.isShowing()) {
            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(openView);
            bottomDialog.show();
        } else {
            return;
        }

    }

    /**
     * Returns the strings "1" through "99".
     */
    private ArrayList getNumbers() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 100; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Returns 40 entries from "2020年" down to "1981年".
     */
    private ArrayList getYears() {
        ArrayList list = new ArrayList();
        for (int i = 2020; i > 1980; i--) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * Returns "01月" through "12月", with a zero pad for single digits, so dates read like 2015.03.
     */
    private ArrayList getMonth() {
        ArrayList list = new ArrayList();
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
     * 点击返回时的处理函数
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirm dialog. The method returns false for every key and never
        // calls super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 对话框创建提醒框
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            AlertDialog dialog = builder.create();
            dialog.setMessage("尚未发布确定要退出吗");
            // 对话框绑定监听器
            dialog.setButton("确定", listener);
            // The first button is the positive one and this one is the negative one. Both go to
            // the listener below, which finishes the activity only for the positive button.
            dialog.setButton2("取消", listener);
            // 显示对话框
            dialog.show();
        }
        // 让系统的返回按键不奏效
        return false;
    }

    // 给对话框绑定监听器
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        // Only the positive button closes the page; the negative button and any other value just
        // let the dialog dismiss.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 根据不同按钮，做不同动作
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE: // "确认"按钮退出页面
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE: // "取消"按钮关闭对话框
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the multi-select gallery limited to `size` images with compression on. The picks come
     * back in `onActivityResult` under CHOOSE_REQUEST as compressed paths.
     */
    private void zaddimg(int size) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 仅图片
                .maxSelectNum(size)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片选择缩放效果
                .sizeMultiplier(0.5f)// 加载图片大小
                .compress(true)// 是否压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 最小压缩大小
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }

    /**
     * Holds the compressed paths of picked images in display order. It is the same list the
     * adapter shows, and `upData` uploads it, using the first entry as the cover.
     */
    List imgls = new ArrayList();

    /**
     * Opens a text dialog titled with the label, and the label picks the map key and the view to
     * update. For example, "价格" with 500 stores `sale_price` "500" and shows "500元", while an
     * unlisted label stores nothing.
     */
    void inputk(String lab) {
        EditDialog editDialog = new EditDialog(this, lab);
        editDialog.show();
        editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String value) {
                switch (lab) {
                    case "价格":
                        maps.put("sale_price", value);
                        ((TextView) findViewById(R.id.ppjg)).setText(value + "元");
                        break;
                    case "库存":
                        maps.put("inventory", value);
                        ((TextView) findViewById(R.id.ppkc)).setText(value + "");
                        break;
                    case "配件oe号":
                        maps.put("oe_number", value);
                        ((TextView) findViewById(R.id.pppjoeh)).setText(value + "");
                        break;
                    case "标题":
                        maps.put("name", value);
                        ((TextView) findViewById(R.id.pppjmc)).setText(value + "");
                        break;
                    case "车架号":
                        maps.put("carriage", value);
                        ((TextView) findViewById(R.id.qgcjh)).setText(value + "");
                        break;
                    case "联系人":
                        maps.put("contacts_name", value);
                        ((TextView) findViewById(R.id.plxr)).setText(value + "");
                        break;
                    case "电话":
                        maps.put("contacts_phone", value);
                        ((TextView) findViewById(R.id.pdh)).setText(value + "");
                        break;
                }
            }

            @Override
            public void negCliclListener(String value) {

            }
        });

    }

    @OnClick(R.id.pcselcarmodel)
    public void 选择车型() {
        // The picker's reply is handled by the result-code-0 branch of `onActivityResult`, not by
        // this request code.
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "求购"), 1);
    }

    /**
     * Results are sorted by result code. RESULT_OK covers the gallery and request 117, 0 covers
     * the model pick, and 20 covers the two region picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Appends the new picks after the existing ones, so the grid keeps its earlier order.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0, len = selectList.size(); i < len; i++) {
                    imgls.add(selectList.get(i).getCompressPath());
                }
                imageAdapter.setList(imgls);
                imageAdapter.notifyDataSetChanged();
            }
            // For request 117, only the first pick is previewed and uploaded, and the returned
            // path becomes `license_url`.
            if (requestCode == 117) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Glide.with(this).load(selectList.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(0).getCompressPath())), new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            JsonObject parse = (JsonObject) new JsonParser().parse(app.getdata(s));
                            maps.put("license_url", parse.get("path").getAsString());
                        }
                    }
                });
            }

        }
        // This branch checks only the result code 0 and non-null data, not the request code, so
        // any screen that returns 0 with data is treated as a model pick.
        if (resultCode == 0) {
            if (data != null) {
                Models m = (Models) data.getSerializableExtra("model");
                TextView t = findViewById(R.id.pcselcarmodel);
                t.setText(m.modelsName);
                maps.put("brand_id", data.getStringExtra("brandid"));
                maps.put("brand_name", data.getStringExtra("brandname"));
                maps.put("models_name", m.modelsName);
                maps.put("models_id", m.modelsId);
                maps.put("series_id", data.getStringExtra("seriesId"));
                maps.put("series_name", data.getStringExtra("seriesName"));
                if (m.modelsName.contains(data.getStringExtra("seriesName")))
                    titleText = m.modelsName;
                else
                    titleText = data.getStringExtra("seriesName") + "　" + m.modelsName;
                if (!(titleText.contains(data.getStringExtra("brandname"))))
                    titleText = data.getStringExtra("brandname") + "　" + titleText;
                // `发布` rebuilds this value from the current title field before submitting.
                maps.put("title_name", titleText + (String) maps.get("name"));
                t.setText(titleText);
                maps.put("user_id", app.user.userId);
                maps.put("user_name", app.user.name);

            }
        }
        // Region pickers return code 20. Request 2 fills `address`, request 3 fills `jbxx_zcdz`,
        // and the stored value is city and area joined with no separator.
        if (resultCode == 20) {
            if (data != null) {
                if (requestCode == 2) {
                    TextView t = findViewById(R.id.pppjszd);
                    t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                    maps.put("address", t.getText().toString());
                }
                if (requestCode == 3) {
                    TextView t = findViewById(R.id.pcselarea2);
                    t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                    maps.put("jbxx_zcdz", t.getText().toString());
                }
            }
        }
    }

    /**
     * Uploads `imgs[i]`, and each successful response starts the upload of `i + 1`, so the uploads
     * run one at a time in list order. With 3 images, the calls run for i = 0, 1 and 2, and only
     * after the response for i = 2 is `pic_url` set and the form posted. An empty list posts at
     * once.
     */
    public void upData(List<String> imgs, int i) {
        if (i == 0)
            urllist.clear();
        if (imgs.size() == 0) {
            提交发布();
        } else
            Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(imgs.get(i))), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    if (app.checkret(s)) {
                        // The first image's returned path is also sent as the cover.
                        if (i == 0) {
                            JsonObject parse = (JsonObject) new JsonParser().parse(app.getdata(s));
                            maps.put("cover_url", parse.get("path").getAsString());
                        }
                        // Replaces every occurrence of the text "path" in the response data with
                        // "url" before storing the entry.
                        urllist.add(app.getdata(s).replace("path", "url"));
                        // A failed response stops the chain through `发布失败`, so images after it are
                        // not uploaded and nothing is posted.
                        if (i < imgs.size() - 1)
                            upData(imgs, i + 1);
                        else {
                            ToastUtils.showToast("上传完成");

                            Log.d("upz", "R: " + maps + urllist);
                            // The list's toString gives text like [a, b] wrapped in quotes, which
                            // the replace chain in `提交发布` turns into a bare array.
                            maps.put("pic_url", "\"" + urllist.toString() + "\"");
                            提交发布();
                        }
                    } else 发布失败(s);
                }
            });
    }

    /**
     * Closes the loading popup if it is showing, then shows the given text, which may be a raw
     * server reply.
     */
    void 发布失败(String s) {
        if (loadingPopupView != null) {
            if (loadingPopupView.isShow()) {
                loadingPopupView.dismiss();
            }
        }
        com.blankj.utilcode.util.ToastUtils.showShort(s);
    }

    /**
     * Check order: the title fields are refreshed first, then both contact fields must be
     * non-empty, then a brand must have been picked; only after that do the loading popup and the
     * uploads start.
     */
    @OnClick(R.id.previewqgb)
    public void 发布() {
        maps.put("name", 物流标题.getText().toString());
        // `titleText` comes from the model pick and is prefixed to the typed title.
        maps.put("title_name", titleText + 物流标题.getText().toString());
        if (联系人.getText().toString().length() == 0 || 联系电话.getText().toString().length() == 0) {
            发布失败("请输入联系人电话");
            return;
        }
        if (联系人.getText().toString().length() != 0 && 联系电话.getText().toString().length() != 0) {

            Log.d("z", "发布: " + 联系人.getText().toString().length() + 联系电话.getText().toString());

            maps.put("contacts_name", 联系人.getText().toString());
            maps.put("contacts_phone", 联系电话.getText().toString());
            // `brand_name` is set only by the model pick in `onActivityResult`.
            if (maps.get("brand_name") == null) {
                发布失败("请先选择品牌");
                return;
            }
        }
        maps.put("describe", 车况描述.getText().toString());
        // Builds the popup once and reshows it on later attempts.
        if (loadingPopupView == null) {
            this.loadingPopupView = LoadingView.loading(this, "发布中");
        } else loadingPopupView.show();
        upData(imgls, 0);
    }

    void 提交发布() {
        // Removes the quote before each "[" and after each "]", whether written as \" or as a
        // plain quote, so values stored as quoted array text go out as JSON arrays.
        String s1 = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + s1);
        // The whole serialized body is checked for emoji, and the request is not sent if any is
        // found.
        if (EmojiFilter.hasemoji(s1)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1040", Application.getMap(s1), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // On success the popup closes, a review notice is shown and the screen finishes;
                // any other reply goes to `发布失败`.
                if (app.checkret(s)) {
                    if (loadingPopupView != null) {
                        if (loadingPopupView.isShow()) {
                            loadingPopupView.dismiss();
                        }
                    }
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    finish();
                } else 发布失败(s);

            }
        });
    }

    /**
     * Set only when a model is picked, and joined with the typed title in `发布`.
     */
    private String titleText;

    @Override
    protected void onDestroy() {
        // Clears the image picker's cache directory, which may hold the compressed files whose
        // paths are in `imgls`.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void 返回() {
        finish();
    }

    @OnClick(R.id.qgcjh)
    public void 发动机(View v) {
        inputk("车架号");
    }

    @OnClick(R.id.ppkc)
    public void 库存(View v) {
        inputk("库存");
    }

    @OnClick(R.id.pppjoeh)
    public void 配件oe号(View v) {
        inputk("配件oe号");
    }

    @OnClick(R.id.ccjsgz2)
    public void 过户次数(View v) {
        // Offers "1" to "10" in the wheel picker, keyed by this view's id.
        showtypesel(v.getId(), Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));

    }

}
