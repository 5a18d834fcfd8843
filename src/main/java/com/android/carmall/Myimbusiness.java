/*
 * Shows the signed-in user's merchant profile read-only and lets the user edit and resubmit it.
 * getdata fetches the Company record and chooses which sections to show from the user type and the
 * company type. It fills the fields through settext, which disables them, and stores the merchant
 * type in maps. maps is the shared request map that the pickers, dialogs and upload callbacks all
 * write into. After the edit button re-enables the fields, 发布 copies their text into maps and
 * checks it per type; types 5 and 6 go straight to submitPublish, and the others first go through
 * upData, which uploads any new photos one by one.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Company;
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

public class Myimbusiness extends Activity {
    /**
     * Cast from getApplication in onCreate; supplies the user (userId, type, adcode), citycode,
     * the response helpers checkret/getdata and the brand list read when a result with code 30
     * arrives.
     */
    Application app;
    /**
     * Null until getdata's response is parsed; iscontains and iscontains2 dereference it, which is
     * why loadDictionary is started only from inside getdata's callback.
     */
    Company company;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app=(Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_imbusiness2);
        // Binding must come before bindCharCounter and every other use of the annotated fields,
        // which are null until bind runs.
        ButterKnife.bind(this);
        // The counter is attached before getdata fills the description, so the setText done there
        // also updates the count label.
        bindCharCounter(carConditionDesc, carConditionCount);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        id = getIntent().getStringExtra("id");
        getdata();
        title.setText("我是商家");
        // These keys go out with every submission; type is added later in getdata's callback, and
        // the remaining keys are added by 发布, the pickers and the upload callbacks.
        maps.put("user_id", app.user.userId);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        // Each level button unchecks the other when it becomes checked, so at most one level is
        // checked; 发布 reads them only for types 2 and 4.
        firstLevelButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    secondLevelButton.setChecked(false);
                }
            }
        });
        secondLevelButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    firstLevelButton.setChecked(false);
                }
            }
        });
        //图片上传
        pcimgls.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given a cap of 14, and the tile at position list size (one past the last
        // image) acts as the add tile.
        imageAdapter = new PubimgAdapter(this, 14);
        imageAdapter.setOnItemClickListener((v, position) -> {
            if (imageAdapter.getList().size() == position) {
                // Only the free slots can be picked: with 5 images already listed, the gallery
                // allows up to 9 more.
                int i = 14 - imageAdapter.getList().size();
                zaddimg(i);
            } else {
                // The remove and preview handlers are attached only after the item is first
                // tapped, and they act on the item's current adapter position.
                v.findViewById(R.id.pcimgx).setOnClickListener(v1 -> {
                    // RecyclerView returns NO_POSITION (-1) for a view that is no longer bound,
                    // and a position taken before other removals can run past the end of imgls;
                    // the check drops both cases.
                    int current = pcimgls.getChildAdapterPosition(v);
                    if (current < 0 || current >= imgls.size()) return;
                    // Removing from imgls also removes the entry from what 发布 later hands to
                    // upData, so removed server photos are not resubmitted.
                    imgls.remove(current);
                    imageAdapter.setList(imgls);
                    imageAdapter.notifyDataSetChanged();
                });
                v.setOnClickListener(v12 -> {
                    ImagePreview.getInstance().setContext(Myimbusiness.this).setIndex(pcimgls.getChildAdapterPosition(v)).setImageList(imgls).setShowCloseButton(true).setShowDownButton(false).start();
                });
            }
        });
        pcimgls.setAdapter(imageAdapter);
        // Re-enables seven of the fields that settext disabled and shows the publish button that
        // getdata hid; every other field filled by settext stays disabled.
        editButton.setOnClickListener(v -> {
            findViewById(R.id.publish).setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.lxr)).setEnabled(true);
            ((EditText) findViewById(R.id.qyzch)).setEnabled(true);
            ((EditText) findViewById(R.id.frxm)).setEnabled(true);
            ((EditText) findViewById(R.id.frsfzh)).setEnabled(true);
            ((EditText) findViewById(R.id.jyfw)).setEnabled(true);
            ((EditText) findViewById(R.id.xxdz)).setEnabled(true);
            ((EditText) findViewById(R.id.pcckms)).setEnabled(true);
        });
    }

    @BindView(R.id.yjsj)
    RadioButton firstLevelButton;
    @BindView(R.id.ejsj)
    RadioButton secondLevelButton;
    /**
     * One handler for three views; it picks exactly one image, and the tapped view's id becomes
     * the request code. onActivityResult treats four view ids as single-image results: it shows
     * the picked image in the view with that id and uploads it straight away.
     */
    @OnClick({2131297165, 2131297178, 2131297175})
    public void 上传行驶证(View view){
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
                .forResult(view.getId());

    }
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.wly_lyt_warp1)
    WrapLayout wrapCarDealer;//车商
    @BindView(R.id.wpf)
    WrapLayout wrapServiceItems;//服务项
    @BindView(R.id.sjdj)
    LinearLayout merchantLevelLayout;//商家等级
    @BindView(R.id.企业名称)
    TextView companyNameView;
    @BindView(R.id.企业注册号)
    TextView companyRegNoView;
    @BindView(R.id.法人姓名)
    TextView legalPersonNameView;
    @BindView(R.id.法人身份证号)
    TextView legalPersonIdView;
    @BindView(R.id.qymcl)
    LinearLayout qymcl;//企业名称
    @BindView(R.id.mskl)
    LinearLayout mskl;//描述框
    @BindView(R.id.frsfzhl)
    LinearLayout frsfzhl;//法人身份证号
    @BindView(R.id.frxml)
    LinearLayout frxml;//姓名
    @BindView(R.id.qyzchl)
    LinearLayout qyzchl;//注册号
    @BindView(R.id.zyywl)
    LinearLayout zyywl;//主营业务
    @BindView(R.id.jyfwl)
    LinearLayout jyfwl;//经营范围
    @BindView(R.id.jyppl)
    LinearLayout jyppl;//经营品牌
    @BindView(R.id.fwqyl)
    LinearLayout fwqyl;//服务区域
    @BindView(R.id.lxdhl)
    LinearLayout lxdhl;//联系电话
    @BindView(R.id.yyzzl)
    LinearLayout yyzzl;//营业执照
    @BindView(R.id.dhlb)
    LinearLayout dhlb;
    @BindView(R.id.sjtxl)
    LinearLayout sjtxl;
    @BindView(R.id.lxrl)
    LinearLayout lxrl;//联系人
    @BindView(R.id.gszpl)
    LinearLayout gszpl;//公司照片
    @BindView(R.id.msl)
    LinearLayout msl;//描述
    @BindView(R.id.qcsjlxz)
    LinearLayout lx;
    @BindView(R.id.ckbjzpl)
    LinearLayout ckbjzpl;
    @BindView(R.id.csfw)
    LinearLayout csfw;//车商服务
    @BindView(R.id.fwlxl)
    LinearLayout fwlxl;//服务类型
    @BindView(R.id.fwlx)
    WrapLayout fwlx;//服务类型
    List<Accident> serviceTypes;
    List<Accident> carMerchantTypes;
    /**
     * Set from app.选择车型 when the brand picker returns with result code 30; each entry is a map
     * with brand_name and a values list of maps with series_name.
     */
    List<Map> businessBrands;
    @BindView(R.id.edit)
    TextView editButton;
    @BindView(R.id.pcckms)
    EditText carConditionDesc;
    @BindView(R.id.pcckmsjs)
    TextView carConditionCount;
    /**
     * Holds the button of the seventh phone row, which is hidden when that row is built; removing
     * any row makes it visible again and clears this reference, so only one button is ever held
     * here.
     */
    ImageView hiddenAddButton;
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which != DialogInterface.BUTTON_NEGATIVE && which == DialogInterface.BUTTON_POSITIVE) {
                finish();
            }
        }
    };
    /**
     * Fetches the dictionary entries for one category code and turns them into views for that
     * category: toggleable service-item checkboxes, merchant-type radio buttons, or read-only
     * service-type checkboxes. A failed checkret adds nothing, and an unknown code falls through
     * the switch with no effect.
     */
    private void loadDictionary(String categorycode) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\""+categorycode+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String jstr) {
                if (app.checkret(jstr)) {
                    switch (categorycode) {
                        case "wd_clfw"://车商服务
                            carDealerServices = Accident.arrayAccidentFromData(app.getdata(jstr));
                            for (Accident accident : carDealerServices) {
                                // Each control is built from the attributes of the checkbox layout
                                // XML, so the views created here share that styling.
                                AttributeSet as = Xml.asAttributeSet(getResources().getXml(R.layout.checkbox));
                                CheckBox cb = new CheckBox(Myimbusiness.this, as);
                                cb.setText(accident.itemtext);
                                cb.setTextColor(getResources().getColor(R.color.普通));
                                cb.setPadding(20, -5, 20, -5);
                                cb.setChecked(false);
                                cb.setTextSize(12);
                                cb.setOnCheckedChangeListener((buttonView, isChecked) -> {

                                });
                                cb.setTag(accident);
                                // An entry is pre-checked when the company's saved service items
                                // contain an item with the same display text.
                                if (iscontains2(accident)) {
                                    cb.setChecked(true);
                                }
                                wrapServiceItems.addView(cb);
                            }
                            break;
                        case "fb_sjlx"://商家类型
                                carMerchantTypes = Accident.arrayAccidentFromData(app.getdata(jstr));
                                int si1=0;
                                for (Accident accident : carMerchantTypes) {
                                    AttributeSet as = Xml.asAttributeSet(getResources().getXml(R.layout.checkbox));
                                    RadioButton rb = new RadioButton(Myimbusiness.this, as);
                                    rb.setText(accident.itemtext);
                                    rb.setTextColor(getResources().getColor(R.color.普通));
                                    rb.setPadding(20, -5, 20, -5);
                                    rb.setChecked(false);
                                    // Buttons get ids 0, 1, 2, … in list order; radiogroup depends
                                    // on the id being equal to the index.
                                    rb.setId(si1);
                                    rb.setTextSize(12);
                                    rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                        if (isChecked) {
                                            // Only the button becoming checked triggers
                                            // radiogroup, which unchecks the rest and writes
                                            // company_type.
                                            radiogroup(buttonView.getId());
                                        }
                                    });
                                    rb.setTag(accident);
                                    wrapCarDealer.addView(rb);
                                    si1++;
                                }
                            break;
                        case "fb_fwlx"://服务类型
                            serviceTypes = Accident.arrayAccidentFromData(app.getdata(jstr));
                            for (Accident accident : serviceTypes) {
                                AttributeSet as = Xml.asAttributeSet(getResources().getXml(R.layout.checkbox));
                                CheckBox cb = new CheckBox(Myimbusiness.this, as);
                                cb.setText(accident.itemtext);
                                cb.setTextColor(getResources().getColor(R.color.普通));
                                cb.setPadding(20, -5, 20, -5);
                                cb.setChecked(false);
                                cb.setTextSize(12);
                                cb.setTag(accident);
                                // These boxes are disabled, so the service types that 发布 sends are
                                // exactly the ones pre-checked from company.serviceType.
                                cb.setEnabled(false);
                                if (iscontains(accident)) {
                                    cb.setChecked(true);
                                }
                                fwlx.addView(cb);
                            }
                            break;
                    }
                }
            }
        });
    }
    /**
     * Matches by display text, not by code: an entry whose itemtext equals the text of any saved
     * service type counts as present. A null saved list gives false.
     */
    Boolean iscontains(Accident accident) {
        if (company.serviceType != null)
            for (int i = 0; i < company.serviceType.size(); i++) {
                if (company.serviceType.get(i).text.equals(accident.itemtext)) {
                    return true;
                }
            }
        return false;
    }
    Boolean iscontains2(Accident accident) {
        if (company.serviceItem != null)
            for (int i = 0; i < company.serviceItem.size(); i++) {
                if (company.serviceItem.get(i).text.equals(accident.itemtext)) {
                    return true;
                }
            }

        return false;
    }

    /**
     * Loads the user's company profile, hides every optional section, then shows the sections for
     * the merchant type and fills and locks the fields. A null parse result shows a toast and
     * closes the screen; a failed checkret leaves the screen unfilled.
     */
    void getdata() {
        Http.getInstance().post("api/main/1034", Application.getMap("{\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String j) {
                if (app.checkret(j)) {
                    company = Company.objectFromData(app.getdata(j));
                    if (company != null) {
                        // Everything optional is hidden first so that each branch below only has
                        // to turn on its own sections.
                        merchantLevelLayout.setVisibility(View.GONE);
                        csfw.setVisibility(View.GONE);
                        fwlxl.setVisibility(View.GONE);
                        fwqyl.setVisibility(View.GONE);
                        gszpl.setVisibility(View.GONE);
                        jyfwl.setVisibility(View.GONE);
                        jyppl.setVisibility(View.GONE);
                        lx.setVisibility(View.GONE);
                        mskl.setVisibility(View.GONE);
                        msl.setVisibility(View.GONE);
                        wrapServiceItems.setVisibility(View.GONE);
                        zyywl.setVisibility(View.GONE);
                        lxdhl.setVisibility(View.GONE);
                        lxrl.setVisibility(View.GONE);
                        // User type "1" takes this branch whatever company.type holds; it needs
                        // companyType to have at least one entry for the label.
                        if (app.user.type.equals("1")) {//车商
                            loadDictionary("wd_clfw");//服务
                            settext(R.id.jsmc, company.companyType.get(0).text);
                            lx.setVisibility(View.VISIBLE);
                            csfw.setVisibility(View.VISIBLE);
                            wrapServiceItems.setVisibility(View.VISIBLE);
                            msl.setVisibility(View.VISIBLE);
                            mskl.setVisibility(View.VISIBLE);
                            gszpl.setVisibility(View.VISIBLE);
                            maps.put("type", "1");
                            companyNameView.setText("店铺名称");
                            qyzchl.setVisibility(View.GONE);
                            legalPersonNameView.setText("姓名");
                            legalPersonIdView.setText("身份证号");
                            frxml.setVisibility(View.VISIBLE);
                            frsfzhl.setVisibility(View.VISIBLE);
                        } else {//商家
                            // Sets the type label only; the switch below chooses the sections and
                            // the type written into maps.
                            switch (company.type) {
                                case "2"://事故拆车件
                                    settext(R.id.jsmc, "事故拆车件商家");
                                    break;
                                case "3"://物流救援
                                    settext(R.id.jsmc, "物流救援商家");
                                    break;
                                case "4"://原厂
                                    settext(R.id.jsmc, "原厂新配件商家");
                                    break;
                                case "5"://保险
                                    settext(R.id.jsmc, "全国交强险商家");
                                    break;
                                case "6"://代办商家
                                    settext(R.id.jsmc, "提档代办商家");
                                    break;
                            }
                            // The case for "1" here is reached only when the user type is not "1"
                            // but the company type is.
                            switch (company.type) {
                                case "1":
                                    lx.setVisibility(View.VISIBLE);
                                    csfw.setVisibility(View.VISIBLE);
                                    wrapServiceItems.setVisibility(View.VISIBLE);
                                    msl.setVisibility(View.VISIBLE);
                                    mskl.setVisibility(View.VISIBLE);
                                    gszpl.setVisibility(View.VISIBLE);
                                    maps.put("type", "1");
                                    break;
                                case "2":
                                    lxrl.setVisibility(View.VISIBLE);
                                    lxdhl.setVisibility(View.VISIBLE);
                                    merchantLevelLayout.setVisibility(View.VISIBLE);
                                    jyppl.setVisibility(View.VISIBLE);
                                    msl.setVisibility(View.VISIBLE);
                                    mskl.setVisibility(View.VISIBLE);
                                    gszpl.setVisibility(View.VISIBLE);
                                    maps.put("type", "2");
                                    break;
                                case "3"://物流救援
                                    lxrl.setVisibility(View.VISIBLE);
                                    lxdhl.setVisibility(View.VISIBLE);
                                    zyywl.setVisibility(View.VISIBLE);
                                    msl.setVisibility(View.VISIBLE);
                                    mskl.setVisibility(View.VISIBLE);
                                    gszpl.setVisibility(View.VISIBLE);
                                    maps.put("type", "3");
                                    companyNameView.setText("店铺名称");
                                    qyzchl.setVisibility(View.GONE);
                                    frxml.setVisibility(View.GONE);
                                    frsfzhl.setVisibility(View.GONE);
                                    yyzzl.setVisibility(View.GONE);
                                    sjtxl.setVisibility(View.GONE);
                                    break;
                                case "4"://原厂新配件
                                    lxrl.setVisibility(View.VISIBLE);
                                    lxdhl.setVisibility(View.VISIBLE);
                                    merchantLevelLayout.setVisibility(View.VISIBLE);
                                    jyppl.setVisibility(View.VISIBLE);
                                    msl.setVisibility(View.VISIBLE);
                                    mskl.setVisibility(View.VISIBLE);
                                    gszpl.setVisibility(View.VISIBLE);
                                    maps.put("type", "4");
                                    companyNameView.setText("店铺名称");
                                    qyzchl.setVisibility(View.GONE);
                                    frxml.setVisibility(View.GONE);
                                    frsfzhl.setVisibility(View.GONE);
                                    yyzzl.setVisibility(View.GONE);
                                    break;
                                case "5":
                                    lxrl.setVisibility(View.VISIBLE);
                                    lxdhl.setVisibility(View.VISIBLE);
                                    maps.put("type", "5");
                                    fwqyl.setVisibility(View.VISIBLE);
                                    qyzchl.setVisibility(View.GONE);
                                    legalPersonNameView.setText("姓名");
                                    legalPersonIdView.setText("身份证号");
                                    frxml.setVisibility(View.VISIBLE);
                                    frsfzhl.setVisibility(View.VISIBLE);
                                    yyzzl.setVisibility(View.GONE);
                                    break;
                                case "6":
                                    lxrl.setVisibility(View.VISIBLE);
                                    lxdhl.setVisibility(View.VISIBLE);
                                    gszpl.setVisibility(View.GONE);
                                    fwqyl.setVisibility(View.VISIBLE);
                                    fwlxl.setVisibility(View.VISIBLE);
                                    maps.put("type", "6");
                                    companyNameView.setText("店铺名称");
                                    qyzchl.setVisibility(View.GONE);
                                    legalPersonNameView.setText("姓名");
                                    legalPersonIdView.setText("身份证号");

                                    yyzzl.setVisibility(View.GONE);
                                    frxml.setVisibility(View.VISIBLE);
                                    frsfzhl.setVisibility(View.VISIBLE);
                                    break;
                                // No type is written for an unknown company type, so 发布 later
                                // stops with the prompt to choose a merchant type.
                                default:
                                    lx.setVisibility(View.GONE);
                                    csfw.setVisibility(View.GONE);
                                    wrapServiceItems.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        // Each settext disables the field and records its id; only the seven
                        // fields named in the edit handler become editable again.
                        settext(R.id.gsmc, company.companyName);//公司名称
                        settext(R.id.qyzch, company.qiyeZch);//注册号
                        settext(R.id.frxm, company.name);//法人姓名
                        settext(R.id.frsfzh, company.idCard);//法人身份证
                        settext(R.id.jyfw, company.serviceArea);//经营范围
                        settext(R.id.xxdz, company.address);//详细地址
                        settext(R.id.xzdq, company.area);//行政区
                        settext(R.id.fwqy, company.serviceArea);//服务区域
                        settext(R.id.pcckms, company.describe);//描述
                        String cstr = "";

                        // Brands A (series x, y) and B (no series) give "A :x/y/\nB :\n".
                        if (company.carBrands != null) {
                            for (int i = 0; i < company.carBrands.size(); i++) {
                                cstr += company.carBrands.get(i).brandName + " :";
                                if (company.carBrands.get(i).values != null) {
                                    for (int k = 0; k < company.carBrands.get(i).values.size(); k++) {
                                        cstr += company.carBrands.get(i).values.get(k).seriesName + "/";
                                    }
                                }
                                cstr += "\n";
                            }
                        }
                        settext(R.id.jypp, cstr);//经营品牌
                        // Server photos are stored with the Settings.HOST prefix; upData uses that
                        // prefix to tell them from local files and sends them back without
                        // uploading.
                        if (company.companyImg != null) {
                            for (int i = 0; i < company.companyImg.size(); i++)
                                imgls.add(Settings.HOST + company.companyImg.get(i).url);
                        }
                        imageAdapter.setList(imgls);
                        imageAdapter.notifyDataSetChanged();

                        // Level 1 is locked by disabling both buttons; level 2 is checked but both
                        // buttons stay changeable.
                        if ("1".equals(company.level)) {
                            firstLevelButton.setChecked(true);
                            firstLevelButton.setEnabled(false);
                            secondLevelButton.setEnabled(false);
                        }
                        if ("2".equals(company.level)) {
                            secondLevelButton.setChecked(true);
                        }
                        // Started only now, after company is set, because iscontains reads
                        // company.serviceType to pre-check the boxes.
                        loadDictionary("fb_fwlx");//服务类型
                        Glide.with(Myimbusiness.this).load(Settings.HOST+company.picUrl).into((ImageView) findViewById(R.id.scyyzc));
                        Glide.with(Myimbusiness.this).load(Settings.HOST+company.photo).into((ImageView) findViewById(R.id.scsjtx));
                        // Publishing stays hidden until the edit button shows it again.
                        findViewById(R.id.publish).setVisibility(View.GONE);
                        settext(R.id.lxr,company.contactsName);
                        settext(R.id.zyyw,company.mainBusiness);
                        // "111,222,333" gives three rows filled in order. String.split drops
                        // trailing empty parts, so "111,222," gives two rows, and an empty string
                        // still gives one empty row.
                        if (company.contactsPhone != null) {
                            String[] split = company.contactsPhone.split(",");
                            addPhoneFields(split.length);
                            Log.d("z", "initdata: "+ Arrays.toString(split));
                            for (int i = 0; i < split.length; i++) {
                                phoneInputs.get(i).setText(split[i]);
                            }

                        } else {
                            addPhoneFields(1);
                        }

                    } else {
                        ToastUtils.showToast("数据错误");
                        finish();
                    }

                }

            }
        });

    }

    /**
     * Appends one phone row whose button starts as the add button. The first tap adds another row
     * and turns this button into this row's remove button, so the last row is always the one with
     * an add button.
     */
    void addPhoneField(){
        View phoneItem = View.inflate(Myimbusiness.this, R.layout.item_tjdh, null);

        ImageView increaseButton = phoneItem.findViewById(R.id.tjdh);
        EditText phoneNumberInput = phoneItem.findViewById(R.id.phone);
        // phoneCount starts at 1 and each new row increments it, so row k is built while
        // phoneCount equals k; the seventh row's button is hidden, which stops the user from
        // adding past seven rows.
        if (phoneCount == 7) {
            hiddenAddButton = increaseButton;
            increaseButton.setVisibility(View.INVISIBLE);

        }
        phoneInputs.add(phoneNumberInput);
        increaseButton.setOnClickListener(view -> {
            addPhoneField();
            increaseButton.setImageResource(R.drawable.jiamhao);
            increaseButton.setOnClickListener(view1 -> {
                // Removal drops the row's EditText from phoneInputs as well as the view from dhlb,
                // keeping the two lists in the same order for 发布.
                phoneInputs.remove(phoneNumberInput);
                dhlb.removeView(phoneItem);
                phoneCount--;
                // 恢复被隐藏的 "+" 按钮（如果有）

                if (hiddenAddButton != null) {
                    hiddenAddButton.setVisibility(View.VISIBLE);
                    hiddenAddButton = null; // 置空
                }
            });
        });
        dhlb.addView(phoneItem);
        phoneCount++;
    }
    /**
     * Builds count-1 rows that can only be removed, then one final row with an add button through
     * addPhoneField. With count 3 this gives two removable rows and one add row; with count 1 only
     * the add row is built.
     */
    void addPhoneFields(int count) {//动态添加电话号码
        for (int i = 0; i < count-1; i++) {
            View phoneItem = View.inflate(Myimbusiness.this, R.layout.item_tjdh, null);
            ImageView increaseButton = phoneItem.findViewById(R.id.tjdh);
            EditText phoneNumberInput = phoneItem.findViewById(R.id.phone);
            increaseButton.setImageResource(R.drawable.jiamhao);
            if (phoneCount == 7) {
                hiddenAddButton = increaseButton;
                increaseButton.setVisibility(View.INVISIBLE);
            }
            phoneInputs.add(phoneNumberInput);
            increaseButton.setImageResource(R.drawable.jiamhao);
            increaseButton.setOnClickListener(view1 -> {
                phoneInputs.remove(phoneNumberInput);
                dhlb.removeView(phoneItem);
                phoneCount--;
                // 恢复被隐藏的 "+" 按钮（如果有）

                if (hiddenAddButton != null) {
                    hiddenAddButton.setVisibility(View.VISIBLE);
                    hiddenAddButton = null; // 置空
                }
            });
            dhlb.addView(phoneItem);
            phoneCount++;
        }
        addPhoneField();
    }
    /**
     * The request body built up over the screen's lifetime; it is never cleared, so values from an
     * earlier failed attempt stay in it for the next one.
     */
    Map<String,String> maps=new HashMap<>();
    /**
     * Rebuilt by upData on each attempt as {"url":…} strings, one per photo, in imgls order.
     */
    List<String> urllist=new ArrayList<>();
    /**
     * Counts phone rows plus one; the add and remove handlers and the seven-row limit test read
     * it.
     */
    int phoneCount=1;
    /**
     * Holds Settings.HOST-prefixed server URLs from getdata next to local compressed paths from
     * the gallery; the adapter, the preview and upData all read this one list.
     */
    List imgls=new ArrayList();
    /**
     * One EditText per phone row in display order; 发布 joins their text with commas.
     */
    List<EditText> phoneInputs = new ArrayList<>();
    /**
     * Created anew by each 发布 call; showPublishError and submitPublish need it to exist.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.title)
    TextView title;
    String id;
    List<Integer> viewIds=new ArrayList<>();
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    PubimgAdapter imageAdapter;

    /**
     * Fills a view and disables it, so fields arrive read-only until the edit button re-enables
     * them; the id is also appended to viewIds.
     */
    void settext(int id,String s){
        TextView textView= findViewById(id);
        textView.setEnabled(false);
        textView.setText(s);
        viewIds.add(id);
    }
    /**
     * Acts as a radio group across the merchant-type buttons inside the wrap layout. It unchecks
     * every button whose id is not the chosen index and stores the chosen entry as company_type.
     * With three buttons and id 1, buttons 0 and 2 are unchecked.
     */
    private void radiogroup(int id) {
        int pageCount = wrapCarDealer.getChildCount();
        for (int i = 0; i < pageCount; i++) {
            RadioButton radioButton = (RadioButton) wrapCarDealer.findViewById(i);
            if (i!=id){
                radioButton.setChecked(false);
            }
            else{
                Accident accident=(Accident)radioButton.getTag();
                // The value is a JSON array wrapped in quotes, such as
                // "[{"code":"c","text":"t"}]"; submitPublish strips the wrapping quotes so the
                // array is sent as an array.
                maps.put("company_type","\""+"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"");
            }
        }
    }

    public void 选择车型() {
        startActivityForResult(new Intent(this,BrandPickerActivity.class).putExtra("kind","事故车"),1);
    }

    /**
     * Request code 2; the city picker's reply comes back with result code 20 and fills the region
     * field and the area key.
     */
    @OnClick(2131297665)
    public void 选择地区(View view) {
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind","事故车"),2);
    }
    /**
     * Shows the message on the dialog started by 发布, so it must not run before 发布 has created
     * loadingDialog.
     */
    void showPublishError(String info) {
        loadingDialog.setFailedText(info);
        loadingDialog.loadFailed();
    }

    @OnClick(2131296321)
    public void 返回(){
        finish();
    }

    /**
     * Request code 123; the brand picker answers with result code 30, and onActivityResult
     * rebuilds the brand text from app.选择车型.
     */
    @OnClick(R.id.jypp)
    void chooseBrands() {
        startActivityForResult(new Intent(this, BrandPickerActivity2.class).putExtra("kind", "筛选"), 123);
    }

    /**
     * Copies the form into maps, adds the fields for the current type, then checks the required
     * fields. Each failed check shows its prompt on the dialog and returns before any request is
     * sent. Types 5 and 6 submit straight away; every other type needs at least one photo and goes
     * through upData.
     */
    @OnClick(R.id.publish)
    public void 发布() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("提交中...")
                .setSuccessText("提交成功")
                .setFailedText("提交失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .show();
        EditText gsmc = (EditText) findViewById(R.id.gsmc);//店铺名称
        maps.put("company_name",gsmc.getText().toString());
        EditText frxm = (EditText) findViewById(R.id.frxm);//法人姓名
        maps.put("name",frxm.getText().toString());
        EditText qyzch = (EditText) findViewById(R.id.qyzch);//注册号
        maps.put("qiye_zch",qyzch.getText().toString());
        EditText frsfzh = (EditText) findViewById(R.id.frsfzh);//法人身份证
        maps.put("id_card",frsfzh.getText().toString());
        // Empty rows are kept, so fields "111" and "" give "111,".
        StringBuilder phone=new StringBuilder();
        EditText xxdz=(EditText) findViewById(R.id.xxdz);//详细地址
        maps.put("address",xxdz.getText().toString());
        for (int i = 0; i < phoneInputs.size(); i++) {
            phone.append(phoneInputs.get(i).getText().toString());
            if (i < phoneInputs.size() - 1) {
                phone.append(",");
            }
        }
        maps.put("contacts_phone", phone.toString());//联系人电话
        maps.put("contacts_name",((EditText) findViewById(R.id.lxr)).getText().toString());
        maps.put("describe",((EditText)findViewById(R.id.pcckms)).getText().toString());
        // Each checked box adds one JSON object string built from its tagged Accident.
        List fwls=new ArrayList();
        int pageCount = wrapServiceItems.getChildCount();
        for (int i = 0; i < pageCount; i++) {
            CheckBox checkBox = (CheckBox) wrapServiceItems.getChildAt(i);
            if (checkBox != null) {
                if (checkBox.isChecked()) {
                    Accident accident = (Accident) checkBox.getTag();
                    fwls.add("{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}");
                }
            }
        }
        List fwlxs=new ArrayList();
        int pageCount2 = fwlx.getChildCount();
        for (int i = 0; i < pageCount2; i++) {
            CheckBox checkBox = (CheckBox) fwlx.getChildAt(i);
            if (checkBox != null) {
                if (checkBox.isChecked()) {
                    Accident accident = (Accident) checkBox.getTag();
                    fwlxs.add("{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}");
                }
            }
        }

        // With one checked item code a, text b, fwls.toString() gives [{"code":"a","text":"b"}];
        // wrapping it gives "[{…}]" with the quotes kept, and two items are joined by ", ".
        if ("1".equals(maps.get("type"))) {
            EditText dpdz=(EditText) findViewById(R.id.xxdz);//店铺地址
            maps.put("address",dpdz.getText().toString());//店铺地址
            maps.put("service_item",
                    ("\"" +fwls.toString().replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"")
                            + "\""));
            maps.put("describe",carConditionDesc.getText().toString());
        }
        if ("3".equals(maps.get("type"))) {
            EditText dpdz=(EditText) findViewById(R.id.xxdz);//店铺地址
            maps.put("address",dpdz.getText().toString());//店铺地址
            EditText zyyw=(EditText) findViewById(R.id.zyyw);
            maps.put("main_business",zyyw.getText().toString());//主营业务
            maps.put("describe",carConditionDesc.getText().toString());
        }
        // Types 2 and 4 run their own checks, in this order, before the common checks below, so
        // they fail first on a missing contact name, address, description or phone.
        if ("4".equals(maps.get("type")) || "2".equals(maps.get("type"))) {
            if (firstLevelButton.isChecked()) {
                maps.put("level","1");
            }
            if (secondLevelButton.isChecked()) {
                maps.put("level","2");
            }
            Log.d("z", "发布: "+maps);
            if (!Application.非空(maps.get("contacts_name"))) {
                showPublishError("请输入联系人姓名");
                return;

            }
            if (!Application.非空(maps.get("address"))) {
                showPublishError("请输入联系地址");
                return;

            }
            if (!Application.非空(maps.get("describe"))) {
                showPublishError("请输入商家简介");
                return;
            }
            if (!Application.非空(maps.get("contacts_phone"))) {
                showPublishError("请输入联系电话");
                return;
            }


        }
        if ("5".equals(maps.get("type"))) {
            EditText dpdz=(EditText) findViewById(R.id.xxdz);//店铺地址
            maps.put("address",dpdz.getText().toString());//店铺地址
            EditText fwqy=(EditText)findViewById(R.id.fwqy);//服务区域
            maps.put("service_area",fwqy.getText().toString());//服务区域
        }
        if ("6".equals(maps.get("type"))) {
            EditText dpdz=(EditText) findViewById(R.id.xxdz);//店铺地址
            maps.put("address",dpdz.getText().toString());//店铺地址
            EditText fwqy=(EditText)findViewById(R.id.fwqy);//服务区域
            maps.put("service_area",fwqy.getText().toString());//服务区域
            maps.put("service_type",
                    ("\"" +fwlxs.toString().replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"")
                            + "\""));
        }
        Log.d("z", "发布: "+maps);
        // The common checks run for every type: company name, then the ID number only while its
        // row is visible, then the merchant type.
        if (!Application.非空(maps.get("company_name"))) {
            showPublishError("请输入企业名称");
            return;
        }
        if (frsfzhl.getVisibility() == View.VISIBLE && !Application.非空(maps.get("id_card"))) {
            showPublishError("请输入法人身份证号");
            return;

        }
        String type=maps.get("type");
        if(type==null){
            showPublishError("请选择商家类型");
            return;
        }
        // Types 6 and 5 submit without photos; any other type needs imgls to be non-empty, and
        // upData's last step calls submitPublish.
        switch (type){
            case"6":
            case"5":
                submitPublish();
                break;
            default:
                if (imgls.size() > 0) {
                    upData(imgls, 0);
                }
                else{
                    showPublishError("请上传门头照片");
                    return;
                }
        }


    }
    /**
     * Serialises maps, reshapes the quoted array values, and posts the profile. On success it
     * closes the dialog and the screen; on failure the raw response text is shown as the error.
     */
    void submitPublish(){
        // If the serialiser writes the wrapping quotes of an array value as \", the first two
        // replacements turn them back into plain quotes and the last two remove them, leaving the
        // bracketed text as a JSON array instead of a string.
        String s = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"")
                .replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + s);
        Http.getInstance().post("api/main/1035", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String j) {

                if (app.checkret(j)) {
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    loadingDialog.setSuccessText("提交成功,请耐心等待后台审核");
                    loadingDialog.loadSuccess();
                    loadingDialog.close();
                    finish();
                }else{
                    showPublishError(j);
                }
            }
        });


    }
    /**
     * Uploads imgls one entry at a time by recursion and submits once the last entry is handled.
     * Index 0 clears urllist, so a retry starts a fresh list. An entry containing Settings.HOST
     * came from the server and is not uploaded again. Its url is the entry with the Settings.HOST
     * prefix removed.
     * With three entries the calls run for 0, 1 and 2, and only the call for 2 puts company_img
     * and calls submitPublish.
     */
    public void upData(List<String> imglist, int i) {
        if (i == 0) {
            urllist.clear();
        }
        if (imglist.get(i).contains(Settings.HOST)) {
            urllist.add("{\"url\":\"" + imglist.get(i).substring(Settings.HOST.length()) + "\"}");
            if (i < imglist.size() - 1)
                upData(imglist, i + 1);
            else {
                ToastUtils.showToast("上传完成");
                Log.d("upz", "R: " + maps + urllist);
                maps.put("company_img", "\"" + urllist.toString() + "\"");
                submitPublish();
            }


        } else {
            // Only local files reach here; the chain continues from the response callback, so the
            // photos upload one at a time in list order.
            Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(imglist.get(i))), new Os<ResponseBody>() {
                @Override
                public void R(String j) {
                    if (app.checkret(j)) {
                        // Renames the path key in the returned data to url, matching the {"url":…}
                        // form used for server photos.
                        urllist.add(app.getdata(j).replace("path", "url"));
                        if (i < imglist.size() - 1)
                            upData(imglist, i + 1);
                        else {
                            ToastUtils.showToast("上传完成");
                            Log.d("upz", "R: " + maps + urllist);
                            maps.put("company_img", "\"" + urllist.toString() + "\"");
                            submitPublish();
                        }
                    } else {
                        // A failed upload shows the error and ends the chain without submitting;
                        // the next 发布 starts again at index 0, which clears urllist.
                        showPublishError(j);
                    }

                }
            });


        }
    }


    /**
     * Limits the text to 120 characters and keeps the counter label at the current length out of
     * 120, updated on every change, including text set from code.
     */
    void bindCharCounter(EditText editText, TextView counter) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With the length filter in place the length stays at or below 120, so typing 35
                // characters shows "35/120".
                if (s.length() < 121) {
                    counter.setText(s.length() + "/120");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Opens a bottom sheet with year and month wheels; on OK it writes the choice as "year.month"
     * into the view with the given id and into the maps key for that id. An id not in the switch
     * only updates the view.
     */
    void showdatesel(int id) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);


        WheelView wvyear = v.findViewById(R.id.wv1);
        WheelView wvmonth = v.findViewById(R.id.wv2);

        // Defaults to the second year, 2019年, and the first month, 01月.
        wvyear.setItems(getYears(), 1);
        wvmonth.setItems(getMonth(), 0);
        TextView ok = (TextView) v.findViewById(R.id.tv_ok);
        TextView cancal = (TextView) v.findViewById(R.id.tv_cancel);
        ok.setOnClickListener(view -> {
            bottomDialog.dismiss();
            // Both suffixes are stripped from both values, so 2019年 and 03月 become "2019.03".
            String year = wvyear.getSelectedItem().replace("年", "").replace("月", "");
            String month = wvmonth.getSelectedItem().replace("年", "").replace("月", "");
            ToastUtils.showToast(year + month);
            ((TextView) findViewById(id)).setText(year + "." + month);
            switch (id){
                case R.id.pcseldate:
                    maps.put("jbxx_spsj",year + "." + month);
                    break;
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq",year + "." + month);
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq",year + "." + month);
                    break;
                case R.id.pcselccrq://生产日期
                    maps.put("production_date",year + "." + month);

                    break;

            }

        });
        cancal.setOnClickListener(view -> {
            bottomDialog.dismiss();

        });
        // While a sheet is already showing, the new view is built and then discarded, and the open
        // sheet stays.
        if (null != bottomDialog && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);

        bottomDialog.setContentView(v);
        bottomDialog.show();

    }

    private BottomDialog bottomDialog;
    /**
     * Shows a one-wheel sheet. For seltimes the list holds plain strings and the chosen string is
     * stored under jbxx_ghcs; for every other id it must hold Accident entries, and the chosen
     * entry is stored as a quoted one-element JSON array under the key for that id.
     */
    void showtypesel(int id,List ls) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv = (WheelView) v.findViewById(R.id.wv1);
        List ltiems=new ArrayList();
        if(id==R.id.seltimes){
            ltiems=ls;
        }else{
            for(Accident accident:(List<Accident>)ls) {
                ltiems.add(accident.itemtext);
            }
        }
        wv.setItems(ltiems, 0);
        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int 坐标, String item) {
            }
        });
        TextView ok = (TextView) v.findViewById(R.id.tv_ok);
        TextView cancal = (TextView) v.findViewById(R.id.tv_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                String s = wv.getSelectedItem();
                ToastUtils.showToast(s);
                ((TextView)findViewById(id)).setText(s);
                if(id==R.id.seltimes){
                    maps.put("jbxx_ghcs",s);
                }else{
                    // The wheel position indexes ls directly, because ltiems was built from ls in
                    // the same order.
                    Accident accident=(Accident)ls.get(wv.getSelectedPosition());
                    switch (id){
                        case R.id.pccartype:
                            maps.put("jbcs_level","\"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"");
                            break;
                        case R.id.pcselcartype:
                            maps.put("accident_type","\"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"");
                            break;
                        case R.id.pcselbsx:
                            maps.put("gearbox","\"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"");
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb","\"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"");
                            break;
                        case R.id.pcselclxz:
                            String ss="\"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"";
                            maps.put("properties",ss.replace("\\\"","\""));
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx","\"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"");
                            break;
                        case R.id.selcolor:
                            maps.put("external_color","\"[{\"code\":\""+accident.itemcode+"\",\"text\":\""+accident.itemtext+"\"}]"+"\"");
                            break;
                    }
                }

            }
        });
        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();

            }
        });
        if (null != bottomDialog && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(v);
        bottomDialog.show();

    }

    private ArrayList getNumbers() {
        ArrayList<String> list = new ArrayList();
        for (int a = 1; a < 100; a++) {
            list.add(a + "");
        }
        return list;
    }

    /**
     * Years from 2020 down to 1981, forty labels such as "2020年", newest first.
     */
    private ArrayList getYears() {
        ArrayList<String> list = new ArrayList();
        for (int a = 2020; a > 1980; a--) {
            list.add(a + "年");
        }
        return list;
    }

    /**
     * Twelve zero-padded labels, 01月 through 12月, so every month is two digits after the suffix is
     * stripped.
     */
    private ArrayList getMonth() {
        ArrayList<String> list = new ArrayList();
        for (int a = 1; a < 13; a++) {
            if (a < 10)
                list.add("0" + a + "月");
            else
                list.add(a + "月");
        }
        return list;
    }

    /**
     * Multi-select gallery limited to canselect images; its result arrives under CHOOSE_REQUEST
     * and is appended to imgls.
     */
    private void zaddimg(int canselect) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(canselect)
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
     * Dispatches on the result code. RESULT_OK carries gallery results, either appended to the
     * photo list or uploaded as a single image. Code 0 carries a model pick, 20 a city pick and 30
     * a brand pick, each written to its view and to maps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //内容相册选择
                    List<LocalMedia> 本地媒体地址 = PictureSelector.obtainMultipleResult(data);

                    int size = 本地媒体地址.size();
                    for (int i = 0; i < size; i++) {
                        // The compressed path is stored, which exists because the picker runs with
                        // compression on.
                        imgls.add(本地媒体地址.get(i).getCompressPath());

                    }
                    imageAdapter.setList(imgls);
                    imageAdapter.notifyDataSetChanged();

                    break;

                case R.id.scckbjzp:
                case R.id.scgszp:
                case R.id.scsjtx:
                case R.id.scyyzc://图片单选
                    // In this case imgls is a local list of the picked media, not the photo-list
                    // field.
                    List<LocalMedia> imgls = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(imgls.get(0).getCompressPath()).into((ImageView) findViewById(requestCode));
                    Http.getInstance().upload("api/main/1004",Application.getHeader(),Application.getupMap(3,new File(imgls.get(0).getCompressPath())),new Os<ResponseBody>(){
                        @Override
                        public void R(String j) {
                            if (app.checkret(j)) {
                                // The upload response's data is parsed as JSON and its path value
                                // is stored under the key for the slot that asked; a failed
                                // response stores nothing.
                                JsonObject jo=(JsonObject) new JsonParser().parse(app.getdata(j));
                                if(requestCode==R.id.scckbjzp)
                                    maps.put("carbarn_photo",jo.get("path").getAsString());
                                if(requestCode==R.id.scgszp)
                                    maps.put("company_img",jo.get("path").getAsString());
                                if(requestCode==R.id.scyyzc)
                                    maps.put("pic_url",jo.get("path").getAsString());
                                if(requestCode==R.id.scsjtx)
                                    maps.put("photo",jo.get("path").getAsString());
                            }
                        }
                    });
                    break;
                default:
                    break;
            }

        }
        // RESULT_CANCELED is 0; when it comes with data, that data must hold a Models extra under
        // "model", because its modelsName is read at once.
        if (resultCode == 0) {
            if(data!=null) {
                Models models = (Models) data.getSerializableExtra("model");
                ((TextView) findViewById(R.id.pcselcarmodel)).setText(models.modelsName);

                maps.put("brand_id", data.getStringExtra("brandid"));
                maps.put("brand_name", data.getStringExtra("brandname"));
                maps.put("models_name", models.modelsName);
                maps.put("models_id", models.modelsId);
                maps.put("series_id", data.getStringExtra("seriesId"));
                maps.put("series_name", data.getStringExtra("seriesName"));

            }
        }
        // requestCode 2 fills the region field and 3 fills pcselarea2; the stored value is the
        // city and area text joined with no separator.
        if (resultCode == 20) {//选择城市
            if(data!=null) {
                if(requestCode==2){
                    TextView textView=findViewById(R.id.xzdq);
                    textView.setText(data.getStringExtra("city")+data.getStringExtra("area"));
                    maps.put("area",textView.getText().toString());
                }
                if(requestCode==3){
                    TextView textView=findViewById(R.id.pcselarea2);
                    textView.setText(data.getStringExtra("city")+data.getStringExtra("area"));
                    maps.put("jbxx_zcdz",textView.getText().toString());
                }

            }
        }
        // Brands are separated by newlines and series follow a colon, each ending in a slash:
        // brand A with series x and y, then brand B with z, gives "A:x/y/\nB:z/".
        if (resultCode == 30) {
            if(data!=null) {
                businessBrands = app.选择车型;
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < businessBrands.size(); i++ ){
                    if(i > 0){
                        builder.append("\n");
                    }
                    builder.append(businessBrands.get(i).get("brand_name"));
                    // 提取品牌，例如:本田:
                    builder.append(":");
                    for(int j = 0; j < ((List<Map>)businessBrands.get(i).get("values")).size(); j++) {
                        // 提取系列，例如:卡罗拉/..../
                        builder.append(((List<Map>) businessBrands.get(i).get("values")).get(j).get("series_name"));
                        builder.append("/");
                    }
                }
                ((EditText)findViewById(R.id.jypp)).setText(builder.toString());
            }
        }
    }




    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("zz");
        // 标题链接
        oks.setTitleUrl("http://sharesdk.cn");
        // 分享文本
        oks.setText("我是分享文本");

        // 分享链接
        oks.setUrl("http://sharesdk.cn");
        // 评论
        oks.setComment("我是测试评论文本");
        // 启动分享GUI
        oks.show(this);
    }
    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory, where the compressed copies of picked
        // photos are kept.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();

    }

    List<Accident> carDealerServices;

    /**
     * Opens an edit dialog titled with k. On confirm the entered text is stored under the maps key
     * for that title and shown with a unit suffix, so 3.5 for 行驶公里 shows as "3.5万公里". Any other
     * title stores nothing.
     */
    void inputk(String k){
        EditDialog dialog = new EditDialog(this, k);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String string) {
            switch (k){
                case "行驶公里":
                    maps.put("jbxx_xslc",string);//行驶公里
                    ((TextView)findViewById(R.id.pcxsgl)).setText(string+"万公里");

                    break;
                case "提车发票":
                    maps.put("original_price",string);//提车发票
                    ((TextView)findViewById(R.id.pctcfp)).setText(string+"万元");

                    break;
                case "价格":
                    maps.put("sale_price",string);//价格
                    ((TextView)findViewById(R.id.inputprise)).setText(string+"万元");

                    break;
            }

            }

            @Override
            public void negCliclListener(String string) {

            }
        });
    }

}
