/*
 * Runs a publish form: the seller attaches up to 14 photos, fills fields through wheel pickers,
 * text dialogs and picker activities, and submits a listing. Every picker writes its result into
 * the shared string map maps, and the photo list imgls is shared with the grid adapter. On
 * publish, 发布 checks the required fields and starts upData, which uploads the photos one at a time
 * and collects their URLs. After the last upload, 提交发布 turns maps into one JSON string and posts
 * it. Dictionary lists for the pickers are fetched when the screen is created.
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

import com.android.carmall.http.表情过滤;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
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

public class Publishqgjqx extends Activity {
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    /**
     * One bottom sheet shared by the date and type pickers; a picker opens a new sheet only when
     * this one is null or not showing.
     */
    private BottomDialog bottomDialog;
    @BindView(R.id.title)
    TextView title;
    /**
     * Request fields for the final post, keyed by server field name; filled by onCreate, the
     * pickers, onActivityResult, 发布 and upData, then serialised by 提交发布.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Upload responses collected by upData in photo order; cleared when a new upload chain starts
     * at index 0.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Local paths of the chosen photos; the same list is handed to imageAdapter, so a removal or
     * append here changes the grid after notifyDataSetChanged.
     */
    List imgls = new ArrayList();
    String id;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    PubimgAdapter imageAdapter;
    Application app;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getApplication is cast to the app's own Application subclass so its city, user and
        // response helpers can be used.
        app= (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_qgjqx);
        ButterKnife.bind(this);
        绑定字数统计(车况描述,车况描述计数);
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new PubimgAdapter(this,14);
        imageAdapter.setOnItemClickListener((view,position) -> {
            // The adapter has one extra tile after the photos, so a click at position == size
            // means "add". With 5 photos the picker opens with a limit of 14 - 5 = 9.
            if (imageAdapter.getList().size() == position) {
                zaddimg(14-imageAdapter.getList().size());
            } else {
                // Other tiles only wire up their delete button here; the photo is removed when
                // that button is tapped later, using the position captured at this click.
                view.findViewById(R.id.pcimgx).setOnClickListener(view1 -> {
                    imgls.remove(position);
                    imageAdapter.setList(imgls);
                    imageAdapter.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(imageAdapter);
        // The "id" extra is the sale type of this listing and is sent as sale_type.
        id = getIntent().getStringExtra("id");
        title.setText("发布" + getIntent().getStringExtra("name"));
        // Base fields every submission carries, read from the launching intent and the logged-in
        // user.
        maps.put("sale_type",id);
        maps.put("citycode",app.citycode);
        maps.put("adcode",app.user.adcode);
        maps.put("user_id",app.user.userId);
        // Only these two dictionaries are requested on this screen; the replies arrive
        // asynchronously and fill 配件类型 and 变速箱.
        取数据字典(fb_PJLX);
        取数据字典(jbcs_BSX);
        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            int va = checkedId%2;
            Log.d("z", "onCreate: "+va);
            if(group.getId()== R.id.pppjsx) {
                maps.put("origin",String.valueOf(Math.abs(va)-1));
            }

        };
    }
    /**
     * Dictionary category codes, sent as categorycode to the dictionary endpoint and also used in
     * 取数据字典 to pick which list field receives the reply.
     */
    private static final String fb_SGLX = "fb_sglx";
    private static final String fb_WZLX = "fb_wzlx";
    private static final String fb_CLXZ = "fb_clxz";
    private static final String jbcs_BSX = "jbcs_bsx";
    private static final String jbcs_GB = "jbcs_gb";
    private static final String jbcs_RYLX = "jbcs_rylx";
    private static final String jbcs_CX = "jbcs_cx";
    private static final String fb_PJLX = "fb_pjlx";
    private static final String jbcs_WBYS = "jbcs_wbys";
    private static final String fb_DYLX = "fb_dylx";
    private static final String fb_JYLX = "fb_jylx";

    /**
     * Posts the category code to the dictionary endpoint and, when app.checkret accepts the reply,
     * parses its data into Accident items and stores them in the field matching l. A rejected
     * reply changes nothing, and a code with no matching case is ignored.
     */
    private void 取数据字典(final String l) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\""+l+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    switch (l) {
                        case fb_SGLX:
                            事故类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case fb_CLXZ:
                            性质 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case fb_WZLX:
                            违章类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case jbcs_WBYS:
                            颜色 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case jbcs_BSX:
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case jbcs_GB:
                            国别 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case jbcs_RYLX:
                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case jbcs_CX:
                            车型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case fb_PJLX:
                            配件类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case fb_DYLX:
                            抵押类型 = Accident.arrayAccidentFromData(app.getdata(s));
                            break;
                        case fb_JYLX:
                            积压类型 = Accident.arrayAccidentFromData(app.getdata(s));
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

        oks.setTitle("zz");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("我是测试评论文本");

// 启动分享GUI
        oks.show(this);
    }
    /**
     * Caps the text at 120 characters and shows the count as "n/120" in t after every edit.
     */
    void 绑定字数统计(EditText e, final TextView t) {
        e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The length filter already limits input to 120, so this check only guards against
                // a longer value set some other way.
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
     * Shows a year/month wheel in the bottom sheet; on confirm it writes "year.month" into the
     * view viewId and into the map key tied to that view.
     */
    void showdatesel(final int viewId) {

        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        WheelView wv1 = (WheelView) outerView.findViewById(R.id.wv1);
        WheelView wv2 = (WheelView) outerView.findViewById(R.id.wv2);

        // Years run from 2020 down to 1981 (40 entries) and months from "01月" to "12月".
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);

        TextView btnConfirm = (TextView) outerView.findViewById(R.id.tv_ok);
        TextView tCancel = (TextView) outerView.findViewById(R.id.tv_cancel);
        btnConfirm.setOnClickListener(v -> {
            bottomDialog.dismiss();
            String year, month;
            // The year and month suffixes are stripped so the stored value is numeric, e.g.
            // "2019年" and "03月" give "2019.03".
            year = wv1.getSelectedItem().replace("年", "").replace("月", "");
            month = wv2.getSelectedItem().replace("年", "").replace("月", "");

            ToastUtils.showToast(year + month);
            ((TextView) findViewById(viewId)).setText(year + "." + month);
            // Views not listed here still show the date but add nothing to maps.
            switch (viewId) {
                case R.id.pcseldate:

                    maps.put("jbxx_spsj", year + "." + month);

                    break;
                case R.id.pcselnjdq:

                    maps.put("jbxx_njdq", year + "." + month);

                    break;
                case R.id.pcselqxdq:

                    maps.put("jbxx_jqxdq", year + "." + month);

                    break;
            }
        });
        tCancel.setOnClickListener(v -> bottomDialog.dismiss());
        // When a sheet is already open the new layout is dropped, though its buttons were already
        // wired.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }

        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(outerView);
        bottomDialog.show();
    }

    /**
     * Dictionary lists filled by 取数据字典 and passed to showtypesel; each stays null until its
     * category reply arrives.
     */
    List<Accident> 车型;
    List<Accident> 事故类型;
    List<Accident> 变速箱;
    List<Accident> 燃油类型;
    List<Accident> 性质;
    List<Accident> 颜色;
    List<Accident> 国别;
    List<Accident> 配件类型;
    List<Accident> 抵押类型;
    List<Accident> 积压类型;
    List<Accident> 违章类型;

    /**
     * Shows a one-column wheel for the view id. For seltimes, ls holds plain strings; otherwise it
     * holds Accident items and the wheel shows their itemtext in the same order, so the selected
     * index maps back to the item in ls.
     */
    void showtypesel(final int id, final List ls) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wv1);
        List ls2 = new ArrayList<>();
        if (id == R.id.seltimes) {
            ls2 = ls;
        } else {
            for (Accident ac : (List<Accident>) ls) {
                ls2.add(ac.itemtext);
            }
        }
        wv.setItems(ls2, 0);
        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }

        });
        TextView btnConfirm = (TextView) outerView.findViewById(R.id.tv_ok);
        TextView tCancel = (TextView) outerView.findViewById(R.id.tv_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String str = wv.getSelectedItem();
                ToastUtils.showToast(str);
                ((TextView) findViewById(id)).setText(str);
                if (id == R.id.seltimes) {
                    maps.put("jbxx_ghcs", str);
                } else {
                    // The wheel position indexes ls directly, which relies on ls2 having been
                    // built from ls without filtering.
                    Accident ac = (Accident) ls.get(wv.getSelectedPosition());
                    switch (id) {

                        case R.id.selcolor:
                            // Each choice is stored as a quoted one-element array text, e.g. code
                            // "A1" and text "red" give "[{"code":"A1","text":"red"}]" wrapped in
                            // literal quotes; 提交发布 later strips the quotes around the brackets.
                            maps.put("external_color", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            String st3 = "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]\"";
                            maps.put("properties", st3.replace("\\\"", "\""));

                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]\"");

                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]\"");

                            break;
                        case R.id.pcselbsx:
                            maps.put("gear_box", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]\"");
                            break;
                        case R.id.pppjfl:
                            maps.put("type", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]\"");

                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + ac.itemcode + "\",\"text\":\"" + ac.itemtext + "\"}]\"");

                            break;
                    }
                }
            }
        });
        tCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(outerView);
        bottomDialog.show();
    }
    /**
     * Returns the strings "1" to "99".
     */
    private ArrayList getNumbers() {
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            numbers.add(i + "");
        }
        return numbers;
    }

    private ArrayList getYears() {
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 2020; i > 1980; i--) {
            numbers.add(i + "年");
        }
        return numbers;
    }

    /**
     * Months are zero-padded to two digits so a date like "2019.03" always has a two-digit month.
     */
    private ArrayList getMonth() {
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                numbers.add("0" + i + "月");
            } else {
                numbers.add(i + "月");

            }
        }
        return numbers;
    }

    /**
     * Back opens a confirmation dialog whose buttons go to listener; only its positive button
     * finishes the activity. The method returns false for every key, back included.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog alertDialog = new AlertDialog.Builder(Publishqgjqx.this,
                    AlertDialog.THEME_HOLO_LIGHT).create();
            alertDialog.setMessage("尚未发布确定要退出吗");
            alertDialog.setButton("确定", listener);
            alertDialog.setButton2("取消", listener);
            alertDialog.show();

        }
        return false;
    }

    /**
     * Opens the multi-select gallery for at least 1 and at most maxnum images with compression on;
     * the result comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void zaddimg(int maxnum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxnum)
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
     * Handles the exit dialog from onKeyDown: the negative button just closes the dialog, the
     * positive one finishes the screen without publishing.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:// "取消"：留在本页


                    break;

                case DialogInterface.BUTTON_POSITIVE:// "确定"：退出本页

                    finish();
                    break;

                default:


                    break;

            }

        }
    };
@BindView(R.id.pcckms)EditText 车况描述;
@BindView(R.id.pppjmc)
    TextView 标题;
@BindView(R.id.pcckmsjs)TextView 车况描述计数;
    @BindView(R.id.ppfdjlx)
    TextView 地区;
    @BindView(R.id.pdh)
    TextView 联系电话;
    @BindView(R.id.plxr)
    TextView 联系人;
    /**
     * Opens a text-input dialog whose title also picks the target: on confirm the entered text
     * goes into the map key and the label tied to that title. A title with no case only closes the
     * dialog.
     */
    void inputk(String ktitle){
        EditDialog inputdialog = new EditDialog(Publishqgjqx.this, ktitle);

        inputdialog.show();

        inputdialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener () {

            @Override
            public void posClickListener(String right) {
                switch (ktitle){
                    case "服务区域":
                        // 发布 later re-reads the labels bound to the service area, address,
                        // detailed address, contact name, phone and title, so those labels' text
                        // overwrites these map entries at submit time.
                        maps.put("service_area", right);
                        ((TextView) findViewById(R.id.ppjg)).setText(""+right);
                        break;
                    case "地区":
                        maps.put("address", right);
                        ((TextView) findViewById(R.id.ppfdjlx)).setText(""+right);
                        break;
                    case "详细地址":
                        maps.put("detailed_address", right);
                        ((TextView) findViewById(R.id.pppjoeh)).setText(""+right);
                        break;
                    case "联系人":
                        maps.put("contacts_name", right);
                        ((TextView) findViewById(R.id.plxr)).setText(""+right);
                        break;
                    case "电话":
                        maps.put("contacts_phone", right);
                        ((TextView) findViewById(R.id.pdh)).setText(""+right);
                        break;
                    case "标题":
                        maps.put("title_name", right);
                        ((TextView) findViewById(R.id.pppjmc)).setText(""+right);
                        break;
                    case "库存":
                        maps.put("user_name", right);
                        ((TextView) findViewById(R.id.ppkc)).setText(""+right);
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
        // Gallery results: CHOOSE_REQUEST appends the compressed paths to imgls, and request 117
        // shows one image and uploads it at once, storing the returned path as license_url.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    for (int i = 0,z=selectList.size();i<z;i++){
                        imgls.add(selectList.get(i).getCompressPath());
                    }
                    imageAdapter.setList(imgls);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 117:
                    List<LocalMedia> selectLista = PictureSelector.obtainMultipleResult(data);

                    // Only the first selected file is used for this single-image upload.
                    Glide.with(this).load(selectLista.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(),
                            Application.getupMap(3, new File(selectLista.get(0).getCompressPath())), new Os<ResponseBody>() {
                                @Override
                                public void R(String s) {
                                    if (app.checkret(s)) {

                                        JsonObject obj = (JsonObject) new JsonParser().parse(app.getdata(s));
                                        maps.put("license_url", obj.get("path").getAsString());

                                    }
                                }
                            });
                    break;
            }
        }
        // Result code 20 comes from the city picker; requests 2 and 3 each write city plus area
        // into their own label and into address.
        if (resultCode == 20 && data != null) {
            if (requestCode == 2) {
                TextView t = findViewById(R.id.pppjszd);
                t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", t.getText().toString());
            }
            if (requestCode == 3) {
                TextView t = findViewById(R.id.ppfdjlx);
                t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", t.getText().toString());
            }
        }
        // A result code of 0 with data is taken as a model choice: brand, series and model ids and
        // names are copied into maps, and the model name also becomes title_name.
        if (resultCode == 0 && data != null) {
            Models models = (Models) data.getSerializableExtra("model");
            ((TextView) findViewById(R.id.pcselcarmodel)).setText(models.modelsName);
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));
            maps.put("models_name", models.modelsName);
            maps.put("models_id", models.modelsId);
            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));
            maps.put("title_name", models.modelsName);
            maps.put("user_id",app.user.userId);
        }
    }

    /**
     * Uploads list.get(index), then calls itself with index + 1 from the reply callback, so only
     * one upload runs at a time and URLs are added in photo order. Any rejected reply calls 发布失败
     * and ends the chain with no post. After the last file, pic_url is set and 提交发布 runs. The
     * caller must pass a non-empty list.
     */
    public void upData(final List<String> list, final int index) {
        if(index==0){
            urllist.clear();
        }
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(list.get(index))), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    // The first photo's returned path also becomes the listing cover.
                    if(index==0) {
                        JsonObject obj = (JsonObject) new JsonParser().parse(app.getdata(s));
                        maps.put("cover_url", obj.get("path").getAsString());
                    }
                    // The reply data text is stored with "path" renamed to "url".
                    urllist.add(app.getdata(s).replace("path","url"));
                    if (index < list.size() - 1) {
                        upData(list, index + 1);
                    } else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: "+maps+urllist);
                        // ArrayList.toString joins the entries as "[a, b]", wrapped here in
                        // literal quotes so 提交发布 can unwrap it into an array in the JSON.
                        maps.put("pic_url", "\""+urllist.toString()+"\"");
                        提交发布();
                    }
                } else {
                    发布失败(s);
                }
            }
        });
    }

    @OnClick(R.id.reback) void 返回() { finish(); }
    @OnClick(R.id.pea_cckc) void 车辆暂存地(View v) {
        // Opens the city picker with request code 3; its result lands in the 地区 label and the
        // address field.
        startActivityForResult(new Intent(this, CityPickActivity.class).putExtra("kind", "事故车"), 3);
    }
