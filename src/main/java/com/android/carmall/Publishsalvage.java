/*
 * Collects a listing form for one sale type, uploads its photos one after another and then posts
 * the whole form to the server. Form values build up in the shared map maps under server field
 * names: onCreate seeds the user and sale-type keys, picker results arrive through
 * onActivityResult, and the wheel and input dialogs write their choices into it. 发布 reads the text
 * fields, validates them and starts upData. upData chains one upload per image, records the cover
 * and picture URLs, and after the last image calls 提交发布 to post the JSON. Dictionary lists for the
 * wheel pickers are fetched asynchronously and stay null until their response arrives.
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

public class Publishsalvage extends Activity {
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    @BindView(R.id.title)
    TextView title;

    Application app;
    @BindView(R.id.pppjmc)
    EditText 物流标题;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;

    @BindView(R.id.pdh)
    EditText 联系电话;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    /**
     * Image grid adapter created with a limit of 14 pictures; onCreate treats a click at the index
     * equal to the list size as a request to add images.
     */
    PubimgAdapter pa;
    @BindView(R.id.czpl)
    EditText 排量;
    @BindView(R.id.plxr)
    EditText 联系人;
    @BindView(R.id.ppjg)
    EditText ppjg;
    /**
     * Shared by showtypesel and showdatesel, so only one bottom sheet is tracked at a time.
     */
    private BottomDialog bottomDialog;
    /**
     * Created on the first publish attempt and reused by later attempts; 发布失败 and the success path
     * both dismiss it.
     */
    private LoadingPopupView loadingPopupView;
    /**
     * Sale type passed in the launching intent and sent as sale_type.
     */
    String id;
    /**
     * Keys are server field names. Picker choices are stored as quoted array text, which 提交发布
     * unwraps before posting.
     */
    Map<String, String> maps = new HashMap<>();//保存信息

    /**
     * Dictionary lists filled by 取数据字典 when its response arrives; each stays null until then, and
     * a failed response leaves it null.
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
    /**
     * Per-image upload results gathered by upData; it is cleared when a new upload chain starts at
     * index 0.
     */
    List<String> urllist = new ArrayList<>();

    /**
     * Back press shows a confirm dialog instead of leaving at once; the shared listener finishes
     * the activity only on the positive button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog alertDialog1 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
            alertDialog1.setMessage("尚未发布确定要退出吗");
            alertDialog1.setButton("确定", listener);
            alertDialog1.setButton2("取消", listener);
            alertDialog1.show();
        }
        return false;
    }

    /**
     * Deletes the picture selector's cache directory, which holds the compressed copies whose
     * paths imgls refers to.
     */
    @Override
    protected void onDestroy() {
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }

    /**
     * Positive button closes the screen; negative only dismisses the dialog and leaves the form
     * untouched.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:

                    break;
            }
        }
    };

    /**
     * Binds views, sets up the image grid, seeds maps with sale type, city, area code and user id,
     * and starts loading two dictionaries.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_salvage);
        ButterKnife.bind(this);
        绑定字数统计(车况描述, 车况描述计数);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        pa = new PubimgAdapter(this, 14);
        // The grid shows the pictures followed by one extra cell, so a position equal to the list
        // size means that extra cell. Example: with 3 pictures, tapping position 3 opens the
        // gallery allowing up to 11 more.
        pa.setOnItemClickListener((view, position) -> {
            if (pa.getList().size() == position) {
                zaddimg(14 - pa.getList().size());
            } else {
                // Tapping a picture cell only arms its delete icon; the removal happens on a later
                // tap of that icon and uses the position captured now.
                view.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    imgls.remove(position);
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pa);
        id = getIntent().getStringExtra("id");
        // The screen title is "发布" followed by the name passed in the intent.
        title.setText("发布" + getIntent().getStringExtra("name"));
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
        maps.put("user_id", app.user.userId);
        // Only the part-type and gearbox dictionaries are requested here; the other cases in 取数据字典
        // are filled only if that method is called with their codes.
        取数据字典("fb_pjlx");
        取数据字典("jbcs_bsx");
        RadioGroup.OnCheckedChangeListener listener = (radioGroup, i) -> {
            int remainder = i % 2;
            Log.d("z", "onCreate: " + remainder);
            if (radioGroup.getId() == R.id.pppjsx) {
                maps.put("origin", String.valueOf(Math.abs(remainder) - 1));
            }
        };
    }


    /**
     * Local compressed image paths in grid order; the first one uploaded becomes the cover.
     */
    List imgls = new ArrayList();

    /**
     * Posts the category code to the dictionary endpoint and, on a good reply, parses the data
     * into the list field matching that code. A code with no case is ignored, and a failed reply
     * changes nothing.
     */
    private void 取数据字典(String code) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + code + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String json) {
                if (app.checkret(json)) {
                    switch (code) {
                        case "fb_pjlx":
                            配件类型 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "fb_sglx":
                            事故类型 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "fb_dylx":
                            抵押类型 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "fb_jylx":
                            积压类型 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "fb_wzlx":
                            违章类型 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "fb_clxz":
                            性质 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "jbcs_wbys":
                            颜色 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "jbcs_bsx":
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "jbcs_gb":
                            国别 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "jbcs_rylx":
                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(json));
                            break;
                        case "jbcs_cx":
                            车型 = Accident.arrayAccidentFromData(app.getdata(json));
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
     * Opens the brand picker with request code 1; its reply is handled by the result-code-0 branch
     * of onActivityResult, which fills the brand, series and model keys.
     */
    @OnClick(R.id.ppcx)
    public void 选择车型() {
        startActivityForResult(new Intent(this, BrandPickerActivity.class)
                .putExtra("kind", "事故车"), 1);
    }

    @OnClick(R.id.pchome)
    public void 返回() {
        finish();
    }


    /**
     * Opens the city picker with request code 2; a reply with result code 20 sets the address that
     * 发布 requires.
     */
    @OnClick(R.id.ppcarea)
    public void 车牌所在地(View v) {
        startActivityForResult(new Intent(this, CityPickActivity.class)
                .putExtra("kind", "事故车"), 2);
    }


    /**
     * When the gearbox list has not arrived yet, the tap only triggers a new fetch and returns, so
     * the user must tap again after the reply.
     */
    @OnClick(R.id.pcbsx)
    public void 变速箱(View v) {
        if (变速箱 == null) {
            取数据字典("jbcs_bsx");
            return;
        }
        showtypesel(v.getId(), 变速箱);
    }


    /**
     * Validates the form in a fixed order, shows the first missing item as a toast, and starts the
     * upload chain only when every check passes.
     */
    @OnClick(R.id.pccj)
    public void 发布() {
        // These values are written before any check, so they stay in maps even when a later check
        // fails.
        maps.put("name", 物流标题.getText().toString());
        maps.put("contacts_name", 联系人.getText().toString());
        maps.put("contacts_phone", 联系电话.getText().toString());
        maps.put("displacement", 排量.getText().toString());
        maps.put("sale_price", ppjg.getText().toString());
        if (联系人.getText().toString().equals("")) {
            发布失败("请输入联系人");
            return;
        }
        if (排量.getText().toString().equals("")) {
            发布失败("请输汽车排量");
            return;
        }
        if (联系电话.getText().toString().equals("")) {
            发布失败("请输入联系人电话");
            return;
        }
        // At least one image is required, which keeps upData's first get(0) in range.
        if (imgls.size() < 1) {
            发布失败("请上传照片");
            return;
        }
        if (maps.get("models_name") == null) {
            发布失败("请先选择品牌");
            return;
        }
        // The model label holds the title set together with models_name when a model was picked,
        // so the check above guarantees it exists. The title name is appended to it.
        maps.put("title_name", ((TextView) findViewById(R.id.pcselcarmodel)).getText().toString() + maps.get("name"));

        if (ppjg.getText().toString().equals("")) {
            发布失败("请输入价格");
            return;
        }
        if (maps.get("address") == null) {
            发布失败("请选择所在地");
            return;
        }
        maps.put("describe", 车况描述.getText().toString());
        // The loading popup stays up through all uploads and the final post; 发布失败 or the success
        // callback closes it.
        if (loadingPopupView == null) loadingPopupView = LoadingView.loading(this, "发布中");
        else loadingPopupView.show();
        // Starts the upload chain at index 0; 提交发布 runs only after the last image succeeds.
        upData(imgls, 0);

    }

    /**
     * Shared failure path for both validation and network errors: shows the message and closes the
     * loading popup if it is showing.
     */
    void 发布失败(String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
        if (loadingPopupView != null && loadingPopupView.isShow())
            loadingPopupView.dismiss();
    }

    /**
     * Serialises maps, removes the quoting around bracketed list values, rejects the payload if it
     * contains emoji, and posts it to the publish endpoint.
     */
    void 提交发布() {
        String jsonstring = Application.getJsonstring(maps);
        // These four replacements remove an escaped or plain quote that sits right before "[" or
        // right after "]". That is the wrapping pic_url and the picker values got when they were
        // stored. Any other text containing the same pairs is changed too.
        jsonstring = jsonstring.replace("\\\"[", "\"[");
        jsonstring = jsonstring.replace("]\\\"", "]\"");
        jsonstring = jsonstring.replace("\"[", "[");
        jsonstring = jsonstring.replace("]\"", "]");
        Log.d("z", "提交发布: " + jsonstring);
        // The emoji check runs on the whole serialised payload, so any field can block publishing.
        if (EmojiFilter.hasemoji(jsonstring)) {
            发布失败("信息内包含emoji表情或其他非法字符");
            return;
        }
        Http.getInstance().post("api/main/1022", Application.getMap(jsonstring), new Os<ResponseBody>() {
            @Override
            public void R(String json) {
                if (app.checkret(json)) {
                    if (loadingPopupView != null && loadingPopupView.isShow())
                        loadingPopupView.dismiss();
                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    finish();
                } else {
                    // On a rejected reply the raw response text is shown as the toast.
                    发布失败(json);
                }
            }
        });
    }

    /*图片上传*/
    public void upData(List<String> params, int i) {
        // Uploads params.get(i) and, on success, calls itself with i + 1, so images go one at a
        // time in list order. Index 0 clears urllist, which makes a retried publish start fresh.
        if (i == 0) {
            urllist.clear();
        }
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(params.get(i))), new Os<ResponseBody>() {
            @Override
            public void R(String json) {
                if (app.checkret(json)) {
                    // The first image's returned path becomes cover_url.
                    if (i == 0) {
                        JsonObject parse = (JsonObject) new JsonParser().parse(app.getdata(json));
                        maps.put("cover_url", parse.get("path").getAsString());
                    }
                    // The returned data is an object text such as {"path":"a.jpg"}; renaming the
                    // key gives {"url":"a.jpg"}, the form stored for each picture.
                    urllist.add(app.getdata(json).replace("path", "url"));
                    // Example with 3 images: indexes 0 and 1 recurse, and index 2 (equal to size -
                    // 1) ends the chain.
                    if (i < params.size() - 1) {
                        upData(params, i + 1);
                    } else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: " + maps + urllist);
                        // ArrayList.toString gives "[{...}, {...}]", and the added outer quotes
                        // are the wrapping that 提交发布 later removes.
                        maps.put("pic_url", "\"" + urllist.toString() + "\"");
                        提交发布();
                    }
                } else {
                    // A failed upload stops the chain. The next 发布 restarts from the first image.
                    发布失败(json);
                }
            }
        });
    }


    /**
     * Limits the field to 120 characters and keeps the counter in "n/120" form.
     */
    void 绑定字数统计(EditText et, final TextView tv) {
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With the 120-character filter in place the length stays below 121, so the
                // counter updates on each change.
                if (charSequence.length() < 121)
                    tv.setText(charSequence.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Sorts replies by result code: RESULT_OK for image picks, 0 with data for the model picker,
     * and 20 with data for the city pickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) { //到本地选择图片
            switch (requestCode) {
                // Shows the first picked image in the licence slot and uploads it; only a
                // successful reply sets license_url, and a failure leaves it unset with no
                // message.
                case 117:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(images.get(0).getCompressPath()).into((ImageView) findViewById(R.id.pcscxsz));
                    Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(images.get(0).getCompressPath())), new Os<ResponseBody>() {
                        @Override
                        public void R(String json) {
                            if (app.checkret(json)) {
                                JsonObject parse = (JsonObject) new JsonParser().parse(app.getdata(json));
                                maps.put("license_url", parse.get("path").getAsString());
                            }
                        }
                    });

                    break;
                // Sent by zaddimg. The new compressed paths are appended to imgls.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> sourceimags = PictureSelector.obtainMultipleResult(data);
                    int i = 0;
                    for (int m = sourceimags.size(); i < m; i++) {
                        imgls.add(sourceimags.get(i).getCompressPath());
                    }
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
            }
        }
        // Runs for any request code whenever the result code is 0 and data is present.
        if (resultCode == 0 && data != null) {//选择车型后回调
            Models m = (Models) data.getSerializableExtra("model");
            TextView carmodel = findViewById(R.id.pcselcarmodel);
            carmodel.setText(m.modelsName);
            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));
            maps.put("models_name", m.modelsName);
            maps.put("models_id", m.modelsId);
            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));
            String title_name;
            //修改标题

            if (m.modelsName.contains(data.getStringExtra("seriesName")))
                title_name = m.modelsName;
            else
                title_name = data.getStringExtra("seriesName") + "　" + m.modelsName;
            if (!title_name.contains(data.getStringExtra("brandname")))
                title_name = data.getStringExtra("brandname") + "　" + title_name;

            // 发布 later rebuilds title_name from this label's text plus the entered name.
            maps.put("title_name", title_name);
            carmodel.setText(title_name);


            //选择车型后保存车型信息
            maps.put("engine", m.jbcsFdj);
            // The user id is written again here, along with the user name.
            maps.put("user_id", app.user.userId);
            maps.put("user_name", app.user.name);
        }
        // Request 2 fills the location that 发布 requires; request 3 fills the registration area
        // key.
        if (resultCode == 20 && data != null) {

            if (requestCode == 2) {
                TextView address = findViewById(R.id.pppjszd);
                address.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address", address.getText().toString());
            }
            if (requestCode == 3) {
                TextView zcdz = findViewById(R.id.pcselarea2);
                zcdz.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz", zcdz.getText().toString());
            }
        }
    }


    /**
     * Shows a wheel sheet for the view with this id. On OK it writes the chosen text into that
     * view and stores the choice in maps under a key that depends on the id.
     */
    void showtypesel(int id, List bases) {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        WheelView wv = bottomView.findViewById(R.id.wv1);
        List ls = new ArrayList();
        // For seltimes the list is plain strings and is shown as is; otherwise it must hold
        // Accident items, whose itemtext is shown.
        if (id == R.id.seltimes) ls = bases;
        else for (Object o : bases) {
            ls.add(((Accident) o).itemtext);
        }
        // The wheel starts at the first item.
        wv.setItems(ls, 0);
        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });

        TextView tvOk = bottomView.findViewById(R.id.tv_ok);
        TextView tvCancel = bottomView.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String s = wv.getSelectedItem();
                ToastUtils.showToast(s);
                ((TextView) findViewById(id)).setText(s);
                if (id == R.id.seltimes) {
                    maps.put("jbxx_ghcs", s);
                } else {
                    // The Accident is looked up by wheel position, which matches because ls was
                    // built from bases in the same order.
                    Accident amap = (Accident) bases.get(wv.getSelectedPosition());
                    switch (id) {
                        // Each dictionary choice is stored as quoted one-element array text with
                        // code and text, for example "[{"code":"c","text":"t"}]". An id with no
                        // case only updates the label.
                        case R.id.pcselbsx:
                            maps.put("gearbox", "\"[{\"code\":\"" + amap.itemcode + "\",\"text\":\"" + amap.itemtext + "\"}]\"");
                            break;

                        case R.id.pccartype:
                            maps.put("jbcs_level", "\"[{\"code\":\"" + amap.itemcode + "\",\"text\":\"" + amap.itemtext + "\"}]\"");
                            break;

                        case R.id.pcselgb:
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + amap.itemcode + "\",\"text\":\"" + amap.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + amap.itemcode + "\",\"text\":\"" + amap.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
                            String properties = "\"[{\"code\":\"" + amap.itemcode + "\",\"text\":\"" + amap.itemtext + "\"}]\"";
                            maps.put("properties", properties.replace("\\\"", "\""));
                            break;
                        case R.id.pppjfl:
                            maps.put("type", "\"[{\"code\":\"" + amap.itemcode + "\",\"text\":\"" + amap.itemtext + "\"}]\"");

                            break;
                        case R.id.selcolor:
                            maps.put("external_color", "\"[{\"code\":\"" + amap.itemcode + "\",\"text\":\"" + amap.itemtext + "\"}]\"");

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


        // When a sheet is already showing, the new view is not shown, so repeated taps do not
        // stack sheets.
        if (bottomDialog == null || !bottomDialog.isShowing()) {
            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(bottomView);
            bottomDialog.show();
        }
    }


    /*年月选择：上牌时间 年检到期 强险到期*/
    void showdatesel(int id) {
        // Year-month picker. OK writes "year.month" into the view and, for the three date ids,
        // into the matching maps key.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        WheelView wv1 = bottomView.findViewById(R.id.wv1);
        WheelView wv2 = bottomView.findViewById(R.id.wv2);

        // The year wheel starts at index 1, which is 2019 in the list from getYears.
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);

        TextView tvOk = bottomView.findViewById(R.id.tv_ok);
        TextView tvCancel = bottomView.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // Strips the 年 and 月 suffixes, so "2019年" and "03月" give the stored value
                // "2019.03".
                String y = wv1.getSelectedItem().replace("年", "").replace("月", "");
                String m = wv2.getSelectedItem().replace("年", "").replace("月", "");
                ToastUtils.showToast(y + m);
                ((TextView) findViewById(id)).setText(y + "." + m);

                switch (id) {
                    case R.id.pcseldate:
                        maps.put("jbxx_spsj", y + "." + m);
                        break;
                    case R.id.pcselnjdq:
                        maps.put("jbxx_njdq", y + "." + m);
                        break;
                    case R.id.pcselqxdq:
                        maps.put("jbxx_jqxdq", y + "." + m);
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


        if (bottomDialog == null || !bottomDialog.isShowing()) {
            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(bottomView);
            bottomDialog.show();
        }
    }

    private ArrayList<String> getNumbers() {
        ArrayList<String> ls = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            ls.add(i + "");
        }
        return ls;
    }

    /**
     * Years from 2020 down to 1981, 40 entries, newest first, each with the 年 suffix.
     */
    private ArrayList<String> getYears() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 2020; i > 1980; i--) {
            data.add(i + "年");
        }
        return data;
    }

    /**
     * Months 01 to 12, zero-padded to two digits so the stored date has a fixed width.
     */
    private ArrayList<String> getMonth() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                data.add("0" + i + "月");
            } else {
                data.add(i + "月");
            }
        }
        return data;
    }


    /**
     * Opens the multi-select gallery with compression. i is the remaining room, from 1 up to i
     * pictures. The result returns as CHOOSE_REQUEST and is appended to imgls.
     */
    private void zaddimg(int i) {
        PictureSelector.create(Publishsalvage.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(i)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens a text entry dialog titled k; on OK the value is stored in maps and shown in the view
     * matching k.
     */
    void inputk(String k) {
        EditDialog editDialog = new EditDialog(this, k);
        // Only the price dialog gets the "万" unit, and its value is shown with "万元".
        if (k.equals("价格")) editDialog = new EditDialog(this, k, "万");
        else editDialog = new EditDialog(this, k);
        editDialog.show();
        editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String c) {
                // A k with no case leaves maps and the views unchanged.
                switch (k) {
                    case "价格":
                        maps.put("sale_price", c);
                        ((TextView) findViewById(R.id.ppjg)).setText(c + "万元");
                        break;
                    case "库存":
                        maps.put("inventory", c);
                        ((TextView) findViewById(R.id.ppkc)).setText(c + "");
                        break;
                    case "配件名称":
                        maps.put("name", c);
                        ((TextView) findViewById(R.id.pppjmc)).setText(c + "");
                        break;
                    case "配件oe号":
                        maps.put("oe_number", c);
                        ((TextView) findViewById(R.id.pppjoeh)).setText(c + "");
                        break;
                    case "发动机":
                        maps.put("engine", c);
                        ((TextView) findViewById(R.id.ppfdjlx)).setText(c + "");
                        break;
                }

            }

            @Override
            public void negCliclListener(String c) {

            }
        });
    }


}
