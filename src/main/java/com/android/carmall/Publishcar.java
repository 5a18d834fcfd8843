/*
 * Collects a car listing form, uploads its photos one after another, and then posts the gathered
 * fields as one JSON request. onCreate binds the views, adds 120-character counters, builds the
 * photo grid capped at 14, puts sale_type, city and user fields into maps, shows the rows for the
 * sale type and fetches the dictionaries that feed the wheel pickers and the highlight checkboxes.
 * Each picker, dialog and activity result writes its choice into the shared maps as soon as it is
 * made. 发布 checks the form with 填好 and chains the uploads through upData and 下一张; 提交发布 sends maps
 * only after the last upload succeeds. 填表, 选车型, 勾选 and 接口 are small methods that a subclass can
 * override to change this flow.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Publishes a car of sale type 1-7 (extras "id" = sale type, "name" = category name): model,
 * dates, dictionary pickers, regions, price and mileage, up to 14 photos (the first is the cover),
 * then one submit to api/main/1028.
 */
public class Publishcar extends Activity {
    /**
     * Sale type from the intent extra "id". 类型 compares against it, 按类型显示 and 事故车类型 switch on it,
     * and it is sent as sale_type. It must be present, because a switch on a null String throws.
     */
    String id;
    /**
     * Supplies citycode and the logged-in user, plus checkret and getdata, which the reply
     * callbacks use to test and unwrap server answers.
     */
    Application app;

