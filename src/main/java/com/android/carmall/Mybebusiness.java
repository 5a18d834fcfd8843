/*
 * Runs a merchant certification form: the user picks a merchant type, fills in the sections that
 * type shows, attaches photos and phone numbers, and submits. Every input ends up in the shared
 * string map maps, which click handlers, dialogs, dictionary requests and onActivityResult fill
 * piece by piece, and which 发布 reads once. The dictionary lists fetched in onCreate become
 * checkboxes and radio buttons whose tags hold the Accident each was built from, so 发布 and
 * radiogroup can read the codes back. For most types, submission runs 发布, then upData uploads door
 * photos one at a time, then 提交发布 posts the flattened map and closes the screen on success.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.http.表情过滤;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Models;
import com.android.carmall.ui.BottomDialog;
import com.android.carmall.ui.EditDialog;
import com.android.carmall.ui.PubimgAdapter;
import com.android.carmall.ui.ZRadioGroup;
import com.android.carmall.ui.wheelview.WheelView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hmy.popwindow.PopWindow;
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

public class Mybebusiness extends Activity {
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.ejsj)
    RadioButton 二级商家;
    @BindView(R.id.yjsj)
    RadioButton 一级商家;
    /**
     * Application instance cast in onCreate. It supplies the user and region ids, the response
     * checks and parsing, and the brand list read after a brand pick.
     */
    Application app;
    @BindView(R.id.jyppl)
    LinearLayout jyppl;
    @BindView(R.id.csfw)
    LinearLayout csfw;
    @BindView(R.id.jyfwl)
    LinearLayout jyfwl;
    /**
     * Request body under construction, keyed by server field names. Choice values are stored as
     * quoted array text, for example "[{"code":"a","text":"b"}]" with the outer quotes included;
     * 提交发布 turns that text back into bare arrays.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Server replies for uploaded door photos, in upload order. It is cleared whenever upData
     * starts again from index 0.
     */
    List<String> urllist = new ArrayList<>();
    @BindView(R.id.ckbjzpl)
    LinearLayout ckbjzpl;
    @BindView(R.id.msl)
    LinearLayout msl;
    @BindView(R.id.mskl)
    LinearLayout mskl;
    @BindView(R.id.fwlxl)
    LinearLayout fwlxl;
    @BindView(R.id.gszpl)
    LinearLayout gszpl;
    @BindView(R.id.yyzzl)
    LinearLayout yyzzl;
    @BindView(R.id.sjtxl)
    LinearLayout sjtxl;
    @BindView(R.id.frxml)
    LinearLayout frxml;
    @BindView(R.id.frsfzhl)
    LinearLayout frsfzhl;
    @BindView(R.id.wly_lyt_warp1)
    WrapLayout wp;
    @BindView(R.id.wly_lyt_warp)
    WrapLayout wpp;
    @BindView(R.id.法人身份证号)
    TextView 法人身份证号;
    @BindView(R.id.sjdj)
    LinearLayout 商家等级;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    LoadingDialog loadingDialog;
    PubimgAdapter pa;
    /**
     * Compressed file paths of the door photos, shared with the adapter pa through setList.
     * onActivityResult appends to it and the delete handler removes from it.
     */
    List imgls = new ArrayList();
    @BindView(R.id.pccxjl)
    ZRadioGroup cxjl;
    @BindView(R.id.wpf)
    WrapLayout wpf;
    @BindView(R.id.qcsjlxz)
    LinearLayout lx;
    @BindView(R.id.lxrl)
    LinearLayout lxrl;
    @BindView(R.id.lxdhl)
    LinearLayout lxdhl;
    @BindView(R.id.qyzchl)
    LinearLayout qyzchl;
    @BindView(R.id.qymcl)
    LinearLayout qymcl;
    @BindView(R.id.法人姓名)
    TextView 法人姓名;
    @BindView(R.id.fwqyl)
    LinearLayout fwqyl;
    @BindView(R.id.fwlx)
    WrapLayout fwlx;
    @BindView(R.id.企业名称)
    TextView 企业名称;
    @BindView(R.id.企业注册号)
    TextView 企业注册号;
    @BindView(R.id.zyywl)
    LinearLayout zyywl;
    /**
     * Dictionary items for code wd_clfw; null until that request returns successfully.
     */
    List<Accident> 车商服务;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // app.user must already be non-null here, because its fields are read a few lines below.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_bebusiness);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout; 绑定字数统计 on the next line already needs the bound fields.
        ButterKnife.bind(this);
        绑定字数统计(车况描述, 车况描述计数);
        //取消上下滚动效果
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Optional string extra from the launching intent; getStringExtra gives null when the
        // extra is absent.
        id = getIntent().getStringExtra("id");

        title.setText("商家认证");

        // Seeds the body with the user's identity and region. No other code in this class writes
        // these three keys.
        maps.put("user_id", app.user.userId);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        // Three independent dictionary requests. Each response fills its own container, so their
        // completion order does not matter. Until a response arrives its container stays empty,
        // and 发布 simply finds no checked boxes there.
        取数据字典("wd_clfw");
        取数据字典("fb_sjlx");
        取数据字典("fb_fwlx");


        // 一级商家 and 二级商家 are kept mutually exclusive by hand: checking one unchecks the other, and
        // an uncheck triggers nothing further. 发布 reads them only for types 2 and 4.
        一级商家.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    二级商家.setChecked(false);
                }
            }
        });
        二级商家.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    一级商家.setChecked(false);
                }
            }
        });
        // Shows the form sections for the chosen merchant type. It scans wpp's children, casting
        // each to RadioButton, so every child there must be one. For a checked button it first
        // hides fifteen sections, then reveals the subset for that button's text and sets type in
        // maps. For example, 物流救援 reveals lxrl, lxdhl, zyywl, msl, mskl and gszpl and stores type
        // "3".
        RadioGroup.OnCheckedChangeListener ck = (group, checkedId) -> {
            int radioButtonCount = wpp.getChildCount();
            for (int i = 0; i < radioButtonCount; i++) {
                RadioButton choose = (RadioButton) wpp.getChildAt(i);
                if (choose.isChecked()) {
                    Log.d("z", "onCreate: " + choose.getText());
                    fwqyl.setVisibility(View.GONE);
                    商家等级.setVisibility(View.GONE);
                    ckbjzpl.setVisibility(View.GONE);
                    csfw.setVisibility(View.GONE);
                    fwlxl.setVisibility(View.GONE);
                    jyfwl.setVisibility(View.GONE);
                    gszpl.setVisibility(View.GONE);
                    jyppl.setVisibility(View.GONE);
                    lx.setVisibility(View.GONE);
                    lxrl.setVisibility(View.GONE);
                    lxdhl.setVisibility(View.GONE);
                    msl.setVisibility(View.GONE);
                    mskl.setVisibility(View.GONE);
                    wpf.setVisibility(View.GONE);
                    zyywl.setVisibility(View.GONE);
                    // Matching is on the visible button text, so these labels must equal the
                    // button texts exactly. A text matching no case hides lx, csfw and wpf and
                    // leaves the previous type in maps.
                    switch (choose.getText().toString()) {
                        case "汽车商家":
                            lx.setVisibility(View.VISIBLE);
                            csfw.setVisibility(View.VISIBLE);
                            wpf.setVisibility(View.VISIBLE);
                            msl.setVisibility(View.VISIBLE);
                            mskl.setVisibility(View.VISIBLE);
                            gszpl.setVisibility(View.VISIBLE);
                            // Type codes set here: 汽车商家 "1", 事故拆车件商家 "2", 物流救援 "3", 原厂新配件商家 "4",
                            // 全国交强险 "5", 提档代办 "6". 发布 branches on these codes.
                            maps.put("type", "1");
                            企业名称.setText("店铺名称");
                            // qyzchl, frxml, frsfzhl and yyzzl are outside the reset above, so
                            // each case sets them itself. 汽车商家 never touches yyzzl, which keeps
                            // whatever state it had before.
                            qyzchl.setVisibility(View.GONE);
                            法人姓名.setText("姓名");
                            法人身份证号.setText("身份证号");
                            frxml.setVisibility(View.VISIBLE);
                            frsfzhl.setVisibility(View.VISIBLE);
                            break;
                        case "原厂新配件商家":
                            lxrl.setVisibility(View.VISIBLE);
                            lxdhl.setVisibility(View.VISIBLE);
                            商家等级.setVisibility(View.VISIBLE);
                            jyppl.setVisibility(View.VISIBLE);
                            msl.setVisibility(View.VISIBLE);
                            mskl.setVisibility(View.VISIBLE);
                            gszpl.setVisibility(View.VISIBLE);
                            maps.put("type", "4");
                            企业名称.setText("店铺名称");
                            qyzchl.setVisibility(View.GONE);
                            frxml.setVisibility(View.GONE);
                            frsfzhl.setVisibility(View.GONE);
                            yyzzl.setVisibility(View.GONE);
                            break;
                        case "事故拆车件商家":
                            lxrl.setVisibility(View.VISIBLE);
                            lxdhl.setVisibility(View.VISIBLE);
                            商家等级.setVisibility(View.VISIBLE);
                            jyppl.setVisibility(View.VISIBLE);
                            msl.setVisibility(View.VISIBLE);
                            mskl.setVisibility(View.VISIBLE);
                            gszpl.setVisibility(View.VISIBLE);
                            maps.put("type", "2");
                            企业名称.setText("店铺名称");
                            qyzchl.setVisibility(View.GONE);
                            frxml.setVisibility(View.GONE);
                            frsfzhl.setVisibility(View.GONE);
                            yyzzl.setVisibility(View.GONE);
                            break;
                        case "物流救援":
                            lxrl.setVisibility(View.VISIBLE);
                            lxdhl.setVisibility(View.VISIBLE);
                            zyywl.setVisibility(View.VISIBLE);
                            msl.setVisibility(View.VISIBLE);
                            mskl.setVisibility(View.VISIBLE);
                            gszpl.setVisibility(View.VISIBLE);
                            maps.put("type", "3");
                            企业名称.setText("店铺名称");
                            qyzchl.setVisibility(View.GONE);
                            frxml.setVisibility(View.GONE);
                            frsfzhl.setVisibility(View.GONE);
                            yyzzl.setVisibility(View.GONE);
                            break;
                        case "全国交强险":
                            lxrl.setVisibility(View.VISIBLE);
                            lxdhl.setVisibility(View.VISIBLE);
                            maps.put("type", "5");
                            fwqyl.setVisibility(View.VISIBLE);
                            企业名称.setText("店铺名称");
                            qyzchl.setVisibility(View.GONE);
                            法人姓名.setText("姓名");
                            法人身份证号.setText("身份证号");
                            frxml.setVisibility(View.VISIBLE);
                            frsfzhl.setVisibility(View.VISIBLE);
                            yyzzl.setVisibility(View.GONE);
                            break;
                        case "提档代办":
                            lxrl.setVisibility(View.VISIBLE);
                            lxdhl.setVisibility(View.VISIBLE);
                            gszpl.setVisibility(View.GONE);
                            fwqyl.setVisibility(View.VISIBLE);
                            fwlxl.setVisibility(View.VISIBLE);
                            maps.put("type", "6");
                            企业名称.setText("店铺名称");
                            qyzchl.setVisibility(View.GONE);
                            法人姓名.setText("姓名");
                            法人身份证号.setText("身份证号");
                            frxml.setVisibility(View.VISIBLE);
                            frsfzhl.setVisibility(View.VISIBLE);
                            yyzzl.setVisibility(View.GONE);
                            break;
                        default:
                            lx.setVisibility(View.GONE);
                            csfw.setVisibility(View.GONE);
                            wpf.setVisibility(View.GONE);
                            break;
                    }

                }
            }
        };
        // Attached to cxjl, so any selection change there triggers the wpp scan above.
        cxjl.setOnCheckedChangeListener(ck);
        // Three photo tiles per row. The adapter is built for at most 14 photos, and its add tile
        // sits at the index equal to the list size.
        pcimgls.setLayoutManager(new GridLayoutManager(this, 3));
        pa = new PubimgAdapter(this, 14);
        // A tap at the index equal to the list size means the add tile; any other index is a
        // photo.
        pa.setOnItemClickListener((v, p) -> {
            //添加照片
            if (pa.getList().size() == p) {
                // The picker is capped at the remaining room: with 5 photos already picked, 14 - 5
                // allows 9 more.
                zaddimg(14 - pa.getList().size());
            } else//预览照片
            {
                // Delete and preview handlers are attached on this tap. Both read the row's current
                // position when clicked.
                v.findViewById(R.id.pcimgx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View x) {
                        // getChildAdapterPosition gives -1 for a view that is no longer bound;
                        // that value, and positions past the end of imgls, are ignored instead of
                        // removing an entry.
                        int pos = pcimgls.getChildAdapterPosition(v);
                        if (pos < 0 || pos >= imgls.size()) return;
                        imgls.remove(pos);
                        // setList followed by a full redraw keeps the adapter's list and its rows
                        // in step with imgls after the removal.
                        pa.setList(imgls);
                        pa.notifyDataSetChanged();
                    }
                });
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview covers all of imgls and opens on the tapped photo's current
                        // position.
                        ImagePreview.getInstance()
                                .setContext(Mybebusiness.this)
                                .setIndex(pcimgls.getChildAdapterPosition(v))//点击位置的下标
                                .setImageList(imgls)
                                .setShowCloseButton(true)//是否显示关闭按钮
                                .setShowDownButton(false)//是否显示下载按钮
                                .start();
                    }
                });
            }
        });
        pcimgls.setAdapter(pa);
        // Creates the first phone row; each later row is added from the previous row's add image.
        添加电话();
    }

    @OnClick({R.id.bigbtn})
    void 弹出说明() {
        // Shows the shuoming layout as a pop-up alert with 30dp side margins and a 150dp top
        // margin, converted to pixels by dip2px.
        View v = View.inflate(Mybebusiness.this, R.layout.shuoming, null);
        PopWindow mAlertDialog = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopAlert)
                .setMessage("今天天气不错")
                .setIsShowCircleBackground(false)
                .setView(v)
                .setPopWindowMargins(dip2px(30), dip2px(150), dip2px(30), dip2px(0))
                .show();
    }

    /**
     * Converts dp to pixels with rounding. 30dp at density 1.5 gives 30*1.5+0.5 = 45.5, truncated
     * to 45; at density 3 it gives 90.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Dictionary items for fb_fwlx; null until that response arrives.
     */
    List<Accident> 服务类型;
    @BindView(R.id.title)
    TextView title;
    /**
     * Dictionary items for fb_sjlx. The list index equals the id given to the matching RadioButton
     * in wp.
     */
    List<Accident> 汽车商家类型;

    /**
     * Fetches one dictionary category and builds one control per item. The body is the JSON
     * {"categorycode": code}, and a reply that fails app.checkret leaves the container untouched.
     * Each control takes its style from the checkbox layout's XML attributes and is tagged with
     * its Accident, so its code and text can be read back without a lookup.
     */
    private void 取数据字典(String code) {
        Map m1 = Application.getMap("{\"categorycode\":\"" + code + "\"}");
        Http.getInstance().post("api/open/1037", m1, new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                if (app.checkret(result)) {
                    switch (code) {
                        case "wd_clfw":
                            车商服务 = Accident.arrayAccidentFromData(app.getdata(result));
                            for (int i = 0; i < 车商服务.size(); i++) {
                                // A parser is opened per control and closed as soon as the
                                // constructor has taken its attributes, so none stays open across
                                // iterations.
                                XmlResourceParser parser = Mybebusiness.this.getResources().getXml(R.layout.checkbox);
                                AttributeSet set = Xml.asAttributeSet(parser);
                                CheckBox rb = new CheckBox(Mybebusiness.this, set);
                                parser.close();
                                rb.setText(车商服务.get(i).itemtext);
                                rb.setTextColor(getResources().getColor(R.color.普通));
                                rb.setPadding(20, -5, 20, -5);
                                rb.setChecked(false);
                                rb.setTextSize(12);
                                rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                });
                                rb.setTag(车商服务.get(i));
                                // These boxes are read back in 发布 as service_item, for type 1
                                // only.
                                wpf.addView(rb);
                            }

                            break;
                        case "fb_fwlx":
                            服务类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            for (int i = 0; i < 服务类型.size(); i++) {
                                XmlResourceParser parser = Mybebusiness.this.getResources().getXml(R.layout.checkbox);
                                AttributeSet set = Xml.asAttributeSet(parser);
                                CheckBox rb = new CheckBox(Mybebusiness.this, set);
                                parser.close();
                                rb.setText(服务类型.get(i).itemtext);
                                rb.setTextColor(getResources().getColor(R.color.普通));
                                rb.setPadding(20, -5, 20, -5);
                                rb.setChecked(false);
                                rb.setTextSize(12);
                                rb.setTag(服务类型.get(i));
                                // These boxes are read back in 发布 as service_type, for type 6
                                // only.
                                fwlx.addView(rb);
                            }
                            break;
                        case "fb_sjlx":
                            汽车商家类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            for (int i = 0; i < 汽车商家类型.size(); i++) {
                                XmlResourceParser parser = Mybebusiness.this.getResources().getXml(R.layout.checkbox);
                                AttributeSet set = Xml.asAttributeSet(parser);
                                RadioButton rb = new RadioButton(Mybebusiness.this, set);
                                parser.close();
                                rb.setText(汽车商家类型.get(i).itemtext);
                                rb.setTextColor(getResources().getColor(R.color.普通));
                                rb.setPadding(20, -5, 20, -5);
                                rb.setChecked(false);
                                // Ids equal the item index, 0 to n-1. radiogroup finds buttons by
                                // these ids, so they must stay unique inside wp.
                                rb.setId(i);
                                rb.setTextSize(12);
                                // wp is a WrapLayout, not a RadioGroup, so radiogroup enforces
                                // single choice each time a button becomes checked.
                                rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                    if (isChecked) {
                                        radiogroup(buttonView.getId());
                                    }
                                });
                                rb.setTag(汽车商家类型.get(i));
                                wp.addView(rb);
                            }
                            break;
                    }

                }

            }
        });
    }

    /**
     * Unchecks every button in wp except the one whose id is checked, and stores that one's item
     * as company_type. With four buttons and checked 2, ids 0, 1 and 3 are cleared. Unchecking
     * re-enters the listeners only with isChecked false, which they ignore, so no loop follows.
     */
    private void radiogroup(int checked) {
        int ech = wp.getChildCount();
        for (int i = 0; i < ech; i++) {
            RadioButton esi = wp.findViewById(i);
            if (i != checked) {
                esi.setChecked(false);
            } else {
                Accident a = (Accident) esi.getTag();
                // Stored in the quoted array form, for example "[{"code":"a","text":"b"}]" with
                // the outer quotes; 提交发布 strips those quotes.
                maps.put("company_type", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
            }
        }
    }

    /**
     * Opens the OnekeyShare panel with a fixed title, text, link and comment, after turning SSO
     * off for authorization.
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
     * Caps ed at 120 characters and mirrors the length into full as count/120, so 37 typed
     * characters show "37/120". Only onTextChanged does any work, and full keeps its layout text
     * until the first edit.
     */
    void 绑定字数统计(EditText ed, TextView full) {
        //设置可输入的最大长度
        ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        ed.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121)
                    full.setText(s.length() + "/120");
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * One bottom sheet shared by showdatesel and showtypesel; the confirm and cancel handlers
     * dismiss whichever sheet is current.
     */
    private BottomDialog bottomDialog;

    /**
     * Picks a year and month for the TextView with this id and stores the result in maps under the
     * key for that id. Years run from 2020 down to 1981 and months from 01 to 12. On confirm the 年
     * and 月 suffixes are stripped, so picking 2019年 and 03月 gives the label and value "2019.03".
     * Ids outside the switch only get the label.
     */
    void showdatesel(int id) {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView Year = (WheelView) dialogView.findViewById(R.id.wv1);
        final WheelView ghc = (WheelView) dialogView.findViewById(R.id.wv2);
        Year.setItems(getYears(), 1);
        ghc.setItems(getMonth(), 0);

        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        //设置确定按钮
        confirm.setOnClickListener(clien -> {
            bottomDialog.dismiss();
            String y = Year.getSelectedItem().replace("年", "").replace("月", "");

            String gc = ghc.getSelectedItem().replace("年", "").replace("月", "");

            // The toast shows both parts joined without a dot, for example "201903".
            ToastUtils.showToast(y + gc);
            TextView Sel = findViewById(id);
            Sel.setText(y + "." + gc);
            switch (id) {
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq", y + "." + gc);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq", y + "." + gc);
                    break;
                case R.id.pcselccrq:
                    maps.put("production_date", y + "." + gc);
                    break;
                case R.id.pcseldate:
                    maps.put("jbxx_spsj", y + "." + gc);
                    break;
                default:
                    break;
            }
        });

        cancel.setOnClickListener(v -> bottomDialog.dismiss());
        //设置自定义布局
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(dialogView);
        bottomDialog.show();
    }


    //id 点击的控件的id
    void showtypesel(int id, List lp) {

        // Single-choice wheel for the TextView with this id. For R.id.seltimes, lp must already
        // hold strings, and the pick is stored unchanged under jbxx_ghcs. For every other id, lp
        // must hold Accident items, shown by itemtext, and the pick is stored as quoted array text
        // under the key for that id.
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv = (WheelView) dialogView.findViewById(R.id.wv1);
        List<String> wlp = new ArrayList<>();
        if (id == R.id.seltimes) {
            wlp = lp;
        } else {

            for (int i = 0; i < lp.size(); i++) {
                wlp.add(((Accident) lp.get(i)).itemtext);
            }
        }
        wv.setItems(wlp, 0);
        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {

            }
        });

        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String u = wv.getSelectedItem();
                ToastUtils.showToast(u);
                TextView Sel = findViewById(id);

                Sel.setText(u);
                Accident a;
                if (id == R.id.seltimes) {
                    maps.put("jbxx_ghcs", u);
                } else {
                    // wlp was built from lp in the same order, so the wheel's selected position is
                    // also the right index into lp.
                    a = (Accident) lp.get(wv.getSelectedPosition());
                    switch (id) {
                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselbsx:
                            maps.put("gearbox", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselcartype:
                            maps.put("accident_type", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            String b = "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"";
                            maps.put("properties", b.replace("\\\"", "\""));
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.selcolor:
                            maps.put("external_color", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                bottomDialog.dismiss();
            }
        });
        // Same one-sheet-at-a-time rule as in showdatesel.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(dialogView);
        bottomDialog.show();
    }


    @OnClick({R.id.jypp})
    void 经营品牌() {
        // Opens the brand picker in 筛选 mode with request 123. Its answer arrives as result code 30
        // and is read from app.选择车型, not from the intent.
        startActivityForResult(new Intent(this, BrandPickerActivity2.class).putExtra("kind", "筛选"), 123);
    }

    /**
     * Strings "1" to "99".
     */
    private ArrayList getNumbers() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            arrayList.add("" + i);
        }
        return arrayList;
    }

    /**
     * 40 entries, from 2020年 down to 1981年.
     */
    private ArrayList getYears() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 2020; i > 1980; i--) {
            arrayList.add(i + "年");
        }
        return arrayList;
    }

    /**
     * Two-digit months, 01月 to 12月, so the date label always has a two-digit month part.
     */
    private ArrayList getMonth() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10)
                arrayList.add("0" + i + "月");
            else
                arrayList.add(i + "月");
        }
        return arrayList;
    }


    /**
     * Exit confirmation handler: the positive button finishes the screen, and the negative one
     * only lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出
                    finish();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮只关闭对话框
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit confirmation instead of closing at once. The method returns false for
        // every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK)// 拦截返回键
        {
            AlertDialog x = new AlertDialog.Builder(Mybebusiness.this, AlertDialog.THEME_HOLO_LIGHT).create();
            x.setMessage("尚未发布确定要退出吗");
            x.setButton("确定", listener);
            x.setButton2("取消", listener);
            x.show();
        }
        return false;
    }

    /**
     * Opens the gallery for 1 to max images with compression on. Results arrive under
     * PictureConfig.CHOOSE_REQUEST, and their compressed paths are appended to imgls.
     */
    private void zaddimg(int max) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//图片
                .maxSelectNum(max)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f) // glide 加载图片大小
                .compress(true)// 是否压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult
    }

    @BindView(R.id.qcsjlx)
    ZRadioGroup qcsjlx;
    String id;

    /**
     * Asks for a number through EditDialog and stores the raw text under the key for the given
     * type; the label adds a unit. For example, 价格 with input 12.5 stores sale_price "12.5" and
     * shows "12.5万元". Types outside the three cases, and cancel, change nothing.
     */
    void inputk(String type) {
        EditDialog dialog = new EditDialog(this, type);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String ed) {
                switch (type) {
                    case "提车发票":
                        maps.put("original_price", ed);
                        ((TextView) findViewById(R.id.pctcfp)).setText(ed + "万元");
                        break;
                    case "行驶公里":
                        maps.put("jbxx_xslc", ed);
                        ((TextView) findViewById(R.id.pcxsgl)).setText(ed + "万公里");
                        break;
                    case "价格":
                        maps.put("sale_price", ed);
                        ((TextView) findViewById(R.id.inputprise)).setText(ed + "万元");
                        break;
                }
            }

            @Override
            public void negCliclListener(String name) {

            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes every returned pick into maps and the views. The blocks below are independent ifs
        // on the result code, not else-ifs, so each runs whenever its own code and data condition
        // hold.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // All compressed paths are appended, so repeated picks accumulate in imgls.
                case PictureConfig.CHOOSE_REQUEST://门头照片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    int imgsize = selectList.size();
                    for (int i = 0; i < imgsize; i++) {
                        imgls.add(selectList.get(i).getCompressPath());
                    }
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                    break;
                // Single-image picks use the clicked view's id as the request code, set in 上传行驶证,
                // so requestCode also names the ImageView that shows the preview.
                case R.id.scgszp:
                case R.id.scckbjzp:
                case R.id.scsjtx:
                case R.id.scyyzc:
                    List<LocalMedia> ox = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(ox.get(0).getCompressPath()).into((ImageView) findViewById(requestCode));
                    // The image is uploaded at once, and the server's path goes into the key for
                    // that slot. A company_img set here is replaced by upData if door photos are
                    // uploaded later.
                    Http.getInstance().upload("api/main/1004", Application.getHeader(),
                            Application.getupMap(3, new File(ox.get(0).getCompressPath())), new Os<ResponseBody>() {
                                @Override
                                public void R(String result) {
                                    if (app.checkret(result)) {
                                        JsonObject o = (JsonObject) new JsonParser().parse(app.getdata(result));
                                        if (requestCode == R.id.scckbjzp) {
                                            maps.put("carbarn_photo", o.get("path").getAsString());
                                        }
                                        if (requestCode == R.id.scgszp) {
                                            maps.put("company_img", o.get("path").getAsString());
                                        }
                                        if (requestCode == R.id.scyyzc) {
                                            maps.put("pic_url", o.get("path").getAsString());
                                        }
                                        if (requestCode == R.id.scsjtx) {

                                            maps.put("photo", o.get("path").getAsString());
                                        }
                                    }
                                }
                            });
                    break;
            }
        }
        // Model pick from 选择车型: any request that returns code 0 with data is read here, taking the
        // Models extra plus the brand and series strings.
        if (resultCode == 0 && data != null) {
            Models o = (Models) data.getSerializableExtra("model");
            ((TextView) findViewById(R.id.pcselcarmodel)).setText(o.modelsName);
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));

            maps.put("models_name", o.modelsName);
            maps.put("models_id", o.modelsId);


            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));
        }

        // City picker results come back as code 20. Request 2 fills the area for xzdq and request
        // 3 fills jbxx_zcdz, each as city text followed by area text.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView Sel = findViewById(R.id.xzdq);
                Sel.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("area", Sel.getText().toString());
            }
            if (requestCode == 3) {
                TextView Sel = findViewById(R.id.pcselarea2);
                Sel.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz", Sel.getText().toString());
            }
        }


        // The brand list in app.选择车型 is shown one brand per line as brand:series/series/. Two
        // brands, A with X and Y and B with Z, give "A:X/Y/" and then "B:Z/" on the next line. The
        // list itself is kept in 经营品牌 for car_brands in 发布.
        if (resultCode == 30 && data != null) {
            经营品牌 = app.选择车型;
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 经营品牌.size(); i++) {
                if (i > 0)
                    b.append("\n");
                b.append(经营品牌.get(i).get("brand_name"));
                b.append(":");
                for (int k = 0; k < ((List) 经营品牌.get(i).get("values")).size(); k++) {
                    b.append(((Map) ((List) 经营品牌.get(i).get("values")).get(k)).get("series_name"));
                    b.append("/");
                }

            }
            ((EditText) findViewById(R.id.jypp)).setText(b.toString());
        }

    }

    /**
     * 批量上传文件，从第 i 个开始依次上传
     */
    public void upData(List<String> list, int i) {
        // Uploads list entries one at a time, making each next call from the previous response, so
        // urllist keeps the list order. For three paths the calls run with i = 0, 1 and 2, and the
        // third reply triggers 提交发布. A failed reply stops the chain and shows the result through
        // 发布失败. list must be non-empty, since list.get(i) runs before any check.
        if (i == 0)
            urllist.clear();
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(list.get(i))), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                if (app.checkret(result)) {
                    if (i == 0) {
                        JsonObject o = (JsonObject) new JsonParser().parse(app.getdata(result));

                    }
                    // The reply's data text is stored with the word path replaced by url.
                    urllist.add(app.getdata(result).replace("path", "url"));
                    if (i < list.size() - 1) {
                        upData(list, i + 1);
                    } else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: " + maps + urllist);

                        // All replies are joined by List.toString into one quoted value, like "[a,
                        // b]". This overwrites any company_img set by a single-image upload.
                        maps.put("company_img", "\"" + urllist.toString() + "\"");

                        提交发布();
                    }
                } else {
                    发布失败(result);
                }
            }
        });
    }

    /**
     * Opens the brand picker in 事故车 mode with request 1; onActivityResult reads its answer from
     * result code 0.
     */
    public void 选择车型() {
        //跳转到车品牌界面
        Intent intent = new Intent(this, BrandPickerActivity.class).putExtra("kind", "事故车");
        startActivityForResult(intent, 1);
    }

    /**
     * Brand list from the brand picker; each map holds brand_name and a values list of series
     * maps. It stays null until a pick returns, and 发布 then puts null under car_brands.
     */
    List<Map> 经营品牌;

    /**
     * Single-image picker for the photo slots. The clicked view's id is the request code, so
     * onActivityResult knows which slot to fill.
     */
    @OnClick({R.id.scyyzc, R.id.scgszp, R.id.scckbjzp})
    public void 上传行驶证(View v) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//图片
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f) // glide 加载图片大小
                .compress(true)// 是否压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(v.getId()); //结果回调onActivityResult

    }

    @OnClick({R.id.fh})
    public void 返回() {
        finish();
    }

    /**
     * City picker with request 2, answered with result code 20.
     */
    @OnClick({R.id.xzdq})
    public void 选择地区(View v) {
        //跳转到省市选择界面
        Intent intent = new Intent(this, CityPickActivity.class).putExtra("kind", "事故车");
        startActivityForResult(intent, 2);
    }


    @Override
    protected void onDestroy() {
        // Removes PictureSelector's cache files before the Activity is torn down.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }

    @BindView(R.id.dhlb)
    LinearLayout 电话列表;
    /**
     * Each phone row's EditText, in creation order; 发布 reads them in this order.
     */
    List<EditText> 电话输入框组 = new ArrayList<>();
    /**
     * Always one more than the number of phone rows: it starts at 1 with no rows, and each add or
     * remove moves it by one.
     */
    int 电话数量 = 1;

    /**
     * Collects the whole form into maps, validates it and starts submission. The loading dialog
     * opens first, so each failed check can turn it into a failure message and return. Common
     * fields are read for every type, then type-specific fields and checks, then the shop-name and
     * type checks. Types 5 and 6 submit directly; all others need at least one door photo and go
     * through upData, which submits after the last upload.
     */
    @OnClick(R.id.fb)
    public void 发布() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("提交中...")
                .setSuccessText("提交成功")//显示加载成功时的文字
                .setFailedText("提交失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .show();
        EditText gsmcv = findViewById(R.id.gsmc);//店名
        maps.put("company_name", gsmcv.getText().toString());
        EditText xm = findViewById(R.id.frxm);//法人姓名
        maps.put("name", xm.getText().toString());
        EditText qyzch = findViewById(R.id.qyzch);//企业注册号
        maps.put("qiye_zch", qyzch.getText().toString());
        EditText sfzh = findViewById(R.id.frsfzh);//身份证号
        maps.put("id_card", sfzh.getText().toString());

        StringBuilder dhbuilder = new StringBuilder();
        EditText xxdz = findViewById(R.id.xxdz);
        maps.put("address", xxdz.getText().toString());
        // A comma separates the non-empty boxes. Boxes "1","","2" give "1,2"; boxes "1","2",""
        // give "1,2".
        for (int i = 0; i < 电话输入框组.size(); i++) {
            if (Application.非空(电话输入框组.get(i).getText().toString())) {
                if (dhbuilder.length() > 0)
                    dhbuilder.append(",");
                dhbuilder.append(电话输入框组.get(i).getText().toString());
            }
        }
        maps.put("contacts_phone", dhbuilder.toString());
        maps.put("contacts_name", ((EditText) findViewById(R.id.lxr)).getText().toString());
        maps.put("describe", 车况描述.getText().toString());
        //汽车商家

        int radioButtonCount = wpf.getChildCount();

        // Checked service boxes become {"code":..,"text":..} strings in box order; this list is
        // used only for type 1.
        List<String> selectCommun = new ArrayList<>();
        for (int i = 0; i < radioButtonCount; i++) {
            CheckBox choose = (CheckBox) wpf.getChildAt(i);
            if (choose != null) {
                if (choose.isChecked()) {
                    Accident a = (Accident) choose.getTag();
                    selectCommun.add("{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}");
                }
            }
        }

        // The same for the service-type boxes; this list is used only for type 6.
        List<String> selectCommun2 = new ArrayList<>();
        int radioButtonCou = fwlx.getChildCount();
        for (int i = 0; i < radioButtonCou; i++) {
            CheckBox choose2 = (CheckBox) fwlx.getChildAt(i);
            if (choose2 != null) {
                if (choose2.isChecked()) {
                    Accident a = (Accident) choose2.getTag();
                    selectCommun2.add("{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}");
                }
            }
        }
        if ("1".equals(maps.get("type"))) {//汽车
            xxdz = findViewById(R.id.xxdz);
            maps.put("address", xxdz.getText().toString());
            // Two checked items give "[{...}, {...}]" wrapped in quotes, the same quoted array
            // form as the single choices, so 提交发布 unwraps it the same way.
            maps.put("service_item", "\"" + selectCommun.toString().replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"") + "\"");
            maps.put("describe", 车况描述.getText().toString());
        }
        if ("3".equals(maps.get("type"))) {//物流
            xxdz = findViewById(R.id.xxdz);
            maps.put("address", xxdz.getText().toString());
            EditText zyyw = findViewById(R.id.zyyw);
            maps.put("main_business", zyyw.getText().toString());
            maps.put("describe", 车况描述.getText().toString());
        }
        // Types 2 and 4 carry a level, the brand list and six required fields, checked in the
        // order below; the first empty field becomes the failure message.
        if ("4".equals(maps.get("type")) || "2".equals(maps.get("type"))) {//商家
            if (一级商家.isChecked())
                maps.put("level", "1");
            if (二级商家.isChecked())
                maps.put("level", "2");
            // With no brand pick the value is null; otherwise it is the Gson text of the list
            // wrapped in quotes.
            maps.put("car_brands", 经营品牌 == null ? null : "\"" + new Gson().toJson(经营品牌) + "\"");
            Log.d("z", "发布: " + maps);
            if (!Application.非空(maps.get("contacts_name"))) {
                loadingDialog.setFailedText("请输入联系人姓名");
                loadingDialog.loadFailed();
                return;
            }
            if (!Application.非空(maps.get("address"))) {
                loadingDialog.setFailedText("请输入联系地址");
                loadingDialog.loadFailed();
                return;
            }
            if (!Application.非空(maps.get("car_brands"))) {
                loadingDialog.setFailedText("请输入经营品牌");
                loadingDialog.loadFailed();
                return;
            }
            if (!Application.非空(maps.get("area"))) {
                loadingDialog.setFailedText("请输入地区");
                loadingDialog.loadFailed();
                return;
            }
            if (!Application.非空(maps.get("describe"))) {
                loadingDialog.setFailedText("请输入商家简介");
                loadingDialog.loadFailed();
                return;
            }
            if (!Application.非空(maps.get("contacts_phone"))) {
                loadingDialog.setFailedText("请输入联系电话");
                loadingDialog.loadFailed();
                return;
            }
        }
        if ("5".equals(maps.get("type"))) {//交强险
            xxdz = findViewById(R.id.xxdz);
            maps.put("address", xxdz.getText().toString());
            EditText fwqy = findViewById(R.id.fwqy);
            maps.put("service_area", fwqy.getText().toString());
        }
        if ("6".equals(maps.get("type"))) {//提档代办
            xxdz = findViewById(R.id.xxdz);
            maps.put("address", xxdz.getText().toString());
            EditText fwqy = findViewById(R.id.fwqy);
            maps.put("service_area", fwqy.getText().toString());
            maps.put("service_type", "\"" + selectCommun2.toString().replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"") + "\"");
        }
        Log.d("z", "发布: " + maps);
        // These checks run for every type, after the type-specific ones, so for types 2 and 4 a
        // missing contact name is reported before a missing shop name.
        if (!Application.非空(maps.get("company_name"))) {
            loadingDialog.setFailedText("请输入店铺名称");
            loadingDialog.loadFailed();
            return;
        }
        // Only the merchant-type listener sets type, so without a selection the form cannot be
        // submitted.
        if (maps.get("type") == null) {
            loadingDialog.setFailedText("请选择商家类型");
            loadingDialog.loadFailed();
            return;
        }
        switch (maps.get("type")) {
            case "5"://交强险
            case "6"://提档代办
                提交发布();
                break;
            default:
                if (imgls.size() > 0) {
                    upData(imgls, 0);
                } else {
                    loadingDialog.setFailedText("请上传门头照片");
                    loadingDialog.loadFailed();
                }
                break;
        }


    }

    /**
     * Needs the loadingDialog created in 发布, and shows str as its failure text.
     */
    void 发布失败(String str) {
        loadingDialog.setFailedText(str);
        loadingDialog.loadFailed();
    }

    /**
     * Serializes maps, unwraps the quoted array values and posts the result. The replace chain
     * turns backslash-quote-[ into "[ and then into a bare [, and does the same for the closing ],
     * so a value stored as quoted array text reaches the server as an array.
     */
    void 提交发布() {
        String md = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"")
                .replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + md);
        // Emoji in the serialized text, as detected by 表情过滤.hasemoji, stop the submission before
        // any request is sent.
        if (表情过滤.hasemoji(md)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1017", Application.getMap(md), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                // On success the dialog shows the success text, closes, and the screen finishes;
                // otherwise the raw reply is shown as the failure.
                if (app.checkret(result)) {
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    loadingDialog.setSuccessText("提交成功,请耐心等待后台审核");
                    loadingDialog.loadSuccess();
                    loadingDialog.close();
                    finish();
                } else {
                    loadingDialog.setFailedText(result);
                    loadingDialog.loadFailed();
                }
            }
        });
    }


    /**
     * Adds one phone row. Its image first acts as an add button: tapping it creates the next row
     * and turns this image into a remove button for its own row, so only the newest row offers
     * add. Since 电话数量 is the row count plus one, the row built at 7 is the seventh; its add image
     * is hidden and remembered in 隐藏的添加按钮, which caps the form at seven rows until a removal shows
     * that image again.
     */
    void 添加电话() {
        View v = View.inflate(this, R.layout.item_tjdh, null);
        ImageView dhimg = v.findViewById(R.id.tjdh);
        EditText dhed = v.findViewById(R.id.phone);

        if (电话数量 == 7) {
            隐藏的添加按钮 = dhimg;
            dhimg.setVisibility(View.INVISIBLE);
        }
        电话输入框组.add(dhed);
        dhimg.setOnClickListener(m -> {
            添加电话();
            dhimg.setImageResource(R.drawable.jiamhao);
            dhimg.setOnClickListener(v1 -> {
                // Removal drops the EditText from the group, so 发布 no longer reads it, and then
                // frees a row slot.
                电话输入框组.remove(dhed);
                电话列表.removeView(v);
                电话数量 -= 1;
                if (隐藏的添加按钮 != null) {
                    隐藏的添加按钮.setVisibility(View.VISIBLE);
                    隐藏的添加按钮 = null;
                }
            });
        });
        电话列表.addView(v);
        电话数量 += 1;
    }

    /**
     * Add image of the seventh row while it is hidden; null when no row's add image is hidden.
     */
    ImageView 隐藏的添加按钮;


}
