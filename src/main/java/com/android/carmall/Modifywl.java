/*
 * A form screen for editing an existing listing. onCreate fills the views from a Logis passed in
 * the Intent and seeds the shared map maps. Pickers, dialogs and activity results write the user's
 * choices into maps as they happen. 发布 copies the text fields into maps, checks them, then upData
 * walks imgls one image at a time, uploading local files and collecting their URLs into urllist.
 * When the last image is done it calls 提交发布, which serializes maps and posts it. loadingDialog is
 * created in 发布, and every later failure or success path reports through it.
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

import com.android.carmall.http.EmojiFilter;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Logis;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Form state lives in instance fields shared by click handlers, wheel and edit dialogs, and HTTP
 * callbacks; maps is the one request body they all write into, and a later write to a key replaces
 * the earlier one.
 */
public class Modifywl extends Activity {
    Application app;
    /**
     * Value of the Intent extra "id", sent unchanged under "sale_type".
     */
    String id;
    /**
     * Listing passed as the Serializable extra "cd". Only onCreate adds Settings.HOST entries to
     * imgls, and only from this object, so upData's branch for such entries reads its coverUrl.
     */
    Logis carlistDataModle;
    @BindView(R.id.pppjsx)
    RadioGroup supplyDemandGroup;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pppjmc)
    EditText 物流标题;
    @BindView(R.id.plxr)
    EditText 联系人;
    @BindView(R.id.pdh)
    EditText 联系电话;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    @BindView(R.id.ppkc)
    EditText 途径;

    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    /**
     * Request body for api/main/1048. Keys come from onCreate, the pickers, inputk,
     * onActivityResult, 发布 and upData; 提交发布 serializes it as a whole.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Created only in 发布; 发布失败 and 提交发布 dereference it, so they must run after 发布 has started a
     * submission.
     */
    LoadingDialog loadingDialog;

    /**
     * Uploaded image entries, in imgls order; cleared when upData starts again at index 0, so a
     * retried submission does not keep stale entries.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Shared by showdatesel and showtypesel; each checks it before replacing it, so only one
     * picker sheet is shown at a time.
     */
    private BottomDialog bottomDialog;
    /**
     * Grid of selected images plus a trailing add slot; its limit of 14 matches the arithmetic in
     * the click listener below.
     */
    PubimgAdapter pictureAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The application object supplies user id, adcode and city code, and the response helpers
        // checkret and getdata used by every HTTP callback.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_wl);
        ButterKnife.bind(this);
        // The counter is bound before the description is prefilled below, so the prefilled text
        // already updates the count, e.g. a 30-character description shows "30/120".
        绑定字数统计(车况描述,车况描述计数);

        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));//设置布局管理器
        // The same 14 is the total image limit: with 3 images listed, tapping the add slot lets
        // zaddimg pick up to 14 - 3 = 11 more.
        pictureAdapter = new PubimgAdapter(this, 14);
        pictureAdapter.setOnItemClickListener((view, position) -> {
            // A position equal to the list size is one past the last image, which is the add slot;
            // any smaller position is an existing image.
            if (pictureAdapter.getList().size() == position) {
                zaddimg(14 - pictureAdapter.getList().size());
            } else {
                // The tap only arms the item's pcimgx view; removal happens on a later tap of that
                // view and uses the position captured now.
                View imgx = view.findViewById(R.id.pcimgx);
                imgx.setOnClickListener(view1 -> {
                    imgls.remove(position);
                    pictureAdapter.setList(imgls);
                    pictureAdapter.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pictureAdapter);

        id = getIntent().getStringExtra("id");
        carlistDataModle = (Logis) getIntent().getSerializableExtra("cd");
        // Without a passed listing the form starts empty and maps lacks the listing id.
        if (carlistDataModle != null) {
            车况描述.setText(carlistDataModle.describe);
            settext(R.id.pppjmc, carlistDataModle.titleName);
            settext(R.id.pcseldate, carlistDataModle.gooff);
            settext(R.id.qgcjh, carlistDataModle.departure);
            settext(R.id.pppjoeh, carlistDataModle.destination);
            settext(R.id.ppkc, carlistDataModle.wayStation);
            settext(R.id.seltimes, carlistDataModle.periodValidity);

            settext(R.id.plxr, carlistDataModle.contactsName);
            settext(R.id.pdh, carlistDataModle.contactsPhone);
            // A type of "0" checks the first radio child and any other value checks the second.
            // This runs before the listener is attached at the end of onCreate, so only a later
            // user change writes type into maps.
            setcheck(supplyDemandGroup, "0".equals(carlistDataModle.type));
            // The existing cover is stored as Settings.HOST plus its relative path; upData
            // recognises the HOST prefix and does not upload it again.
            imgls.add(Settings.HOST + carlistDataModle.coverUrl);
            maps.put("user_id", app.user.userId);
            maps.put("id", carlistDataModle.id);

            Log.d("z", "onCreate: " + imgls);
            Log.d("z", "onCreate: " + carlistDataModle.titleName);

        }
        // Set even when imgls is empty, so the grid still shows its add slot.
        pictureAdapter.setList(imgls);
        pictureAdapter.notifyDataSetChanged();
        title.setText("修改信息");

        // These are written on every start, with or without a listing; user_id is written again
        // here with the same value.
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        maps.put("user_id", app.user.userId);
        // Both lookups check the response, but neither branch stores anything from it.
        取数据字典("fb_pjlx");

        取数据字典("jbcs_bsx");

        // Maps the two radio buttons to type "0" and "1"; any other id leaves maps unchanged.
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

        supplyDemandGroup.setOnCheckedChangeListener(listener);


    }

    /**
     * The id must name a TextView or subclass such as EditText, otherwise the assignment fails at
     * runtime.
     */
    void settext(int id, String text) {
        TextView ta = findViewById(id);
        ta.setText(text);

    }

    /**
     * true selects child 0 and false selects child 1, so the group's first two children must be
     * RadioButtons.
     */
    void setcheck(RadioGroup radioGroup, Boolean text) {
        RadioButton ta = (RadioButton) radioGroup.getChildAt(!text ? 1 : 0);
        ta.setChecked(true);
    }

    /**
     * The category code is spliced into the JSON text by concatenation, so it must contain no
     * quotes; the response is only checked with checkret.
     */
    private void 取数据字典(String kind) {
        Http.getInstance().post("api/open/1037",
                Application.getMap("{\"categorycode\":\"" + kind + "\"}")
                , new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            if (kind.equals("fb_pjlx")) {
                            } else if (kind.equals("jbcs_bsx")) {
                            }
                        }
                    }
                });
    }

    /**
     * Builds a share sheet with fixed title, text, link and comment, and shows it over this
     * activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("zz");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("我是测试评论文本");
        // 启动分享GUI
        oks.show(this);
    }


    /**
     * The length filter caps input at 120 characters, so the counter shows at most "120/120"; the
     * text is updated on each change rather than after it.
     */
    void 绑定字数统计(EditText e, TextView ts) {
        e.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121) {
                    ts.setText(s.length() + "/120");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //显示日期选择
    void showdatesel(final int id) {
        // Each of the three wheels is filled from the list helpers below; the year wheel starts at
        // index 1, the second year in getYears' descending list.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time3, null);
        final WheelView wv1 = view.findViewById(R.id.wv1);
        final WheelView wv2 = view.findViewById(R.id.wv2);
        final WheelView wv3 = view.findViewById(R.id.wv3);
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);
        wv3.setItems(getDay(), 0);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the views are updated, so a failure below still
                // closes it.
                bottomDialog.dismiss();
                // Strips the suffix characters that getYears, getMonth and getDay append, so the
                // entries for 2019, March and the 5th become "2019", "03" and "05", shown as
                // "2019.03.05".
                String item1 = wv1.getSelectedItem().replace("年","").replace("月","").replace("日","");
                String item2 = wv2.getSelectedItem().replace("年","").replace("月","").replace("日","");
                String item3 = wv3.getSelectedItem().replace("年","").replace("月","").replace("日","");

                ToastUtils.showToast(item1 + item2);
                TextView pcselb = findViewById(id);
                pcselb.setText(item1 + "." + item2 + "." + item3);
                // Only pcseldate stores the full date, as gooff; the other two ids store
                // year.month only, e.g. "2019.03".
                switch (id) {
                    case R.id.pcseldate:
                        maps.put("gooff", item1 + "." + item2 + "." + item3);
                        break;
                    case R.id.pcselnjdq:
                        maps.put("jbxx_njdq", item1 + "." + item2);
                        break;
                    case R.id.pcselqxdq:
                        maps.put("jbxx_jqxdq", item1 + "." + item2);
                        break;
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });


        // If a sheet is already showing, the new view and the listeners wired to it above are
        // discarded.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    //显示数据选择
    void showtypesel(final int id, List ls) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        WheelView wv = view.findViewById(R.id.wv1);
        List ls1 = new ArrayList();
        if (id == R.id.seltimes) {
            ls1 = ls;
        } else {
            for (Object b : ls) {
                Accident bt = (Accident) b;
                ls1.add(bt.itemtext);
            }
        }
        wv.setItems(ls1, 0);
        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item1) {
            }
        });
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String item = wv.getSelectedItem();
                ToastUtils.showToast(item);
                TextView pcselb = findViewById(id);
                pcselb.setText(item);
                // The view already shows the full label; only the stored value drops the day
                // suffix, so "7天" is saved as "7" under period_validity.
                item = item.replace("天", "");
                if (id == R.id.seltimes) {
                    maps.put("period_validity", item);
                } else {
                    // ls1 was built from ls in the same order, so the wheel's selected position
                    // indexes the matching Accident.
                    Accident bt = (Accident) ls.get(wv.getSelectedPosition());
                    switch (id) {
                        case R.id.pcselbsx:
                            // The value is a one-element JSON array text wrapped in extra quotes;
                            // 提交发布 rewrites the quote characters next to [ and ] after
                            // serialization.
                            maps.put("gear_box", "\"[{\"code\":\"" + bt.itemcode + "\",\"text\":\"" + bt.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            String s = "\"[{\"code\":\"" + bt.itemcode + "\",\"text\":\"" + bt.itemtext + "\"}]\"";
                            s = s.replace("\\\"", "\"");
                            maps.put("properties", s);
                            break;
                        case R.id.selcolor:
                            maps.put("external_color", "\"[{\"code\":\"" + bt.itemcode + "\",\"text\":\"" + bt.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + bt.itemcode + "\",\"text\":\"" + bt.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + bt.itemcode + "\",\"text\":\"" + bt.itemtext + "\"}]\"");
                            break;
                        case R.id.pppjfl:
                            maps.put("type", "\"[{\"code\":\"" + bt.itemcode + "\",\"text\":\"" + bt.itemtext + "\"}]\"");
                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + bt.itemcode + "\",\"text\":\"" + bt.itemtext + "\"}]\"");
                            break;
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });


        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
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
     * Forty entries, from 2020 down to 1981.
     */
    private ArrayList getYears() {
        ArrayList list = new ArrayList<>();
        for (int i = 2020; i > 1980; i--) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * Twelve entries; months below 10 get a leading zero so every month value has two digits.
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
     * Always 31 entries, independent of the chosen month, each two digits.
     */
    private ArrayList getDay() {
        ArrayList list = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            if (i < 10) {
                list.add("0" + i + "日");
            } else {
                list.add(i + "日");
            }
        }
        return list;
    }


    /**
     * The back key opens a confirmation dialog whose two buttons both go to listener; the method
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
            dialog.setMessage("尚未发布确定要退出吗");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();
        }
        return false;
    }

    /**
     * The positive button finishes the activity; the negative button does nothing here, leaving
     * only the dialog's own dismissal.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int i) {
            switch (i) {

                case DialogInterface.BUTTON_POSITIVE:// "确定"按钮关闭页面
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:// "取消"按钮只关闭对话框
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * index is the number of free slots: at least 1 and at most index images may be picked,
     * compressed, and delivered to onActivityResult under CHOOSE_REQUEST.
     */
    private void zaddimg(int index) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())

                .maxSelectNum(index)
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
     * Each key label writes one maps entry and mirrors the text into its view. 发布 later overwrites
     * title_name, way_station, contacts_name and contacts_phone from the bound EditTexts.
     */
    void inputk(final String key) {
        EditDialog ed = new EditDialog(this, key);
        ed.show();
        ed.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String text) {
                switch (key) {
                    case "标题":
                        maps.put("title_name", text);
                        TextView pcshmc = findViewById(R.id.pppjmc);
                        pcshmc.setText("" + text);
                        break;
                    case "价格":
                        maps.put("sale_price", text);
                        TextView ppjg = findViewById(R.id.ppjg);
                        ppjg.setText(text + "元");
                        break;
                    case "起点":
                        maps.put("departure", text);
                        TextView ppkc = findViewById(R.id.qgcjh);
                        ppkc.setText("" + text);
                        break;
                    case "终点":
                        maps.put("destination", text);
                        TextView pppjoeh = findViewById(R.id.pppjoeh);
                        pppjoeh.setText("" + text);
                        break;
                    case "途径":
                        maps.put("way_station", text);
                        TextView pppjkc = findViewById(R.id.ppkc);
                        pppjkc.setText("" + text);
                        break;
                    case "联系人":
                        maps.put("contacts_name", text);
                        TextView plxr = findViewById(R.id.plxr);
                        plxr.setText("" + text);
                        break;

                    case "电话":
                        maps.put("contacts_phone", text);
                        TextView pdh = findViewById(R.id.pdh);
                        pdh.setText("" + text);
                        break;
                }

            }

            @Override
            public void negCliclListener(String text) {

            }
        });
    }

    /**
     * Holds String entries: local compressed paths from the picker, or Settings.HOST-prefixed URLs
     * from the listing. Field initializers run at construction, so it exists before onCreate uses
     * it.
     */
    List imgls = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);


                    // Appends in selection order after existing entries; the count stays within 14
                    // only because zaddimg passed the remaining capacity as the maximum.
                    for (int o = 0, g = selectList.size(); o < g; o++) {
                        imgls.add(selectList.get(o).getCompressPath());
                    }
                    pictureAdapter.setList(imgls);
                    pictureAdapter.notifyDataSetChanged();
                    break;
                // Request code 117 shows the first selected image in pcscxsz and uploads it,
                // storing the returned path as license_url once checkret accepts the response.
                case 117://行驶证
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList1.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList1.get(0).getCompressPath())), new Os<ResponseBody>() {
                        @Override
                        public void R(String s) {
                            if (app.checkret(s)) {
                                JsonObject jo = (JsonObject) new JsonParser().parse(app.getdata(s));
                                maps.put("license_url", jo.get("path").getAsString());
                            }
                        }
                    });
                    break;
            }
        }
        // Any result with code 0 and data is treated as a brand pick: brand id and name go into
        // maps, and user id and name are refreshed.
        if (resultCode == 0 && data != null) {
            Models model = (Models) data.getSerializableExtra("model");


            TextView brandTV = (TextView) findViewById(R.id.pcselcarmodel);
            brandTV.setText(data.getStringExtra("brandname"));
            maps.put("brand_id", data.getStringExtra("brandid"));
            ToastUtils.showToast(data.getStringExtra("brandname"));
            maps.put("brand_name", data.getStringExtra("brandname"));

            maps.put("user_id", app.user.userId);
            maps.put("user_name", app.user.name);
        }
        // Result code 20 comes back from the city picker: request 2 fills the departure view and
        // key, and request 3 fills the destination view and key, each as city followed by area.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView ppkc = (TextView) findViewById(R.id.qgcjh);
                ppkc.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("departure", ppkc.getText().toString());
            }
            if (requestCode == 3) {
                TextView ppkc = (TextView) findViewById(R.id.pppjoeh);
                ppkc.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("destination", ppkc.getText().toString());
            }
        }
    }

    @OnClick(R.id.pcback)
    public void 返回() {
        finish();
    }

    /**
     * Opens the date sheet for this view; confirming it stores gooff.
     */
    @OnClick(R.id.pcseldate)
    public void 上牌时间(View view) {
        showdatesel(view.getId());
    }


    /**
     * Request code 2 routes the picked city to departure in onActivityResult.
     */
    @OnClick(R.id.qgcjh)
    public void 发动机(View view) {
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 2);

    }

    /**
     * Request code 3 routes the picked city to destination in onActivityResult.
     */
    @OnClick(R.id.pppjoeh)
    public void 配件oe号(View view) {
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 3);
    }

    /**
     * Offers 1 to 15 days; showtypesel stores only the number as period_validity.
     */
    @OnClick(R.id.seltimes)
    public void 过户次数(View view) {
        showtypesel(view.getId(), Arrays.asList("1天", "2天", "3天", "4天", "5天", "6天", "7天", "8天", "9天", "10天", "11天", "12天", "13天", "14天", "15天"));
    }


    /**
     * 上传数据
     *
     * @param selectList 图片路径列表
     * @param index      当前上传的位置
     */
    public void upData(final List<String> selectList, final int index) {
        // Handles one index per call and moves to the next only after the current upload succeeds,
        // so urllist keeps imgls order. With three local images, index 0 uploads and sets
        // cover_url, then indexes 1 and 2 follow, and only index 2 calls 提交发布. Any failed upload
        // stops the chain through 发布失败.
        if (index == 0) {
            urllist.clear();
        }
        if (!selectList.get(index).contains(Settings.HOST)) {
            Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(index))), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    if (app.checkret(s)) {
                        if (index == 0) {
                            JsonObject jo = (JsonObject) new JsonParser().parse(app.getdata(s));
                            maps.put("cover_url", jo.get("path").getAsString());
                        }
                        // The response data is stored with the key path renamed to url, giving one
                        // object text per image.
                        urllist.add(app.getdata(s).replace("path", "url"));
                        if (index < selectList.size() - 1) {
                            upData(selectList, index + 1);
                        } else {
                            ToastUtils.showToast("上传完成");
                            //上传完成后提交
                            Log.d("upz", "R: " + maps + urllist);
                            // urllist.toString yields "[a, b]" with the entries separated by
                            // commas; the extra quotes are removed by the replace chain in 提交发布.
                            maps.put("pic_url", "\"" + urllist.toString() + "\"");
                            提交发布();

                        }
                    } else {
                        发布失败(s);
                    }

                }


            });
        } else {
            // Entries carrying Settings.HOST are not uploaded again; they are always represented
            // by the listing's coverUrl.
            if (index == 0) {
                maps.put("cover_url", carlistDataModle.coverUrl);
            }
            urllist.add("{\"url\":\"" + carlistDataModle.coverUrl + "\"}");
            if (index < selectList.size() - 1) {
                upData(selectList, index + 1);
            } else {
                ToastUtils.showToast("上传完成");
                //上传完成后提交
                Log.d("upz", "R: " + maps + urllist);
                maps.put("pic_url", "\"" + urllist.toString() + "\"");
                提交发布();

            }
        }
    }

    @OnClick(R.id.pcfb)
    public void 发布() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("发布中...")
                .setSuccessText("发布成功")
                .setFailedText("发布失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .show();
        // These overwrite any values inputk stored earlier, so the EditText contents are what gets
        // submitted.
        maps.put("way_station", 途径.getText().toString());

        maps.put("describe", 车况描述.getText().toString());
        maps.put("title_name", 物流标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());

        // At least one image and a non-empty title are required; either failure ends the
        // submission before any upload.
        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return;
        }
        if (物流标题.getText().toString().equals("")) {
            发布失败("请输入标题");
            return;
        }
        maps.put("describe", 车况描述.getText().toString());
        upData(imgls, 0);

    }

    /**
     * Replaces the dialog's failure text with the given message, such as the server response, then
     * shows the failed state.
     */
    void 发布失败(String text) {
        loadingDialog.setFailedText(text);
        loadingDialog.loadFailed();
    }

    void 提交发布() {
        // The replace chain removes the quote escaping next to [ and ] that the array values from
        // showtypesel and upData carry after serialization.
        String s = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + s);

        // The check runs on the whole serialized body, so emoji in any field blocks the submission
        // before it is sent.
        if (EmojiFilter.hasemoji(s)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1048", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // On success the dialog shows success and closes, and the activity finishes;
                // otherwise the response text is shown as the failure.
                if (app.checkret(s)) {
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");
                    loadingDialog.loadSuccess();
                    loadingDialog.close();
                    Modifywl.this.finish();
                } else {
                    发布失败(s);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Deletes the picture selector's cache directory, which holds the compressed files
        // referenced by local imgls paths, so this runs only as the activity is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();

    }


}
