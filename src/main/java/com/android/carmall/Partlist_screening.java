/*
 * Shows a filter screen whose three grids of check boxes are filled from three data-dictionary
 * requests, allowing one pick per grid. On search it stores the picks in the shared app.map and
 * returns result code 11. onCreate bumps 批次 and issues the requests, and each reply is applied
 * only if 批次 has not moved on, so replies sent before a reset are dropped. Picks live in map until
 * 搜索 copies them into app.map, and boxes whose entry matches app.map are checked again when a grid
 * is built.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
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

public class Partlist_screening extends Activity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.cx)
    GridLayout cx;
    @BindView(R.id.pjfl)
    GridLayout pjfl;
    @BindView(R.id.bsx)
    GridLayout bsx;
    List<Accident> 车型, 配件分类, 变速箱;
    Application app;
    /**
     * Counts runs of onCreate, resets included; a reply is used only when it belongs to the run
     * that sent it.
     */
    int 批次;
    /**
     * Picks of this visit keyed by categorycode, at most one per category since each grid keeps
     * one box checked.
     */
    Map<String, Accident> map = new HashMap<>();
    HashMap<String, String> maps = new HashMap<>();
    HashMap<String, String> mapz = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.part_screening);
        ButterKnife.bind(this);
        title.setText("高级筛选");
        edit.setText("重置");
        // Reset runs onCreate again, which replaces the layout and starts new requests. It then
        // empties both the local map and the stored picks in app.map.
        edit.setOnClickListener(view -> {
            onCreate(savedInstanceState);
            map.clear();
            app.map.clear();
        });
        back.setOnClickListener(view -> this.finish());
        app = (Application) getApplication();
        // The intent must carry "kind", since switching on a null string throws
        // NullPointerException; "1" and "7" each reveal one extra section, and any other value
        // reveals none.
        switch (getIntent().getStringExtra("kind")) {
            case "1":
                findViewById(R.id.sgclx).setVisibility(View.VISIBLE);
                break;
            case "7":
                findViewById(R.id.sgxfclx).setVisibility(View.VISIBLE);
                break;
        }
        批次++;
        取数据字典("jbcs_cx");
        取数据字典("jbcs_bsx");
        取数据字典("fb_pjlx");

    }

    private void 取数据字典(final String categoryCode) {
        // Captured per request: a reset between sending and reply raises 批次 from 1 to 2, so the
        // reply holding 本批 1 is ignored.
        final int 本批 = 批次;
        Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + categoryCode + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                if (本批 == 批次 && app.checkret(r)) {
                    switch (categoryCode) {
                        case "jbcs_cx":
                            车型 = Accident.arrayAccidentFromData(app.getdata(r));
                            添加组件(车型, cx);
                            break;
                        case "fb_pjlx":
                            配件分类 = Accident.arrayAccidentFromData(app.getdata(r));
                            添加组件(配件分类, pjfl);
                            break;
                        case "jbcs_bsx":
                            变速箱 = Accident.arrayAccidentFromData(app.getdata(r));
                            添加组件(变速箱, bsx);
                            break;
                    }
                }
            }
        });
    }

    void 添加组件(List<Accident> datas, GridLayout layout) {
        for (final Accident d : datas) {
            // Each box takes its attributes from the checkbox layout resource parsed as an
            // AttributeSet; the parser is closed once the constructor has read it.
            XmlResourceParser parser = getResources().getXml(R.layout.checkbox);
            final CheckBox cb = new CheckBox(this, Xml.asAttributeSet(parser));
            parser.close();
            cb.setText(d.itemtext);
            // getDrawable(int) on a Context needs API 21, so older devices keep the default
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable selectorscreening = getDrawable(R.drawable.select_selectorscreening);
                cb.setBackground(selectorscreening);
            }
            cb.setButtonDrawable(null);
            cb.setTextColor(getResources().getColor(R.color.普通));
            cb.setPadding(20, -5, 20, -5);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17);
            layoutParams.weight = 1;
            GridLayout.LayoutParams layoutParams1 = new GridLayout.LayoutParams();
            // An undefined start lets the grid place boxes in order, and weight 1 on both specs
            // shares spare width and height evenly.
            layoutParams1.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            layoutParams1.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            layoutParams1.topMargin = 15;
            layoutParams1.setGravity(Gravity.CENTER);
            cb.setLayoutParams(layoutParams1);
            cb.setMinWidth(220);
            cb.setGravity(Gravity.CENTER);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        选中(layout, cb, b);
                        cb.setTextColor(getResources().getColor(R.color.主色));
                    } else {
                        // Compared by identity, so the entry is removed only when this very object
                        // is the recorded pick for its category.
                        if (map.get(d.categorycode) == d) {
                            map.remove(d.categorycode);
                        }
                        // A pick restored from app.map is not in map, so it is dropped there.
                        Accident saved = app.map.get(d.categorycode);
                        if (saved != null && saved.itemcode.equals(d.itemcode))
                            app.map.remove(d.categorycode);
                        cb.setTextColor(getResources().getColor(R.color.普通));
                    }
                }
            });
            // The tag lets 选中 recover the entry from the box.
            cb.setTag(d);
            // When a pick is restored, setChecked fires the listener before the box is added to
            // the grid. 选中 therefore walks only earlier boxes, never finds this one and does not
            // put it in map, so the pick stays only in app.map while the box shows checked.
            if (app.map.get(d.categorycode) != null) {
                if (app.map.get(d.categorycode).itemcode.equals(d.itemcode)) {
                    cb.setChecked(true);
                }
            }
            layout.addView(cb);
        }
    }

    /**
     * Keeps at most one box checked per grid by unchecking all the others. Those uncheck events
     * reach the listener with b false, which recolours them and drops their earlier pick, so
     * nothing recurses. Every child of the grid must be a CheckBox.
     */
    void 选中(GridLayout layout, CheckBox checkBox, boolean b) {
        int childCount = layout.getChildCount();
        for (int nCount = 0; nCount < childCount; nCount++) {
            CheckBox checkBox1 = (CheckBox) layout.getChildAt(nCount);
            if (checkBox == checkBox1) {
                Accident ac = (Accident) checkBox1.getTag();
                // The checked box replaces any earlier pick in map under its categorycode.
                map.put(ac.categorycode, ac);
            } else {
                checkBox1.setChecked(false);
            }
        }
        Log.d("z", "选中: " + mapz);
    }

    @OnClick(R.id.btn)
    void 搜索() {
        // Result code 11 with the maps and mapz extras is set before finish so the caller receives
        // it.
        setResult(11, getIntent().putExtra("maps", maps).putExtra("mapz", mapz));
        // Overwrites app.map only for categories picked this visit; other categories keep their
        // earlier picks.
        for (String key : map.keySet()) {
            app.map.put(key, map.get(key));
        }
        finish();
    }
}
