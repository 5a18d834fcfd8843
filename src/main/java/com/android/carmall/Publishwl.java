/*
 * Collects a listing form into the field map maps, then uploads its photos one at a time and posts
 * the map as JSON. Wheel dialogs, text dialogs, radio buttons, a city picker and a brand picker
 * each write one or more keys into maps and show the chosen value in a view. The gallery adds
 * local compressed paths to imgls. The publish button copies the text fields, checks that there is
 * a photo and a title, and starts upData at index 0. upData chains each upload from the previous
 * callback and calls submitPublish only after the last one succeeds. bottomDialog and
 * loadingPopupView are shared by every dialog and step.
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
import com.android.carmall.http.EmojiFilter;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import com.luck.picture.lib.config.PictureConfig;

public class Publishwl extends Activity {


    /**
     * Today's date, read once in onCreate; month is 1-based because Calendar.MONTH is 0-based. The
     * getYearsn, getMonthn and getDayn lists start from these values.
     */
    int year, month, day;
    /**
     * Supplies citycode and user for fixed request fields, plus checkret and getdata, which every
     * network callback uses to test and unwrap a response.
     */
    Application app;
    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;

    @BindView(R.id.pppjsx)
    RadioGroup typeGroup;

    String id;

    /**
     * Request body built up by every picker and button, keyed by server field name; choosing again
     * overwrites the key. List-valued fields are stored as a JSON array text wrapped in an extra
     * pair of quotes, which submitPublish strips after serializing.
     */
    Map<String, String> maps = new HashMap<>();
    PubimgAdapter imgAdapter;
    /**
     * Upload responses in upload order, rebuilt on every publish because upData clears it when it
     * starts at index 0.
     */
    List<String> urllist = new ArrayList<>();

    @BindView(R.id.pcckms)
    EditText conditionDesc;
    @BindView(R.id.pcckmsjs)
    TextView conditionDescCount;
    /**
     * Used for both buttons of the back-key dialog: the positive button closes the activity, and
     * any other button only lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确定"按钮退出页面
                    finish();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮取消对话框

                default:
                    break;
            }
        }
    };
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    /**
     * Local compressed image paths in display order; upload order follows this list, so element 0
     * becomes the cover.
     */
    List imgls = new ArrayList();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_wl);
        ButterKnife.bind(this);
        bindCharCounter(conditionDesc, conditionDescCount);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // 照片
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // The same limit of 14 drives the gallery request below, which asks for 14 minus the
        // images already chosen; with 5 chosen, the picker allows at most 9 more.
        imgAdapter = new PubimgAdapter(this, 14);
        imgAdapter.setOnItemClickListener((view, postion) -> {
            // A position equal to the list size is the cell after the last image, which opens the
            // gallery. For any other cell, the click only attaches a delete handler to that cell's
            // pcimgx view, so its delete button responds once the cell has been clicked.
            if (imgAdapter.getList().size() == postion) {
                zaddimg(14 - imgAdapter.getList().size());
            } else {
                view.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    // Removing from imgls and handing it back to the adapter keeps the adapter's
                    // list and the upload list the same.
                    imgls.remove(postion);
                    imgAdapter.setList(imgls);
                    imgAdapter.notifyDataSetChanged();
                });
            }
        });
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);//获取年份
        month = c.get(Calendar.MONTH) + 1;//获取月份
        day = c.get(Calendar.DATE);//获取日
        Log.d("z", "onCreate: " + year + month + day);

        pcimgls.setAdapter(imgAdapter);
        // The id passed in by the launching Intent becomes sale_type; the fixed location and user
        // fields are set once here.
        id = getIntent().getStringExtra("id");
        title.setText("发布" + getIntent().getStringExtra("name"));
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        maps.put("user_id", app.user.userId);
        loadDataDict("fb_pjlx");
        loadDataDict("jbcs_bsx");

        // Supply maps type to 0 and demand to 1. The category wheel (pppjfl) writes the same type
        // key, so the later choice wins.
        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            Log.d("z", "onCreate: " + checkedId);
            switch (checkedId) {
                case R.id.供:
                    maps.put("type", "0");
                    break;
                case R.id.需:
                    maps.put("type", "1");
                    break;
            }
        };
        typeGroup.setOnCheckedChangeListener(listener);
    }

    private void loadDataDict(String code) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + code + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String data) {
                if (app.checkret(data)) {
                    switch (code) {
                        case "fb_pjlx":
                            break;

                    }
                }
            }
        });
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle("zz");
// titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
// text是分享文本
        oks.setText("我是分享文本");
        oks.setUrl("http://sharesdk.cn");
