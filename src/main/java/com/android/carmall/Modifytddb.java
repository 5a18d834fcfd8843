/*
 * Edits a saved service listing passed in as the "cd" extra and resubmits it for review. onCreate
 * fills the form and image grid from that entry, and it loads a type dictionary that becomes a row
 * of checkboxes. Field values collect in the shared maps, written by the text dialogs, the wheel
 * pickers, onActivityResult and finally 发布. 发布 creates loadingDialog, copies the form into maps
 * and calls upData, which uploads images one after another and then calls 提交发布 to post maps as
 * JSON. 发布失败 uses that loadingDialog, so it is only reached after 发布 has run.
 */
package com.android.carmall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import am.widget.wraplayout.WrapLayout;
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

public class Modifytddb extends Activity {
     /**
      * Dictionary lists of code and text pairs. Only 提档代办类型 is assigned in this class, by the
      * "fb_fwlx" reply in 取数据字典.
      */
     List<Accident>提档代办类型,车型,颜色,变速箱,性质,燃油类型,抵押类型,国别,积压类型,事故类型,配件类型,违章类型;
    /**
     * Request fields posted by 提交发布. Several values are JSON arrays built as strings and wrapped
     * in quote marks; 提交发布 strips those quotes so they go out as real arrays.
     */
    Map<String,String>maps=new HashMap<>();
    Application app;
    /**
     * One JSON object string per image, such as {"url":"..."}, in imgls order. upData clears it
     * when it starts again at index 0, so a retried publish does not keep old entries.
     */
    List<String>urllist=new ArrayList<>();
    PubimgAdapter picAdapter;
    String id;
    Servicebean carlistDataModle;
    private BottomDialog bottomDialog;
    /**
     * Images shown in the grid and uploaded by upData. The saved cover is stored as Settings.HOST
     * plus its path; new picks are local compressed file paths.
     */
    List imgls=new ArrayList();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pppjmc)
    EditText 标题;
    @BindView(R.id.ppkc)
    EditText 详细地址;
    @BindView(R.id.plxr)
    EditText 联系人;
    @BindView(R.id.pdh)
    EditText 联系电话;
    LoadingDialog loadingDialog;
    @BindView(R.id.pcpzld)
    WrapLayout typeGrid;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_tddb);
        ButterKnife.bind(this);

        // Bound before the saved description is set, so that setText fires the watcher and the
        // counter shows the loaded length at once.
        绑定字数统计(车况描述, 车况描述计数);
        // The extra may be absent. The form then starts empty with no images, and maps gets no
        // "id" or cover entry.
        carlistDataModle= (Servicebean) getIntent().getSerializableExtra("cd");
        if (carlistDataModle!=null){
            车况描述.setText(carlistDataModle.describe);
            settext(R.id.pppjmc,carlistDataModle.titleName);
            settext(R.id.pppjoeh,carlistDataModle.address);
            settext(R.id.ppkc,carlistDataModle.detailedAddress);
            settext(R.id.plxr,carlistDataModle.contactsName);
            settext(R.id.pdh,carlistDataModle.contactsPhone);

            // The HOST prefix is what upData checks to skip re-uploading this image and reuse
            // coverUrl instead.
            imgls.add(Settings.HOST +carlistDataModle.coverUrl);
            maps.put("user_id",app.user.userId);
            maps.put("id",carlistDataModle.id);
            Log.d("z", "onCreate: " + imgls);
            Log.d("z", "onCreate: " + carlistDataModle.titleName);

        }
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final int columns = 4;
        pcimgls.setLayoutManager(new GridLayoutManager(this, columns));
        picAdapter = new PubimgAdapter(this, 1);
        // A position equal to the list size is the extra cell after the last image, and it opens
        // the gallery for up to 14 minus the current count. For example, with 3 images up to 11
        // more can be picked. Any other position only attaches a listener to that item's pcimgx
        // icon, so the delete happens on a later tap on the icon.
        picAdapter.setOnItemClickListener((v, position) -> {
            if (picAdapter.getList().size() == position) {
                zaddimg(14 - picAdapter.getList().size());
            } else {
                v.findViewById(R.id.pcimgx).setOnClickListener(view -> {
                    imgls.remove(position);
                    picAdapter.setList(imgls);
                    picAdapter.notifyDataSetChanged();
                });
            }

        });
        pcimgls.setAdapter(picAdapter);
        picAdapter.setList(imgls);
        picAdapter.notifyDataSetChanged();

        // The "id" extra is sent as sale_type. It may be null if the caller did not supply it.
        id = getIntent().getStringExtra("id");
        title.setText("修改信息");
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        maps.put("user_id", app.user.userId);
        // Asynchronous: the type checkboxes only appear once the dictionary reply arrives.
        取数据字典("fb_fwlx");

        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("z", "onCreate: "+checkedId);
                if (group.getId()==R.id.pppjsx){
                    maps.put("type", String.valueOf(Math.abs(checkedId)));
                }

            }
        };

    }
    /**
     * The id must name a TextView, or a subclass of it, in the current layout.
     */
    void settext(int id,String s){
        ((TextView)findViewById(id)).setText(s);
    }
    /**
     * true ticks the group's first child and false ticks its second, so the group needs at least
     * two RadioButton children.
     */
    void setcheck(RadioGroup r, Boolean b) {
        ((RadioButton) r.getChildAt(b ? 0 : 1)).setChecked(true);
    }



    /**
     * Posts the category code to api/open/1037. On a reply that app.checkret accepts, the switch
     * on str decides what to build. Only "fb_fwlx" has a case, so replies for any other code are
     * dropped.
     */
    private void 取数据字典(String str) {

        Http.getInstance()
                .post("api/open/1037", Application.getMap("{\"categorycode\":\"" + str + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String responceData) {
                        if (app.checkret(responceData)) {
                            switch (str) {

                                case "fb_fwlx":
                                    提档代办类型 = Accident.arrayAccidentFromData(app.getdata(responceData));
                                    for (Accident a : 提档代办类型) {
                                        // Each box takes its attributes from the R.layout.checkbox
                                        // XML, so all boxes share that styling.
                                        AttributeSet as = Xml.asAttributeSet(getResources().getXml(R.layout.checkbox));
                                        CheckBox c = new CheckBox(Modifytddb.this, as);
                                        c.setText(a.itemtext);
                                        c.setTextColor(getResources().getColor(R.color.普通));
                                        c.setPadding(20, -5, 20, -5);
                                        c.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                        });
                                        // The Accident is kept as the tag so 发布 can read its code
                                        // and text back from the ticked boxes.
                                        c.setTag(a);
                                        // Pre-ticks the types stored in the saved entry, matched
                                        // by display text.
                                        if (iscontains(a))
                                            c.setChecked(true);
                                        typeGrid.addView(c);
                                    }
                                    break;

                            }
                        }
                    }
                });

    }

    /**
     * Matches by display text, not code, against the saved entry's types. Without a saved entry or
     * its type list nothing is ticked.
     */
    Boolean iscontains(Accident a) {
        if (carlistDataModle == null || carlistDataModle.type == null) return false;
        for (int i = 0; i < carlistDataModle.type.size(); i++) {
            if (carlistDataModle.type.get(i).text.equals(a.itemtext))
                return true;
        }
        return false;
    }

    /**
     * Fills OnekeyShare with fixed title, text, link and comment values and opens its share
     * screen.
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
     * Caps the field at 120 characters with a LengthFilter. It rewrites the counter on every
     * change as length followed by "/120", for example "37/120". The length guard matches the same
     * cap.
     */
    void 绑定字数统计(EditText editText, TextView textView) {
        editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121)
                    textView.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Shows a three-wheel bottom sheet for year, month and day. The year wheel runs from 2020 down
     * to 1981 with index 1 (2019) preselected. Days always run from 1 to 31 whatever month is
     * chosen.
     */
    void showdatesel(final int id) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_select_date_time3, null);
        final WheelView wv1 = (WheelView) dialogView.findViewById(R.id.wv1);
        final WheelView wv2 = (WheelView) dialogView.findViewById(R.id.wv2);
        final WheelView wv3 = (WheelView) dialogView.findViewById(R.id.wv3);

        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);
        wv3.setItems(getDay(), 0);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // The 年, 月 and 日 suffixes are stripped from each wheel value. For example, picking
            // 2019年, 03月 and 5 labels the view "2019.03" and, for pcseldate, stores gooff as
            // "2019.03.5".
            String y = wv1.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            String m = wv2.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");
            String d = wv3.getSelectedItem().replace("年", "").replace("月", "").replace("日", "");

            ToastUtils.showToast(y + m);
            ((TextView) findViewById(id)).setText(y + "." + m);

            switch (id) {
                case R.id.pcseldate:
                    maps.put("gooff", y + "." + m + "." + d);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", y + "." + m);
                    break;

                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", y + "." + m);
                    break;
            }
        });
        tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());
        // If a sheet is already showing, the new view is dropped. The ok and cancel listeners
        // dismiss whatever bottomDialog holds when they are clicked.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(dialogView);
        bottomDialog.show();
    }

    /**
     * Single-wheel picker. For seltimes, ls is shown as it stands as strings; for every other id,
     * ls must hold Accident items and the wheel shows their itemtext.
     */
    void showtypesel(final int id, final List ls) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_select_menu, null);
        final WheelView wv1 = (WheelView) dialogView.findViewById(R.id.wv1);
        List data = new ArrayList();
        if (id == R.id.seltimes)
            data = ls;
        else
            for (Accident accident : (List<Accident>)ls) {
                data.add(accident.itemtext);
            }
        wv1.setItems(data, 0);
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String s = wv1.getSelectedItem();
                ToastUtils.showToast(s);
                ((TextView) findViewById(id)).setText(s);
                if (id == R.id.seltimes) {
                    maps.put("period_validity", s);
                } else {
                    // The wheel's selected position indexes back into ls, which keeps the same
                    // order as data, to recover the Accident.
                    Accident accident = (Accident) ls.get(wv1.getSelectedPosition());
                    switch (id) {
                        case R.id.pcselclxz:
                            String str= "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"";
                        maps.put("properties",str.replace("\\\"","\""));
                            break;
                        case R.id.pppjfl:
                            // Stored as a one-element array string wrapped in quotes. With code A
                            // and text B this gives "[{"code":"A","text":"B"}]" including the
                            // outer quotes, which 提交发布 removes.
                            maps.put("type","\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselbsx:
                            maps.put("gear_box","\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb","\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx","\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level","\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.selcolor:
                            maps.put("external_color","\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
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
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(dialogView);
        bottomDialog.show();
    }

    /**
     * Returns "1" through "99".
     */
    private ArrayList getNumbers() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 100; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Returns 40 entries, from "2020年" down to "1981年".
     */
    private ArrayList getYears() {
        ArrayList list = new ArrayList();
        for (int i = 2020; i > 1980; i--) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * Months are zero-padded to two digits, from "01月" to "12月".
     */
    private ArrayList getMonth() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 13; i++) {
            if (i < 10)
                list.add("0" + i + "月");
            else
                list.add(i + "月");
        }
        return list;
    }

    /**
     * Days are not padded, from "1" to "31".
     */
    private ArrayList getDay() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 32; i++) {
            list.add(i + "");
        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: asks for confirmation, and the listener below closes the screen only on the
        // positive button. The method returns false for every key.
        if (keyCode == 4) {
            AlertDialog alertDialog = new AlertDialog.Builder(this, 3).create();
            alertDialog.setMessage("尚未发布确定要退出吗");
            alertDialog.setButton("确定", listener);
            alertDialog.setButton2("取消", listener);
            alertDialog.show();
        }

        return false;

    }

    /**
     * The positive button finishes the activity. The negative button does nothing beyond closing
     * the dialog.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确定"按钮关闭页面
                    finish();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮


                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the image gallery for multiple selection, allowing between 1 and num pictures, with
     * compression. The picks come back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void zaddimg(int num) {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * The label passed in picks both the maps key and the view to update, so it must match a case
     * exactly, or the entered value is discarded. Because the matching view's text is also set,
     * 发布's later copy of the EditTexts gives the same value for title, address, contact and phone.
     */
    void inputk(String text) {
        EditDialog ad = new EditDialog(this, text);
        ad.show();
        ad.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String s) {
                switch (text) {
                    case "地区":
                        maps.put("address",s);
                        ((TextView) findViewById(R.id.pppjoeh)).setText("" + s);
                        break;
                    case "详细地址":
                        maps.put("detailed_address",s);
                        ((TextView) findViewById(R.id.ppkc)).setText("" + s);
                        break;
                    case "价格":
                        maps.put("sale_price",s);
                        ((TextView) findViewById(R.id.ppjg)).setText(s+"元");
                        break;
                    case "标题":
                        maps.put("title_name",s);
                        ((TextView) findViewById(R.id.pppjmc)).setText("" + s);
                        break;
                    case "车架号":
                        maps.put("user_name",s);
                        ((TextView) findViewById(R.id.qgcjh)).setText("" + s);
                        break;

                    case "联系人":
                        maps.put("contacts_name",s);
                        ((TextView) findViewById(R.id.plxr)).setText("" + s);
                        break;
                    case "电话":
                        maps.put("contacts_phone",s);
                        ((TextView) findViewById(R.id.pdh)).setText("" + s);
                        break;
                }
            }

            @Override
            public void negCliclListener(String s) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three separate checks on resultCode: RESULT_OK for image picks, 0 (RESULT_CANCELED) with
        // data for a brand choice, and 20 with data for a city choice.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // Compressed local paths carry no HOST prefix, so upData will upload them.
                        imgls.add(media.getCompressPath());
                    }
                    picAdapter.setList(imgls);
                    picAdapter.notifyDataSetChanged();

                    break;
                case 117:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Request 117 previews only the first pick in pcscxsz and uploads it. The
                    // returned "path" is stored as license_url.
                    Glide.with(this).load(selectList.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));

                    Http.getInstance()
                            .upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(0).getCompressPath())), new Os<ResponseBody>() {
                                @Override
                                public void R(String responceData) {
                                    if (app.checkret(responceData)) {
                                        JsonParser json = new JsonParser();
                                        JsonObject jo = (JsonObject) json.parse(app.getdata(responceData));
                                        maps.put("license_url", jo.get("path").getAsString());


                                    }
                                }
                            });
                    break;
            }
        }
        if (resultCode == 0 && data != null) {
            Models m= (Models) data.getSerializableExtra("model");
            ((TextView)findViewById(R.id.pcselcarmodel)).setText(data.getStringExtra("brandname"));
            maps.put("brand_id",data.getStringExtra("brandid"));
            ToastUtils.showToast(data.getStringExtra("brandname"));
            maps.put("brand_name",data.getStringExtra("brandname"));
            maps.put("user_id",app.user.userId);
            maps.put("user_name",app.user.name);


        }
        if (resultCode == 20 && data != null) {
            String city = data.getStringExtra("city");
            String area = data.getStringExtra("area");
            switch (requestCode) {
                // Request 2 is the code 配件oe号 uses. The address is the city and area joined with
                // no separator, so city A and area B become "AB".
                case 2:
                    TextView t = findViewById(R.id.pppjoeh);
                    t.setText(city+area);
                    maps.put("address",t.getText().toString());
                    break;
                case 3:
                    TextView tt = findViewById(R.id.pcselarea2);
                    tt.setText(city+area);
                    maps.put("jbxx_zcdz",tt.getText().toString());
                    break;
            }

        }


    }




    /**
     * Uploads list entries one at a time, starting the next only after the previous response, so
     * urllist keeps list order. Index 0 resets urllist and sets cover_url. After the last entry,
     * pic_url is set and 提交发布 runs. A failed response ends the chain without submitting and shows
     * the reply through 发布失败. list must
     * not be empty.
     */
    public void upData(List<String> list, int number) {
        if (number == 0)
            urllist.clear();
        // Entries containing HOST are treated as already on the server, so no request is made.
        // Their urllist entry is always built from carlistDataModle.coverUrl; the only
        // HOST-prefixed entry imgls receives is the saved cover.
        if (!list.get(number).contains(Settings.HOST)) {
            Http.getInstance()
                    .upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(list.get(number))), new Os<ResponseBody>() {
                        @Override
                        public void R(String responceData) {
                            if (app.checkret(responceData)) {
                                if (number == 0) {
                                    JsonParser json = new JsonParser();
                                    JsonObject jo = (JsonObject) json.parse(app.getdata(responceData));
                                    maps.put("cover_url", jo.get("path").getAsString());
                                }
                                // The reply data is stored with the text "path" replaced by "url"
                                // everywhere it occurs. For example, {"path":"p"} becomes
                                // {"url":"p"}.
                                urllist.add(app.getdata(responceData).replace("path", "url"));
                                if (number < list.size() - 1) {
                                    upData(list, number + 1);
                                } else {
                                    ToastUtils.showToast("上传完成");
                                    Log.d("upz", "R: " + maps + urllist);
                                    // urllist.toString() gives "[x, y]". Wrapping it in quotes
                                    // lets 提交发布 turn it into a bare JSON array.
                                    maps.put("pic_url", "\"" + urllist.toString() +"\"");
                                   提交发布();

                                }

                            } else {
                                发布失败(responceData);
                            }
                        }
                    });
        } else {

            if (number == 0) {
                maps.put("cover_url", carlistDataModle.coverUrl);
            }

            String u="{\"url\":\""+carlistDataModle.coverUrl+"\"}";
            urllist.add(u);
            if (number < list.size() - 1) {
                upData(list, number + 1);
            } else {
                ToastUtils.showToast("上传完成");
                Log.d("upz", "R: " + maps + urllist);
                maps.put("pic_url","\""+urllist.toString()+"\"");
                提交发布();


            }
        }
    }

    @OnClick(R.id.back)
    public void 返回() {
        this.finish();
    }

    @OnClick(R.id.pppjmc)
    public void 配件名称(View view) {
        inputk("标题");
    }

    @OnClick(R.id.pppjoeh)
    public void 配件oe号(View view) {

        // Opens the city picker with request code 2. Its reply sets address in onActivityResult.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind","事故车"), 2);


    }
    @OnClick(R.id.pppjdz)
    public void 库存(View view) {
        inputk("详细地址");
    }
    @OnClick(R.id.plxr)
    public void 联系人(View view) {
        inputk("联系人");
    }
    @OnClick(R.id.pdh)
    public void 电话(View view) {
        inputk("电话");
    }
    /**
     * Needs the loadingDialog that 发布 creates. It puts the dialog into its failed state with s as
     * the message.
     */
    void 发布失败(String s ){
        loadingDialog.setFailedText(s);
        loadingDialog.loadFailed();
    }
    /**
     * Order matters here: the loading dialog is shown first, then the text fields are copied, an
     * empty image list is rejected, ticked types and the description are stored, and only then
     * does the upload chain start.
     */
    @OnClick(R.id.dfb)
    public void 发布() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("发布中...")
                .setSuccessText("发布成功")//显示加载成功时的文字
                .setFailedText("发布失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        loadingDialog.show();
        maps.put("title_name", 标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        maps.put("detailed_address", 详细地址.getText().toString());

        // Stops here with the dialog in its failed state, before any upload.
        if (imgls.size()<1){
            发布失败("请上传照片");
            return;
        }
        List data = new ArrayList();

        // Collects one {"code","text"} object string per ticked box, in view order. The result
        // overwrites any type value set earlier, including one from showtypesel.
        for (int a = 0; a < typeGrid.getChildCount(); a++) {
            CheckBox c=(CheckBox) typeGrid.getChildAt(a);
            if (c.isChecked()){
                Accident accident= (Accident) c.getTag();
                data.add("{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}");
            }
        }
        //需要去除引号的列表


        maps.put("type", "\""+data.toString().replace("\"[","[").replace("]\"","]")
                .replace("\\\"", "\"")+"\"");
        maps.put("describe", 车况描述.getText().toString());






        // Starts the sequential upload at index 0. upData ends by calling 提交发布 or 发布失败.
        upData(imgls, 0);
    }



    void 提交发布() {

        // Serializes maps, then strips the quote marks directly around [ and ] so that values
        // built as quoted array strings become arrays in the payload.
        String str = Application.getJsonstring(maps).replace("\\\"[","\"[").replace("]\\\"","]\"")
                .replace("\"[","[").replace("]\"","]");

        Log.d("z", "提交发布: " + str);
        // The whole payload is checked for emoji, and the submission fails without a request if
        // any are found.
        if (表情过滤.hasemoji(str)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }

        Http.getInstance().post("api/main/1047", Application.getMap(str), new Os<ResponseBody>() {
                    @Override
                    public void R(String responceData) {

                        // On success the loading dialog shows the success text and closes, and the
                        // screen finishes. Any other reply is shown through 发布失败.
                        if (app.checkret(responceData)) {
                            ToastUtils.showToast("发布完成,请耐心等待后台审核");
                            loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");//显示加载成功时的文字
                            loadingDialog.loadSuccess();
                            loadingDialog.close();
                            finish();
                        } else {
                            发布失败(responceData);
                        }
                    }
                }
        );
    }


    @Override
    protected void onDestroy() {
        // Deletes the picture library's cache files for this context, which removes the compressed
        // copies created by the gallery picks.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
