/*
 * Shows a form pre-filled from a Servicebean passed in the intent, lets the user edit text fields
 * through dialogs and wheel pickers, and manage up to 14 photos, then publishes the result. Every
 * edit is written into the shared string map maps, which is the request body in the end.
 * Publishing runs in a fixed order: 发布 copies the visible fields into maps, upData uploads or
 * reuses each photo one at a time, and only after the last photo does 提交发布 serialize maps, reject
 * emoji and post it. Picker results, including photos, come back through onActivityResult and also
 * land in maps or imgls.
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
import android.widget.RadioButton;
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
import com.android.carmall.json.Servicebean;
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

/**
 * State is kept in fields, not locals, because network callbacks, dialog listeners and
 * onActivityResult all write to the same map and lists after the method that started them has
 * returned.
 */
public class Modifyqgjqx extends Activity {
    Application app;
    String id;
    /**
     * These dictionary lists stay null until 取数据字典 receives a reply for the matching category
     * code.
     */
    List<Accident> 事故类型;
    List<Accident> 抵押类型;
    List<Accident> 积压类型;
    List<Accident> 违章类型;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.plxr)
    TextView 联系人;
    @BindView(R.id.pdh)
    TextView 联系电话;
    @BindView(R.id.ppfdjlx)
    TextView 地区;
    @BindView(R.id.ppjg)
    TextView 服务区域;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    @BindView(R.id.pppjoeh)
    TextView 详细地址;
    /**
     * Holds the photo grid. Its list is imgls, so setList plus notifyDataSetChanged is needed
     * after every change to imgls.
     */
    PubimgAdapter pictureAdapter;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.pppjmc)
    TextView 标题;

    @OnClick(R.id.reback)
    public void 返回() {
        finish();
    }

    /**
     * Looks the view up by id on each call. Only works after setContentView in onCreate.
     */
    void settext(int tid, String txt) {
        TextView textView = findViewById(tid);
        textView.setText(txt);
    }

    /**
     * A true value checks the group's first child and false checks its second, so the group must
     * have at least two RadioButton children in that order.
     */
    void setcheck(RadioGroup rg, Boolean b) {
        ((RadioButton) rg.getChildAt(b ? 0 : 1)).setChecked(true);
    }

    @BindView(R.id.title)
    TextView title;
    /**
     * Created anew on every 发布 call. 发布失败 and 提交发布 use it, so they must not run before 发布 has set
     * it.
     */
    LoadingDialog loadingDialog;

    /**
     * Order matters here. ButterKnife.bind must come before any bound view is used, and the
     * counter is bound before the description text is set, so a pre-filled description already
     * shows its count.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_qgjqx);
        ButterKnife.bind(this);
        绑定字数统计(车况描述, 车况描述计数);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // The 14 here matches the 14 used below to work out how many more photos the gallery may
        // add.
        pictureAdapter = new PubimgAdapter(this, 14);
        pictureAdapter.setOnItemClickListener((v, position) -> {
            // A position equal to the list size is the extra add tile after the last photo. For
            // example, with 3 photos, tapping position 3 opens the gallery for at most 11 more.
            if (pictureAdapter.getList().size() == position) {
                zaddimg(14 - pictureAdapter.getList().size());
            } else {
                // The delete button's listener is set only when its item is tapped, and it uses
                // the position captured at that tap. Removing from imgls then refreshing the
                // adapter keeps the grid and the upload list the same.
                v.findViewById(R.id.pcimgx).setOnClickListener(v1 -> {
                    imgls.remove(position);
                    pictureAdapter.setList(imgls);
                    pictureAdapter.notifyDataSetChanged();

                });
            }
        });
        pcimgls.setAdapter(pictureAdapter);
        // The "id" extra is stored under sale_type, not under id. The record's own id comes from
        // the Servicebean below.
        id = getIntent().getStringExtra("id");
        title.setText("修改信息");
        // These base keys go into maps before any edit, so every submission carries them, even if
        // the user changes nothing.
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        maps.put("user_id", app.user.userId);
        // When "cd" is absent, the form starts empty and imgls stays empty, so 发布 will refuse to
        // submit until a photo is added.
        carlistDataModle = (Servicebean) getIntent().getSerializableExtra("cd");
        if (carlistDataModle != null) {
            车况描述.setText(carlistDataModle.describe);
            settext(R.id.pppjmc, carlistDataModle.titleName);
            settext(R.id.pppjoeh, carlistDataModle.detailedAddress);
            settext(R.id.ppfdjlx, carlistDataModle.address);
            settext(R.id.ppjg, carlistDataModle.service_area);
            settext(R.id.plxr, carlistDataModle.contactsName);
            settext(R.id.pdh, carlistDataModle.contactsPhone);
            // The existing cover is shown as HOST plus coverUrl. It joins imgls, and upData sends
            // it again by its path.
            imgls.add(Settings.HOST + carlistDataModle.coverUrl);
            maps.put("user_id", app.user.userId);
            maps.put("id", carlistDataModle.id);
            Log.d("z", "onCreate: " + imgls);
            Log.d("z", "onCreate: " + carlistDataModle.titleName);
        }
        pictureAdapter.setList(imgls);
        pictureAdapter.notifyDataSetChanged();
        // Only these two categories are requested, so of the dictionary lists only 配件类型 and 变速箱
        // get filled.
        取数据字典("fb_pjlx");
        取数据字典("jbcs_bsx");
        RadioGroup.OnCheckedChangeListener oncc = (radioGroup, checkedId) -> {
            checkedId = checkedId % 2;
            Log.d("z", "onCreate: " + checkedId);

            switch (radioGroup.getId()) {
                case R.id.pppjsx:
                    maps.put("origin", String.valueOf(Math.abs(checkedId) - 1));
                    break;
            }
        };


    }

    /**
     * Posts the category code and, on a good reply, parses the data into the list field whose case
     * matches that code. The reply is asynchronous, so the list is still null right after this
     * returns.
     */
    private void 取数据字典(String ldshxj) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + ldshxj + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // A reply that fails checkret leaves the list unchanged, with no message to the
                // user.
                if (app.checkret(s)) {
                    switch (ldshxj) {
                        case "fb_sglx":
                            事故类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_dylx":
                            抵押类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;

                        case "fb_jylx":
                            积压类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;

                        case "fb_wzlx":
                            违章类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_clxz":
                            性质 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_wbys":
                            颜色 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_bsx":
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_gb":
                            国别 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;

                        case "jbcs_rylx":
                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_cx":
                            车型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_pjlx":
                            配件类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        // A code with no case here is fetched but its data is dropped.
                        default:

                            break;
                    }
                }
            }
        });

    }

    List<Accident> 性质;
    List<Accident> 车型;

    private void showShare() {
        final OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle("zz");
// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://sharesdk.cn");
// text是分享文本，所有平台都需要这个字段
        oks.setText("我是分享文本");
// url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://sharesdk.cn");
// comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
// 启动分享GUI
        oks.show(this);
    }

    /**
     * The LengthFilter stops input at 120 characters, so the counter runs from "0/120" to
     * "120/120". Text pasted beyond the limit is cut, not counted.
     */
    void 绑定字数统计(EditText et, TextView tv) {
        InputFilter[] filters = {new InputFilter.LengthFilter(120)};
        et.setFilters(filters);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121) {
                    tv.setText(s.length() + "/120");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens a year-and-month wheel sheet. On OK, the two choices are joined as "year.month" and
     * shown in the view with id vid. For the three date ids below, the same text is also stored in
     * maps.
     */
    void showdatesel(int vid) {
        View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        WheelView wve1 = view2.findViewById(R.id.wv1);
        WheelView wve2 = view2.findViewById(R.id.wv2);


        // getYears counts down from 2020, so the start index 1 selects 2019. Month index 0 selects
        // "01月".
        wve1.setItems(getYears(), 1);
        wve2.setItems(getMonth(), 0);

        TextView tvok = (TextView) view2.findViewById(R.id.tv_ok);
        TextView tvcan = (TextView) view2.findViewById(R.id.tv_cancel);
        tvok.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // The wheel items carry 年 or 月 suffixes. Stripping them turns, for example, "2019年"
            // and "03月" into "2019.03".
            String s2 = wve1.getSelectedItem().replace("年", "").
                    replace("月", "");//选中结果包含单位
            String s3 = wve2.getSelectedItem().replace("年", "").
                    replace("月", "");//选中结果包含单位
            ToastUtils.showToast(s2 + s3);
            TextView tv = findViewById(vid);
            tv.setText(s2 + "." + s3);
            switch (vid) {
                case R.id.pcseldate:
                    maps.put("jbxx_spsj", s2 + "." + s3);
                    break;
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", s2 + "." + s3);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", s2 + "." + s3);
                    break;
            }
        });
        tvcan.setOnClickListener(v -> bottomDialog.dismiss());
        // If a sheet is already open, the new view is dropped and the open sheet stays. The
        // listeners set above then belong to a view that is never shown.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view2);
        bottomDialog.show();
    }

    private BottomDialog bottomDialog;

    /**
     * For R.id.seltimes, aa is used as a list of strings. For every other id, aa must be a list of
     * Accident, and the wheel shows each itemtext in order.
     */
    void showtypesel(int vid, List aa) {
        View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        WheelView wve1 = view2.findViewById(R.id.wv1);
        List<String> aalist = new ArrayList<>();
        // This id takes the caller's list as is. Any other id builds a new list of labels, so
        // wheel positions line up with indexes in aa.
        if (vid == R.id.seltimes) {
            aalist = aa;
        } else {
            for (Accident accident : (List<Accident>) aa) {
                aalist.add(accident.itemtext);
            }
        }
        wve1.setItems(aalist, 0);

        wve1.setOnItemSelectedListener((selectedIndex, item) -> {

        });
        TextView tvok = (TextView) view2.findViewById(R.id.tv_ok);
        TextView tvcan = (TextView) view2.findViewById(R.id.tv_cancel);
        tvok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomDialog.dismiss();
                                        String s1 = wve1.getSelectedItem();//选中结果
                                        ToastUtils.showToast(s1);
                                        TextView tv = findViewById(vid);
                                        tv.setText(s1);
                                        if (vid == R.id.seltimes) {
                                            maps.put("jbxx_ghcs", s1);
                                        } else {
                                            // The selected wheel position indexes aa directly.
                                            // This works only because aalist was built from aa in
                                            // the same order.
                                            Accident accident = (Accident) aa.get(wve1.getSelectedPosition());
                                            switch (vid) {
                                                case R.id.pccartype:
                                                    // Values are stored as a quoted one-element array
                                                    // text, for example code "a" and text "b" become
                                                    // "[{"code":"a","text":"b"}]" with outer quotes.
                                                    // 提交发布 later strips those outer quotes.
                                                    maps.put("jbcs_level", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                                                    break;
                                                case R.id.pcselclxz:
                                                    String s = "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"";
                                                    maps.put("properties", s.replace("\\\"", "\""));
                                                    break;
                                                case R.id.pcselgb:
                                                    maps.put("jbcs_gb", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                                                    break;
                                                case R.id.pcselbsx:
                                                    maps.put("gear_box", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                                                    break;
                                                case R.id.pcselrylx:
                                                    maps.put("jbcs_nylx", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                                                    break;
                                                case R.id.pppjfl:
                                                    maps.put("type", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                                                    break;
                                                case R.id.selcolor:
                                                    maps.put("external_color", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                                                    break;


                                            }
                                        }
                                    }
                                }
        );
        tvcan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view2);
        bottomDialog.show();
    }

    private ArrayList getNumbers() {
        ArrayList numbers = new ArrayList<>();
        for (int i = 1; i < 100; ++i) {
            numbers.add(i + "");
        }
        return numbers;
    }

    /**
     * Builds 40 entries, from "2020年" down to "1981年".
     */
    private ArrayList getYears() {
        ArrayList numbers = new ArrayList<>();
        for (int i = 2020; i > 1980; --i) {
            numbers.add(i + "年");
        }
        return numbers;
    }

    /**
     * Pads months below 10 with a leading zero, so the list runs "01月" to "12月" and joined dates
     * keep two month digits.
     */
    private ArrayList getMonth() {
        ArrayList numbers = new ArrayList<>();
        for (int i = 1; i < 13; ++i) {
            if (i < 10) {
                numbers.add("0" + i + "月");
            } else {
                numbers.add(i + "月");
            }

        }
        return numbers;
    }

    /**
     * Pressing back opens a confirm dialog. Only the positive button in listener calls finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Modifyqgjqx.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
            AlertDialog dlg = builder.create();
            dlg.setMessage("尚未发布确定要退出吗");
            dlg.setButton("确定", listener);
            dlg.setButton2("取消", listener);
            dlg.show();
        }
        return false;
    }

    /**
     * Shared by both dialog buttons. Only BUTTON_POSITIVE ends the activity, and the other cases
     * do nothing.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    finish();
                case AlertDialog.BUTTON_NEGATIVE:
                case AlertDialog.BUTTON_NEUTRAL:
                default:
                    break;
            }
        }
    };

    /**
     * num is the number of free photo slots, and at least one must be picked. The picks come back
     * in onActivityResult under PictureConfig.CHOOSE_REQUEST, where their compressed paths are
     * used.
     */
    private void zaddimg(int num) {
        PictureSelector.create(Modifyqgjqx.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)

                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Set from the "cd" extra in onCreate. It is null when the screen opens without one.
     */
    Servicebean carlistDataModle;

    /**
     * The dialog title selects both the maps key and the view to update. A title with no case here
     * discards the entered text.
     */
    void inputk(String title) {

        EditDialog dialog = new EditDialog(this, title);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String city) {
                switch (title) {
                    case "服务区域":
                        maps.put("service_area", city);
                        TextView textView0 = findViewById(R.id.ppjg);
                        textView0.setText(city + "");
                        break;
                    // This entry writes user_name into maps and updates the ppkc view.
                    case "库存":
                        maps.put("user_name", city);
                        TextView textView = findViewById(R.id.ppkc);
                        textView.setText(city + "");
                        break;
                    case "标题":
                        maps.put("title_name", city);
                        TextView textView1 = findViewById(R.id.pppjmc);
                        textView1.setText(city + "");
                        break;
                    case "详细地址":
                        maps.put("detailed_address", city);
                        TextView textView2 = findViewById(R.id.pppjoeh);
                        textView2.setText(city + "");
                        break;

                    case "地区":
                        maps.put("address", city);
                        TextView textView6 = findViewById(R.id.ppfdjlx);
                        textView6.setText(city + "");
                        break;
                    case "联系人":
                        maps.put("contacts_name", city);
                        TextView textView3 = findViewById(R.id.plxr);
                        textView3.setText(city + "");
                        break;
                    case "电话":
                        maps.put("contacts_phone", city);
                        TextView textView4 = findViewById(R.id.pdh);
                        textView4.setText(city + "");
                        break;


                }
            }

            @Override
            public void negCliclListener(String city) {

            }
        });
    }

    /**
     * Results are handled by result code in three separate checks. RESULT_OK covers image picks, 0
     * covers a model pick, and 20 covers an area pick, which is also keyed by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;

            switch (requestCode) {
                // A single image: the first compressed pick is shown in pcscxsz and uploaded, and
                // the returned path is stored as license_url. A failed upload leaves license_url
                // as it was.
                case 117:
                    // 图片/视频选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Glide.with(this).load(selectList.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(0).getCompressPath())), new Os<ResponseBody>() {
                            @Override
                            public void R(String s) {
                                if (app.checkret(s)) {
                                    JsonParser parser = new JsonParser();
                                    JsonObject data = (JsonObject) parser.parse(app.getdata(s));
                                    maps.put("license_url", data.get("path").getAsString());
                                }
                            }
                        });


                    break;
                // New picks are appended as local compressed paths. upData later tells them apart
                // from existing photos because they lack the HOST prefix.
                case PictureConfig.CHOOSE_REQUEST:

                    // 图片/视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0, len = selectList.size(); i < len; i++) {
                        imgls.add(selectList.get(i).getCompressPath());
                    }
                    pictureAdapter.setList(imgls);
                    pictureAdapter.notifyDataSetChanged();

                    break;
            }
        }

        // A result code of 0 with data must carry a Models "model" extra. Its name also overwrites
        // title_name, but 发布 later resets title_name from the 标题 view.
        if (resultCode == 0) {
            if (data != null) {
                Models mm = (Models) data.getSerializableExtra("model");

                TextView textView1 = findViewById(R.id.pcselcarmodel);
                textView1.setText(mm.modelsName);
                maps.put("brand_id", data.getStringExtra("brandid"));
                maps.put("brand_name", data.getStringExtra("brandname"));
                maps.put("models_name", mm.modelsName);
                maps.put("models_id", mm.modelsId);
                maps.put("series_id", data.getStringExtra("seriesId"));
                maps.put("series_name", data.getStringExtra("seriesName"));
                maps.put("title_name", mm.modelsName);
                maps.put("user_id", app.user.userId);

            }
        }
        // The text written into maps is city followed by area with no separator, read back from
        // the view after setting it.
        if (resultCode == 20) {
            if (data != null) {
                if (requestCode == 2) {
                    TextView td = findViewById(R.id.pppjszd);
                    td.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                    maps.put("address", td.getText().toString());
                }
                if (requestCode == 3) {
                    TextView td = findViewById(R.id.pcselarea2);
                    td.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                    maps.put("jbxx_zcdz", td.getText().toString());
                }
            }
        }


    }

    /**
     * Walks selectList one index at a time by recursion. The next step starts only inside the
     * current step's callback, so urllist keeps the photo order. Index 0 always supplies
     * cover_url.
     */
    public void upData(List<String> selectList, int pos) {
        // Clearing at index 0 makes each publish attempt start a fresh list, so a retry does not
        // repeat earlier entries.
        if (pos == 0) {
            urllist.clear();
        }
        // An image already on the server (HOST plus its path) is sent again by its path, not uploaded.
        if (selectList.get(pos).contains(Settings.HOST)) {
            if (pos == 0) {
                maps.put("cover_url", selectList.get(pos).replace(Settings.HOST, ""));
            }
            // For example, HOST + "a.jpg" adds {"url":"a.jpg"}, and at index 0 it also sets
            // cover_url to "a.jpg".
            urllist.add("{\"url\":\"" + selectList.get(pos).replace(Settings.HOST, "") + "\"}");
            if (pos < selectList.size() - 1) upData(selectList, pos + 1);
            else {
                // urllist.toString() gives "[{...}, {...}]". Wrapping it in quotes makes the
                // quoted-array form that 提交发布 unwraps.
                maps.put("pic_url", "\"" + urllist.toString() + "\"");
                提交发布();
            }
            return;
        }

        // A local path is uploaded as a file. The reply's path field becomes cover_url when this
        // is the first photo.
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(pos))), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    if (pos == 0) {
                        JsonParser parser = new JsonParser();
                        JsonObject data = (JsonObject) parser.parse(app.getdata(s));
                        maps.put("cover_url", data.get("path").getAsString());
                    }
                    // Every "path" in the returned data text is renamed "url", so uploaded entries
                    // match the {"url":...} shape of reused ones.
                    urllist.add(app.getdata(s).replace("path", "url"));

                    if (pos < selectList.size() - 1) {
                        upData(selectList, pos + 1);
                    } else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: " + maps + urllist);
                        maps.put("pic_url", "\"" + urllist.toString() + "\"");
                        提交发布();

                    }


                } else {
                    // A failed upload stops the chain here. Later photos are not sent and 提交发布 is
                    // not called.
                    发布失败(s);
                }
            }
        });


    }

    /**
     * The request body built up across the whole screen. Keys are only ever set, never removed, so
     * the last write for a key wins.
     */
    Map<String, String> maps = new HashMap<String, String>();
    List<String> urllist = new ArrayList<String>();
    /**
     * Holds HOST-prefixed server URLs for existing photos and local compressed paths for new
     * picks. It is untyped because the adapter and upData take it as a list of strings.
     */
    List imgls = new ArrayList();
    List<Accident> 国别;
    List<Accident> 燃油类型;
    List<Accident> 颜色;
    List<Accident> 变速箱;
    List<Accident> 配件类型;

    /**
     * Shows msg in the loading dialog's failed state. This needs loadingDialog, so it is reached
     * only after 发布 has created it.
     */
    void 发布失败(String msg) {
        loadingDialog.setFailedText(msg);
        loadingDialog.loadFailed();
    }

    /**
     * Builds the loading dialog first, so every later failure path has one to report to.
     */
    @OnClick(R.id.pcselofb)
    public void 发布() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("发布中...")
                .setSuccessText("发布成功")//显示加载成功时的文字
                .setFailedText("发布失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        loadingDialog.show();
        // Reading the views here means both pre-filled values and dialog edits are sent, replacing
        // whatever inputk or a picker put under these keys.
        maps.put("title_name", 标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        maps.put("service_area", 服务区域.getText().toString());
        maps.put("address", 地区.getText().toString());
        maps.put("detailed_address", 详细地址.getText().toString());
        // With no photos, this fails before any upload, so upData is never called with an empty
        // list.
        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return;
        }
        maps.put("describe", 车况描述.getText().toString());

        upData(imgls, 0);


    }

    /**
     * Runs once, after the last photo in upData. It serializes maps, unwraps the quoted array
     * values, refuses text containing emoji, then posts the result.
     */
    void 提交发布() {
        String json = Application.getJsonstring(maps);

        // The four replacements remove a quote, or an escaped quote, directly before "[" or after
        // "]". This turns values wrapped as quoted array text into bare brackets in the posted
        // text.
        json = json.replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + json);

        // The check runs on the whole serialized text, so emoji in any field blocks the
        // submission.
        if (表情过滤.hasemoji(json)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }

        Http.getInstance().post("api/main/1026", Application.getMap(json), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // On success the dialog closes and the activity finishes. On failure the message
                // is shown and the form stays open for another try.
                if (app.checkret(s)) {

                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");
                    loadingDialog.loadSuccess();
                    loadingDialog.close();
                    finish();
                } else {
                    发布失败(s);
                }
            }
        });
    }

    /**
     * This clears the picture selector's cache directory, where compressed picks live. It runs at
     * destroy, after any upload that used those files.
     */
    @Override
    protected void onDestroy() {
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
