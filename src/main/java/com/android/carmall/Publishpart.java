/*
 * Collects a spare-part listing and publishes it to the server. Form values, picker choices and
 * picker results all go into the shared `maps`, while picked image paths go into `imgls` and the
 * adapter that shows them. Picker lists come from dictionary requests that start in `onCreate` and
 * fill the list fields when they answer. `发布` validates `maps`, then `upData` uploads the images
 * one at a time, and only after the last one succeeds does `提交发布` post the whole map as JSON.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Publishpart extends Activity {
    String id;
    Application app;

    @BindView(R.id.pppjsx)
    RadioGroup pjsx;
    @BindView(R.id.ppkc)
    EditText ppkc;
    @BindView(R.id.ppjg)
    EditText ppjg;
    @BindView(R.id.pppjoeh)
    EditText pppjoeh;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;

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

    private BottomDialog bottomDialog;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    PubimgAdapter pa;
    /**
     * Request body, built up from every picker, dialog and activity result. Some values are stored
     * as a quoted array string such as "[{...}]" wrapped in quotes, which `提交发布` turns back into a
     * bare JSON array.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Text of each image upload response, with path renamed to url. It is cleared when an upload
     * chain starts at index 0.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Raw list of local compressed image paths. The same list is handed to the adapter for display
     * and to `upData` as a List<String>, so it must only ever hold strings.
     */
    List imgls = new ArrayList<>();

    /**
     * Created on the first publish attempt and reused after that. `发布失败` and a successful submit
     * both hide it.
     */
    private LoadingPopupView loadingPopupView;
    /**
     * Display title built from brand, series and model in `onActivityResult`. It stays null until
     * the brand picker has returned.
     */
    String tit;
    /**
     * Shared by both buttons of the back-key dialog. The positive button closes the activity; the
     * negative button just lets the dialog close.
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
     * Dictionary lists, each null until `取数据字典` gets a good answer for its code. Only fb_pjlx and
     * jbcs_bsx are requested in `onCreate`, so `showtypesel` returns without showing anything for
     * any list that has not been filled.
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
    List<Accident> 配件类型;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken before super.onCreate; the listeners below read `citycode` and `user.adcode` from
        // it.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_part);
        ButterKnife.bind(this);
        绑定字数统计(车况描述, 车况描述计数);
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // The click handler below treats a position equal to the list size as the trailing add
        // cell. Example: with 5 images, tapping the add cell lets the selector pick up to 14 - 5 =
        // 9 more.
        pa = new PubimgAdapter(this, 14);

        pa.setOnItemClickListener((view1, position) -> {
            if (pa.getList().size() == position) {
                zaddimg(14 - pa.getList().size());
            } else {
                // The delete listener is attached to the item's close view only when the item is
                // clicked, and it captures that click's position. It removes the path at that
                // index from `imgls` and redraws the grid.
                View view = view1.findViewById(R.id.pcimgx);
                view.setOnClickListener(v -> {
                    imgls.remove(position);
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                });
            }
        });

        pcimgls.setAdapter(pa);

        id = getIntent().getStringExtra("id");
        title.setText("发布" + getIntent().getStringExtra("name"));
        // `sale_type` comes straight from the launching intent's id extra.
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        取数据字典("fb_pjlx");
        取数据字典("jbcs_bsx");
        // Maps the two radio buttons to origin "1" or "0". With neither checked, origin stays
        // missing and `发布` stops with a message.
        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            Log.d("z", "onCreate: " + checkedId % 2);
            switch (checkedId) {
                case R.id.fcj:
                    maps.put("origin", "1");
                    break;
                case R.id.ycj:
                    maps.put("origin", "0");
                    break;
            }
        };
        pjsx.setOnCheckedChangeListener(listener);
    }

    /**
     * Posts the category code `l` to the dictionary endpoint, building the JSON by string
     * concatenation. On a good answer it parses the data into the list field matching that code.
     * Unknown codes and failed answers leave every field unchanged.
     */
    private void 取数据字典(String l) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + l + "\"}"),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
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
                                case "fb_pjlx":
                                    配件类型 = Accident.arrayAccidentFromData(app.getdata(s));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Configures a one-key share with fixed title, text and comment, and opens the share UI on
     * this activity.
     */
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
     * Caps the field at 120 characters and keeps the counter in step. Typing 37 characters shows
     * "37/120". The under-121 check matches the filter's cap.
     */
    void 绑定字数统计(EditText text, TextView t) {
        text.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(120)});
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * Shows a year/month wheel. On OK it strips the 年 and 月 suffixes and writes "YYYY.MM" both
     * into the view `resid` and into the map key chosen by `resid`. Example: 2019年 and 03月 give
     * "2019.03".
     */
    void showdatesel(int resid) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
        // Year wheel starts at index 1 (2019年); month wheel starts at 01月.
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv2.setOnClickListener(v -> {
            bottomDialog.dismiss();
            String Nded = wv1.getSelectedItem().replace("年", "").replace("月", "");
            String Ydhl = wv2.getSelectedItem().replace("年", "").replace("月", "");

            ToastUtils.showToast(Nded + Ydhl);
            ((TextView) findViewById(resid)).setText(Nded + "." + Ydhl);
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
            }
        });

        tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());

        // When a bottom dialog is already showing, the freshly inflated view and its listeners are
        // dropped and nothing new appears. The OK and cancel handlers dismiss whichever dialog
        // `bottomDialog` points to when they are clicked.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * Single-choice wheel picker. For R.id.seltimes `ls` is used as plain strings; for every other
     * id it must hold Accident items, and only their itemtext is shown.
     */
    void showtypesel(int id, List ls) {

        if (ls == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        List ddd = new ArrayList<>();
        if (id == R.id.seltimes) {
            ddd = ls;
        } else {
            for (Accident c : (List<Accident>) ls) {
                ddd.add(c.itemtext);
            }
        }
        wv1.setItems(ddd, 0);
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {

            }
        });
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
                    // The selected wheel position indexes back into `ls`, so the wheel items and
                    // `ls` must keep the same order. Each value is stored as a quoted one-element
                    // array. Example: code 3, text X becomes the string
                    // "[{"code":"3","text":"X"}]" inside outer quotes.
                    Accident kk = (Accident) ls.get(wv1.getSelectedPosition());
                    switch (id) {
                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselbsx:
                            maps.put("gearbox", "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            String str = "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"";
                            maps.put("properties", str.replace("\\\"", "\""));
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"");
                            break;
                        case R.id.pppjfl:
                            maps.put("type", "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"");
                            break;
                        case R.id.selcolor:
                            maps.put("external_color", "\"[{\"code\":\"" + kk.itemcode + "\",\"text\":\"" + kk.itemtext + "\"}]\"");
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
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * Builds the strings "1" to "99", 99 entries in all.
     */
    private ArrayList getNumbers() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 100; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Builds the years from 2020 down to 1981, 40 entries, each with the 年 suffix.
     */
    private ArrayList getYears() {
        ArrayList list = new ArrayList();
        int nowyear = 2020;
        while (nowyear > 1980) {
            list.add(nowyear + "年");
            nowyear--;
        }
        return list;
    }

    /**
     * Builds 01月 to 12月; months below 10 get a leading zero so every entry has two digits.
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


    /**
     * Every press of the back key opens the confirm dialog. The method returns false for all keys
     * and never calls super, so leaving through back goes through the dialog's positive button,
     * which calls finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 创建退出对话框
            AlertDialog isExit = new AlertDialog.Builder(this, 3).create();
            // 设置对话框消息
            isExit.setMessage("尚未发布确定要退出吗");
            // 添加按钮
            isExit.setButton("确定", listener);
            // `setButton` and `setButton2` register the positive and negative buttons, which
            // arrive in `listener` as BUTTON_POSITIVE and BUTTON_NEGATIVE.
            isExit.setButton2("取消", listener);
            // 显示对话框
            isExit.show();
        }

        return false;

    }

    /**
     * Opens the gallery for 1 to `num` images with compression on. The result comes back to
     * `onActivityResult` under CHOOSE_REQUEST, which reads each file's compressed path.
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
     * Asks for a single value. 价格 and 库存 get a unit suffix in the dialog, and any other label uses
     * the plain dialog. On confirm, the value goes into `maps` and the matching view. `发布` later
     * overwrites several of these keys from the EditText contents, and it sets engine to "-".
     */
    void inputk(String r) {
        EditDialog dialog = new EditDialog(this, r);
        if (r.equals("价格")) {
            dialog = new EditDialog(this, r, "元");
        } else if (r.equals("库存")) {
            dialog = new EditDialog(this, r, "件");
        } else {
            dialog = new EditDialog(this, r);
        }
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {

            @Override
            public void posClickListener(String tx) {
                switch (r) {
                    case "发动机":
                        maps.put("engine", tx);
                        ((TextView) findViewById(R.id.ppfdjlx)).setText("" + tx);
                        break;
                    case "联系人":
                        maps.put("contacts_name", tx);
                        ((TextView) findViewById(R.id.plxr)).setText("" + tx);
                        break;
                    case "电话":
                        maps.put("contacts_phone", tx);
                        ((TextView) findViewById(R.id.pdh)).setText("" + tx);
                        break;
                    case "价格":
                        maps.put("sale_price", tx);
                        ((TextView) findViewById(R.id.ppjg)).setText("" + tx + "元");
                        break;
                    case "库存":
                        maps.put("inventory", tx);
                        ((TextView) findViewById(R.id.ppkc)).setText("" + tx);
                        break;
                    case "配件oe号":
                        maps.put("oe_number", tx);
                        ((TextView) findViewById(R.id.pppjoeh)).setText("" + tx);
                        break;
                    case "配件名称":
                        maps.put("title_name", tx);
                        ((TextView) findViewById(R.id.pppjmc)).setText("" + tx);
                        break;
                }
            }

            @Override
            public void negCliclListener(String tx) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code decides which branch runs. RESULT_OK covers the image selectors, 0 (the
        // value of RESULT_CANCELED) covers the brand picker, and 20 covers the city picker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0, l = selectList.size(); i < l; i++) {
                        LocalMedia media = selectList.get(i);
                        imgls.add(media.getCompressPath());
                    }
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                    break;
                // Request 117 loads the single chosen image into pcscxsz and uploads it right
                // away. On a good answer, the returned path is stored under license_url.
                case 117:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(list.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(),
                            Application.getupMap(3, new File(list.get(0).getCompressPath())),
                            new Os<ResponseBody>() {
                                @Override
                                public void R(String s) {
                                    if (app.checkret(s)) {
                                        JsonParser parser2 = new JsonParser();
                                        JsonObject json2 = (JsonObject) parser2.parse(app.getdata(s));
                                        maps.put("license_url", json2.get("path").getAsString());
                                    }

                                }
                            });
                    break;
            }
        }

        // The brand picker's data is accepted under result code 0, whatever the request code was;
        // a null intent is skipped.
        if (resultCode == 0) {
            if (data != null) {
                Models b = (Models) data.getSerializableExtra("model");
                ((TextView) findViewById(R.id.pcselcarmodel)).setText(b.modelsName);
                maps.put("brand_id", data.getStringExtra("brandid"));
                maps.put("brand_name", data.getStringExtra("brandname"));
                maps.put("models_name", b.modelsName);
                maps.put("models_id", b.modelsId);
                maps.put("series_id", data.getStringExtra("seriesId"));
                maps.put("series_name", data.getStringExtra("seriesName"));

                if (b.modelsName.contains(data.getStringExtra("seriesName"))) {
                    tit = b.modelsName;
                } else {
                    tit = data.getStringExtra("seriesName") + "　" + b.modelsName;
                }
                if (!tit.contains(data.getStringExtra("brandname"))) {
                    tit = data.getStringExtra("brandname") + "　" + tit;
                }

                maps.put("user_id", app.user.userId);
                maps.put("user_name", app.user.name);

            }
        }
        // Request 2 fills the part's location into address, and request 3 fills jbxx_zcdz. Each is
        // the city text followed directly by the area text.
        if (resultCode == 20) {
            if (data != null) {
                if (requestCode == 2) {
                    TextView address = (TextView) findViewById(R.id.pppjszd);
                    address.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                    maps.put("address", address.getText().toString());
                }
                if (requestCode == 3) {
                    TextView address = (TextView) findViewById(R.id.pcselarea2);
                    address.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                    maps.put("jbxx_zcdz", address.getText().toString());
                }
            }
        }
    }

    /**
     * Uploads `strings[i]`, then calls itself with i + 1 from the response callback, so uploads
     * run strictly one after another. It expects a non-empty list, which `发布` checks first. The
     * first image's returned path becomes cover_url.
     */
    public void upData(List<String> strings, int i) {
        if (i == 0) {
            urllist.clear();
        }
        {
            Http.getInstance().upload("api/main/1004", Application.getHeader(),
                    Application.getupMap(3, new File(strings.get(i))),
                    new Os<ResponseBody>() {
                        @Override
                        public void R(String s) {
                            if (app.checkret(s)) {
                                if (i == 0) {
                                    JsonParser parser2 = new JsonParser();
                                    JsonObject json2 = (JsonObject) parser2.parse(app.getdata(s));
                                    maps.put("cover_url", json2.get("path").getAsString());
                                }
                                // Does a plain text replace of path with url across the whole
                                // response data before the entry is kept.
                                urllist.add(app.getdata(s).replace("path", "url"));
                                // After the last upload, pic_url is set to the list's toString
                                // (items joined by ", " inside brackets) wrapped in quotes, and
                                // then the form is submitted.
                                if (i < (strings.size() - 1)) {
                                    upData(strings, i + 1);
                                } else {
                                    ToastUtils.showToast("上传完成");
                                    Log.d("upz", "R: " + maps + urllist);
                                    maps.put("pic_url", "\"" + urllist.toString() + "\"");

                                    提交发布();
                                }

                            } else {
                                // Any failed upload ends the chain, and nothing is submitted.
                                发布失败(s);
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.pcselcarmodel)
    public void 选择车型() {
        // Request code 1; the picker's answer is handled by the result-code-0 branch of
        // `onActivityResult`.
        startActivityForResult(new Intent(this, BrandPickerActivity.class).putExtra("kind", "事故车"), 1);
    }

    @OnClick(R.id.back)
    public void 返回() {
        finish();
    }

    @OnClick(R.id.pppjszd)
    public void 车牌所在地(View view) {
        // Request code 2; the answer arrives with result code 20 and fills address.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 2);
    }

    @OnClick(R.id.pcselbsx)
    public void 变速箱(View view) {
        showtypesel(view.getId(), 变速箱);
    }

    @OnClick(R.id.pppjfl)
    public void 配件分类(View view) {
        showtypesel(view.getId(), 配件类型);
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
     * Shows `msg` as a short toast, which can be the raw server response. It also hides the
     * loading popup so the user can try again.
     */
    void 发布失败(String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
    }

    /**
     * Copies the EditText contents over the map entries, replacing anything `inputk` stored. The
     * title is the 标题 text followed by `tit`. The checks run in order and the first failure shows
     * its message and stops, so nothing is uploaded until they all pass.
     */
    @OnClick(R.id.ppfb)
    public void 发布() {
        maps.put("engine", "-");
        maps.put("title_name", 标题.getText().toString() + tit);
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        maps.put("sale_price", ppjg.getText().toString());
        maps.put("inventory", ppkc.getText().toString());
        maps.put("oe_number", pppjoeh.getText().toString());

        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return;
        }
        if (maps.get("models_name") == null) {
            发布失败("请先选择品牌");
            return;
        }
        if (maps.get("origin") == null) {
            发布失败("请先选择配件属性");
            return;
        }

        if (StringUtils.isEmpty(maps.get("sale_price"))) {
            发布失败("请先输入价格");
            return;
        }
        if (StringUtils.isEmpty(maps.get("contacts_name"))) {
            发布失败("请先输入联系人姓名");
            return;
        }
        // type is set only by choosing an item in the R.id.pppjfl picker.
        if (StringUtils.isEmpty(maps.get("type"))) {
            发布失败("请先选择分类");
            return;
        }
        if (StringUtils.isEmpty(maps.get("contacts_phone"))) {
            发布失败("请先输入联系人电话");
            return;
        }
        if (StringUtils.isEmpty(maps.get("address"))) {
            发布失败("请先选择配件所在地");
            return;
        }

        if (StringUtils.isEmpty(标题.getText().toString())) {
            发布失败("请输入配件名称");
            return;
        }

        maps.put("describe", 车况描述.getText().toString());

        // Shows the loading popup before the upload chain. `发布失败` or a successful submit hides it
        // again.
        if (loadingPopupView == null) {
            loadingPopupView = LoadingView.loading(this, "发布中");
        } else {
            loadingPopupView.show();
        }
        upData(imgls, 0);
    }

    /**
     * Serializes `maps`, then removes a quote, escaped or not, placed right before [ or right
     * after ]. This lets the quoted array strings from `showtypesel` and `upData` go out as
     * arrays. The replacements apply to every value, including text the user typed.
     */
    void 提交发布() {
        String ky = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");

        Log.d("z", "提交发布: " + ky);
        // The whole payload is checked, so an emoji in any field blocks the submit.
        if (EmojiFilter.hasemoji(ky)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }

        Http.getInstance().post("api/main/1023", Application.getMap(ky),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        // On success it hides the popup, shows a toast and closes the activity. On
                        // failure the response text is shown through `发布失败`.
                        if (app.checkret(s)) {
                            if (loadingPopupView != null && loadingPopupView.isShow()) {
                                loadingPopupView.dismiss();
                            }
                            ToastUtils.showToast("发布完成,请耐心等待后台审核");

                            finish();
                        } else {
                            发布失败(s);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache folder, where the compressed images listed in
        // `imgls` were kept.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
