/*
 * Builds an advanced car-listing filter screen whose options come from a server data dictionary.
 * onCreate requests three dictionary categories, and each reply becomes a set of styled CheckBoxes
 * in its own GridLayout. Checking one box unchecks the others in the same grid. Picks made here go
 * into map, keyed by categorycode, while app.map holds picks carried over from earlier visits and
 * is used to pre-check boxes. The search button returns result code 11 with the maps and mapz
 * extras, merges map into app.map and closes the screen.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class Czlist_screening extends Activity {
    @BindView(R.id.sxbsx)
    GridLayout bsx;
    @BindView(R.id.sxpl)
    GridLayout pl;
    @BindView(R.id.sxcx)
    GridLayout cx;
    @BindView(R.id.sxjg)
    GridLayout jg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.bar_back)
    ImageView back;
    /**
     * Picks made on this screen, keyed by categorycode, so there is one entry per category; they
     * reach app.map only when 搜索 runs.
     */
    Map<String, Accident> map = new HashMap<>();
    /**
     * Sent back unchanged as the maps and mapz extras of the result in 搜索.
     */
    HashMap<String, String> maps = new HashMap<>();
    HashMap<String, String> mapz = new HashMap<>();
    /**
     * Dictionary items per filter; in this class only 排量, 变速箱 and 价格 are assigned, each by 取数据字典.
     */
    List<Accident> 车龄;
    List<Accident> 车型;
    List<Accident> 价格;
    List<Accident> 里程;
    List<Accident> 国别;
    List<Accident> 来源;
    List<Accident> 排量;
    List<Accident> 配置亮点;
    List<Accident> 颜色;
    List<Accident> 车牌所在地;

    List<Accident> 排放标准;
    List<Accident> 燃油类型;
    List<Accident> 好车推荐;
    List<Accident> 事故类型;
    List<Accident> 变速箱;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.czscreening);
        ButterKnife.bind(this);
        title.setText("高级筛选");
        edit.setText("重置");
        // Reset runs onCreate again, which reloads the layout and requests the three dictionaries
        // again, then empties both this screen's picks and the carried-over app.map picks.
        edit.setOnClickListener(v -> {
            onCreate(savedInstanceState);
            map.clear();
            app.map.clear();
        });
        back.setOnClickListener(v -> {
            finish();
        });
        // Must be set before the dictionary requests below, because their callbacks read app.
        app = (Application) getApplication();
        // kind must be present, since a switch on a null String throws NullPointerException; only
        // "1" and "7" reveal an extra section, and other values leave the layout as it is.
        String kind = getIntent().getStringExtra("kind");
        // 根据车源类型显示对应的筛选区
        switch (kind) {
            case "1":
                findViewById(R.id.sgclx).setVisibility(View.VISIBLE);
                break;
            case "7":
                findViewById(R.id.sgxfclx).setVisibility(View.VISIBLE);
                break;
        }
        // The three requests are not waited on here; each reply fills only its own grid.
        取数据字典("jbcs_pl");
        取数据字典("jbcs_bsx");
        取数据字典("jbcs_jg");
    }

    /**
     * Posts the category to api/open/1037. When app.checkret accepts the reply, the payload from
     * app.getdata is parsed into Accident items and their boxes are added to the matching grid. An
     * unknown category or a rejected reply adds nothing.
     */
    private void 取数据字典(String category) {
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + category + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String jsondata) {
                if (app.checkret(jsondata))
                    switch (category) {
                        case "jbcs_pl":
                            排量 = Accident.arrayAccidentFromData(app.getdata(jsondata));
                            添加组件(排量, pl);
                            break;
                        case "jbcs_bsx":
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(jsondata));
                            添加组件(变速箱, bsx);
                            break;
                        case "jbcs_jg":
                            价格 = Accident.arrayAccidentFromData(app.getdata(jsondata));
                            添加组件(价格, jg);
                            break;
                    }
            }
        });
    }

    Application app;


    /**
     * Adds one CheckBox per item to grid. Each box takes its attributes from the R.layout.checkbox
     * XML and carries its Accident as its tag. A box is pre-checked when app.map holds an item
     * with the same categorycode and itemcode.
     */
    void 添加组件(List<Accident> accidents, GridLayout grid) {
        for (Accident accident : accidents) {
            // A new parser is made for each box and closed once the CheckBox constructor has read
            // its attributes.
            XmlResourceParser parser = getResources().getXml(R.layout.checkbox);
            AttributeSet attributeSet = Xml.asAttributeSet(parser);
            CheckBox cb = new CheckBox(this, attributeSet);
            parser.close();
            cb.setText(accident.itemtext);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                cb.setBackground(getDrawable(R.drawable.select_selectorscreening));
            cb.setButtonDrawable(null);
            cb.setTextColor(getResources().getColor(R.color.普通));
            cb.setPadding(20, -5, 20, -5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.weight = 1;
            GridLayout.LayoutParams params1 = new GridLayout.LayoutParams();
            // Weight 1 on both specs lets the cells share the grid's free width and height evenly.
            params1.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            params1.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            params1.topMargin = 15;
            params1.setGravity(Gravity.CENTER);
            cb.setLayoutParams(params1);
            cb.setMinWidth(220);
            cb.setGravity(Gravity.CENTER);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        选中(grid, cb, isChecked);
                        cb.setTextColor(getResources().getColor(R.color.主色));
                    } else {
                        // Identity check: when 选中 unchecks the siblings of a newly checked box,
                        // each sibling's callback runs here. map is cleared only if it still holds
                        // that sibling, so the new pick survives whatever order the children are
                        // visited in.
                        if (map.get(accident.categorycode) == accident)
                            map.remove(accident.categorycode);
                        // A pick restored from app.map is not in map, so it is dropped there.
                        Accident saved = app.map.get(accident.categorycode);
                        if (saved != null && saved.itemcode.equals(accident.itemcode))
                            app.map.remove(accident.categorycode);
                        cb.setTextColor(getResources().getColor(R.color.普通));
                    }
                }
            });
            cb.setTag(accident);
            // Restoring happens before addView. setChecked fires the listener, whose 选中 loop
            // cannot find cb in the grid yet, so it unchecks the boxes already added and leaves
            // map untouched.
            Accident acc = app.map.get(accident.categorycode);
            if (acc != null)
                if (acc.itemcode.equals(accident.itemcode))
                    cb.setChecked(true);
            grid.addView(cb);
        }
    }

    /**
     * Walks every box in grid. The one just checked is stored in map under its tag's categorycode;
     * all the others are unchecked, which runs their unchecked branch in turn.
     */
    void 选中(GridLayout grid, CheckBox ck, boolean isChecked) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox child = (CheckBox) grid.getChildAt(i);
            if (child == ck) {
                //若CheckBox选中，添加部件到Map
                Accident accident = (Accident) child.getTag();
                // Keyed by categorycode, so a later pick replaces an earlier one. Unchecking a box
                // removes its entry.
                map.put(accident.categorycode, accident);
            } else {
                //同组其余CheckBox取消选中
                child.setChecked(false);
            }
        }
        Log.d("z", "选中: " + mapz);
    }

    @OnClick(R.id.btn)
    void 搜索() {
        // Result code 11 returns the launching intent with the two extras. map entries then
        // overwrite app.map per category, and categories not picked here keep their earlier entry.
        // Example: app.map {jbcs_pl: A} merged with map {jbcs_bsx: B} gives {jbcs_pl: A, jbcs_bsx:
        // B}.
        setResult(11, getIntent().putExtra("maps", maps).putExtra("mapz", mapz));
        for (String key : map.keySet()) {
            app.map.put(key, map.get(key));
        }
        finish();
    }
}
