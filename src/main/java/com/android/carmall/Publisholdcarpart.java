/*
 * Collects a used-car-part listing (photos, dictionary choices, text fields and picker results)
 * and keeps every request field as a string in the shared maps map. onCreate sets up the photo
 * grid and requests two data dictionaries. Wheel dialogs, edit dialogs and onActivityResult then
 * fill maps as the user makes choices. 发布 copies the text fields into maps, checks the required
 * keys in a fixed order and shows a loading popup. It then starts upData, which uploads the photos
 * one at a time and afterwards calls submitPublish to post the JSON; validation and server
 * failures on this path go through publishFailed.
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

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.http.表情过滤;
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

/**
 * Activity hosting the part form; the fields below are the form state shared by dialogs, picker
 * results and upload callbacks.
 */
public class Publisholdcarpart extends Activity {
    /**
     * Set in onCreate before super.onCreate; provides the city code, the current user and the
     * response helpers checkret and getdata.
     */
    Application app;
    /**
     * Display title built from brand, series and model in onActivityResult; 发布 appends it to the
     * part name for title_name.
     */
    String tit;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
	 @BindView(R.id.pcscroll)
	 ScrollView scrollView;
    /**
     * Photo grid adapter with a limit of 14; the cell whose position equals the list size is the
     * add tile.
     */
    PubimgAdapter pa;
    /**
     * Sale type taken from the launching intent's "id" extra and sent as sale_type.
     */
    String id;
    /**
     * All request fields as strings; list-valued fields are stored as array text wrapped in
     * quotes, and submitPublish removes those quotes after serialising.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Upload responses gathered by upData, one per photo, in upload order; cleared whenever an
     * upload run starts at index 0.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Local compressed photo paths in grid order; the same list is uploaded by upData.
     */
    List imgls = new ArrayList<>();

    /**
     * Text inputs that 发布 reads directly, overwriting any value inputk stored under the same key.
     */
    @BindView(R.id.pppjmc)
    EditText titleEdit;
    @BindView(R.id.ppjg)
    EditText ppjg;
    @BindView(R.id.ppkc)
    EditText ppkc;
    @BindView(R.id.pppjoeh)
    EditText pppjoeh;

    @BindView(R.id.plxr)
    EditText contactNameEdit;
    @BindView(R.id.pdh)
    EditText contactPhoneEdit;


    /**
     * One wheel dialog at a time; a new one is built only when none is showing.
     */
    private BottomDialog bottomDialog;

	/**
	 * Created on the first publish that passes validation and reused on later attempts.
	 */
	private LoadingPopupView loadingPopupView;

    /**
     * Limited to 120 characters by bindWordCount; its text is sent as describe.
     */
    @BindView(R.id.pcckms)
	 EditText conditionDescEdit;

    @BindView(R.id.pcckmsjs)
    TextView conditionDescCounter;

    /**
     * Dictionary lists filled asynchronously by loadDataDictionary; each stays null until its
     * response arrives, and showtypesel shows nothing for a null list.
     */
    List<Accident> accidentTypes;
    List<Accident> mortgageTypes;
    List<Accident> backlogTypes;
    List<Accident> violationTypes;
    List<Accident> propertyTypes;
    List<Accident> colors;
    List<Accident> gearboxes;
    List<Accident> countries;
    List<Accident> fuelTypes;
    List<Accident> carTypes;
    List<Accident> partTypes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The application is cast before super.onCreate so it is available to everything that
        // follows.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_oldcarpart);
        // Binding must come before bindWordCount and the view setup below, which use the bound
        // fields.
        ButterKnife.bind(this);
	      bindWordCount(conditionDescEdit, conditionDescCounter);
	     scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        pa = new PubimgAdapter(this, 14);
        // A tap on position == list size is the add tile, so the picker gets the remaining slots;
        // with 5 photos, up to 9 more can be chosen.
        pa.setOnItemClickListener((view, position) -> {
            if (pa.getList().size() == position) {
                zaddimg(14 - pa.getList().size());
            } else {
                // A tap on an existing photo only arms that cell's delete button, so removal needs
                // a second tap; removing shifts later paths down one index.
                view.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    imgls.remove(position);
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pa);

        id = getIntent().getStringExtra("id");
        title.setText("发布" + getIntent().getStringExtra("name"));

        // These base fields are put once here, so every submission carries them.
        maps.put("sale_type", id);
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);
	      // Only the part-type and gearbox dictionaries are requested; the other lists stay null.
	      loadDataDictionary("fb_pjlx");
	      loadDataDictionary("jbcs_bsx");
	      // Maps the checked id's parity to origin: 7 gives abs(1)-1 = 0, 8 gives abs(0)-1 = -1,
	      // and -7 gives abs(-1)-1 = 0.
	      RadioGroup.OnCheckedChangeListener lister = (group, checkedId) -> {
		      Log.d("z", "onCreate: " + checkedId % 2);
		      switch (group.getId()) {

			      case R.id.pppjsx:
				      maps.put("origin", Math.abs(checkedId % 2) - 1 + "");
		      }
	      };

    }