    /**
     * Holds one CheckBox per highlight item. 填好 casts every child to CheckBox, so only checkboxes
     * may be added here.
     */
    @BindView(R.id.pcpzld)
    WrapLayout wp;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcsfjs)
    RadioGroup sfjs;
    @BindView(R.id.pcsfdy)
    RadioGroup sfdy;
    @BindView(R.id.pcecsg)
    RadioGroup ecsg;
    @BindView(R.id.pccxjl)
    RadioGroup cxjl;
    @BindView(R.id.pcwctd)
    RadioGroup wctd;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.pckcdd)
    EditText 看车地点;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcsjzj)
    EditText 商家自荐;
    @BindView(R.id.pckcddjs)
    TextView 看车地点计数;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    @BindView(R.id.pcsjzjjs)
    TextView 商家自荐计数;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pclxm)
    TextView lxm;
    @BindView(R.id.pclx)
    LinearLayout lx;
    @BindView(R.id.pcccrq)
    LinearLayout ccrq;
    @BindView(R.id.pcclxz)
    LinearLayout clxz;
    @BindView(R.id.rylx)
    LinearLayout rylx;
    @BindView(R.id.spsj)
    LinearLayout spsj;
    @BindView(R.id.sfjsl)
    LinearLayout sfjsl;
    @BindView(R.id.cpszd)
    LinearLayout cpszd;
    @BindView(R.id.ghcs)
    LinearLayout ghcs;
    @BindView(R.id.clywdy)
    LinearLayout clywdy;
    @BindView(R.id.clywecsg)
    LinearLayout clywecsg;
    @BindView(R.id.clywcxjl)
    LinearLayout clywcxjl;
    @BindView(R.id.kblwctd)
    LinearLayout kblwctd;
    @BindView(R.id.xsgl)
    LinearLayout xsgl;
    @BindView(R.id.tcfp)
    LinearLayout tcfp;
    @BindView(R.id.qxdq)
    LinearLayout qxdq;
    @BindView(R.id.njdq)
    LinearLayout njdq;
    @BindView(R.id.scxsz)
    LinearLayout scxsz;
    @BindView(R.id.有无事故)
    TextView 有无事故;
    @BindView(R.id.批发)
    TextView 批发;
    @BindView(R.id.pcippl)
    EditText 排量;
    @BindView(R.id.pciplxr)
    EditText 联系人;
    @BindView(R.id.pcipdh)
    EditText 联系电话;
    @BindView(R.id.inputprise)
    EditText inputprise;
    @BindView(R.id.pcxsgl)
    EditText pcxsgl;
    @BindView(R.id.pctcfp)
    EditText pctcfp;

    private BottomDialog bottomDialog;
    PubimgAdapter pa;
    /**
     * Shared request body. Pickers, dialogs and result handlers each write their own key here, and
     * 提交发布 serialises the whole map. Values wrapped as a quote plus [ ... ] plus a quote are
     * prebuilt JSON arrays that are unwrapped at submit time.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Upload replies in upload order. The list is cleared when a pass starts at index 0, and its
     * toString becomes pic_url.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Compressed local paths of the chosen photos, handed to the adapter through setList. Their
     * order decides which photo becomes the cover.
     */
    List imgls = new ArrayList<>();

    private LoadingPopupView loadingPopupView;

    /**
     * Used by the back-key dialog: the positive button finishes the activity, and the negative one
     * only lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:// "确认"按钮退出程序
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Filled asynchronously by 取数据字典. Each list stays null until its reply arrives, and while it
     * is null showtypesel opens no picker for it.
     */
    List<Accident> 事故类型;
    List<Accident> 抵押类型;
    List<Accident> 积压类型;
    List<Accident> 违章类型;
    List<Accident> 性质;
    List<Accident> 颜色;
    List<Accident> 变速箱;
    List<Accident> 国别;
    List<Accident> 燃油类型;
    List<Accident> 车型;
    List<Accident> 配置亮点;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_car);
        ButterKnife.bind(this);
        绑定字数统计(看车地点, 看车地点计数);
        绑定字数统计(车况描述, 车况描述计数);
        绑定字数统计(商家自荐, 商家自荐计数);
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        // Four photo tiles per row.
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // The 14 passed here matches the 14 used below to limit how many more photos the gallery
        // may add.
        pa = new PubimgAdapter(this, 14);
        pa.setOnItemClickListener((view1, position) -> {
            // A click at the position just past the last photo is the add tile. The gallery then
            // opens with room for 14 minus the current count; for example, 10 photos leave 4.
            if (pa.getList().size() == position) {
                zaddimg(14 - pa.getList().size());
            } else {
                // Clicking a photo only attaches the delete handler to its remove icon; the photo
                // leaves imgls when that icon is tapped.
                view1.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    imgls.remove(position);
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pa);

        // Read before the map puts and 按类型显示, both of which depend on it.
        id = getIntent().getStringExtra("id");
        填表();
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        maps.put("user_id", app.user.userId);

        // Must run after id is set. Besides toggling rows, it starts the fetch of the
        // type-specific dictionary.
        按类型显示();
        // Each call is a separate request. Replies may arrive in any order, and each fills only
        // its own list.
        取数据字典("jbcs_pzld");
        取数据字典("jbcs_wbys");
        取数据字典("jbcs_cx");
        取数据字典("jbcs_bsx");
        取数据字典("jbcs_gb");
        取数据字典("jbcs_rylx");
        取数据字典("fb_clxz");
    }

    /**
     * Names the form after the category; the poster's name goes with the listing (Modifycar fills
     * the form from the record instead).
     */
    void 填表() {
        title.setText("发布" + getIntent().getStringExtra("name"));
        maps.put("user_name", app.user.name);
    }

    /**
     * Modifycar keeps the record's model: it has no brand picker and needs no models_name.
     */
    boolean 选车型() {
        return true;
    }

    void settext(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * True when the current sale type is among the given codes; for example, 类型("4", "6") is true
     * for id "4" and false for "1".
     */
    boolean 类型(String... types) {
        return Arrays.asList(types).contains(id);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden rows take no space in the scroll view.
     */
    void 显示(View v, boolean b) {
        v.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the rows each sale type has (the rows Car_detail lists for it) and names the type row:
     * 1 事故车, 2 抵押车, 4 积压车, 5 违章车, 7 事故修复车; 3 and 6 have none.
     */
    void 按类型显示() {
        显示(lx, 类型("1", "2", "4", "5", "7"));
        显示(spsj, 类型("1", "2", "3", "5", "7"));
        显示(ccrq, 类型("4", "6"));
        显示(sfjsl, 类型("3", "6"));
        显示(cpszd, !类型("5"));
        显示(ghcs, !类型("6"));
        显示(clxz, 类型("2"));
        显示(rylx, 类型("6"));
        显示(clywdy, 类型("3"));
        显示(clywecsg, 类型("1", "3", "5", "7"));
        显示(clywcxjl, 类型("1", "2", "4", "5", "7"));
        显示(kblwctd, 类型("7"));
        显示(tcfp, 类型("2", "4", "5"));
        显示(qxdq, 类型("1", "2", "3", "4", "7"));
        显示(njdq, 类型("1", "2", "3", "4", "7"));
        显示(scxsz, 类型("1", "2", "3", "5", "7"));
        // Modifycar's binding leaves 批发 unbound, so there it stays gone.
        if (批发 != null) 显示(批发, 类型("1", "2", "3", "5", "7"));
        // Types 1 and 7 get the first label; every other type gets the second.
        有无事故.setText(类型("1", "7") ? "有无二次事故" : "有无事故");
        // Types 3 and 6 match no case. For them lxm keeps its layout text and no type dictionary
        // is fetched, so 事故车类型 falls back to 事故类型, which stays null, and its picker never opens.
        switch (id) {
            case "1":
                lxm.setText("事故类型");
                取数据字典("fb_sglx");
                break;
            case "2":
                lxm.setText("抵押车类型");
                取数据字典("fb_dylx");
                break;
            case "4":
                lxm.setText("积压类型");
                取数据字典("fb_jylx");
                break;
            case "5":
                lxm.setText("违章类型");
                取数据字典("fb_wzlx");
                break;
            case "7":
                lxm.setText("事故修复类型");
                取数据字典("fb_sglx");
                break;
        }
    }

    /**
     * Posts the category code to the dictionary endpoint and, on a good reply, parses the data
     * into Accident items stored in the list for that code. Types 1 and 7 both request fb_sglx, so
     * they share 事故类型.
     */
    private void 取数据字典(String l) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + l + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        // A failed reply leaves the list null, so the matching picker stays
                        // closed.
                        if (app.checkret(s)) {
                            switch (l) {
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
                                case "jbcs_pzld":
                                    配置亮点 = Accident.arrayAccidentFromData(app.getdata(s));
                                    // Adds one checkbox per highlight item, taking its attributes
                                    // from the checkbox resource and then setting text, colour,
                                    // padding and size in code.
                                    for (Accident a : 配置亮点) {
                                        XmlResourceParser parser = getResources().getXml(R.layout.checkbox);
                                        AttributeSet set = Xml.asAttributeSet(parser);
                                        CheckBox cb = new CheckBox(Publishcar.this, set);
                                        // Each box gets its own parser, which is closed once the
                                        // view has been built.
                                        parser.close();
                                        cb.setText(a.itemtext);
                                        cb.setTextColor(getResources().getColor(R.color.普通));
                                        cb.setPadding(20, -5, 20, -5);
                                        cb.setTextSize(12);
                                        // Read back in 发布 to build jbxx_pzld.
                                        cb.setTag(a);
                                        // Called before the box joins wp. Here it does nothing, so
                                        // every box starts unchecked.
                                        勾选(cb, a);
                                        wp.addView(cb);
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Modifycar checks the highlights its record has.
     */
    void 勾选(CheckBox cb, Accident a) {
    }

    void 绑定字数统计(EditText text, TextView t) {
        // Caps the field at 120 characters. The counter shows the current length over 120; for
        // example, 37 characters show 37/120.
        text.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guards the counter so it never shows more than the 120 the filter allows.
                if (s.length() < 121) {
                    t.setText(s.length() + "/120");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The year and month are stored as "YYYY.MM" under the key of the tapped row.
     */
    void showdatesel(int resid) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv2.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // Strips the year and month suffixes from both wheel labels, so a year label and 03月
            // give YYYY.03 in the field and the map.
            String Nded = wv1.getSelectedItem().replace("年", "").replace("月", "");
            String Ydhl = wv2.getSelectedItem().replace("年", "").replace("月", "");

            ToastUtils.showToast(Nded + Ydhl);
            ((TextView) findViewById(resid)).setText(Nded + "." + Ydhl);
            // The row id picks the map key. An id not listed here only updates the label.
            switch (resid) {
                case R.id.pcseldate:
                    maps.put("jbxx_spsj", Nded + "." + Ydhl);
                    break;
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", Nded + "." + Ydhl);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", Nded + "." + Ydhl);
                    break;
                case R.id.pcselccrq:
                    maps.put("production_date", Nded + "." + Ydhl);
                    break;
            }
        });

        tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());

        // While a sheet is already showing, a second tap does nothing; the view built above is
        // simply dropped.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        // The field is shared by both pickers. The ok and cancel listeners reach it through the
        // field, so they dismiss whichever sheet is current.
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * For seltimes the list holds plain strings; otherwise Accident items shown by itemtext, the
     * choice stored as a quoted one-element code/text array that 提交发布 unwraps.
     */
    void showtypesel(int id, List ls) {
        // A dictionary that has not loaded, or failed to load, arrives as null, so the tap is
        // ignored.
        if (ls == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        List ddd = new ArrayList<>();
        // The transfer-count list is already made of strings. Dictionary lists are mapped to their
        // itemtext, which keeps the same indices as the source list.
        if (id == R.id.seltimes) {
            ddd = ls;
        } else {
            for (Accident c : (List<Accident>) ls) {
                ddd.add(c.itemtext);
            }
        }
        wv1.setItems(ddd, 0);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String k = wv1.getSelectedItem();
                ToastUtils.showToast(k);
                ((TextView) findViewById(id)).setText(k);
                if (id == R.id.seltimes) {
                    maps.put("jbxx_ghcs", k);
                } else {
                    // The wheel position indexes the original Accident list. This works because
                    // ddd was built from it in the same order.
                    Accident kk = (Accident) ls.get(wv1.getSelectedPosition());
                    // For example, code 3 with text X becomes a quoted one-element array, quote
                    // [{"code":"3","text":"X"}] quote. The outer quotes mark it for unwrapping in
                    // 提交发布.
                    String str = "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"";
                    switch (id) {
                        case R.id.pcselcartype:
                            maps.put("accident_type", str);
                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level", str);
                            break;
                        case R.id.pcselbsx:
                            maps.put("gearbox", str);
                            break;
                        case R.id.pcselclxz:
                            maps.put("properties", str);
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", str);
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", str);
                            break;
                        case R.id.selcolor:
                            maps.put("external_color", str);
                            break;
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());

        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * The strings "1" to "99".
     */
    private ArrayList getNumbers() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 100; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Year labels from the current year down to 1981, newest first, each carrying the year suffix.
     */
    private ArrayList getYears() {
        ArrayList list = new ArrayList();
        int nowyear = Calendar.getInstance().get(Calendar.YEAR);
        while (nowyear > 1980) {
            list.add(nowyear + "年");
            nowyear--;
        }
        return list;
    }

    /**
     * Twelve month labels, 01月 to 12月, zero-padded below 10 so every label has two digits.
     */
    private ArrayList getMonth() {
        ArrayList list = new ArrayList();
        int nowmonth = 1;
        while (nowmonth < 13) {
            if (nowmonth < 10) {
                list.add("0" + nowmonth + "月");
            } else {
                list.add(nowmonth + "月");
            }
            nowmonth++;
        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press opens a confirmation dialog. Only its positive button, handled by listener,
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 创建退出对话框
            AlertDialog isExit = new AlertDialog.Builder(this, 3).create();
            isExit.setMessage("尚未发布确定要退出吗");
            isExit.setButton("确定", listener);
            isExit.setButton2("取消", listener);
            isExit.show();
        }
        return false;
    }

    /**
     * Opens the multi-select gallery with compression on. Between 1 and num images come back in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void zaddimg(int num) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .compress(true)// 是否压缩
                .cropCompressQuality(80)  //裁剪压缩品质
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Only the number is stored; the field shows it with its unit.
     */
    void inputk(String r) {
        EditDialog dialog;
        // Only the mileage prompt uses the distance unit; price and invoice prompts use the money
        // unit.
        if (r.equals("行驶公里")) {
            dialog = new EditDialog(this, r, "万公里");
        } else {
            dialog = new EditDialog(this, r, "万元");
        }
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {

            @Override
            public void posClickListener(String tx) {
                // The prompt label picks both the map key and the field that shows the value. For
                // example, 12.5 entered for 价格 stores sale_price as 12.5 and shows 12.5万元.
                switch (r) {
                    case "价格":
                        maps.put("sale_price", tx);
                        settext(R.id.inputprise, tx + "万元");
                        break;
                    case "行驶公里":
                        maps.put("jbxx_xslc", tx);
                        settext(R.id.pcxsgl, tx + "万公里");
                        break;
                    case "提车发票":
                        maps.put("original_price", tx);
                        settext(R.id.pctcfp, tx + "万元");
                        break;
                }
            }

            // Cancelling stores nothing, and the field keeps its previous value.
            @Override
            public void negCliclListener(String tx) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // New paths are appended after the existing photos in selection order.
                    // getCompressPath has a value because zaddimg turns compression on.
                    for (int i = 0, l = selectList.size(); i < l; i++) {
                        LocalMedia media = selectList.get(i);
                        imgls.add(media.getCompressPath());
                    }
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                    break;
                // The licence is uploaded at once; license_url is set when the upload succeeds.
                case 117:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // The preview shows at once, before the upload answers.
                    Glide.with(this).load(list.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(),
                            Application.getupMap(3, new File(list.get(0).getCompressPath())),
                            new Os<ResponseBody>() {
                                @Override
                                public void R(String s) {
                                    if (app.checkret(s)) {
                                        // Only the path from the upload data is kept. If the
                                        // upload fails, license_url stays unset.
                                        JsonObject json2 = (JsonObject) new JsonParser().parse(app.getdata(s));
                                        maps.put("license_url", json2.get("path").getAsString());
                                    }
                                }
                            });
                    break;
            }
        }

        // The brand picker answers with result code 0 and the model in "model".
        if (resultCode == 0 && data != null && 选车型()) {
            Models b = (Models) data.getSerializableExtra("model");
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));
            maps.put("models_name", b.modelsName);
            maps.put("models_id", b.modelsId);
            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));
            String tit = b.modelsName;
            if (!tit.contains(data.getStringExtra("seriesName")))
                tit = data.getStringExtra("seriesName") + "　" + tit;
            if (!tit.contains(data.getStringExtra("brandname")))
                tit = data.getStringExtra("brandname") + "　" + tit;
            maps.put("title_name", tit);
            ((TextView) findViewById(R.id.pcselcarmodel)).setText(tit);
        }
        // The city picker returns result code 20 with "city", "area" and the city code "ccode".
        if (resultCode == 20 && data != null) {
            // Request 2 is the plate-location row and request 3 the storage row. Each stores the
            // shown text and the city code under its own keys.
            if (requestCode == 2) {
                TextView address = (TextView) findViewById(R.id.pcselarea);
                address.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_pzdz", address.getText().toString());
                maps.put("jbxx_pzdz_code", data.getStringExtra("ccode"));
            }
            if (requestCode == 3) {
                TextView address = (TextView) findViewById(R.id.pcselarea2);
                address.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz", address.getText().toString());
                maps.put("jbxx_zcdz_code", data.getStringExtra("ccode"));
            }
        }
    }

    /**
     * Uploads the images one at a time and submits after the last one; the first is the cover.
     */
    public void upData(List<String> strings, int i) {
        // Index 0 starts a new pass, so a retried submit does not keep URLs from an earlier failed
        // pass.
        if (i == 0) {
            urllist.clear();
        }
        // The next upload starts only from this reply, so urllist keeps the same order as strings.
        Http.getInstance().upload("api/main/1004", Application.getHeader(),
                Application.getupMap(3, new File(strings.get(i))),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            // Only the first photo's path becomes cover_url.
                            if (i == 0) {
                                JsonObject json2 = (JsonObject) new JsonParser().parse(app.getdata(s));
                                maps.put("cover_url", json2.get("path").getAsString());
                            }
                            // Each reply's data is kept as text with "path" renamed to "url"; for
                            // example, {"path":"p"} becomes {"url":"p"}. pic_url is therefore a
                            // list of url objects.
                            urllist.add(app.getdata(s).replace("path", "url"));
                            下一张(strings, i);
                        } else {
                            // A failed upload stops the chain. 发布失败 hides the loading popup, and
                            // nothing is submitted.
                            发布失败(s);
                        }
                    }
                });
    }

    void 下一张(List<String> strings, int i) {
        // With three photos, indices 0, 1 and 2 upload in turn, and the form is sent only after
        // index 2.
        if (i < (strings.size() - 1)) {
            upData(strings, i + 1);
        } else {
            ToastUtils.showToast("上传完成");
            Log.d("upz", "R: " + maps + urllist);
            // urllist.toString gives [a, b] of JSON objects, wrapped in quotes so 提交发布 unwraps it
            // into a raw array.
            maps.put("pic_url", "\"" + urllist.toString() + "\"");

            提交发布();
        }
    }

    @OnClick(R.id.inputprise)
    public void 输入价格(View view) {
        inputk("价格");
    }

    @OnClick(R.id.pcxsgl)
    public void 行驶公里(View view) {
        inputk("行驶公里");
    }

    @OnClick(R.id.pctcfp)
    public void 提车发票(View view) {
        inputk("提车发票");
    }

    @OnClick(R.id.pcselcarmodel)
    public void 选择车型() {
        // Uses request code 1, but the reply is recognised by result code 0 in onActivityResult,
        // not by its request code.
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "事故车"), 1);
    }

    @OnClick(R.id.pcscxsz)
    public void 上传行驶证() {
        // Request code 117 with a single image. onActivityResult handles it apart from the listing
        // photos and uploads it immediately.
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
    }

    @OnClick(R.id.title_back)
    public void 返回() {
        finish();
    }

    @OnClick(R.id.pcselcartype)
    public void 事故车类型(View view) {
        // Types 2, 4 and 5 have their own lists; every other type uses 事故类型.
        switch (id) {
            case "2":
                showtypesel(view.getId(), 抵押类型);
                break;
            case "4":
                showtypesel(view.getId(), 积压类型);
                break;
            case "5":
                showtypesel(view.getId(), 违章类型);
                break;
            default:
                showtypesel(view.getId(), 事故类型);
                break;
        }
    }

    @OnClick(R.id.pcseldate)
    public void 上牌时间(View view) {
        showdatesel(view.getId());
    }

    @OnClick(R.id.pcselqxdq)
    public void 强险时间(View view) {
        showdatesel(view.getId());
    }

    @OnClick(R.id.pcselnjdq)
    public void 年检时间(View view) {
        showdatesel(view.getId());
    }

    @OnClick(R.id.pcselccrq)
    public void 出厂日期(View view) {
        showdatesel(view.getId());
    }

    @OnClick(R.id.pcselarea)
    public void 车牌所在地(View view) {
        // Request code 2 tells onActivityResult to fill the plate-location row.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 2);
    }

    @OnClick(R.id.pcselarea2)
    public void 车辆暂存地(View view) {
        // Request code 3 tells onActivityResult to fill the storage row.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 3);
    }

    @OnClick(R.id.selcolor)
    public void 车身颜色(View view) {
        showtypesel(view.getId(), 颜色);
    }

    @OnClick(R.id.pccartype)
    public void 车型(View view) {
        showtypesel(view.getId(), 车型);
    }

    @OnClick(R.id.seltimes)
    public void 过户次数(View view) {
        // Transfer counts 1 to 99 as plain strings. showtypesel stores the chosen one as-is under
        // jbxx_ghcs, without a code.
        showtypesel(view.getId(), getNumbers());
    }

    @OnClick(R.id.pcselrylx)
    public void 燃油类型(View view) {
        showtypesel(view.getId(), 燃油类型);
    }

    @OnClick(R.id.pcselbsx)
    public void 变速箱(View view) {
        showtypesel(view.getId(), 变速箱);
    }

    @OnClick(R.id.pcselgb)
    public void 国别(View view) {
        showtypesel(view.getId(), 国别);
    }

    @OnClick(R.id.pcselclxz)
    public void 车辆性质(View view) {
        showtypesel(view.getId(), 性质);
    }

    /**
     * Shows msg and hides the loading popup when it is showing. It serves form checks, failed
     * uploads and failed submits, so it must cope with the popup never having been created.
     */
    void 发布失败(String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
    }

    /**
     * A yes/no group puts "1" for its first button and "0" for its second; unanswered, nothing.
     */
    void 单选(RadioGroup group, String key) {
        // An id of -1 means no button is checked, and then the key is left as it was. Index 0
        // gives "1" and any later button gives "0"; for example, the second button gives "0".
        if (group.getCheckedRadioButtonId() != -1) {
            maps.put(key, group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())) == 0 ? "1" : "0");
        }
    }

    @OnClick(R.id.publish)
    public void 发布() {
        if (填好()) {
            // The popup is created once and shown again on later attempts.
            if (loadingPopupView == null) {
                loadingPopupView = LoadingView.loading(this, "发布中");
            } else {
                loadingPopupView.show();
            }
            // Starts the upload chain at the first photo. The form fields were already copied into
            // maps by 填好.
            upData(imgls, 0);
        }
    }

    /**
     * Puts the typed fields, answers and highlights into maps; false (after 发布失败) when a
     * required one is missing.
     */
    boolean 填好() {
        // Typed fields are copied on every attempt, so edits made after a failed check are picked
        // up. The checks below run after the copy.
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        maps.put("fdj_pl", 排量.getText().toString());
        maps.put("jbxx_kcdd", 看车地点.getText().toString());
        maps.put("jbxx_ckms", 车况描述.getText().toString());
        maps.put("jbxx_sjzj", 商家自荐.getText().toString());
        单选(sfjs, "isurgentsale");
        单选(sfdy, "ismortgage");
        单选(ecsg, "isaccident");
        单选(cxjl, "isinsurance");
        单选(wctd, "isfiling");
        // Rebuilt from scratch each attempt. For example, two checked boxes give a quoted "[{...},
        // {...}]" of code/text objects, and none gives a quoted "[]".
        List pzld = new ArrayList();
        for (int i = 0; i < wp.getChildCount(); i++) {
            CheckBox cb = (CheckBox) wp.getChildAt(i);
            if (cb.isChecked()) {
                Accident a = (Accident) cb.getTag();
                pzld.add("{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}");
            }
        }
        maps.put("jbxx_pzld", "\"" + pzld.toString() + "\"");

        // The checks run in this order: photos, model, price, contact name, phone. The first one
        // that fails shows its message and stops the submit.
        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return false;
        }
        // Skipped whenever 选车型 returns false.
        if (选车型() && maps.get("models_name") == null) {
            发布失败("请先选择车型");
            return false;
        }
        if (StringUtils.isEmpty(maps.get("sale_price"))) {
            发布失败("请先输入价格");
            return false;
        }
        if (StringUtils.isEmpty(maps.get("contacts_name"))) {
            发布失败("请先输入联系人姓名");
            return false;
        }
        if (StringUtils.isEmpty(maps.get("contacts_phone"))) {
            发布失败("请先输入联系人电话");
            return false;
        }
        return true;
    }

    void 提交发布() {
        // The quoted "[...]" values lose their outer quotes, as in the sibling forms.
        String ky = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");

        Log.d("z", "提交发布: " + ky);
        // Checks the whole serialised body, after all photos have uploaded. A hit stops the submit
        // and clears the popup.
        if (EmojiFilter.hasemoji(ky)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }

        // The endpoint comes from 接口. On success the popup closes, a toast shows and the screen
        // finishes; on failure the reply text is shown.
        Http.getInstance().post(接口(), Application.getMap(ky),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            发布完成();
                            finish();
                        } else {
                            发布失败(s);
                        }
                    }
                });
    }

    /**
     * New listings go to 1028; Modifycar sends its edit to 1042.
     */
    String 接口() {
        return "api/main/1028";
    }

    void 发布完成() {
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
        ToastUtils.showToast("发布完成,请耐心等待后台审核");
    }

    @Override
    protected void onDestroy() {
        // Removes the picture selector's cache files when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
