/*
 * Lets the user edit an existing part listing and resubmit it. A Part passed in the intent fills
 * the form, and every later edit writes into the shared request map `maps`. Those edits come from
 * text dialogs, wheel pickers, a gallery and picker activities that return through
 * onActivityResult. 发布 validates the map, then upData walks `imgls` one entry at a time: it
 * uploads local files, reuses host-prefixed URLs and gathers every image URL in `urllist`. Only
 * after the last image does 提交发布 serialize `maps` and post it. 发布 must run first, because it
 * creates the `loadingDialog` that the failure and success paths report through.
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
import com.android.carmall.json.Part;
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
 * The form controls are bound by ButterKnife in onCreate. The click handlers at the end of the
 * class route each field to a text dialog, a wheel picker or a picker activity.
 */
public class Modifyoldcarpart extends Activity {
    Application app;
    /**
     * Comes from the "cd" intent extra and is null when that extra is missing. In that case the
     * form starts empty and neither user_id nor the listing id is put into `maps`.
     */
    Part carlistDataModle;
    /**
     * Read from the "id" intent extra and sent unchanged as the sale_type parameter.
     */
    String id;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pppjmc)
    EditText 标题;
    @BindView(R.id.plxr)
    EditText 联系人;
    @BindView(R.id.pdh)
    EditText 联系电话;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    PubimgAdapter pubImgAdapter;
    /**
     * Data dictionaries filled asynchronously by 取数据字典. Each list stays null until its response
     * arrives, and showtypesel does nothing while the list it is given is null.
     */
    List<Accident> 燃油类型, 抵押类型, 事故类型, 颜色;
    List<Accident> 配件类型, 性质, 变速箱, 国别, 车型;
    List<Accident> 积压类型;
    List<Accident> 违章类型;
    /**
     * All request parameters for the submission, keyed by server field name. Choices from the
     * wheel pickers are stored as quoted JSON array strings, which 提交发布 turns back into raw
     * arrays.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Serialized image entries for one publish attempt. upData clears it when it starts at index
     * 0, so a retried publish does not keep entries from an earlier attempt.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Mixes remote images, stored as Settings.HOST plus a path, with local compressed file paths
     * from the gallery. upData tells the two apart by whether the entry contains Settings.HOST.
     */
    List imgls = new ArrayList<>();
    /**
     * Shared by the date picker and the type picker. Each of them refuses to open a new sheet
     * while this one is showing.
     */
    private BottomDialog bottomDialog;
    /**
     * Created only in 发布. 发布失败 and the callback in 提交发布 both assume it is already set.
     */
    LoadingDialog loadingDialog;

    /**
     * Used by the back-key confirmation: the positive button closes the activity, and the negative
     * button only lets the dialog dismiss.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE: {
                    finish();
                    break;
                }
                case DialogInterface.BUTTON_NEGATIVE: {
                    break;
                }
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The Application is fetched before super.onCreate, so that `app` is set before any other
        // code in onCreate uses it.
        app = (Application) getApplication();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_oldcarpart);
        ButterKnife.bind(this);
        // The description field is capped at 120 characters, with a live counter shown next to it.
        绑定字数统计(车况描述, 车况描述计数);
        carlistDataModle = (Part) this.getIntent().getSerializableExtra("cd");
        if (carlistDataModle != null) {
            // Prefill copies the listing into the visible fields only. Apart from user_id and id,
            // nothing is put into `maps` here, so the server receives just the fields the user
            // touches plus those read back in 发布.
            车况描述.setText(carlistDataModle.describe);
            settext(R.id.pppjmc, carlistDataModle.name);
            settext(R.id.ppjg, carlistDataModle.salePrice);
            settext(R.id.pcselcarmodel, carlistDataModle.titleName);
            // Expects `type` to hold at least one element, because only its first entry is shown.
            // `gearbox`, by contrast, is checked for null below.
            settext(R.id.pppjfl, carlistDataModle.type.get(0).text);
            settext(R.id.pppjoeh, carlistDataModle.oeNumber);
            if (carlistDataModle.gearbox != null) {
                settext(R.id.ppfdjlx, carlistDataModle.gearbox.get(0).text);
            }
            settext(R.id.ppkc, carlistDataModle.inventory);
            settext(R.id.pppjszd, carlistDataModle.address);
            settext(R.id.plxr, carlistDataModle.contactsName);
            settext(R.id.pdh, carlistDataModle.contactsPhone);
            // This second write to pcselcarmodel replaces the titleName set a few lines earlier,
            // so the field ends up showing modelsName.
            settext(R.id.pcselcarmodel, carlistDataModle.modelsName);
            // Each stored picture path gets Settings.HOST in front of it. This lets the adapter
            // load it and lets upData recognize it as already uploaded instead of uploading it
            // again.
            for (int i = 0; i < carlistDataModle.picUrl.size(); i++) {
                imgls.add(Settings.HOST + carlistDataModle.picUrl.get(i).url);
            }
            // Carrying the user and the listing id in the map makes the submission refer to the
            // existing record.
            maps.put("user_id", app.user.userId);
            maps.put("id", carlistDataModle.id);
            Log.d("z", "onCreate: " + imgls);
            Log.d("z", "onCreate: " + carlistDataModle.titleName);
        }
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter and the add-image logic both use a limit of 14 images.
        pubImgAdapter = new PubimgAdapter(this, 14);
        pubImgAdapter.setOnItemClickListener((view, i) -> {
            // Tapping position equal to the list size means the trailing add tile was tapped, so
            // the gallery opens for the remaining room. For example, with 5 images it allows up to
            // 9 more.
            if (pubImgAdapter.getList().size() == i) {
                zaddimg(14 - pubImgAdapter.getList().size());
            } else {
                // Tapping an existing image only arms its remove icon. A later tap on that icon
                // removes index i from `imgls` and redraws the grid.
                view.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    imgls.remove(i);
                    pubImgAdapter.setList(imgls);
                    pubImgAdapter.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pubImgAdapter);
        pubImgAdapter.setList(imgls);
        pubImgAdapter.notifyDataSetChanged();
        id = getIntent().getStringExtra("id");
        title.setText("修改信息");
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        // Only the part-type and gearbox dictionaries are requested, and those are the only two
        // lists that the picker handlers in this class use.
        取数据字典("fb_pjlx");
        取数据字典("jbcs_bsx");
        // Maps a checked id to an origin value through i % 2 and then abs(i) - 1. An odd id gives
        // 1 - 1 = "0", and an even id gives 0 - 1 = "-1".
        RadioGroup.OnCheckedChangeListener listener = (group, i) -> {
            i = i % 2;
            Log.d("z", "onCreate: " + i);
            switch (group.getId()) {
                case R.id.pppjsx: {
                    maps.put("origin", String.valueOf(Math.abs(i) - 1));

                }

            }
        };


    }


    /**
     * The view is cast to TextView, which also covers EditText fields such as the contact and name
     * inputs.
     */
    void settext(int id, String s) {
        ((TextView) findViewById(id)).setText(s);
    }

    /**
     * true checks the first child of the group, and false checks the second.
     */
    void setcheck(RadioGroup group, Boolean b) {
        ((RadioButton) group.getChildAt(b ? 0 : 1)).setChecked(true);
    }


    /**
     * Posts the category code to api/open/1037. When checkret accepts the response, the data is
     * parsed into Accident items and stored in the list that matches the code. Codes without a
     * case are ignored, and a rejected response leaves the list as it was, often still null.
     */
    private void 取数据字典(String l) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + l + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String string) {
                if (app.checkret(string)) {
                    switch (l) {
                        case "fb_clxz": {
                            性质 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "fb_sglx": {
                            事故类型 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "fb_dylx": {
                            抵押类型 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "fb_jylx": {
                            积压类型 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "jbcs_bsx": {
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "jbcs_gb": {
                            国别 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "jbcs_cx": {
                            车型 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "jbcs_wbys": {
                            颜色 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "jbcs_rylx": {
                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "fb_wzlx": {
                            违章类型 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                        case "fb_pjlx": {
                            配件类型 = Accident.arrayAccidentFromData(app.getdata(string));
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds a OnekeyShare with fixed title, text, URL and comment and shows it over this
     * activity.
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


    /**
     * The LengthFilter stops input at 120 characters, and each text change updates the counter.
     * For example, 37 characters shows "37/120".
     */
    void 绑定字数统计(EditText et, TextView tv) {
        et.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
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
     * Year wheel runs from 2020 down to 1981 and starts at index 1, which is 2019. The month wheel
     * runs from 01 to 12 and starts at 01.
     */
    void showdatesel(int id) {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView wvNum = (WheelView) inflate.findViewById(R.id.wv1);
        final WheelView wvMonth = (WheelView) inflate.findViewById(R.id.wv2);
        wvNum.setItems(getYears(), 1);
        wvMonth.setItems(getMonth(), 0);
        TextView tvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // Strips the 年 and 月 suffixes, so choosing 2019年 and 03月 shows and stores "2019.03".
            // The map key is chosen by the target view id.
            String sel1 = wvNum.getSelectedItem().replace("年", "").replace("月", "");
            String sel2 = wvMonth.getSelectedItem().replace("年", "").replace("月", "");
            ToastUtils.showToast(sel1 + sel2);
            ((TextView) findViewById(id)).setText(sel1 + "." + sel2);

            switch (id) {
                case R.id.pcseldate: {
                    maps.put("jbxx_spsj", sel1 + "." + sel2);
                    break;
                }
                case R.id.pcselnjdq: {
                    maps.put("jbxx_njdq", sel1 + "." + sel2);
                    break;
                }
                case R.id.pcselqxdq: {
                    maps.put("jbxx_jqxdq", sel1 + "." + sel2);
                    break;
                }
            }
        });
        tvCancel.setOnClickListener(v -> bottomDialog.dismiss());
        // If a sheet is already open, the new view and its listeners are thrown away and the open
        // sheet stays.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }

        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(inflate);
        bottomDialog.show();
    }

    /**
     * `ls` is a list of plain strings for seltimes and a list of Accident for every other id. For
     * Accident lists the wheel shows each itemtext in the same order as `ls`.
     */
    void showtypesel(int id, List ls) {
        if (ls == null)
            return;
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv = (WheelView) inflate.findViewById(R.id.wv1);
        List list = new ArrayList();
        // The seltimes list is handed to the wheel as is, so its items must already be strings.
        if (id == R.id.seltimes) {
            list = ls;
        } else {
            for (Accident a : (List<Accident>) ls) {
                list.add(a.itemtext);
            }
        }
        wv.setItems(list, 0);
        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });
        TextView tvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String sel = wv.getSelectedItem();
                ToastUtils.showToast(sel);
                ((TextView) findViewById(id)).setText(sel);
                if (id == R.id.seltimes) {
                    maps.put("jbxx_ghcs", sel);
                } else {
                    // The selected wheel position indexes `ls` directly. This works because the
                    // displayed list was built from `ls` in the same order.
                    Accident bean = (Accident) ls.get(wv.getSelectedPosition());
                    switch (id) {
                        // The value is a JSON array string wrapped in extra quotes, for example
                        // "[{"code":"C1","text":"Sedan"}]" with the outer quotes included. 提交发布
                        // strips those quotes so the server receives an array.
                        case R.id.pccartype: {
                            maps.put("jbcs_level",
                                    "\"[{\"code\":\""
                                            + bean.itemcode
                                            + "\",\"text\":\""
                                            + bean.itemtext
                                            + "\"}]\"");
                            break;
                        }
                        case R.id.pcselclxz: {
                            String l = "\"[{\"code\":\""
                                    + bean.itemcode
                                    + "\",\"text\":\""
                                    + bean.itemtext
                                    + "\"}]\"";
                            maps.put("properties", l.replace("\\\"", "\""));
                            break;
                        }
                        case R.id.selcolor: {
                            maps.put("external_color",
                                    "\"[{\"code\":\""
                                            + bean.itemcode
                                            + "\",\"text\":\""
                                            + bean.itemtext
                                            + "\"}]\"");
                            break;
                        }
                        case R.id.pcselgb: {
                            maps.put("jbcs_gb",
                                    "\"[{\"code\":\""
                                            + bean.itemcode
                                            + "\",\"text\":\""
                                            + bean.itemtext
                                            + "\"}]\"");
                            break;
                        }
                        case R.id.pcselbsx: {
                            maps.put("gearbox",
                                    "\"[{\"code\":\""
                                            + bean.itemcode
                                            + "\",\"text\":\""
                                            + bean.itemtext
                                            + "\"}]\"");
                            break;
                        }
                        case R.id.pppjfl: {
                            maps.put("type",
                                    "\"[{\"code\":\""
                                            + bean.itemcode
                                            + "\",\"text\":\""
                                            + bean.itemtext
                                            + "\"}]\"");
                            break;
                        }
                        case R.id.pcselrylx: {
                            maps.put("jbcs_nylx",
                                    "\"[{\"code\":\""
                                            + bean.itemcode
                                            + "\",\"text\":\""
                                            + bean.itemtext
                                            + "\"}]\"");
                            break;
                        }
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
        bottomDialog.setContentView(inflate);
        bottomDialog.show();
    }


    /**
     * Returns the strings "1" through "99".
     */
    private ArrayList getNumbers() {
        ArrayList lists = new ArrayList<String>();
        for (int i = 1; i < 100; i++) {
            lists.add("" + i);
        }
        return lists;
    }

    /**
     * Returns 40 year labels, from "2020年" down to "1981年".
     */
    private ArrayList getYears() {
        ArrayList lists = new ArrayList<String>();
        for (int i = 2020; i > 1980; i--) {
            lists.add(i + "年");
        }
        return lists;
    }

    /**
     * Returns month labels with two digits, "01月" through "12月", so the date picker always yields
     * a two-digit month.
     */
    private ArrayList getMonth() {
        ArrayList lists = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                lists.add("0" + i + "月");
            } else {
                lists.add(
                        i + "月");
            }

        }
        return lists;
    }


    /**
     * Every key press returns false. Back additionally opens the exit confirmation, whose positive
     * button finishes the activity through `listener`.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                AlertDialog isExit = new AlertDialog.Builder(Modifyoldcarpart.this, 3).create();
                isExit.setMessage("尚未发布确定要退出吗");
                isExit.setButton("确定", listener);
                isExit.setButton2("取消", listener);
                isExit.show();
            }
        }
        return false;
    }


    /**
     * Opens a multi-select gallery capped at `nb` compressed images. The result comes back in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void zaddimg(int nb) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(nb)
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
     * 价格 and 库存 get dialogs with unit labels 元 and 件, while every other field gets a plain dialog.
     * On confirm, the text is stored under that field's server key and echoed into its view.
     */
    void inputk(String withwhat) {
        EditDialog dialog;
        new EditDialog(this, withwhat);
        if (withwhat.equals("价格")) {
            dialog = new EditDialog(this, withwhat, "元");
        } else if (withwhat.equals("库存")) {
            dialog = new EditDialog(this, withwhat, "件");

        } else {
            dialog = new EditDialog(this, withwhat);
        }
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String text) {
                switch (withwhat) {
                    case "价格": {
                        // The map keeps the bare number, while the view adds 元. For example,
                        // "1500" is stored and "1500元" is shown.
                        maps.put("sale_price", text);
                        ((TextView) findViewById(R.id.ppjg)).setText(text + "元");
                        break;
                    }
                    case "库存": {
                        maps.put("inventory", text);
                        ((TextView) findViewById(R.id.ppkc)).setText(text + "");
                        break;
                    }
                    case "发动机": {
                        maps.put("engine", text);
                        ((TextView) findViewById(R.id.ppfdjlx)).setText(text + "");
                        break;
                    }
                    case "配件名称": {
                        // For 配件名称 this value is later overwritten in 发布, which reads title_name
                        // from the 标题 field.
                        maps.put("title_name", text);
                        ((TextView) findViewById(R.id.pppjmc)).setText(text + "");
                        break;
                    }
                    case "配件oe号": {
                        maps.put("oe_number", text);
                        ((TextView) findViewById(R.id.pppjoeh)).setText(text + "");
                        break;
                    }
                    case "联系人": {
                        // Contact name and phone stored here are also overwritten in 发布 by the
                        // current text of their EditTexts.
                        maps.put("contacts_name", text);
                        ((TextView) findViewById(R.id.plxr)).setText(text + "");
                        break;
                    }
                    case "电话": {
                        maps.put("contacts_phone", text);
                        ((TextView) findViewById(R.id.pdh)).setText(text + "");
                        break;
                    }
                }
            }

            @Override
            public void negCliclListener(String negBtnText) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are handled by resultCode first. Only RESULT_OK goes into the request-code
        // switch, and results 0 and 20 are checked separately below.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    // Compressed paths from the gallery are appended after the existing entries,
                    // so remote images keep their order at the front.
                    case PictureConfig.CHOOSE_REQUEST: {
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0, len = list.size(); i < len; i++) {
                            imgls.add(list.get(i).getCompressPath());
                        }
                        pubImgAdapter.setList(imgls);

                        pubImgAdapter.notifyDataSetChanged();
                        break;
                    }
                    // Request 117 previews the first picked image and uploads it at once. The path
                    // returned by the server is stored as license_url.
                    case 117: {
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        Glide.with(this).load(list.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                        Http.getInstance().upload("api/main/1004",
                            Application.getHeader(),
                            Application.getupMap(3, new File(list.get(0).getCompressPath())),
                            new Os<ResponseBody>() {
                                @Override
                                public void R(String string) {
                                    if (app.checkret(string)) {
                                        JsonObject data = (JsonObject) new JsonParser().parse(app.getdata(string));
                                        maps.put("license_url", data.get("path").getAsString());
                                    }
                                }
                            });
                        break;
                    }
                }
                break;
            }
        }

        // The brand picker result is handled whenever resultCode is 0 and data is present. Brand,
        // series and model ids and names all go into the map along with the current user.
        if (resultCode == 0 && data != null) {

            Models models = (Models) data.getSerializableExtra("model");
            TextView tv = findViewById(R.id.pcselcarmodel);
            tv.setText(models.modelsName);
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));

            maps.put("models_name", models.modelsName);
            maps.put("models_id", models.modelsId);

            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));

            String text;
            // Builds the displayed name without repeating parts. For series "X3" and model "X3
            // 2.0T", the model alone is shown. If the model name lacks the series, the series and
            // model are joined with an ideographic space. The brand is then put in front unless
            // the text already contains it.
            if (models.modelsName.contains(data.getStringExtra("seriesName"))) {
                text = models.modelsName;
            } else {
                text = data.getStringExtra("seriesName") + "　" + models.modelsName;

            }
            if (!text.contains(data.getStringExtra("brandname"))) {
                text = data.getStringExtra("brandname") + "　" + text;
            }
            tv.setText(text);

            maps.put("user_id", this.app.user.userId);
            maps.put("user_name", this.app.user.name);
        }
        // The city picker returns result 20. Request 2 fills the part location as city followed by
        // area, and request 3 fills jbxx_zcdz.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView textView = findViewById(R.id.pppjszd);
                textView.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", textView.getText().toString());

            }
            if (requestCode == 3) {

                TextView textView = findViewById(R.id.pcselarea2);
                textView.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz", textView.getText().toString());

            }
        }
    }


    /**
     * Processes one image per call and chains the next call from the upload callback, so uploads
     * run strictly in order. `i` must be a valid index, which 发布 guarantees by rejecting an empty
     * image list.
     */
    public void upData(List<String> imgServerUrlList, int i) {
        if (i == 0) {
            urllist.clear();
        }
        if (!imgServerUrlList.get(i).contains(Settings.HOST)) {
            Http.getInstance().upload("api/main/1004",
                Application.getHeader(),
                Application.getupMap(3, new File(imgServerUrlList.get(i))),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String string) {
                        if (app.checkret(string)) {
                            // cover_url is taken from the first image only, and only when that
                            // image is a new local upload.
                            if (i == 0) {
                                JsonObject data = (JsonObject) new JsonParser().parse(app.getdata(string));
                                maps.put("cover_url", data.get("path").getAsString());
                            }
                            // Each response's data is reused as the image entry with its "path"
                            // key renamed. For example, {"path":"a.jpg"} becomes {"url":"a.jpg"}.
                            urllist.add(app.getdata(string).replace("path", "url"));
                            if (i < imgServerUrlList.size() - 1) {
                                upData(imgServerUrlList, i + 1);
                            } else {
                                ToastUtils.showToast("上传完成");
                                Log.d("upz", "R: " + maps + urllist);
                                // The list is stored as one quoted string such as "[{...},
                                // {...}]", which 提交发布 unwraps into a JSON array.
                                maps.put("pic_url", "\"" + urllist.toString() + "\"");
                                提交发布();
                            }
                        } else {
                            // A rejected upload stops the chain, so neither the remaining images
                            // nor the submission are sent.
                            发布失败(string);
                        }
                    }
                });
        } else {
            // A host-prefixed entry was built from carlistDataModle.picUrl, so removing the
            // prefix gives back its stored url.
            urllist.add("{\"url\":\"" + imgServerUrlList.get(i).substring(Settings.HOST.length()) + "\"}");
            if (i < imgServerUrlList.size() - 1) {
                upData(imgServerUrlList, i + 1);
            } else {
                ToastUtils.showToast("上传完成");
                Log.d("upz", "R: " + maps + urllist);
                maps.put("pic_url", "\"" + urllist.toString() + "\"");
                提交发布();
            }
        }
    }


    @OnClick({R.id.pcselcarmodel})
    public void 选择车型() {
        // Request code 1 starts the brand picker. Its answer is read in onActivityResult through
        // resultCode 0, not through this code.
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "事故车"), 1);
    }


    @OnClick({R.id.back})
    public void 返回() {
        finish();
    }


    @OnClick({R.id.pppjszd})
    public void 车牌所在地(View v) {
        // Request code 2 makes onActivityResult write the returned city and area into the location
        // field and the address key.
        startActivityForResult(new Intent(this, CityPickerActivity.class).putExtra("kind", "事故车"), 2);
    }

    @OnClick({R.id.ppjg})
    public void 输入价格(View v) {
        inputk("价格");
    }

    @OnClick({R.id.pppjmc})
    public void 配件名称(View v) {
        inputk("配件名称");
    }

    @OnClick({R.id.ppfdjlx})
    public void 发动机(View v) {
        inputk("发动机");
    }

    @OnClick({R.id.pppjoeh})
    public void 配件oe号(View v) {
        inputk("配件oe号");
    }

    @OnClick({R.id.ppkc})
    public void 库存(View v) {
        inputk("库存");
    }

    @OnClick({R.id.plxr})
    public void 联系人(View v) {
        inputk("联系人");
    }

    @OnClick({R.id.pdh})
    public void 电话(View v) {
        inputk("电话");
    }

    @OnClick({R.id.pcselbsx})
    public void 变速箱(View v) {
        // Passes the tapped view's id so that showtypesel stores the choice under the gearbox key.
        showtypesel(v.getId(), 变速箱);
    }

    @OnClick({R.id.pppjfl})
    public void 配件分类(View v) {
        showtypesel(v.getId(), 配件类型);
    }

    /**
     * Shows the reason on the loading dialog, which therefore must already exist from 发布.
     */
    void 发布失败(String failtext) {
        loadingDialog.setFailedText(failtext);
        loadingDialog.loadFailed();
    }

    @OnClick({R.id.pcfb})
    public void 发布() {
        // The loading dialog is created before any check, so every failure below can report
        // through 发布失败.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("发布中...")
            .setSuccessText("发布成功")
            .setFailedText("发布失败")
            .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        loadingDialog.show();
        // Reading the EditTexts here overrides any title, contact or phone values put in the map
        // earlier by inputk.
        maps.put("title_name", 标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return;
        }

        // models_name is set only by the brand picker result, so editing always requires picking a
        // brand again. Price, likewise, must be entered through the price dialog.
        if (maps.get("models_name") == null) {
            发布失败("请先选择品牌");
            return;
        }
        if (maps.get("sale_price") == null) {
            发布失败("请输入价格");
            return;
        }
        maps.put("describe", 车况描述.getText().toString());
        // Starts the sequential image upload. Submission happens only after the last image, inside
        // upData.
        upData(imgls, 0);
    }


    void 提交发布() {
        // turn the quoted array strings in the map back into raw JSON arrays
        String json = Application.getJsonstring(maps)
            .replace("\\\"[", "\"[")
            .replace("]\\\"", "]\"")
            .replace("\"[", "[")
            .replace("]\"", "]");
        Log.d("z", "提交发布: " + json);
        // The whole serialized payload is checked, so an emoji in any field stops the submission
        // before it is sent.
        if (表情过滤.hasemoji(json)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }

        // Posts the unwrapped JSON to api/main/1045. On success the loading dialog shows the
        // review notice, closes, and the activity finishes. On failure the server reply is shown
        // instead.
        Http.getInstance().post("api/main/1045", Application.getMap(json), new Os<ResponseBody>() {
            @Override
            public void R(String string) {
                if (app.checkret(string)) {
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");
                    loadingDialog.loadSuccess();
                    loadingDialog.close();
                    finish();
                } else {
                    发布失败(string);
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory, which holds the compressed images picked
        // during this screen's lifetime.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