/**
 * Created on the first publish and reused on later ones; both 发布失败 and a successful post dismiss
 * it.
 */
private LoadingPopupView loadingPopupView ;
    /**
     * Ends a publish attempt: hides the loading popup if it is showing and shows msg as a short
     * toast.
     */
    void 发布失败(String msg){
        if(loadingPopupView!=null &&loadingPopupView.isShow()){
            loadingPopupView.dismiss();
        }
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }
    @BindView(R.id.pppjoeh)
    TextView 详细地址;
    @BindView(R.id.ppjg)
    TextView 服务区域;
    /**
     * Copies the text-field labels into maps, checks contact name, title, phone and at least one
     * photo in that order, stopping at the first failure, then shows the loading popup and starts
     * the upload chain. The post itself happens only after every photo uploads.
     */
    @OnClick(R.id.publishaccidentbtn) void 发布() {
        maps.put("title_name", 标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        maps.put("service_area", 服务区域.getText().toString());
        maps.put("address", 地区.getText().toString());
        maps.put("detailed_address", 详细地址.getText().toString());
        if (联系人.getText().toString().equals("")) {
            发布失败("请输入联系人");
            return;
        }
        if (标题.getText().toString().equals("")) {
            发布失败("请输入标题");
            return;
        }
        if (联系电话.getText().toString().equals("")) {
            发布失败("请输入联系人电话");
            return;
        }
        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return;
        }
        // The description is read here, after the checks, so an empty description is allowed.
        maps.put("describe", 车况描述.getText().toString());
        if(loadingPopupView ==null){
            loadingPopupView =   LoadingView.loading(this,"发布中");
        }else {
            loadingPopupView.show();
        }
        upData(imgls, 0);
    }

    void 提交发布(){
        // Serialises maps and removes the quotes around bracketed values. Escaped forms go first:
        // \"[ becomes "[ and then [, and ]\" becomes ]" and then ], so a quoted array text ends up
        // as a bare array rather than a string.
        String ss=Application.getJsonstring(maps).replace("\\\"[","\"[").replace("]\\\"","]\"").replace("\"[","[").replace("]\"","]");
Log.d("z",  "提交发布: "+ ss);
        // The whole serialised text is scanned, so an emoji in any field blocks the post and
        // reports the error.
        if (表情过滤.hasemoji(ss)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1026", Application.getMap(ss), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // On success the popup is closed, a toast says the listing awaits review, and the
                // screen finishes; on failure the reply text is shown by 发布失败.
                if (app.checkret(s)) {
                    if(loadingPopupView !=null &&loadingPopupView.isShow()){
                        loadingPopupView.dismiss();
                    }
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    finish();
                }else{
                    发布失败(s);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 清空图片缓存
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
