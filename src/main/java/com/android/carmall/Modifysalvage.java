/*
 * Edits an existing listing and sends it back to the server. The listing passed in the "cd" extra
 * is used to pre-fill the form and the image grid. Field values, picker results and dialog choices
 * all collect in the shared maps field. Dictionary lists arrive asynchronously and feed the wheel
 * dialogs. 发布 reads the text fields, then calls upData, which uploads new images one at a time.
 * After the last image it calls 提交发布, which serializes maps and posts it.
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
import com.android.carmall.http.EmojiFilter;
import com.android.carmall.json.Accident;
import com.android.carmall.json.CzDataModle;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Keeps all request state in maps; each UI path (text dialogs, wheel dialogs, picker results,
 * publish) writes its own keys, and later writes overwrite earlier ones.
 */
public class Modifysalvage extends Activity {
    Application app;
    CzDataModle carlistDataModle;
    String id;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pppjmc)
    EditText 物流标题;
    @BindView(R.id.plxr)
    EditText 联系人;
    @BindView(R.id.pdh)
    EditText 联系电话;
    @BindView(R.id.czpl)
    EditText 排量;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    PubimgAdapter pa;
    /**
     * Fields sent to the server. List-type values are stored as quoted JSON text and unwrapped in
     * 提交发布 after serialization.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Holds two kinds of entries: HOST-prefixed server URLs from the pre-fill, and local
     * compressed paths from the picker. upData tells them apart by whether they contain HOST.
     */
    List imgls = new ArrayList();
    /**
     * Each dictionary list stays null until its 取数据字典 response arrives; showtypesel returns
     * without a dialog while its list is null.
     */
    List<Accident> 事故类型;
    List<Accident> 性质;
    List<Accident> 抵押类型;
    List<Accident> 违章类型;
    List<Accident> 积压类型;
    private BottomDialog bottomDialog;
    List<Accident> 国别;
    List<Accident> 变速箱;
    List<Accident> 燃油类型;
    List<Accident> 颜色;
    List<Accident> 配件类型;
    List<Accident> 车型;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_salvage);
        ButterKnife.bind(this);

        // Bound before the pre-fill below so that setting the description text also updates the
        // counter.
        绑定字数统计(车况描述, 车况描述计数);
        // When the extra is absent the form starts empty and no record id is put into maps.
        carlistDataModle = (CzDataModle) getIntent().getSerializableExtra("cd");
        if (carlistDataModle != null) {
            车况描述.setText(carlistDataModle.describe);
            settext(R.id.pcselcarmodel, carlistDataModle.titleName);
            settext(R.id.pppjmc, carlistDataModle.name);
            settext(R.id.ppfdjlx, carlistDataModle.engine);
            // Assumes the listing has at least one gearbox entry; an empty list throws here.
            settext(R.id.pcselbsx, carlistDataModle.gearbox.get(0).text);
            settext(R.id.pppjszd, carlistDataModle.address);
            settext(R.id.ppjg, carlistDataModle.salePrice);
            联系人.setText(carlistDataModle.contactsName);
            联系电话.setText(carlistDataModle.contactsPhone);
            排量.setText(carlistDataModle.displacement);

            // Prefixing HOST marks these as already uploaded; upData later strips the prefix
            // instead of uploading them again.
            for (int i = 0; i < carlistDataModle.picUrl.size(); i++) {
                imgls.add(Settings.HOST + carlistDataModle.picUrl.get(i).url);
            }

            // The record id tells the server which listing is being modified.
            maps.put("user_id", app.user.userId);
            maps.put("id", carlistDataModle.id);


            Log.d("z", "onCreate: " + imgls);
            Log.d("z", "onCreate: " + carlistDataModle.titleName);

        }

        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter holds up to 14 images laid out four per row.
        pa = new PubimgAdapter(this, 14);
        pa.setOnItemClickListener((v, position) -> {
            // A position equal to the list size is the trailing add cell. The picker is then
            // limited to the remaining room: with 9 images, 14 - 9 = 5 more.
            if ((pa.getList()).size() == position) {

                zaddimg(14 - pa.getList().size());
            } else {
                //删除图片
                v.findViewById(R.id.pcimgx).setOnClickListener(v1 -> {
                    // imgls is the same list handed to the adapter, so removing and refreshing
                    // keeps the grid and the upload list in step.
                    imgls.remove(position);
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pa);
        pa.setList(imgls);
        pa.notifyDataSetChanged();
        // This extra becomes sale_type, not the record id.
        id = getIntent().getStringExtra("id");
        title.setText("修改信息");
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        // Re-put unconditionally, so user_id is set even without a pre-filled listing.
        maps.put("user_id", app.user.userId);


        // Only these two dictionaries are requested here, so only 配件类型 and 变速箱 ever get filled;
        // the other lists stay null.
        取数据字典("fb_pjlx");
        取数据字典("jbcs_bsx");

        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            int index = checkedId % 2;
            Log.d("z", "onCreate: " + index);
            if (group.getId() == R.id.pppjsx) {
                String t = String.valueOf(Math.abs(index) - 1);
                maps.put("origin", t);
            }
        };
    }

    /**
     * EditText extends TextView, so this works for both the plain labels and the input fields.
     */
    void settext(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * true checks the first child and false the second; a null Boolean throws when unboxed.
     */
    void setcheck(RadioGroup group, Boolean num) {
        RadioButton radioButton = (RadioButton) group.getChildAt(num ? 0 : 1);
        radioButton.setChecked(true);
    }

    private void 取数据字典(String categorycode) {
        // The request body is built by string concatenation around categorycode. The callback runs
        // after the response and stores the parsed list in the matching field.
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + categorycode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                if (app.checkret(result)) {

                    // Switches on the captured category code; codes without a case are ignored.
                    switch (categorycode) {
                        case "fb_sglx":
                            事故类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_clxz":
                            性质 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_dylx":
                            抵押类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_wzlx":
                            违章类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_jylx":
                            积压类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_pjlx":
                            配件类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_rylx":
                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_gb":
                            国别 = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_bsx":
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(result));

                            break;
                        case "jbcs_cx":
                            车型 = Accident.arrayAccidentFromData(app.getdata(result));

                            break;
                        case "jbcs_wbys":
                            颜色 = Accident.arrayAccidentFromData(app.getdata(result));

                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fills a share sheet with fixed text and links and opens it on this activity.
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
        // 分享链接
        oks.setUrl("http://sharesdk.cn");
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");

        // 启动分享GUI
        oks.show(this);
    }

    void 绑定字数统计(EditText editText, TextView textView) {
        // The filter caps input at 120 characters. For example, 35 typed characters show "35/120",
        // and the count can never go past 120.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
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


    void showdatesel(int id) {
        // Shows a year wheel and a month wheel. OK writes "year.month" into the target view, and
        // into maps for three known ids.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        WheelView wv1 = (WheelView) contentView.findViewById(R.id.wv1);
        WheelView wv2 = (WheelView) contentView.findViewById(R.id.wv2);

        // The year wheel starts on its second entry; the month wheel starts on the first month.
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);

        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);


        tv_ok.setOnClickListener(v -> {
            bottomDialog.dismiss();
            String year = wv1.getSelectedItem();
            // Both suffixes are stripped from each value, so the labels "<year>年" and "05月" reduce
            // to their digits, joined as year + "." + "05".
            year = year.replace("年","").replace("月","");
            String month = wv2.getSelectedItem();
            month = month.replace("年","").replace("月","");
            ToastUtils.showToast(year + month);
            ((TextView) findViewById(id)).setText(year + "." + month);

            // Any other id only updates its text view.
            switch (id) {
                case R.id.pcselnjdq:
                    maps.put("jbxx_njdq",year + "." + month);//JBXX_NJDQ 年检到期
                    break;
                case R.id.pcseldate:
                    maps.put("jbxx_spsj",year + "." + month);//JBXX_SPSJ 上牌时间
                    break;
                case R.id.pcselqxdq:
                    maps.put("jbxx_jqxdq",year + "." + month);//JBXX_JQXDQ 交强险到期
                    break;
            }
        });
        tv_cancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        // While a dialog is showing, the new content view is dropped. The listeners read the
        // bottomDialog field only when tapped, so they dismiss whichever dialog is current.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * For seltimes the items are shown as they are. Otherwise each Accident's itemtext is shown,
     * in the same order, so the wheel position indexes back into items.
     */
    void showtypesel(int id, List items) {
        if (items == null)
            return;
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv1 = (WheelView) contentView.findViewById(R.id.wv1);
        List list = new ArrayList<>();

        if (id == R.id.seltimes) {
            list = items;
        } else {
            for (Object o : items) {
                Accident s = (Accident) o;
                list.add(s.itemtext);
            }
        }
        wv1.setItems(list, 0);
        wv1.setOnItemSelectedListener((selectedIndex, item) -> {
        });
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String text = wv1.getSelectedItem();
                ToastUtils.showToast(text);
                ((TextView) findViewById(id)).setText(text);
                if (id == R.id.seltimes) {
                    maps.put("jbxx_ghcs", text);
                } //jbxx_ghcs 过户次数
                else {
                    // Works because list and items share the same order; the selected position
                    // picks the Accident whose code and text get stored.
                    Accident accident = (Accident) items.get(wv1.getSelectedPosition());
                    switch (id) {
                        case R.id.pppjfl:
                            // Stores a one-element array of code and text as a quoted string. 提交发布
                            // later removes the quotes next to the brackets.
                            maps.put("type", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.selcolor:
                            maps.put("external_color", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;//external_color 车身颜色
                        case R.id.pcselbsx:
                            maps.put("gearbox", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            maps.put("properties", ("\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"").replace("\\\"", "\""));
                            break;
                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");//JBCS_NYLX 能源类型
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
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    private ArrayList getNumbers() {
        ArrayList numbers = new ArrayList();
        for (int i = 1; i < 100; i++) {
            numbers.add("" + i);
        }
        return numbers;
    }

    /**
     * Forty labels in descending order, each with the 年 suffix, so the newest year comes first.
     */
    private ArrayList getYears() {
        ArrayList years = new ArrayList();
        for (int i = 2020; i > 1980; i--) {
            years.add(i + "年");
        }
        return years;
    }

    /**
     * Months are zero-padded, "01月" to "12月", so the stripped value always has two digits.
     */
    private ArrayList getMonth() {
        ArrayList month = new ArrayList();
        for (int i = 1; i < 13; i++) {
            if (i<10){
                month.add("0"+i + "月");
            }else month.add(i + "月");
        }
        return month;
    }

    /**
     * Positive button finishes the activity; negative and other buttons only close the dialog.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface arg0, int arg1) {

            switch (arg1) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back shows a confirmation dialog whose buttons use the listener above. The method
        // returns false for every key, including back.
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
     * Opens the gallery for 1 to ts images with compression on. The result returns through
     * onActivityResult under CHOOSE_REQUEST, where the compressed paths are read.
     */
    private void zaddimg(int ts) {//弹出添加图片的选择对话框

        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(ts)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .compress(true)// 是否压缩
                .cropCompressQuality(80)// 压缩后图片质量 0~100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens a text dialog labelled by kind. On confirm, the matching key and label are set; kinds
     * without a case do nothing. The price label gets the 元 suffix, but maps keeps the raw text.
     */
    void inputk(String kind) {
        EditDialog cdl = new EditDialog(this, kind);
        cdl.show();
        cdl.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String text) {

                switch (kind) {

                    case "库存":
                        maps.put("inventory", text);
                        ((TextView) findViewById(R.id.ppkc)).setText("" + text);
                        break;
                    case "配件名称":
                        maps.put("name", text);
                        ((TextView) findViewById(R.id.pppjmc)).setText("" + text);
                        break;
                    case "配件oe号":
                        maps.put("oe_number", text);
                        ((TextView) findViewById(R.id.pppjoeh)).setText("" + text);
                        break;
                    case "发动机":
                        maps.put("engine", text);
                        ((TextView) findViewById(R.id.ppfdjlx)).setText("" + text);
                        break;
                    case "价格":
                        maps.put("sale_price", text);
                        ((TextView) findViewById(R.id.ppjg)).setText(text + "元");
                        break;
                }
            }

            @Override
            public void negCliclListener(String text) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0, len = selectList.size(); i < len; i++) {
                        imgls.add(selectList.get(i).getCompressPath());
                    }
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                    break;
            }
        }

        // Shows the chosen image at once. The path returned by the server is stored as license_url
        // only when checkret accepts the response.
        if (requestCode == 117 && resultCode == -1) {//有上传的图片
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Glide.with(this).load(selectList.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
            Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(0).getCompressPath())), new Os<ResponseBody>() {
                @Override
                public void R(String result) {
                    if (app.checkret(result)) {
                        JsonObject j = (JsonObject) new JsonParser().parse(app.getdata(result));

                        maps.put("license_url", j.get("path").getAsString());
                    }
                }
            });
        }
        // Any result with code 0 and data is read as a model choice, whatever the requestCode. The
        // "model", "brandid", "brandname", "seriesId" and "seriesName" extras are expected.
        if (resultCode == 0 && data != null) {
            Models models = (Models) data.getSerializableExtra("model");
            TextView textView = findViewById(R.id.pcselcarmodel);
            textView.setText(models.modelsName);
            maps.put("brand_id", data.getStringExtra("brandid"));//车辆品牌
            maps.put("brand_name", data.getStringExtra("brandname"));//车辆品牌
            maps.put("models_name", models.modelsName);//车型名称
            maps.put("models_id", models.modelsId);//车型id
            maps.put("series_id", data.getStringExtra("seriesId"));//车系ID
            maps.put("series_name", data.getStringExtra("seriesName"));//车系名
            String kuandings = models.modelsName;
            if (!kuandings.contains(data.getStringExtra("seriesName")))
                kuandings = data.getStringExtra("seriesName") + "　" + kuandings;
            if (!kuandings.contains(data.getStringExtra("brandname")))
                kuandings = data.getStringExtra("brandname") + "　" + kuandings;
            maps.put("title_name", kuandings);
            // Kept for 发布, which appends the entered name to it.
            车型标题 = kuandings;
            textView.setText(kuandings);
            maps.put("user_id", app.user.userId);
            maps.put("user_name", app.user.name);
        }
        // Region results: request 2 fills the vehicle location and request 3 the registration
        // address. City and area are joined with no separator.
        if (resultCode == 20 && data != null) {//选择地区
            if (requestCode == 2) {
                TextView textView = findViewById(R.id.pppjszd);
                textView.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", textView.getText().toString());//车辆所在地
            }

            if (requestCode == 3) {
                TextView textView = findViewById(R.id.pcselarea2);
                textView.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz", textView.getText().toString());//JBXX_ZCDZ 注册地址
            }
        }
    }

    /**
     * Built in upData as JSON object strings, one per image, in imgls order; cleared when a chain
     * starts at tag 0.
     */
    List<String> urllist = new ArrayList<>();

    /**
     * Uploads the images in dk one at a time, calling itself with tag + 1 only after the previous
     * upload succeeds. This keeps urllist in the order of dk, and the first entry always supplies
     * cover_url. An empty dk is submitted at once with no images. If checkret rejects any upload,
     * the chain stops there, the failure is shown and 提交发布 is never reached.
     */
    public void upData(List<String> dk, int tag) {
        if (tag == 0) {
            urllist.clear();
        }
        if (dk.isEmpty()) {
            // With no images, pic_url becomes the quoted text "[]".
            maps.put("pic_url", "\"" + urllist.toString() + "\"");
            提交发布();
            return;
        }

        // Entries without HOST are local files and are uploaded; the HOST-prefixed ones are
        // handled in the else branch.
        if (!dk.get(tag).contains(Settings.HOST)) {
            Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(dk.get(tag))), new Os<ResponseBody>() {
                @Override
                public void R(String result) {
                    if (app.checkret(result)) {
                        if (tag == 0) {
                            // Only the first image's response supplies cover_url, so the cover is
                            // whatever sits first in imgls.
                            JsonObject j = (JsonObject) new JsonParser().parse(app.getdata(result));
                            maps.put("cover_url", j.get("path").getAsString());
                        }
                        // Turns the response into a list entry by text replacement:
                        // {"path":"a.jpg"} becomes {"url":"a.jpg"}. Every occurrence of "path" in
                        // the text is replaced.
                        urllist.add(app.getdata(result).replace("path", "url"));
                        if (tag < dk.size() - 1)
                            upData(dk, tag + 1);
                        else {
                            ToastUtils.showToast("上传完成");


                            Log.d("upz", "R: " + maps + urllist);

                            // List.toString joins entries as "[a, b]", and the outer quotes make
                            // it a quoted string, as with the other list fields.
                            maps.put("pic_url", "\"" + urllist.toString() + "\"");
                            提交发布();
                        }
                    } else {
                        发布失败(result);
                    }
                }
            });
        } else {
            if (tag == 0) {
                // An existing image in first place keeps the listing's own coverUrl. HOST-prefixed
                // entries are added only during pre-fill, where carlistDataModle is non-null.
                maps.put("cover_url", carlistDataModle.coverUrl);
            }
            // 已上传的图片：去掉 HOST 前缀得到原始路径
            urllist.add("{\"url\":\"" + dk.get(tag).substring(Settings.HOST.length()) + "\"}");
            if (tag < dk.size() - 1)
                upData(dk, tag + 1);
            else {
                ToastUtils.showToast("上传完成");
                Log.d("upz", "R: " + maps + urllist);
                maps.put("pic_url", "\"" + urllist.toString() + "\"");
                提交发布();
            }
        }
    }

    @OnClick(R.id.pcselcarmodel)
    public void 选择车型() {
        // Uses request code 1; its result is handled by the resultCode 0 branch of
        // onActivityResult.
        Intent intent = new Intent(this, BrandPickerActivity.class).putExtra("kind", "事故车");
        startActivityForResult(intent, 1);
    }

    @OnClick(2131297406)
    public void 返回() {
        finish();
    }

    @OnClick(2131297065)
    public void 车牌所在地(View view) {
        // Request code 2 matches the requestCode 2 branch handled with resultCode 20.
        Intent intent = new Intent(this, CityPickActivity.class).putExtra("kind", "事故车");
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.ppjg)
    public void 输入价格(View view) {
        inputk("价格");
    }

    @OnClick(R.id.pppjmc)
    public void 配件名称(View view) {
        inputk("配件名称");
    }

    @OnClick(R.id.ppfdjlx)
    public void 发动机(View view) {
        inputk("发动机");
    }

    @OnClick(R.id.pcselbsx)
    public void 变速箱(View view) {
        // Passes the view id so the OK handler writes the gearbox key. Until the bsx dictionary
        // arrives, no dialog opens.
        showtypesel(view.getId(), 变速箱);
    }

    /**
     * Created anew in 发布. upData and 提交发布 are reached only through 发布, so it is set whenever 发布失败
     * runs.
     */
    LoadingDialog loadingDialog;
    String 车型标题;

    void 发布失败(String err) {
        loadingDialog.setFailedText(err);
        loadingDialog.loadFailed();
    }

    @OnClick(2131297077)
    public void 发布() {
        // A new loading dialog is created for each publish attempt; success and failure are
        // reported on it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("发布中...")
                .setSuccessText("发布成功")//显示加载成功时的文字
                .setFailedText("发布失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        loadingDialog.show();

        // These text fields are read at publish time and overwrite earlier values; name from
        // inputk is replaced by 物流标题's text.
        maps.put("name", 物流标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        maps.put("displacement", 排量.getText().toString());
        if (maps.get("title_name") != null && maps.get("name") != null)
            maps.put("title_name", 车型标题 + maps.get("name"));
        maps.put("describe", 车况描述.getText().toString());
        // Starting at tag 0 also clears urllist, so a retried publish does not keep entries from
        // an earlier attempt.
        upData(imgls, 0);//转存图片
    }

    void 提交发布() {
        // After serializing maps, removes the quote marks, escaped or not, next to the square
        // brackets of the list values built in showtypesel and upData.
        String s = Application.getJsonstring(maps).replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
        Log.d("z", "提交发布: " + s);
        // Checks the whole serialized text and stops before any network call if it finds emoji.
        if (EmojiFilter.hasemoji(s)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1043", Application.getMap(s), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                // On success the loading dialog shows the review message, closes, and the screen
                // finishes; otherwise the server result becomes the failure text.
                if (app.checkret(result)) {
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");//显示加载成功时的文字
                    loadingDialog.loadSuccess();
                    loadingDialog.close();
                    finish();

                } else {
                    发布失败(result);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
