/*
 * Builds an advanced filter screen for a car list. For each filter category it posts a category
 * code to the dictionary endpoint, turns the returned items into checkboxes and adds them to that
 * category's GridLayout. Within one grid at most one box stays checked: checking stores the item's
 * Accident in the local map under its categorycode, and unchecking removes the category from both
 * the local map and the Application's shared map. The search button copies the local map into
 * app.map and finishes with result code 11, so the chosen filters reach the caller through
 * app.map. Items already held in app.map come back checked when their grid is filled.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Accident;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Carlist_screening extends Activity {
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
@BindView(R.id.类型名)
TextView 类型名;

    @BindView(R.id.sxpfbz)
    GridLayout pfbz;
    @BindView(R.id.sxsgxfclx)
    GridLayout sgxfclx;
    @BindView(R.id.sxldpz)
    GridLayout pzld;
    @BindView(R.id.sxgb)
    GridLayout gb;
    @BindView(R.id.sxys)
    GridLayout ys;
    @BindView(R.id.sxrylx)
    GridLayout rylx;
    @BindView(R.id.sxbsx)
    GridLayout bsx;
    @BindView(R.id.sxpl)
    GridLayout pl;
    @BindView(R.id.sxlc)
    GridLayout lc;
    @BindView(R.id.sxcl)
    GridLayout cl;
    @BindView(R.id.sxcx)
    GridLayout cx;
    @BindView(R.id.sxly)
    GridLayout ly;
    @BindView(R.id.sxjg)
    GridLayout jg;
    @BindView(R.id.sxcpszd)
    GridLayout cpszd;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.sxsgclx)
    GridLayout sgclx;
    @BindView(R.id.sxhctj)
    GridLayout hctj;
    /**
     * Pending selections of this screen, keyed by categorycode, holding the picked Accident per
     * category; they reach app.map only when search is pressed.
     */
    Map<String, Accident> map = new HashMap<>();
    /**
     * Application object that holds the shared selection map and the request helpers getMap,
     * checkret and getdata; every request here depends on it being set.
     */
    Application app;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.screening);
        ButterKnife.bind(this);
        title.setText("高级筛选");
        edit.setText("重置");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset drops the saved selections in map and app.map, then re-runs onCreate with
                // the first bundle. That sets the layout again and re-requests every category.
                map.clear();
                app.map.clear();
                onCreate(savedInstanceState);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Assigned after the reset listener is created; that listener reads app only when clicked,
        // by which time this line has already run.
        app = (Application) getApplication();

        // The kind extra picks which type row is shown: kinds 1, 2, 4 and 5 reveal the sgclx row,
        // kind 7 the sgxfclx row, and any other kind leaves both rows as the layout defines them.
        switch (getIntent().getStringExtra("kind")) {
            case "1":
            case "2":
            case "4":
            case "5":
                findViewById(R.id.sgclx).setVisibility(View.VISIBLE);
                break;
            case "7":
                findViewById(R.id.sgxfclx).setVisibility(View.VISIBLE);
                break;

        }
        // Each kind maps to its own dictionary code and row label; for example kind 2 labels the
        // row 抵押车类型 and requests fb_dylx, while kind 7 requests fb_sglx but keeps the layout's
        // label.
        switch (getIntent().getStringExtra("kind")){
            case "1":
                类型名.setText("事故车类型");
                取数据字典("fb_sglx");
                break;
            case "2":
                类型名.setText("抵押车类型");
                取数据字典("fb_dylx");
                break;
            case "4":
                类型名.setText("积压车类型");
                取数据字典("fb_jylx");
                break;
            case "5":
                类型名.setText("违章车类型");
                取数据字典("fb_wzlx");
                break;
            case "7":
                取数据字典("fb_sglx");
                break;

        }
        // These common categories are requested for every kind; each grid is filled in its
        // request's callback, not here.
        取数据字典("jbcs_ly");
        取数据字典("jbcs_cx");
        取数据字典("jbcs_cl");
        取数据字典("jbcs_lc");
        取数据字典("jbcs_pl");
        取数据字典("jbcs_bsx");
        取数据字典("jbcs_rylx");
        取数据字典("jbcs_gb");
        取数据字典("jbcs_wbys");
        取数据字典("jbcs_pfbz");
        取数据字典("jbcs_pzld");
        取数据字典("jbcs_jg");
        取数据字典("jbcs_hctj");
        // Plate-location options are built locally from a fixed JSON array instead of being
        // requested, so this grid is filled at once with three items whose categorycode is cpszd.
        车牌所在地 = Accident.arrayAccidentFromData("[ { \"itemcode\" : \"0\" ,\"itemtext\" : \"不限\",\"categorycode\" : \"cpszd\"},{ \"itemcode\" : \"1\" ,\"itemtext\" : \"本地\",\"categorycode\" : \"cpszd\"},{ \"itemcode\" : \"2\" ,\"itemtext\" : \"外地\",\"categorycode\" : \"cpszd\"}]");
        添加组件(车牌所在地, cpszd);
    }

    /**
     * 按分类代码取数据字典，并把结果填入对应的筛选布局
     *
     * @param categoryCode 数据字典分类代码
     */

    private void 取数据字典(final String categoryCode) {

        // The body comes from app.getMap applied to a JSON string holding only the category code;
        // the callback captures categoryCode so the switch below knows which list and grid the
        // response belongs to.
        Http.getInstance()
                .post("api/open/1037", app.getMap("{\"categorycode\":\"" + categoryCode + "\"}")
                        , new Os<ResponseBody>() {
                            @Override
                            public void R(String response) {

                                // A response that fails app.checkret is dropped, leaving that
                                // category's list unset and its grid empty.
                                if (app.checkret(response)) {

                                    switch (categoryCode) {
                                        // All four vehicle-type codes share one list and fill both
                                        // type grids; only the grid made visible in onCreate
                                        // actually shows the boxes.
                                        case "fb_sglx":
                                        case "fb_dylx":
                                        case "fb_jylx":
                                        case "fb_wzlx":
                                            事故类型 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(事故类型, sgclx);
                                            添加组件(事故类型, sgxfclx);

                                            break;
                                        case "jbcs_ly":
                                            来源 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(来源, ly);
                                            break;
                                        case "jbcs_cx":
                                            车型 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(车型, cx);
                                            break;
                                        case "jbcs_cl":
                                            车龄 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(车龄, cl);
                                            break;
                                        case "jbcs_lc":
                                            里程 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(里程, lc);
                                            break;
                                        case "jbcs_pl":
                                            排量 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(排量, pl);
                                            break;
                                        case "jbcs_wbys":
                                            颜色 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(颜色, ys);
                                            break;
                                        case "jbcs_bsx":
                                            变速箱 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(变速箱, bsx);
                                            break;
                                        case "jbcs_gb":
                                            国别 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(国别, gb);

                                            break;
                                        case "jbcs_rylx":
                                            燃油类型 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(燃油类型, rylx);
                                            break;
                                        case "jbcs_pfbz":
                                            排放标准 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(排放标准, pfbz);
                                            break;
                                        case "jbcs_pzld":
                                            配置亮点 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(配置亮点, pzld);
                                            break;
                                        case "jbcs_jg":
                                            价格 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(价格, jg);
                                            break;
                                        case "jbcs_hctj":
                                            好车推荐 = Accident.arrayAccidentFromData(app.getdata(response));
                                            添加组件(好车推荐, hctj);
                                            break;

                                    }
                                }
                            }
                        });
    }

    /**
     * Passed to the caller as the maps and mapz extras when search is pressed.
     */
    HashMap<String, String> maps = new HashMap<>();
    HashMap<String, String> mapz = new HashMap<>();
    /**
     * Parsed item list of each category; each is replaced when its response arrives and is read
     * only to build that grid's checkboxes.
     */
    List<Accident> 配置亮点, 排放标准, 里程, 车型, 车龄, 排量, 价格, 国别, 来源, 车牌所在地, 好车推荐, 变速箱, 事故类型, 燃油类型, 颜色;

    /**
     * Adds one CheckBox per Accident to grid g, tags it with its Accident and checks it when
     * app.map already holds an item with the same categorycode and itemcode; an empty list adds
     * nothing.
     */
    void 添加组件(List<Accident> list, final GridLayout g) {

        //动态添行
        for (final Accident l : list) {
            //xml加入属性
            XmlResourceParser xrp = getResources().getXml(R.layout.checkbox);
            AttributeSet attrSet = Xml.asAttributeSet(xrp);

            // Passing the parsed attribute set gives the box the look defined in
            // R.layout.checkbox; the setters below then override its background, button, colour
            // and padding.
            final CheckBox cb = new CheckBox(this, attrSet);
            // The parser is closed once the CheckBox has read its attributes; a fresh parser is
            // opened for every item.
            xrp.close();

            cb.setText(l.itemtext);
            cb.setBackground(getResources().getDrawable(R.drawable.select_selectorscreening));
            cb.setButtonDrawable(null);
            cb.setTextColor(getResources().getColor(R.color.普通));
            cb.setPadding(20, -5, 20, -5);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);//定义layoutParams宽高
            layoutParams.weight = 1;//layoutParams配置weight
            GridLayout.LayoutParams ears = new GridLayout.LayoutParams();
            // Weight 1 on both specs makes the grid share spare width and height equally among all
            // cells.
            ears.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            ears.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);

            ears.topMargin = 15;
            ears.setGravity(Gravity.CENTER);
            cb.setLayoutParams(ears);
            cb.setMinWidth(220);
            cb.setGravity(Gravity.CENTER);
            //checkbox监听事件
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Text colour mirrors the state: 主色 while checked, 普通 once unchecked.
                    if (isChecked) {
                        选中(g, cb, isChecked);
                        cb.setTextColor(getResources().getColor(R.color.主色));
                    } else {
                        取消(g, cb, isChecked);
                        cb.setTextColor(getResources().getColor(R.color.普通));
                    }
                }
            });
            cb.setTag(l);
            // Restoring a choice with setChecked fires the listener, which runs 选中; since cb is
            // not yet added to g, 选中 only unchecks boxes already added and does not put this item
            // into map, so the choice stays only in app.map until it is changed.
            if (app.map.get(l.categorycode) != null && app.map.get(l.categorycode).itemcode.equals(l.itemcode)) {
                cb.setChecked(true);
            }
            g.addView(cb);//添加进布局
        }
    }

    /**
     * Removes this box's category from app.map, and from the local map when it holds this box's
     * item, so an uncheck takes effect without pressing search.
     */
    void 取消(GridLayout g, CheckBox cb, boolean isChecked) {
        int count = g.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child is cast to CheckBox, so the grid must hold only boxes added by 添加组件.
            CheckBox cx = (CheckBox) g.getChildAt(i);
            if (cx == cb) {
                cx.setChecked(false);
                Accident tag = (Accident) cx.getTag();
                // The identity check matters when 选中 unchecks the old box after storing the new
                // one: map then holds the new box's Accident and keeps it, while app.map still
                // loses the category.
                if (map.get(tag.categorycode) == tag) map.remove(tag.categorycode);
                app.map.remove(tag.categorycode);

            }
        }
        Log.d("z", "取消: " + map);
    }

    /**
     * Makes the boxes of g a single choice: the clicked box's Accident goes into map and every
     * other box is unchecked, which fires its listener and runs 取消 for a box that was checked.
     * Example: with A before B and A checked, clicking B first unchecks A, removing its entry, and
     * then stores B.
     */
    void 选中(GridLayout g, CheckBox cb, boolean isChecked) {
        int count = g.getChildCount();
        for (int i = 0; i < count; i++) {
            CheckBox cx = (CheckBox) g.getChildAt(i);
            if (cx == cb) {
                cx.setBackground(getResources().getDrawable(R.drawable.select_selectorscreening));
                Accident tag = (Accident) cx.getTag();
                map.put(tag.categorycode, tag);
            } else {
                cx.setChecked(false);

                cx.setTextColor(getResources().getColor(R.color.普通));
            }
        }
        Log.d("z", "选中: " + mapz);
    }

    @OnClick(R.id.btn)
    void 搜索() {
        // Result code 11 carries only maps and mapz; the chosen filters reach the caller through
        // app.map, which is filled next.
        setResult(11, getIntent().putExtra("maps", maps).putExtra("mapz", mapz));

        // Copying adds or overwrites categories only; categories the user unchecked were already
        // removed from app.map in 取消.
        for (String key : map.keySet()) {
            app.map.put(key, map.get(key));
        }
        finish();
    }
}