// comment是对这条分享的评论
        oks.setComment("我是测试评论文本");

// 启动分享GUI
        oks.show(this);
    }


    /**
     * The LengthFilter caps input at 120 characters, and each change rewrites the counter; typing
     * 37 characters shows 37/120.
     */
    void bindCharCounter(EditText et, TextView tv) {
        int count = 120;
        et.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(count)});
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121) {
                    tv.setText(s.length() + "/120");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Index of the year wheel, shared between the year and month listeners. getYearsn lists next
     * year and then this year, so index 1 means the current year.
     */
    int yearSelectedIndex = 1;

    /**
     * Three-wheel date dialog that starts on the current year, with months and days limited to
     * today onward. OK writes the dotted date into the view with the given id and, for some ids,
     * into maps.
     */
    void showdatesel(int id) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time3, null);
        final WheelView wv1 = view.findViewById(R.id.wv1);
        final WheelView wv2 = view.findViewById(R.id.wv2);
        final WheelView wv3 = view.findViewById(R.id.wv3);

        wv1.setItems(getYearsn(), 1);
        wv2.setItems(getMonthn(), 0);
        wv3.setItems(getDayn(), 0);
        // Back on the current year (index 1), months and days are limited again to today onward;
        // any other year gets the full 12 months and 31 days.
        wv1.setOnItemSelectedListener((index, item) -> {
            yearSelectedIndex = index;
            if (index == 1) {
                wv2.setItems(getMonthn(), 0);
                wv3.setItems(getDayn(), 0);
            } else {
                wv2.setItems(getMonth(), 0);
                wv3.setItems(getDay(), 0);
            }
        });
        // Days are limited to today onward only for the first month entry of the current year,
        // which is the current month. Every other month gets all 31 days.
        wv2.setOnItemSelectedListener((index, item) -> {
            if (index == 0 && yearSelectedIndex == 1) {
                wv3.setItems(getDayn(), 0);
            } else {
                wv3.setItems(getDay(), 0);
            }
            // Checked after the branch above, so February always gets the 29-day list, whatever
            // the year or today's date.
            if (item.equals("02月")) {
                wv3.setItems(getDay2(), 0);
            }
        });

        TextView ok = view.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ok.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // Strips the 年, 月 and 日 suffixes; for example yyyy年, MM月 and dd日 become yyyy.MM.dd
            // once joined with dots below.
            String t1 = wv1.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            String t2 = wv2.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            String t3 = wv3.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            ToastUtils.showToast(t1 + t2);
            TextView tv = (TextView) findViewById(id);
            tv.setText(t1 + "." + t2 + "." + t3);
            // Only pcseldate stores the full date. The other two ids store year.month. Any other
            // id, such as seldate, only updates the displayed text.
            switch (id) {
                case R.id.pcseldate:
                    maps.put("gooff", t1 + "." + t2 + "." + t3);
                    break;
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", t1 + "." + t2);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", t1 + "." + t2);
                    break;
            }

        });
        cancel.setOnClickListener(view14 -> {
            bottomDialog.dismiss();
        });
        // If a dialog is already open, the view built above is discarded. The ok and cancel
        // handlers read the bottomDialog field when clicked, so they act on whichever dialog is
        // showing.
        if (bottomDialog != null && bottomDialog.isShowing())
            return;
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    @BindView(R.id.ppkc)
    EditText wayStation;
    @BindView(R.id.pppjmc)
    EditText logisticsTitle;
    @BindView(R.id.plxr)
    EditText contactName;
    @BindView(R.id.pdh)
    EditText contactPhone;

    /**
     * Single-wheel chooser. For seltimes the given strings are shown as they are. For every other
     * id the list holds Accident items and their itemtext is shown in the same order, so the wheel
     * position indexes straight back into orginls.
     */
    void showtypesel(int id, List orginls) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv1 = view.findViewById(R.id.wv1);
        List nls = new ArrayList();
        if (id == R.id.seltimes) {
            nls = orginls;
        } else
            for (Accident ac : (List<Accident>) orginls) {
                nls.add(ac.itemtext);
            }
        wv1.setItems(nls, 0);
        wv1.setOnItemSelectedListener((index, item) -> {

        });
        TextView ok = view.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ok.setOnClickListener(v -> {
            bottomDialog.dismiss();
            String t = wv1.getSelectedItem();
            TextView tv = (TextView) findViewById(id);
            tv.setText(t);
            // Validity entries like 7天 are stored as 7; the early return is needed because this
            // list holds strings, not Accident items.
            t = t.replace("天", "");
            if (id == R.id.seltimes) {
                maps.put("period_validity", t);
                return;
            }
            Accident accident = (Accident) orginls.get(wv1.getSelectedPosition());
            switch (id) {
                case R.id.pccartype:
                    // Stored text is a quote, then [{"code":"<itemcode>","text":"<itemtext>"}],
                    // then a quote. submitPublish removes the outer quotes so the server receives
                    // an array.
                    maps.put("jbcs_level", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                    break;
                case R.id.pcselbsx:
                    maps.put("gear_box", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                    break;
                case R.id.pcselgb:
                    maps.put("jbcs_gb", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                    break;
                case R.id.pppjfl:
                    maps.put("type", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                    break;
                case R.id.pcselclxz:
                    String pp = "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"";
                    maps.put("properties", pp.replace("\\\"", "\""));
                    break;
                case R.id.selcolor:
                    maps.put("external_color", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                    break;

                case R.id.pcselrylx:
                    maps.put("jbcs_nylx", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                    break;
            }


        });
        cancel.setOnClickListener(view14 -> {
            bottomDialog.dismiss();
        });
        if (bottomDialog != null && bottomDialog.isShowing())
            return;
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);

        bottomDialog.show();
    }

    private ArrayList getNumbers() {
        ArrayList list = new ArrayList();
        // Zero-padded helper lists for the wheels: getYearsn has two entries, next year then this
        // year; getMonth is 01月 to 12月; getMonthn runs from the current month to 12, so a current
        // month of 10 gives 10月, 11月, 12月.
        for (int i = 1; i < 100; i++) {
            list.add("" + i);
        }
        return list;
    }

    private ArrayList getYears() {
        ArrayList list = new ArrayList();
        for (int i = 2020; i > 1980; i--) {
            list.add("" + i + "年");
        }
        return list;
    }

    private ArrayList getYearsn() {
        ArrayList list = new ArrayList();
        for (int i = year + 1; i > year - 1; i--) {
            list.add("" + i + "年");
        }
        return list;
    }

    private ArrayList getMonth() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                list.add("0" + i + "月");
            } else {
                list.add("" + i + "月");
            }
        }
        return list;
    }

    private ArrayList getMonthn() {
        ArrayList list = new ArrayList();
        for (int i = month; i < 13; i++) {
            if (i < 10) {
                list.add("0" + i + "月");
            } else {
                list.add("" + i + "月");
            }
        }
        return list;
    }

    private ArrayList getDay() {
        ArrayList list = new ArrayList();
        // getDay gives 01日 to 31日 and getDay2 gives 01日 to 29日 for February; getDayn starts at
        // today's day, so day 28 gives 28日 to 31日.
        for (int i = 1; i < 32; i++) {
            if (i < 10) {
                list.add("0" + i + "日");
            } else {
                list.add("" + i + "日");
            }

        }
        return list;
    }

    private ArrayList getDay2() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 30; i++) {
            if (i < 10) {
                list.add("0" + i + "日");
            } else {
                list.add("" + i + "日");
            }

        }
        return list;
    }


    private ArrayList getDayn() {
        ArrayList list = new ArrayList();
        for (int i = day; i < 32; i++) {

            if (i < 10) {
                list.add("0" + i + "日");
            } else {
                list.add("" + i + "日");
            }

        }
        return list;
    }

    /**
     * 监听退出键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only opens the confirmation dialog; the activity is closed by the dialog's
        // positive button through listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
//设置对话框
            dialog.setMessage("尚未发布确定要退出吗");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();
        }
        return false;
    }

    private BottomDialog bottomDialog;

    /**
     * Opens the gallery for one to ms images with compression on. The result returns to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST, where each compressed path is appended
     * to imgls.
     */
    private void zaddimg(int ms) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(ms)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(false)// 不可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)  // glide 加载图片大小
                .compress(true)// 压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The dialog label picks both the maps key and the view to update; for example, 价格 with 500
     * stores sale_price as 500 and shows 500元.
     */
    void inputk(String key) {
        EditDialog dialog = new EditDialog(this, key);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String value) {
                switch (key) {
                    case "价格":
                        maps.put("sale_price", value);
                        ((TextView) findViewById(R.id.ppjg)).setText(value + "元");
                        break;
                    case "途径":
                        maps.put("way_station", value);
                        ((TextView) findViewById(R.id.ppkc)).setText("" + value);
                        break;
                    case "终点":
                        maps.put("destination", value);
                        ((TextView) findViewById(R.id.pppjoeh)).setText("" + value);
                        break;
                    case "标题":
                        maps.put("title_name", value);
                        ((EditText) findViewById(R.id.pppjmc)).setText("" + value);
                        break;
                    case "起点":
                        maps.put("departure", value);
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
                }
            }

            @Override
            public void negCliclListener(String value) {
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void 返回() {
        finish();
    }

    @OnClick(R.id.seldate)
    public void 上牌时间(View v) {
        showdatesel(v.getId());
    }

    @OnClick(R.id.pcseldate)
    public void 发动机(View v) {

        // Request code 2 marks this city pick as the departure; a result code of 20 fills qgcjh
        // and departure.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 2);
    }

    @OnClick(R.id.ppkc)
    public void 配件oe号(View v) {
        // Request code 3 marks this city pick as the destination, which fills pppjoeh and
        // destination.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 3);

    }


    @OnClick(R.id.seltimes)
    public void 过户次数(View v) {
        // Offers validity periods of 1 to 15 days; showtypesel handles this id as plain strings.
        showtypesel(v.getId(), Arrays.asList("1天", "2天", "3天", "4天", "5天", "6天", "7天", "8天", "9天", "10天", "11天", "12天", "13天", "14天", "15天"));
    }


    /**
     * Shared failure exit for validation and for failed responses. It closes the loading popup so
     * the form can be used again, then shows the message.
     */
    void publishFailed(String error) {
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
        com.blankj.utilcode.util.ToastUtils.showShort(error);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A single picked image is shown in pcscxsz and uploaded at once with the same
                // upload type, 3, that is used for listing photos. The returned path is stored as
                // license_url.
                case 117:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(medias.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(medias.get(0).getCompressPath())), new Os<ResponseBody>() {
                        @Override
                        public void R(String data) {
                            if (app.checkret(data)) {
                                JsonObject jsonObject = (JsonObject) new JsonParser().parse(app.getdata(data));
                                maps.put("license_url", jsonObject.get("path").getAsString());
                            }
                        }
                    });
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // New picks are appended to the existing images rather than replacing them,
                    // and the grid is then refreshed.
                    medias = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < medias.size(); i++) {
                        imgls.add(medias.get(i).getCompressPath());

                    }
                    imgAdapter.setList(imgls);
                    imgAdapter.notifyDataSetChanged();


                    break;


            }
        }
        // A result code of 0 that still carries data is read as a brand choice. It sets brand_id,
        // brand_name and the user fields, and shows the brand name in pcselcarmodel.
        if (resultCode == 0 && data != null) {
            Models models = (Models) data.getSerializableExtra("model");
            ((TextView) findViewById(R.id.pcselcarmodel)).setText(data.getStringExtra("brandname"));
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));

            maps.put("user_id", app.user.userId);
            maps.put("user_name", app.user.name);

        }

        // A result code of 20 comes back from the city picker. City and area are joined without a
        // separator, and the request code decides whether they become departure or destination.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView qgcjh = findViewById(R.id.qgcjh);
                qgcjh.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("departure", qgcjh.getText().toString());
            }
            if (requestCode == 3) {
                TextView qgcjh = findViewById(R.id.pppjoeh);
                qgcjh.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("destination", qgcjh.getText().toString());
            }
        }
    }

    /**
     * 多图片逐张上传，第一张作为封面，全部完成后提交发布
     */
    public void upData(List<String> list, int i) {
        // Each call uploads list element i and calls itself for i+1 only from its success
        // callback, so uploads run one at a time and urllist keeps the order of list. A failure
        // stops the chain and reports through publishFailed.
        if (i == 0) {
            urllist.clear();
        }
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(list.get(i))), new Os<ResponseBody>() {
            @Override
            public void R(String data) {
                if (app.checkret(data)) {
                    // Only the first image's path becomes cover_url.
                    if (i == 0) {
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(app.getdata(data));
                        maps.put("cover_url", jsonObject.get("path").getAsString());
                    }
                    // String.replace changes every occurrence of the text path in the response
                    // data, so its path key is stored as url.
                    urllist.add(app.getdata(data).replace("path", "url"));
                    if (i < list.size() - 1) {
                        upData(list, i + 1);
                    } else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: " + maps + urllist);
                        // ArrayList.toString joins the entries inside brackets with comma-space.
                        // Wrapping that in quotes gives pic_url the same quoted-array form that
                        // submitPublish unwraps.
                        maps.put("pic_url", "\"" + urllist.toString() + "\"");
                        submitPublish();
                    }
                } else {
                    publishFailed(data);
                }
            }
        });
    }

    private LoadingPopupView loadingPopupView;

    @OnClick(R.id.pcfb)
    public void 发布() {
        // Text fields are copied in here, so they override values that inputk stored under the
        // same keys.
        maps.put("way_station", wayStation.getText().toString());
        maps.put("describe", conditionDesc.getText().toString());
        maps.put("title_name", logisticsTitle.getText().toString());
        maps.put("contacts_name", contactName.getText().toString());
        maps.put("contacts_phone", contactPhone.getText().toString());

        // The photo check runs first and the title check second; upData needs at least one image,
        // because it reads element 0 straight away.
        if (imgls.size() < 1) {
            publishFailed("请上传照片");
        } else if (logisticsTitle.getText().toString().equals("")) {
            publishFailed("请输入标题");
        } else {
            // One loading popup is created on first use and shown again on later attempts;
            // publishFailed and a successful submit close it.
            if (loadingPopupView == null)
                loadingPopupView = LoadingView.loading(this, "发布中");
            else loadingPopupView.show();
            upData(imgls, 0);

        }


    }

    void submitPublish() {

        // Application.getJsonstring turns maps into JSON text; the list values come out as quoted
        // strings.
        String json = Application.getJsonstring(maps);
        // 去掉列表值外层的引号，使其成为 JSON 数组
        json = json.replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + json);
        // The whole request is refused if the JSON contains emoji, before any network call; the
        // photos are already uploaded by then.
        if (EmojiFilter.hasemoji(json)) {
            publishFailed("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1025", Application.getMap(json), new Os<ResponseBody>() {
            @Override
            public void R(String data) {
                // Only a successful response closes the popup and the activity; a failure leaves
                // the form filled in so it can be sent again.
                if (app.checkret(data)) {
                    if (loadingPopupView != null && loadingPopupView.isShow()) {
                        loadingPopupView.dismiss();
                    }
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    finish();
                } else {
                    publishFailed(data);
                }
            }
        });
    }

    /**
     * 清理图片选择器的缓存文件
     */
    @Override
    protected void onDestroy() {
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }


    int unusedIndex = 0;
}