	 /**
	  * Posts the category code to api/open/1037 and parses a successful reply into the list
	  * matching that code; a failed reply or an unmatched code leaves every list unchanged. The
	  * code is inserted into the JSON text as is.
	  */
	 private void loadDataDictionary(String dictCode) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + dictCode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                if (app.checkret(result)) {
                    switch (dictCode) {
                        case "fb_sglx":
                            accidentTypes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_dylx":
                            mortgageTypes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_jylx":
                            backlogTypes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_wzlx":
                            violationTypes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "fb_clxz":
                            propertyTypes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_wbys":
                            colors = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_bsx":
                            gearboxes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_gb":
                            countries = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_rylx":
                            fuelTypes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
                        case "jbcs_cx":
                            carTypes = Accident.arrayAccidentFromData(app.getdata(result));
                            break;
	                    case "fb_pjlx":
		                    partTypes = Accident.arrayAccidentFromData(app.getdata(result));
		                    break;
                    }
                }
            }
        });
    }

    /**
     * Builds a share sheet with fixed title, text and link and opens it over this activity.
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
     * The length filter caps input at 120 characters, so the counter text runs from "0/120" to
     * "120/120"; the counter changes only after an edit.
     */
    void bindWordCount(EditText intext, TextView show) {
        intext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        intext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 121) {
                    show.setText(s.length() + "/120");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Year and month wheels; OK writes "year.month" (for example "2015.03") into the view with id
     * r and under the map key chosen by r.
     */
    void showdatesel(final int r) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView wvy = (WheelView) view.findViewById(R.id.wv1);
        final WheelView wvM = (WheelView) view.findViewById(R.id.wv2);


        // Years run from 2020 down to 1981, and index 1 preselects 2019; months start at "01".
        wvy.setItems(getYears(), 1);
        wvM.setItems(getMonth(), 0);


        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // Removes the suffix characters that getYears and getMonth append, leaving only
            // digits.
            String year = wvy.getSelectedItem().replace("年", "").replace("月", "");
            String month = wvM.getSelectedItem().replace("年", "").replace("月", "");
            ToastUtils.showToast(year + month);
            ((TextView) findViewById(r)).setText(year + "." + month);
            // Ids without a case only update the view text.
            switch (r) {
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
        tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());
        // If a dialog is already showing, the newly inflated view and its listeners are dropped
        // and the open dialog stays.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * For seltimes, ll is a list of strings shown as is; otherwise ll holds Accident items and
     * their itemtext is shown. A null list, meaning the dictionary has not arrived, shows no
     * dialog.
     */
    void showtypesel(final int r, List ll) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv = (WheelView) view.findViewById(R.id.wv1);
        List<String> list = new ArrayList<String>();

        if (r == R.id.seltimes) {
            list = ll;

        } else {
	        if (ll == null) {
		        return;
	        }
	        for (Accident accident : (List<Accident>) ll) {
		        list.add(accident.itemtext);
	        }
        }

        wv.setItems(list, 0);

        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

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
                String selstr = wv.getSelectedItem();
                ToastUtils.showToast(selstr);
                ((TextView) findViewById(r)).setText(selstr);
                if (r == R.id.seltimes) {
                    maps.put("jbxx_ghcs", selstr);
                } else {
	                // The wheel position indexes ll directly, because the shown strings were added
	                // in the same order as ll.
	                Accident accident = ((List<Accident>) ll).get(wv.getSelectedPosition());
	                switch (r) {
                        case R.id.pccartype:
	                        // Stores text such as "[{"code":"A","text":"B"}]" with an extra quote
	                        // at each end; submitPublish strips those outer quotes so the value is
	                        // sent as an array.
	                        maps.put("jbcs_level", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz:
	                        maps.put("properties", ("\"[" + "{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}" + "]\"").replace("\\\"", "\""));
                            break;
                        case R.id.pcselbsx:
	                        maps.put("gearbox","\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"" );
                            break;
                        case R.id.pcselgb:
	                        maps.put("jbcs_gb", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx:
	                        maps.put("jbcs_nylx", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
                            break;
	                   case R.id.pppjfl:
		                   maps.put("type", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
		                   break;
                        case R.id.selcolor:
	                        maps.put("external_color", "\"[{\"code\":\"" + accident.itemcode + "\",\"text\":\"" + accident.itemtext + "\"}]\"");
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
     * Returns "1" through "99" as strings.
     */
    private ArrayList getNumbers() {
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            numbers.add(i + "");
        }
        return numbers;
    }

    /**
     * Returns 40 year labels, 2020 down to 1981, each with the year suffix character.
     */
    private ArrayList getYears() {
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 2020; i > 1980; i--) {
            numbers.add(i + "年");
        }
        return numbers;
    }

    /**
     * Returns "01" through "12", zero-padded below 10, each with the month suffix character.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        AlertDialog deleteDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
	        deleteDialog.setMessage("尚未发布确定要退出吗");
	        deleteDialog.setButton("确定", listener);
	        deleteDialog.setButton2("取消", listener);
	        deleteDialog.show();
        }
        return false;
    }

    /**
     * BUTTON1, set through setButton, finishes the activity; BUTTON2 only lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int item) {
            switch (item) {
                case DialogInterface.BUTTON1:
                    finish();
                    break;
                case DialogInterface.BUTTON2:

                    break;
            }

        }
    };

    /**
     * Opens the gallery for between 1 and st images, compressed at quality 80; the paths come back
     * in onActivityResult under CHOOSE_REQUEST.
     */
    private void zaddimg(int st) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(st)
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
	  * Price and stock dialogs get a unit suffix. On confirm, the label selects the map key and
	  * the view that mirror the value. The price view shows the value with its unit suffix.
	  */
	 void inputk(String label) {
		 EditDialog editDialog;
		 editDialog = new EditDialog(this, label);

		 if (label.equals("价格")) {
			 editDialog = new EditDialog(this, label, "元");
		 } else if (label.equals("库存")) {
			 editDialog = new EditDialog(this, label, "件");
		 }else {
			 editDialog = new EditDialog(this, label);

		 }
		 editDialog.show();
		 editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
			 @Override
			 public void posClickListener(String nv) {

		    switch (label) {
	       case "联系人":
	       	maps.put("contacts_name", nv);
	        ((TextView) findViewById(R.id.plxr)).setText(nv + "");
		    break;
        case "电话":
		    maps.put("contacts_phone", nv);
		    ((TextView) findViewById(R.id.pdh)).setText(nv + "");
	     break;
	     case "配件名称":
		    maps.put("title_name", nv);
		    ((TextView) findViewById(R.id.pppjmc)).setText(nv + "");
		    break;
             case "配件oe号":
		            maps.put("oe_number", nv);
		            ((TextView) findViewById(R.id.pppjoeh)).setText(nv + "");
		            break;
	     case "库存":
		    maps.put("inventory", nv);
		    ((TextView) findViewById(R.id.ppkc)).setText(nv + "");
		    break;
	     case "价格":
		    maps.put("sale_price", nv);
		    ((TextView) findViewById(R.id.ppjg)).setText(nv + "元");
		    break;
                case "发动机":
                    maps.put("engine", nv);
                    ((TextView) findViewById(R.id.ppfdjlx)).setText(nv + "");
                    break;

		    }


			 }

			 @Override
			 public void negCliclListener(String nv) {
			 }


		 });
	 }

    /**
     * Branches on resultCode: RESULT_OK for photo picks, 0 with data for a model pick, and 20 for
     * a city pick. The 0 branch does not check requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Appends the compressed paths to the grid list; the only limit is the
                    // picker's max count.
                    List<LocalMedia> selectListp = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0, l = selectListp.size(); i < l; i++) {
                        imgls.add(selectListp.get(i).getCompressPath());
                    }
                    pa.setList(imgls);
                    pa.notifyDataSetChanged();
                    break;
                // Request 117 shows the first picked image in pcscxsz, uploads it, and stores the
                // returned path as license_url.
                case 117:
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
                    break;
            }
        }
        if (resultCode == 0 && data != null) {
            Models models = (Models) data.getSerializableExtra("model");
	           TextView textView = (TextView) findViewById(R.id.pcselcarmodel);
	           textView.setText(models.modelsName);

            maps.put("brand_id", data.getStringExtra("brandid"));
            maps.put("brand_name", data.getStringExtra("brandname"));
            maps.put("models_name", models.modelsName);
            maps.put("models_id", models.modelsId);
            maps.put("series_id", data.getStringExtra("seriesId"));
            maps.put("series_name", data.getStringExtra("seriesName"));
            if (models.modelsName.contains(data.getStringExtra("seriesName"))) {
                tit = models.modelsName;
            } else {
                tit = data.getStringExtra("seriesName") + "　" + models.modelsName;
            }
            if (!tit.contains(data.getStringExtra("brandname"))) {
                tit = data.getStringExtra("brandname") + "　" + tit;
            }
	           textView.setText(tit);
		        // The user id and name enter maps only through a model pick; 发布 requires
		        // models_name, which is set in the same branch.
		        maps.put("user_id", app.user.userId);
		        maps.put("user_name", app.user.name);
        }

        if (resultCode == 20 && data != null) {
            // Request 2 comes from 车牌所在地 and fills address; request 3 fills jbxx_zcdz. Each joins
            // city and area into one string.
            if (requestCode == 2) {
	            TextView textView = (TextView) findViewById(R.id.pppjszd);
	            textView.setText(data.getStringExtra("city") + data.getStringExtra("area"));
	            maps.put("address", textView.getText().toString());

            }
            if (requestCode == 3) {
	            TextView textView = (TextView) findViewById(R.id.pcselarea2);
	            textView.setText(data.getStringExtra("city") + data.getStringExtra("area"));
	            maps.put("jbxx_zcdz", textView.getText().toString());
            }
        }
    }

    /**
     * Uploads p.get(i) and, on success, recurses with i + 1, so photos go up strictly one after
     * another. Three photos give calls 0, 1 and 2, and the third success submits. p must not be
     * empty, which 发布 checks.
     */
    public void upData(List<String> p, int i) {
        if (i == 0) {
            urllist.clear();
        }
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(p.get(i))), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
                if (app.checkret(result)) {

                    // The first photo's path also becomes cover_url.
                    if (i == 0) {
                        JsonObject j = (JsonObject) new JsonParser().parse(app.getdata(result));
                        maps.put("cover_url", j.get("path").getAsString());
                    }
                    // Renames every "path" in the response text, so {"path":"a.jpg"} is stored as
                    // {"url":"a.jpg"}.
                    urllist.add(app.getdata(result).replace("path", "url"));

                    if (i < p.size() - 1) {
                        upData(p, i + 1);
                    } else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: " + maps + urllist);

                        // urllist.toString joins entries as "[a, b]"; the outer quotes are removed
                        // later by the unwrapping in submitPublish.
                        maps.put("pic_url", "\"" + urllist.toString() + "\"");
                        submitPublish();
                    }
                } else {
                    // A failed upload stops the chain; the partial urllist is cleared on the next
                    // attempt at index 0.
                    publishFailed(result);
                }
            }
        });
    }


    @OnClick(R.id.pcselcarmodel)
    public void 选择车型() {
        // Request code 1; the result is read in the resultCode 0 branch of onActivityResult.
        startActivityForResult((new Intent(this, BrandPickerActivity.class)).putExtra("kind", "事故车"), 1);
    }

    @OnClick(2131297406)
    public void 返回() {
        finish();
    }


    @OnClick(2131297065)
    public void 车牌所在地(final View r) {
        // Request code 2; the result fills address in the resultCode 20 branch.
        startActivityForResult((new Intent(this, CityPickActivity.class)).putExtra("kind", "事故车"), 2);
    }

	 @OnClick(R.id.pcselbsx)
	 public void 变速箱(final View r) {
		 // Passes gearboxes, which stays null until its dictionary reply arrives; then no dialog
		 // opens.
		 showtypesel(r.getId(), gearboxes);
	 }

	 @OnClick(R.id.pppjfl)
	 public void 配件分类(final View r) {
		 showtypesel(r.getId(), partTypes);
	 }



	 /**
	  * Shows the message and closes the loading popup if it is up; validation calls it before the
	  * popup exists, which the null check covers.
	  */
	 void publishFailed(String s) {
		 com.blankj.utilcode.util.ToastUtils.showShort(s);
		 if (loadingPopupView != null && loadingPopupView.isShow()) {
			 loadingPopupView.dismiss();
		 }
	 }

    @OnClick(2131297077)
    public void 发布() {
	    maps.put("engine", "-");
        maps.put("title_name", titleEdit.getText().toString() + tit);
        maps.put("contacts_name", contactNameEdit.getText().toString());
	    maps.put("contacts_phone", contactPhoneEdit.getText().toString());
        maps.put("sale_price", ppjg.getText().toString());
	    maps.put("inventory", ppkc.getText().toString());
        maps.put("oe_number",pppjoeh.getText().toString());
	    if (imgls.size() < 1) {
		    publishFailed("请上传照片");
        } else if ((maps.get("models_name")) == null) {
		    publishFailed("请先选择品牌");
	    } else if (StringUtils.isEmpty(maps.get("type"))) {
		    publishFailed("请先选择分类");

	    } else if (StringUtils.isEmpty(maps.get("address"))) {
		    publishFailed("请先选择配件所在地");

		 } else if (StringUtils.isEmpty(maps.get("sale_price"))) {
			 publishFailed("请输入价格");
	    } else if (StringUtils.isEmpty(maps.get("contacts_phone"))) {
		    publishFailed("请先输入联系人电话");
	    } else if (StringUtils.isEmpty(maps.get("contacts_name"))) {
		    publishFailed("请先输入联系人姓名");
	    } else if (StringUtils.isEmpty(maps.get("address"))) {
		    publishFailed("请先选择配件所在地");
	    } else {
        maps.put("describe", conditionDescEdit.getText().toString());
		    // The popup is built on the first publish; later publishes show the same instance
		    // again.
		    if (loadingPopupView == null) {
			    loadingPopupView = LoadingView.loading(this, "发布中");
		    } else {
			    loadingPopupView.show();
        }
		    upData(imgls, 0);
          }
    }

    /**
     * Serialises maps, unwraps quoted array text, checks the whole JSON for emoji, and posts to
     * api/main/1024; success closes the popup and finishes.
     */
    void submitPublish() {
	    String js = Application.getJsonstring(maps);
	    // First turns backslash-quote next to a bracket into a plain quote, then drops any quote
	    // just before "[" or after "]". For example, "[1]" with its quotes becomes [1].
	    js = js.replace("\\\"[", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");
	    Log.d("z", "提交发布: " + js);
	    if (表情过滤.hasemoji(js)) {
		    publishFailed("信息内包含emoji表情或其他非法字符");
	    } else {
		    Http.getInstance().post("api/main/1024", Application.getMap(js), new Os<ResponseBody>() {
            @Override
            public void R(String result) {
	                if (app.checkret(result)) {
		                if (loadingPopupView != null && loadingPopupView.isShow()) {
			                loadingPopupView.dismiss();
		                }
	                    ToastUtils.showToast("发布完成,请耐心等待后台审核");
                    finish();
                } else {
		                publishFailed(result);
                }
              }
        });
	    }
    }

    @Override
    protected void onDestroy() {
        // Deletes the picture selector's cached files when the activity is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
