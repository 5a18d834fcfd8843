/*
 * Edits an existing part listing. onCreate fills the form from a serialized Part passed in the
 * intent and loads two lookup lists from the server. Dialogs, the image picker and child
 * activities then write their results into the shared `maps` request parameters, with pictures
 * tracked separately in `imgls`. On submit, 发布 checks the required entries and hands `imgls` to
 * upData, which uploads new pictures one at a time and turns kept ones back into url entries. The
 * final callback calls 提交发布, which serializes `maps`, rejects emoji and posts it. A single
 * LoadingDialog created in 发布 reports progress and failure for that whole chain, so upData, 提交发布
 * and 发布失败 must only run after 发布 has created it.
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

import com.android.carmall.http.表情过滤;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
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

public class Modifypart extends Activity {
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
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pppjsx)
    RadioGroup pjsx;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;

    LoadingDialog loadingDialog;
    String id;
    Part carlistDataModle;
    /**
     * Request parameters gathered across the whole screen, keyed by server field name. Entries
     * meant to be JSON arrays are stored as array text wrapped in an extra pair of quotes, and
     * 提交发布 strips those quotes after serializing.
     */
    Map<String, String> maps = new HashMap<>();
    Application app;
    /**
     * Image sources in display order. Kept pictures come first as URLs prefixed with
     * Settings.HOST, followed by local compressed paths of new ones. upData recovers each kept
     * picture's url by removing that prefix.
     */
    List imgls = new ArrayList();
    /**
     * Url entries in `{"url":...}` form, one per picture in `imgls` order. upData clears and
     * rebuilds it on each submit.
     */
    List<String> urllist = new ArrayList<>();
    PubimgAdapter pa;
    List<Accident> 国别;
    List<Accident> 颜色;
    List<Accident> 燃油类型;
    List<Accident> 配件类型;
    List<Accident> 变速箱;
    List<Accident> 车型;
    List<Accident> 事故类型;
    List<Accident> 积压类型;
    List<Accident> 性质;
    List<Accident> 违章类型;
    List<Accident> 抵押类型;
    /**
     * Shared by showdatesel and showtypesel. While one sheet is showing, a new request for either
     * is ignored.
     */
    private BottomDialog bottomDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // `app` is read further down for the user id, city code and response checks, so it is set
        // first.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_part);
        ButterKnife.bind(this);
        绑定字数统计(车况描述, 车况描述计数);
        // The listing to edit. When the "cd" extra is absent, the form stays empty and no "id"
        // entry is put into `maps`.
        carlistDataModle = (Part) this.getIntent().getSerializableExtra("cd");
        if (carlistDataModle != null) {
            车况描述.setText(carlistDataModle.describe);
            // The prefilled texts are display only. `maps` gets just user_id and id here, so the
            // model and price checks in 发布 pass only after the user picks a model and enters a
            // price on this screen.
            settext(R.id.pppjmc, carlistDataModle.name);
            settext(R.id.ppjg, carlistDataModle.salePrice);
            settext(R.id.pcselcarmodel, carlistDataModle.titleName);
            // Expects `type` to hold at least one entry. Only `gearbox` is null-checked below.
            settext(R.id.pppjfl, carlistDataModle.type.get(0).text);
            settext(R.id.pppjoeh, carlistDataModle.oeNumber);
            if (carlistDataModle.gearbox != null)
                settext(R.id.ppfdjlx, carlistDataModle.gearbox.get(0).text);
            settext(R.id.ppkc, carlistDataModle.inventory);
            settext(R.id.pppjszd, carlistDataModle.address);
            settext(R.id.plxr, carlistDataModle.contactsName);
            settext(R.id.pdh, carlistDataModle.contactsPhone);
            // This overwrites the titleName set a few lines up on the same view, so the model name
            // is what shows.
            settext(R.id.pcselcarmodel, carlistDataModle.modelsName);
            // This runs before the listener is attached further down, so the prefilled origin is
            // only checked on screen and puts no "origin" entry into `maps`.
            setcheck(pjsx, "1".equals(carlistDataModle.origin));
            for (int pic = 0; pic < carlistDataModle.picUrl.size(); pic++) {
                imgls.add(Settings.HOST + carlistDataModle.picUrl.get(pic).url);
            }
            maps.put("user_id", app.user.userId);
            maps.put("id", carlistDataModle.id);

            Log.d("z", "onCreate: " + imgls);
            Log.d("z", "onCreate: " + carlistDataModle.titleName);
        }
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // The add-cell check in the click handler uses the same 14 as the limit on pictures.
        pa = new PubimgAdapter(this, 14);
        pa.setOnItemClickListener(new PubimgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to the list size is the trailing add cell. The picker then
                // allows only the free slots, for example 14 - 5 = 9 when five pictures are
                // present.
                if (pa.getList().size() == position) {
                    zaddimg(14 - pa.getList().size());
                } else
                    view.findViewById(R.id.pcimgx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // `position` is an int, so this removes by index, not by value.
                            imgls.remove(position);
                            pa.setList(imgls);
                            pa.notifyDataSetChanged();
                        }

                    });
            }
        });
        pcimgls.setAdapter(pa);

        pa.setList(imgls);//list是需要的数据源
        pa.notifyDataSetChanged();
        // The "id" extra is sent as sale_type, which is separate from the listing id taken from
        // the Part above.
        id = getIntent().getStringExtra("id");
        title.setText("修改信息");
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        // Only these two lookup lists are requested, so 配件类型 and 变速箱 are the only lists this class
        // fills. Until a response arrives, or if a list is null, showtypesel returns without
        // showing anything.
        取数据字典("fb_pjlx");
        取数据字典("jbcs_bsx");
        // Maps the radio buttons to origin codes: fcj gives "1" and ycj gives "0". setcheck relies
        // on the same order, with true selecting child 0.
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.d("z", "onCreate: " + i % 2);
                switch (i) {
                    case R.id.fcj:
                        maps.put("origin", "1");
                        break;
                    case R.id.ycj:
                        maps.put("origin", "0");
                        break;
                }

            }
        };
        pjsx.setOnCheckedChangeListener(listener);
    }

    void settext(int id, String t) {
        ((TextView) findViewById(id)).setText(t);
    }

    /**
     * Selects the first radio child for true and the second for false. This expects the group's
     * first two children to be RadioButtons.
     */
    void setcheck(RadioGroup rg, Boolean t) {
        int i;
        if (!t)
            i = 1;
        else
            i = 0;
        RadioButton radioButton = (RadioButton) rg.getChildAt(i);
        radioButton.setChecked(true);
    }

    /**
     * Posts the category code to the dictionary endpoint. The callback switches on the same code
     * to decide which list to fill. A response that fails app.checkret leaves the list unchanged.
     */
    private void 取数据字典(String l) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + l + "\"}"), new Os<ResponseBody>() {

            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    switch (l) {
                        case "jbcs_gb":
                            国别 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_wbys":
                            颜色 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_rylx":
                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_bsx":
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "jbcs_cx":
                            车型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_pjlx":
                            配件类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_sglx":
                            事故类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_jylx":
                            积压类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_clxz":
                            性质 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_wzlx":
                            违章类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case "fb_dylx":
                            抵押类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                    }
                }
            }
        });
    }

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
     * Request code 1. onActivityResult picks up the brand result by resultCode 0, not by this
     * code.
     */
    @OnClick(R.id.pcselcarmodel)
    public void 选择车型() {
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "事故车"), 1);
    }

    @OnClick(R.id.titleleftButton)
    public void 返回() {
        finish();
    }

    /**
     * Request code 2. The result comes back with resultCode 20 and sets the "address" entry.
     */
    @OnClick(R.id.pppjszd)
    public void 车牌所在地(View v) {
        startActivityForResult(new Intent(this, CityPickerActivity.class).putExtra("kind", "事故车"), 2);
    }

    @OnClick(R.id.ppjg)
    public void 输入价格(View v) {
        inputk("价格");
    }

    @OnClick(R.id.ppfdjlx)
    public void 发动机(View v) {
        inputk("发动机");
    }

    @OnClick(R.id.pppjoeh)
    public void 配件oe号(View v) {
        inputk("配件oe号");
    }

    @OnClick(R.id.ppkc)
    public void 库存(View v) {
        inputk("库存");
    }

    @OnClick(R.id.pcselbsx)
    public void 变速箱(View v) {
        showtypesel(v.getId(), 变速箱);
    }


    @OnClick(R.id.pppjfl)
    public void 配件分类(View v) {
        showtypesel(v.getId(), 配件类型);
    }

    /**
     * Uses the dialog created in 发布, so it must not be reached before a submit has started.
     */
    void 发布失败(String s) {
        loadingDialog.setFailedText(s);
        loadingDialog.loadFailed();
    }

    @OnClick(R.id.submit)
    public void 发布() {
        // The dialog is shown before validation. Each failed check turns it into a failure message
        // through 发布失败 instead of closing it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("发布中...")
                .setSuccessText("发布成功")
                .setFailedText("发布失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        loadingDialog.show();
        // These three fields are typed directly into the form, so they are copied into `maps` at
        // submit time rather than through dialogs.
        maps.put("title_name", 标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());

        // Checks run in this order: pictures, then model, then price. The first missing one stops
        // the submit. upData indexes from 0, so it relies on this check that the list is not
        // empty.
        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return;
        }
        if (maps.get("models_name") == null) {
            发布失败("请先选择品牌");
            return;
        }
        if (maps.get("sale_price") == null) {
            发布失败("请输入价格");
            return;
        }
        maps.put("describe", 车况描述.getText().toString());
        // Starts the upload chain at index 0. The actual post happens later, in 提交发布, once the
        // last picture is handled.
        upData(imgls, 0);
    }

    void 绑定字数统计(EditText ed, TextView tv) {
        // The filter stops input at 120 characters, and the watcher shows the count, for example
        // "37/120".
        ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() < 121)
                    tv.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a year/month wheel sheet and, on OK, writes "yyyy.MM" both to the view with the given
     * id and to the `maps` key chosen by that id.
     */
    void showdatesel(int id) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);

        WheelView wheel1 = v.findViewById(R.id.wv1);
        WheelView wheel2 = v.findViewById(R.id.wv2);
        // Years run from 2020 down. Index 1 starts the wheel on 2019, and months start on "01月".
        wheel1.setItems(getYears(), 1);
        wheel2.setItems(getMonth(), 0);
        TextView textView = v.findViewById(R.id.tv_ok);
        TextView tvnq = v.findViewById(R.id.tv_cancel);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();

                // Both suffixes are stripped from each wheel's text, so "2019年" and "03月" become
                // "2019" and "03", stored as "2019.03".
                String yer = wheel1.getSelectedItem().replace("年", "");
                yer = yer.replace("月", "");
                String mer = wheel2.getSelectedItem().replace("年", "");
                mer = mer.replace("月", "");
                ToastUtils.showToast(yer + mer);
                ((TextView) findViewById(id)).setText(yer + "." + mer);
                switch (id) {
                    case R.id.pcseldate:
                        maps.put("jbxx_spsj", yer + "." + mer);
                        break;
                    case R.id.pcselnjdq:
                        maps.put("jbxx_njdq", yer + "." + mer);
                        break;
                    case R.id.pcselqxdq:
                        maps.put("jbxx_jqxdq", yer + "." + mer);
                        break;
                }
            }
        });
        tvnq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });


        // If a sheet is already up, the view built above is dropped, and its OK and cancel
        // handlers are never reached.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(v);
        bottomDialog.show();

    }

    /**
     * Shows a single-choice wheel sheet. For seltimes the list is shown as raw strings. For any
     * other id it must be a List of Accident, shown by itemtext and stored by code and text.
     */
    void showtypesel(int id, List ls) {
        if (ls == null)
            return;
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        WheelView wheel1 = v.findViewById(R.id.wv1);
        // The wheel items are built in the same order as `ls`, so the selected position can index
        // back into `ls` in the OK handler.
        List s = new ArrayList();
        if (id == R.id.seltimes)
            s = ls;
        else for (Accident d : (List<Accident>) ls) {
            s.add(d.itemtext);
        }
        wheel1.setItems(s, 0);
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {

            }
        });
        TextView textView = v.findViewById(R.id.tv_ok);
        TextView tvnq = v.findViewById(R.id.tv_cancel);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();

                String str = wheel1.getSelectedItem();
                ToastUtils.showToast(str);
                ((TextView) findViewById(id)).setText(str);
                if (id == R.id.seltimes)
                    maps.put("jbxx_ghcs", str);
                else {
                    Accident accident = ((List<Accident>) ls).get(wheel1.getSelectedPosition());
                    // Builds one-element array text wrapped in quotes. For code A and text B it
                    // gives "[{"code":"A","text":"B"}]" with the outer quotes, which 提交发布 removes.
                    String c = "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"";
                    // The target view id chooses the `maps` key. An id not listed here updates the
                    // view text but adds no entry.
                    switch (id) {
                        case R.id.selcolor:
                            maps.put("external_color", c);
                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level", c);
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", c);
                            break;
                        case R.id.pcselbsx:
                            maps.put("gearbox", c);
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", c);
                            break;

                        case R.id.pcselclxz://车辆性质
                            maps.put("properties", c.replace("\\\"", "\""));
                            break;

                        case R.id.pppjfl:
                            maps.put("type", c);
                            break;
                    }
                }
            }
        });
        tvnq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });


        // Same guard as in showdatesel: while a sheet is showing, this request is dropped.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(v);
        bottomDialog.show();

    }

    // 生成 1 到 99 的数字字符串
    private ArrayList getNumbers() {
        ArrayList l = new ArrayList();
        for (int i = 1; i < 100; i++)
            l.add(i + "");
        return l;
    }

    // 获取年
    private ArrayList getYears() {
        // Forty entries, from "2020年" down to "1981年".
        ArrayList list = new ArrayList();
        for (int i = 2020; i > 1980; i--)
            list.add(i + "年");
        return list;
    }

    // 获取月
    private ArrayList getMonth() {
        // Months are zero-padded, from "01月" to "12月", so the joined date always has a two-digit
        // month.
        ArrayList list = new ArrayList();
        for (int i = 1; i < 13; i++)
            if (i < 10)
                list.add("0" + i + "月");
            else
                list.add(i + "月");
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirmation. Its two buttons share `listener`, and only the first
        // button finishes the activity.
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
     * Shared handler for both buttons of the back-key dialog, told apart by `which`.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON2:// "取消"第二个按钮取消对话框
                    break;
                case AlertDialog.BUTTON1:// "确定"第一个按钮关闭页面
                    Modifypart.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the gallery for 1 to `ma` images with compression on. The selection comes back under
     * PictureConfig.CHOOSE_REQUEST, and the compressed paths are appended to `imgls`.
     */
    private void zaddimg(int ma) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(ma)
                .minSelectNum(1)// 最小选择数量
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
     * Opens a one-field input dialog titled by `kind`. Price and stock get a unit label of 元 or 件.
     * On confirm, `kind` picks the `maps` key and the view to update.
     */
    void inputk(String kind) {
        new EditDialog(this, kind);
        EditDialog d;
        if (kind.equals("价格"))
            d = new EditDialog(this, kind, "元");
        else if (kind.equals("库存"))
            d = new EditDialog(this, kind, "件");
        else
            d = new EditDialog(this, kind);
        d.show();
        d.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String k) {
                // The click handlers in this class pass 价格, 发动机, 配件oe号 and 库存. Any other kind with
                // no case here is ignored.
                switch (kind) {
                    case "配件名称":
                        maps.put("title_name", k);
                        ((TextView) findViewById(R.id.pppjmc)).setText(k + "");
                        break;
                    case "配件oe号":
                        maps.put("oe_number", k);
                        ((TextView) findViewById(R.id.pppjoeh)).setText(k + "");
                        break;
                    case "价格":
                        // The bare number goes into `maps`, while the view shows it with 元
                        // appended.
                        maps.put("sale_price", k);
                        ((TextView) findViewById(R.id.ppjg)).setText(k + "元");
                        break;
                    case "发动机":
                        maps.put("engine", k);
                        ((TextView) findViewById(R.id.ppfdjlx)).setText(k + "");
                        break;
                    case "联系人":
                        maps.put("contacts_name", k);
                        ((TextView) findViewById(R.id.plxr)).setText(k + "");
                        break;
                    case "电话":
                        maps.put("contacts_phone", k);
                        ((TextView) findViewById(R.id.pdh)).setText(k + "");
                        break;
                    case "库存":
                        maps.put("inventory", k);
                        ((TextView) findViewById(R.id.ppkc)).setText(k + "");
                        break;

                    default:
                        break;

                }

            }

            @Override
            public void negCliclListener(String k) {
            }

        });
    }

    /**
     * 获取最终返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive with RESULT_OK. The brand and city pickers signal with resultCodes
        // 0 and 20, which the two checks further down handle independently of this switch.
        if (resultCode == RESULT_OK) switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // New pictures are appended after the existing ones as local compressed paths.
                // Because they don't contain Settings.HOST, upData uploads them.
                for (int i = 0; i < selectList.size(); i++)
                    imgls.add(selectList.get(i).getCompressPath());
                pa.setList(imgls);
                pa.notifyDataSetChanged();
                break;

            case 117:
                // Request 117 handles a single image. It is previewed right away and uploaded on
                // its own, and only the returned path is stored, as license_url.
                selectList = PictureSelector.obtainMultipleResult(data);
                String path = selectList.get(0).getCompressPath();

                Glide.with(Modifypart.this).load(path).into((ImageView) findViewById(R.id.pcscxsz));
                Http.getInstance()
                        .upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(path)), new Os<ResponseBody>() {
                            @Override
                            public void R(String data) {
                                if (app.checkret(data)) {
                                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(app.getdata(data));
                                    maps.put("license_url", jsonObject.get("path").getAsString());
                                }
                            }
                        });
                break;
        }
        // Any result with resultCode 0 and data is treated as the brand picker's reply, whatever
        // the request code. This is what sets models_name, which 发布 requires.
        if (resultCode == 0 && data != null) {
            Models md = (Models) data.getSerializableExtra("model");
            ((TextView) findViewById(R.id.pcselcarmodel)).setText(md.modelsName);
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));
            maps.put("models_name", md.modelsName);
            maps.put("models_id", md.modelsId);

            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));
            maps.put("user_id", app.user.userId);
            maps.put("user_name", app.user.name);

        }
        // City picker results: request 2 fills the location shown on this screen, and request 3
        // fills the pcselarea2 view and the jbxx_zcdz entry.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView t = ((TextView) findViewById(R.id.pppjszd));
                t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", t.getText().toString());
            }
            if (requestCode == 3) {
                TextView t = ((TextView) findViewById(R.id.pcselarea2));
                t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz", t.getText().toString());
            }
        }
    }

    //批量上传文件
    public void upData(List<String> selectList, int index) {
        // Each submit starts again from index 0, so url entries from an earlier failed attempt are
        // discarded.
        if (index == 0)
            urllist.clear();
        // Entries containing Settings.HOST are pictures the listing already had and are not
        // uploaded again. Every other entry is treated as a local file path.
        if (!selectList.get(index).contains(Settings.HOST))
            Http.getInstance()
                    .upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(index))), new Os<ResponseBody>() {
                        @Override
                        public void R(String data) {
                            if (app.checkret(data)) {
                                // cover_url is set only when the first picture is a new upload.
                                // When the first picture was already on the listing, this method
                                // puts no cover_url entry.
                                if (index == 0) {
                                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(app.getdata(data));
                                    maps.put("cover_url", jsonObject.get("path").getAsString());
                                }
                                // The upload response data with "path" renamed to "url", so new
                                // entries have the same shape as the kept ones built below.
                                urllist.add(app.getdata(data).replace("path", "url"));
                                if (index < selectList.size() - 1)
                                    upData(selectList, index + 1);
                                else {
                                    ToastUtils.showToast("上传完成");
                                    Log.d("upz", "R: " + maps + urllist);
                                    // List.toString joins entries as "[a, b]". Wrapping that in
                                    // quotes lets 提交发布 turn it back into a bare JSON array, for
                                    // example two entries become [{"url":"x"}, {"url":"y"}].
                                    maps.put("pic_url", "\"" + urllist.toString() + "\"");
                                    提交发布();
                                }


                            } else
                                发布失败(data);
                        }
                    });
        else {
            // A kept picture's url is recovered by removing the HOST prefix, with no network call.
            // The chain therefore moves to the next index straight away.
            urllist.add("{\"url\":\"" + selectList.get(index).substring(Settings.HOST.length()) + "\"}");
            if (index < selectList.size() - 1)
                upData(selectList, index + 1);
            else {
                ToastUtils.showToast("上传完成");
                Log.d("upz", "R: " + maps + urllist);
                maps.put("pic_url", "\"" + urllist.toString() + "\"");
                提交发布();
            }
        }
    }

    void 提交发布() {
        // The replacements remove the quote characters, escaped or plain, that sit directly
        // outside '[' and ']'. Values stored as quoted array text are thus sent as JSON arrays
        // instead of strings.
        String s = Application.getJsonstring(maps).replace("\\\"[","\"[").replace("]\\\"","]\"").replace("\"[","[").replace("]\"","]");
        Log.d("z", "提交发布: " + s);

        // The check runs on the whole serialized text, so emoji in any field blocks the post.
        if (表情过滤.hasemoji(s)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }

        Http.getInstance().post("api/main/1044", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String data) {
                // On success, the dialog shows the review notice and the activity finishes.
                // Otherwise the server's reply text becomes the failure message.
                if (app.checkret(data)) {
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");

                    loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");
                    loadingDialog.loadSuccess();
                    loadingDialog.close();
                    finish();
                } else
                    发布失败(data);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache folder, where the compressed files for new pictures
        // in `imgls` are kept.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
