/*
 * Builds a form screen for publishing a parts-wanted request: radio buttons, text dialogs, wheel
 * pickers and activity results each write string values into the shared maps, which 发布 checks and
 * 提交发布 posts as JSON. Two row lists, 配件列表 backed by 配件组List and 配件列表2 backed by 配件组List2, hold
 * hand-entered parts, and the 原厂配件/拆车件 radio pair picks which one is shown and serialized. In
 * photo mode, gallery paths collect in imgls; on publish, upData uploads them one at a time into
 * urllist and calls 提交发布 only after the last upload succeeds. A separate single-image pick
 * (request 117) is uploaded at once and its path kept as pic_url, which 发布 requires.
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
import android.widget.CheckBox;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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

public class PartsPurchasePublishActivity extends Activity {
    @BindView(R.id.pppjsx)
    RadioGroup pjsx;
    @BindView(R.id.原厂配件)
    RadioButton 原厂配件;
    @BindView(R.id.拆车件)
    RadioButton 拆车件;
    @BindView(R.id.手动)
    LinearLayout 手动;
    @BindView(R.id.拍照)
    LinearLayout 拍照;
    @BindView(R.id.bdghs)
    RadioButton 本地供货商;
    @BindView(R.id.wdghs)
    RadioButton 外地供货商;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.plxr)
    EditText 联系人;
    @BindView(R.id.pdh)
    EditText 联系电话;

    @BindView(R.id.pcimgls)
    RecyclerView pcimgls;
    @BindView(R.id.pcckms)
    EditText 车况描述;
    @BindView(R.id.pcckmsjs)
    TextView 车况描述计数;
    @BindView(R.id.pcscroll)
    ScrollView scrollView;
    /**
     * Renders imgls as a grid of thumbnails plus a trailing add cell; it is created with a limit
     * of 14 in onCreate.
     */
    PubimgAdapter pubimgAdapter;
    Application app;
    /**
     * Shared by showdatesel and showtypesel; each replaces it with a new dialog only when no
     * earlier one is still showing.
     */
    private BottomDialog bottomDialog;

    String id;
    String tit;

    /**
     * Request body built up field by field. Listeners, dialogs and results overwrite keys as the
     * user changes choices, so the last write wins; 提交发布 serializes the whole map.
     */
    Map<String, String> maps = new HashMap<>();
    /**
     * Created fresh on each 发布 call; 发布失败 and 提交发布 use it, so they must run only after 发布 has
     * started.
     */
    LoadingDialog loadingDialog;
    /**
     * Server paths returned by upData's uploads, in the same order as imgls; cleared whenever
     * upData starts again at index 0.
     */
    List<String> urllist = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Held so the callbacks below can read city codes and user data and pass responses to
        // checkret.
        app = (Application) getApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_needpart);
        // Binds the @BindView fields, including 报价人数 and the two row containers declared after
        // this method, before any listener below uses them.
        ButterKnife.bind(this);
        绑定字数统计(车况描述,车况描述计数);
        // Both checked listeners are attached before 原厂配件.setChecked(true) further down, so that
        // call runs this branch and sets the initial visibility of the two row lists.
        原厂配件.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                findViewById(R.id.pjlbbt).setVisibility(View.VISIBLE);
                配件列表.setVisibility(View.VISIBLE);
                配件列表2.setVisibility(View.GONE);
                findViewById(R.id.pjlbbt2).setVisibility(View.GONE);
                maps.put("type","0");
            }
        });
        // Default written here as well, since the listener may not fire if the button is already
        // checked in the layout.
        maps.put("type","0");
        拆车件.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                findViewById(R.id.pjlbbt).setVisibility(View.GONE);
                findViewById(R.id.pjlbbt2).setVisibility(View.VISIBLE);
                配件列表.setVisibility(View.GONE);
                配件列表2.setVisibility(View.VISIBLE);
                maps.put("type","1");
            }
        });


        本地供货商.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                maps.put("islocation","0");
            }
        });
        // Default so islocation is always present even if neither supplier button is touched.
        maps.put("islocation","0");
        外地供货商.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                maps.put("islocation","1");
            }
        });

        // The checked button's label text itself is sent as saler_num; 发布 refuses to publish until
        // this listener has run once.
        报价人数.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                maps.put("saler_num",((RadioButton)报价人数.findViewById(i)).getText().toString());
            }
        });

        原厂配件.setChecked(true);


        // Manual mode: restyles the two tabs, shows the manual content, and sets wanttype to 0;
        // the call to 手动配件信息 here only feeds the log line.
        手动.setOnClickListener(v -> {
            ((ImageView)findViewById(R.id.手动图标)).setImageResource(R.drawable.shoudong1);
            ((TextView)findViewById(R.id.手动字)).setTextColor(getResources().getColor(R.color.主色));
            手动.setBackground(getResources().getDrawable(R.drawable.pcradiobg2));
            ((ImageView)findViewById(R.id.拍照图)).setImageResource(R.drawable.paizhao);
            ((TextView)findViewById(R.id.拍照字)).setTextColor(getResources().getColor(R.color.普通));
            拍照.setBackground(getResources().getDrawable( R.drawable.pcradiobg3));
            findViewById(R.id.手动内容).setVisibility(View.VISIBLE);
            findViewById(R.id.拍照内容).setVisibility(View.GONE);
            maps.put("wanttype","0");
            手动配件信息();
            Log.d("z", "onCreate: "+检测配件格式());
        });
        // Manual mode is the default, matching the tab shown first; 发布 branches on this value.
        maps.put("wanttype","0");
        // Photo mode: mirror image of the manual tab styling, and wanttype 1 makes 发布 require
        // images in imgls and the pjsl quantity.
        拍照.setOnClickListener(v -> {
            ((ImageView)findViewById(R.id.手动图标)).setImageResource(R.drawable.shoudong);
            ((TextView)findViewById(R.id.手动字)).setTextColor(getResources().getColor(R.color.普通));
            手动.setBackground(getResources().getDrawable(R.drawable.pcradiobg3));
            ((ImageView)findViewById(R.id.拍照图)).setImageResource(R.drawable.paizhao1);
            ((TextView)findViewById(R.id.拍照字)).setTextColor(getResources().getColor(R.color.主色));
            拍照.setBackground(getResources().getDrawable(R.drawable.pcradiobg2));
            findViewById(R.id.手动内容).setVisibility(View.GONE);
            findViewById(R.id.拍照内容).setVisibility(View.VISIBLE);
            maps.put("wanttype","1");
        });

        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);

        // Four thumbnails per row; the adapter caps the list at 14 images.
        pcimgls.setLayoutManager(new GridLayoutManager(this, 4));
        pubimgAdapter = new PubimgAdapter(PartsPurchasePublishActivity.this, 14);
        pubimgAdapter.setOnItemClickListener((view, position) -> {
            // The add cell sits just after the last image, so its position equals the list size;
            // for example with 5 images it asks the picker for at most 9 more.
            if (pubimgAdapter.getList().size() == position) {
                zaddimg(14 - pubimgAdapter.getList().size());
            } else {
                // The delete icon gets its handler only when its item is clicked, and it removes
                // the position the item view holds when the icon is tapped.
                view.findViewById(R.id.pcimgx).setOnClickListener(v -> {
                    int current = pcimgls.getChildAdapterPosition(view);
                    if (current == RecyclerView.NO_POSITION || current >= imgls.size()) return;
                    imgls.remove(current);
                    pubimgAdapter.setList(imgls);
                    pubimgAdapter.notifyDataSetChanged();
                });
            }
        });
        pcimgls.setAdapter(pubimgAdapter);

        id = getIntent().getStringExtra("id");
        title.setText("发布购买求购配件");
        // Location codes from the application are sent with every request, whatever the form
        // contains.
        maps.put("citycode", app.citycode);
        maps.put("adcode", app.user.adcode);

        // Each list starts with one empty row so there is always something to fill in.
        添加配件();
        添加配件2();
    }

    @BindView(R.id.报价人数)
    RadioGroup 报价人数;
    @BindView(R.id.pjlb)
    LinearLayout 配件列表;
    @BindView(R.id.pjlb2)
    LinearLayout 配件列表2;

  /**
   * View holder for one part row: the number label, name and quantity inputs, and the two origin
   * checkboxes read by 手动配件信息 and 检测配件格式.
   */
  public class 配件组 {
    TextView 序号;
    EditText 名称;
    EditText 数量;
    CheckBox 原厂;
    CheckBox 副厂;
  }

  /**
   * Kept in the same order as the child views of 配件列表, so numbering and serialization follow the
   * on-screen order.
   */
  List<配件组> 配件组List =new ArrayList<>();
    /**
     * Inflates one row, records its views in 配件组List and appends it. The row's tj icon first acts
     * as an add button: one tap swaps its image, rebinds it to remove this row, and appends a new
     * row. Only the newest row is still in add mode, so the list grows one row at a time.
     */
    void 添加配件(){
      View view = View.inflate(this,R.layout.qiugoupeijian,null);
      配件组 group = new 配件组();
      group.序号 = view.findViewById(R.id.no);
      group.名称 = view.findViewById(R.id.na);
      group.数量 = view.findViewById(R.id.nu);
      group.原厂 = view.findViewById(R.id.yc);
      group.副厂 = view.findViewById(R.id.fc);
      配件组List.add(group);
      ImageView tj = view.findViewById(R.id.tj);
      tj.setOnClickListener(v -> {
          tj.setImageResource(R.drawable.jiamhao);
          tj.setOnClickListener(view1 -> {
              // The view and its group are removed together so list and screen stay aligned, then
              // the remaining rows are renumbered.
              配件列表.removeView(view);
              配件组List.remove(group);
              重排序号(配件组List);
          });
          添加配件();
      });
      配件列表.addView(view);
      // Renumbers after every add so the new row shows its position.
      重排序号(配件组List);
    }
  /**
   * Same as 配件组List, but for the rows inside 配件列表2.
   */
  List<配件组> 配件组List2 =new ArrayList<>();
    /**
     * Same add/remove row mechanism as 添加配件, using the qiugoupeijian2 layout and 配件组List2.
     */
    void 添加配件2(){
        View view = View.inflate(this,R.layout.qiugoupeijian2,null);
        配件组 group = new 配件组();
        group.序号 = view.findViewById(R.id.no);
        group.名称 = view.findViewById(R.id.na);
        group.数量 = view.findViewById(R.id.nu);
        group.原厂 = view.findViewById(R.id.yc);
        group.副厂 = view.findViewById(R.id.fc);
        配件组List2.add(group);
        ImageView tj = view.findViewById(R.id.tj);

        tj.setOnClickListener(v -> {
            tj.setImageResource(R.drawable.jiamhao);
            tj.setOnClickListener(view1 -> {
                配件列表2.removeView(view);
                配件组List2.remove(group);
                重排序号(配件组List2);
            });
            添加配件2();
        });
        配件列表2.addView(view);
        重排序号(配件组List2);
    }

    /**
     * Writes 1, 2, 3 … into each row's number label in list order; after removing the second of
     * three rows the rest read 1 and 2.
     */
    void 重排序号(List<配件组> partGroups){
        int i = 1;
        for (配件组 p:partGroups) {
            p.序号.setText(String.valueOf(i));
            i += 1;
        }
    }

  /**
   * Posts the category code to api/open/1037 and only passes the response to checkret; nothing
   * from the reply is stored.
   */
  private void 取数据字典(String code){
    Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + code + "\"}"), new Os<ResponseBody>() {
      @Override
      public void R(String s) {
        app.checkret(s);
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
     * Caps the text at 120 characters and keeps a counter label in step, for example 37 characters
     * shows 37/120.
     */
    void 绑定字数统计(EditText s, final TextView jishuq) {
        s.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        s.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
                // The length filter above keeps text at 120 or less, so this guard only skips
                // updates past that cap.
                if (str.length() < 121)
                    jishuq.setText(str.length() + "/120");

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * Bottom sheet with year and month wheels; on OK it writes year.month into the view vid and,
     * for three known ids, into a matching maps key.
     */
    void showdatesel(final int vid) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView wv1 = contentView.findViewById(R.id.wv1);
        final WheelView wv2 = contentView.findViewById(R.id.wv2);
        // Initial year selection is index 1, the second entry in getYears.
        wv1.setItems(getYears(), 1);
        wv2.setItems(getMonth(), 0);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(v -> {
            bottomDialog.dismiss();
            // Strips the 年/月 suffixes the wheels display, so a year item Y年 with 03月 gives the
            // text Y.03.
            String year = wv1.getSelectedItem().replace("年", "").replace("月", "");
            String month = wv2.getSelectedItem().replace("年", "").replace("月", "");
            ToastUtils.showToast(year + month);
            ((TextView) findViewById(vid)).setText(year + "." + month);
            // Ids not listed here only update the label; no maps key is written for them.
            switch (vid) {
                case R.id.pcseldate:
                    maps.put("period_validity", year + "." + month);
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

        // If a dialog is already open, this call returns without showing the new content, and the
        // buttons built above are never attached to a dialog.
        if (bottomDialog != null && bottomDialog.isShowing()) return;
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * Single-wheel bottom sheet. For R.id.seltimes, ls must already hold display strings; for any
     * other id it must hold Accident items, whose itemtext fills the wheel.
     */
    void showtypesel(final int vid, final List ls) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
        final WheelView wv1 = contentView.findViewById(R.id.wv1);


        List list = new ArrayList();
        if (vid == R.id.seltimes) list = ls;
        else {
            for (int i = 0; i < ls.size(); i++) {
                Accident a = (Accident) ls.get(i);
                list.add(a.itemtext);
            }
        }

        // The wheel rows keep the order of ls, which lets the OK handler map the selected position
        // back to the same Accident.
        wv1.setItems(list, 0);
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String tt = "";
                tt = wv1.getSelectedItem();
                ToastUtils.showToast(tt);

                ((TextView) findViewById(vid)).setText(tt);
                // seltimes stores the plain text; every other id stores the chosen Accident's code
                // and text wrapped as a quoted one-element list string, which 提交发布 later rewrites.
                if (vid == R.id.seltimes) {
                    maps.put("period_validity", tt);
                } else {
                    final Accident a = (Accident) ls.get(wv1.getSelectedPosition());
                    switch (vid) {
                        case R.id.pccartype://汽车级别
                            maps.put("jbcs_level", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.selcolor://汽车外观颜色
                            maps.put("external_color", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselgb://国别
                            maps.put("jbcs_gb", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselbsx://变速箱
                            maps.put("gear_box", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselrylx://燃油类型
                            maps.put("jbcs_nylx", "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"");
                            break;
                        case R.id.pcselclxz://车辆性质
                            String xz = "\"[{\"code\":\"" + a.itemcode + "\",\"text\":\"" + a.itemtext + "\"}]\"";
                            maps.put("properties", xz.replace("\\\"", "\""));
                            break;
                        // This overwrites the type value also set by the 原厂配件/拆车件 radio buttons;
                        // whichever runs last is sent.
                        case R.id.pppjfl:
                            maps.put("type"  ,"\"[{\"code\":\""+a.itemcode+"\",\"text\":\""+a.itemtext+"\"}]\"");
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

        if (bottomDialog != null && bottomDialog.isShowing()) return;

        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }


    private ArrayList getNumbers() {
        ArrayList numbers = new ArrayList();
        for (int i = 1; i < 100; i++) {
            numbers.add(i + "");
        }
        return numbers;
    }

    /**
     * Forty display labels counting down one year at a time from the fixed start year, each with
     * the 年 suffix.
     */
    private ArrayList getYears() {
        ArrayList years = new ArrayList();
        int year = 2020;
        for (int i = year; i > year - 40; i--) {
            years.add(i + "年");
        }
        return years;
    }

    /**
     * Twelve labels from 01月 to 12月; months below 10 get a leading zero so every label is two
     * digits.
     */
    private ArrayList getMonth() {
        ArrayList Month = new ArrayList();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                Month.add("0" + i + "月");
            } else {
                Month.add(i + "月");
            }
        }
        return Month;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any back key press opens the confirmation; the method returns false, so the event is not
        // reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog alertDialog2 = new AlertDialog.Builder(this,3).create();
            alertDialog2.setMessage("尚未发布确定要退出吗");
            // setButton fills the positive slot and setButton2 the negative one, which the
            // listener below receives as -1 and -2.
            alertDialog2.setButton("确定", listener);
            alertDialog2.setButton2("取消", listener);
            alertDialog2.show();
        }

        return false;

    }

    /**
     * Only the positive choice closes the screen; the negative one just lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // DialogInterface.BUTTON1;为确定按钮；
            //DialogInterface.BUTTON2;为取消按钮；
            switch (which) {
                case -1:
                    finish();
                    break;
                case -2:
                    break;
            }
        }
    };

    //选择图片

    private void zaddimg(int max) {
        // Opens the gallery for 1 to max images with compression on, so each result's compress
        // path is what onActivityResult stores; results come back under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)//是否压缩（压缩后位置变为compress path）
                .cropCompressQuality(80)
                .minimumCompressSize(100)//压缩图片最小大小
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Compressed paths of the images picked for the grid; the adapter shows this list and upData
     * uploads it in this order.
     */
    List imgls = new ArrayList();
    /**
     * Text-entry dialog whose title tt also selects which maps key and label take the confirmed
     * value; titles not listed are ignored.
     */
    void inputk(final String tt){
        EditDialog editDialog = new EditDialog(PartsPurchasePublishActivity.this,tt);
        editDialog.show();
        editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String s) {
                switch (tt){
                    case "库存":
                        maps.put("inventory",s);
                        ((TextView)findViewById(R.id.ppkc)).setText(s+"");
                        break;
                    case "车架号":
                        maps.put("carriage",s);
                        ((TextView)findViewById(R.id.qgcjh)).setText(s+"");
                        break;
                    case "标题":
                        maps.put("name",s);
                        ((TextView)findViewById(R.id.pppjmc)).setText(s+"");
                        break;
                    case "配件oe号":
                        maps.put("oe_number",s);
                        ((TextView)findViewById(R.id.pppjoeh)).setText(s+"");
                        break;
                    case "价格":
                        maps.put("sale_price",s);
                        ((TextView)findViewById(R.id.ppjg)).setText(s+"元");
                        break;
                    case "联系人":
                        maps.put("contacts_name",s);
                        ((TextView)findViewById(R.id.plxr)).setText(s+"");
                        break;
                    case "电话":
                        maps.put("contacts_phone",s);
                        ((TextView)findViewById(R.id.pdh)).setText(s+"");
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
        // Picker results land here only with RESULT_OK; the branches further down use other result
        // codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //选择图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // New selections are appended, so earlier images stay in place and the adapter
                    // receives the grown list.
                    for (int i = 0,k = selectList.size(); i < k; i++)
                        imgls.add(selectList.get(i).getCompressPath());
                    pubimgAdapter.setList(imgls);
                    pubimgAdapter.notifyDataSetChanged();
                    break;
                // Matches the request code used in zaddimg1: shows a preview of the one chosen
                // image, then uploads it straight away.
                case 117:
                    List<LocalMedia>   selectlist = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this)
                        .load(selectlist.get(0).getCompressPath())
                        .into((ImageView)findViewById(R.id.pcscxsz));


                Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectlist.get(0).getCompressPath())), new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if(app.checkret(s)) {
                            JsonParser parser = new JsonParser();
                            JsonObject jo = (JsonObject) parser.parse(app.getdata(s));
                            // Stored with getAsString, so pic_url holds the path text alone; until
                            // this reply succeeds, 发布 keeps refusing to publish.
                            maps.put("pic_url",jo.get("path").getAsString());
                        }
                    }
                });

                    break;
            }
        }
        // Runs for any request code that returns result code 0 with data, and reads the model and
        // brand and series extras set by the picker.
        if (resultCode == 0 && data != null) {
                Models models = (Models) data.getSerializableExtra("model");
                TextView pcselcarmodel = findViewById(R.id.pcselcarmodel);
                pcselcarmodel.setText(models.modelsName);
                maps.put("brand",data.getStringExtra("brandid"));
                maps.put("brand_name",data.getStringExtra("brandname"));
                maps.put("models_name",models.modelsName);
                maps.put("models",models.modelsId);
                maps.put("series",data.getStringExtra("seriesId"));
                maps.put("series_name",data.getStringExtra("seriesName"));

                // Builds the display title without repeating names. For brand B, series S and
                // model S X, the model already contains S, so tit is S X; B is missing, so the
                // result is B, a full-width space, then S X.
                if(models.modelsName.contains(data.getStringExtra("seriesName")))
                    tit = models.modelsName;
                else
                    tit = data.getStringExtra("seriesName") +"　"+ models.modelsName;
                if(!tit.contains(data.getStringExtra("brandname")))
                    tit = data.getStringExtra("brandname") +"　"+ tit;

                // The name entered through inputk, if any, is appended to the title; when none was
                // entered only tit is used.
                maps.put("title_name",tit+(maps.get("name") == null ? "" : maps.get("name")));
                pcselcarmodel.setText(tit);

                // Contact fields are reset to the logged-in user's data each time a model is
                // picked.
                maps.put("user_id",app.user.userId);
                maps.put("contacts_name",app.user.name);
                maps.put("contacts_phone",app.user.phone);
        }
        // Location results use result code 20; request 2 fills the address field and request 3
        // fills jbxx_zcdz, each with city and area joined.
        if (resultCode == 20 && data != null) {
                if(requestCode ==2){
                    TextView address = (TextView) findViewById(R.id.pppjszd);
                    address.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("address",address.getText().toString());
                }
                if(requestCode ==3){
                    TextView address = (TextView) findViewById(R.id.pcselarea2);
                    address.setText(data.getStringExtra("city") + data.getStringExtra("area"));
                maps.put("jbxx_zcdz",address.getText().toString());
                }
        }
    }public void upData(final List<String> picUrlList, final int index){
        if(index == 0)
            urllist.clear();
        if(picUrlList.size() == 0) {
            提交发布();
            return;
        }
        Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3,new File(picUrlList.get(index))), new Os<ResponseBody>() {
            @Override
            public void R(String strt) {
                if (app.checkret(strt)) {
                    if (index == 0) {
                        JsonParser parser = new JsonParser();
                        JsonObject jo = (JsonObject) parser.parse(app.getdata(strt));
                    }
                    JsonParser parser = new JsonParser();
                    JsonObject jo = (JsonObject) parser.parse(app.getdata(strt));
                    // JsonElement.toString keeps the JSON quote marks, so each entry is the path
                    // with its quotes, unlike pic_url above.
                    urllist.add(jo.get("path").toString());
                    // Recurse until the last index; for three files calls run with index 0, 1 and
                    // 2, and only the third builds photoparts and submits.
                    if (index < picUrlList.size() - 1)
                        upData(picUrlList, index + 1);
                    else {
                        ToastUtils.showToast("上传完成");
                        Log.d("upz", "R: " + maps + urllist );
                        Map up = new HashMap<>();
                        // List.toString gives bracketed, comma-separated text such as ["p1",
                        // "p2"], stored as one string under pic_url.
                        up.put("pic_url",""+ urllist.toString());
                        up.put("origin",((EditText)findViewById(R.id.pjsl)).getText().toString());
                        maps.put("photoparts", "" + new Gson().toJson(up));
                        提交发布();
                    }
                } else {
                    发布失败(strt);
                }
            }
        });
    }


    @OnClick(R.id.pcselcarmodel)
    public void 选择车型() {
        // Request code 1; the model result is handled by the result-code-0 branch of
        // onActivityResult.
        startActivityForResult(new Intent(this, BrandPickerActivity.class)
                .putExtra("kind", "求购"), 1);
    }
    @OnClick(R.id.pcxssz)
    public void 上传行驶证() {
        zaddimg1();
    }
    /**
     * Same picker settings as zaddimg but limited to one image, returning under request code 117.
     */
    private void zaddimg1() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .compress(true)//是否压缩（压缩后位置变为compress path）
                .cropCompressQuality(80)
                .minimumCompressSize(100)//压缩图片最小大小
                .forResult(117);
    }

    @OnClick(R.id.back)
    public void 返回() {
        finish();
    }
    /**
     * Turns the dialog made in 发布 into its failed state with the given text; it needs that dialog
     * to exist.
     */
    void 发布失败(String s){
        loadingDialog.setFailedText(s);
        loadingDialog.loadFailed();
    }
    @OnClick(R.id.needfbrb)
    public void 发布() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog
                .setLoadingText("发布中...")
                .setSuccessText("发布成功")//显示加载成功时的文字
                .setFailedText("发布失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .show();

        if(联系人.getText().toString().length()== 0 || 联系电话.getText().toString().length() == 0) {
            发布失败("请输入车架号 收货地址");
            return;
        }
        // The 联系人 and 联系电话 inputs are stored under vin and address.
        maps.put("vin",联系人.getText().toString());
        maps.put("address",联系电话.getText().toString());
        // brand_name is written only by the model-picker result, so a model must have been chosen.
        if(maps.get("brand_name") == null){
            发布失败("请先选择品牌");
            return;
        }
        maps.put("describe",车况描述.getText().toString());

        if(maps.get("wanttype").equals("0")){
            if(!检测配件格式()) {
                发布失败("请填写完整配件信息,需求数量等内容");
                return;
            }
            // Manual mode sends the row data as the quoted JSON list built by 手动配件信息.
            maps.put("handelparts",手动配件信息());
        }else{
           if(imgls.size() == 0 ||((EditText)findViewById(R.id.pjsl)).getText().toString().equals("")
            ) {
                发布失败("请上传需求商品列表照片,需求数量等内容");
                return;
           }
        }
        if(maps.get("saler_num")==null) {
            发布失败("请选择需求报价人数");
            return;
        }
        if(maps.get("pic_url") == null){
            发布失败("上传铭牌照片");
            return;
        }

        // In manual mode imgls is usually empty, which makes upData submit at once; any grid
        // images are still uploaded first if present.
        upData(imgls,0);
    }

  /**
   * Serializes whichever row list is shown. For 原厂配件 rows, origin is 3 when both boxes are
   * checked, 0 when only 原厂 is, and 1 otherwise; 配件组List2 rows always get 2. One row named x,
   * quantity 2, both boxes checked gives name x, origin 3, num 2.
   */
  String 手动配件信息(){
      List<Map<String,String>> p = new ArrayList<>();
      if(原厂配件.isChecked()){
          for (配件组 g:配件组List) {
              Map<String,String> m = new HashMap<>();
              m.put("name", g.名称.getText().toString());
              m.put("origin",(g.原厂.isChecked()&& g.副厂.isChecked())?"3":(g.原厂.isChecked() ? "0" : "1"));
              m.put("num", g.数量.getText().toString());
              p.add(m);
          }
      }else {
          for (配件组 g:配件组List2) {
              Map<String,String> m = new HashMap<>();
              m.put("name", g.名称.getText().toString());
              m.put("origin","2");
              m.put("num", g.数量.getText().toString());
              p.add(m);
          }
      }

      Log.d("z", "手动配件信息: "+new Gson().toJson(p));

      // Wrapped in extra quote marks, the same form used for the wheel selections, so 提交发布's
      // bracket rewriting treats it alike.
      return "\""+new Gson().toJson(p)+"\"";
  }

  /**
   * True only if every row in the shown list has a name and quantity, and, for 配件组List, at least
   * one origin box checked; it checks every row without stopping early.
   */
  Boolean 检测配件格式(){
    Boolean t = true;
      if(原厂配件.isChecked()){
          for (配件组 g:配件组List) {
              if(g.名称.getText().toString().equals("") ||g.数量.getText().toString().equals("")||(!g.原厂.isChecked()&&!g.副厂.isChecked())){
                  t = false;
              }
          }
      }else {
          for (配件组 g:配件组List2) {
              if(g.名称.getText().toString().equals("") ||g.数量.getText().toString().equals("")){
                  t = false;
              }
          }
      }
      return t;
  }

  void 提交发布(){
      // The replace chain removes quote marks next to square brackets, first escaped then plain
      // ones, so list values stored as quoted strings lose those wrapping quotes in the posted
      // JSON.
      String json = Application.getJsonstring(maps).replace("\\\"[","\"[").replace("]\\\"","]\"").replace("\"[","[").replace("]\"","]");
      Log.d("z", "提交发布: "+json);
      // The whole serialized body is checked, so an emoji in any field blocks publishing.
      if(表情过滤.hasemoji(json)){
          发布失败("信息内包含emoji表情或其他非法字符");
          return;
      }
      Http.getInstance().post("api/main/1098", Application.getMap(json), new Os<ResponseBody>() {
          @Override
          public void R(String s) {
              if(app.checkret(s)){
                  ToastUtils.showToast("发布完成,请耐心等待后台审核");
                  loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");
                  loadingDialog.loadSuccess();
                  // On success the dialog shows the review message, closes, and the screen
                  // finishes; on failure it stays open with the server text.
                  loadingDialog.close();
                  finish();
              }else {
                  发布失败(s);
              }
          }
      });
  }

    @Override
    protected void onDestroy() {
        // Clears the picture library's cached files when the screen goes away, which includes the
        // compressed images referenced by imgls.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }


}
