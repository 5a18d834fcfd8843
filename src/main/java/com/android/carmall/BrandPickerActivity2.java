/*
 * Lets the user pick a car brand from an indexed list, then a series in a right-hand slide panel,
 * then, when the code goes that far, a model in a second panel, and returns the choice to the
 * caller. The launching intent's "kind" extra sets the mode: "品牌" returns on the brand tap, "筛选"
 * returns on a series tap and shows an any-series row, and other values go on to request models.
 * Brands, series and models come in turn from three API endpoints, and each accepted reply builds
 * the next list. Series ticked in the multi-choice list are gathered per brand into maps, which
 * either confirm button hands to the application object before finishing with result 30.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Brand;
import com.android.carmall.json.Models;
import com.android.carmall.json.Series;
import com.android.carmall.ui.BrandAdapter;
import com.android.carmall.ui.BrandEntity;
import com.android.carmall.ui.CYBChangeCityGridViewAdapter;
import com.android.carmall.ui.DensityUtil;
import com.android.carmall.ui.QGridView;
import com.android.carmall.ui.XCSlideView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.ResponseBody;

public class BrandPickerActivity2 extends Activity {
    public Http http = Http.getInstance();
    private IndexableLayout indexableLayout;
    private BrandAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private ArrayList<String> list;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    /**
     * Source for the header grid's cells; while it is empty, the grid in BannerHeaderAdapter gets
     * no cells.
     */
    private String[] city = {};
    private ImageView pic_contact_back;
    /**
     * Series panel; its width starts at half the screen, becomes 7/9 when models are requested,
     * and goes back to half whenever the model panel is dismissed.
     */
    private XCSlideView mSlideViewRight;
    // 屏幕宽度
    private int mScreenWidth = 0;
    private Context mContext;
    /**
     * Model panel; it is built as an anonymous subclass in onCreate so that its dismiss also
     * restores the series panel's width.
     */
    private XCSlideView mSlideViewRight2;
    private Intent intent;
    /**
     * Series of the current brand, replaced on each accepted getseries reply; list position p in
     * the series list shows sl index p - 1.
     */
    List<Series> sl;
    /**
     * Models of the last requested series, filled by getmodels and read by 选择型号.
     */
    List<Models> ml;
    ListView mlist;
    ListView slist;
    List<Boolean> sb = new ArrayList<Boolean>();
    /**
     * Selections handed to app.选择车型 on confirm: one Map per brand id, each holding brand_name,
     * brand_id and values, the list of chosen series maps.
     */
    List<Map> maps = new ArrayList<>();
    /**
     * Brand name view highlighted last, kept so its colour can be reset when another brand is
     * picked or the panel closes.
     */
    TextView oldtv;
    List<Brand> bl;
    String kind;
    /**
     * Brand tapped last; series clicks, saved ticks and getseries replies are all tied to it.
     */
    BrandEntity be;
    Application app;
    /**
     * True when kind is "筛选"; this is the flag the click handlers and the adapter read.
     */
    Boolean 筛选;
    /**
     * Current brand's entry for maps; init makes a new one per brand, and clicks remove the
     * brand's entry from maps before adding this one back, so maps keeps one entry per brand id.
     */
    Map map;
    boolean shaixuan;
    /**
     * Series maps chosen for the current brand; each series row click rebuilds it.
     */
    List<Map> vlist;
    /**
     * Checked list positions per brand id, stored as copies so that init can restore a brand's
     * ticks when it is reopened; position 0 is the any-series row.
     */
    Map<String, SparseBooleanArray> 已选择 = new HashMap<>();

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_pick_contact);
        app = (Application) getApplication();
        intent = new Intent();
        kind = getIntent().getStringExtra("kind");
        筛选 = "筛选".equals(kind);
        shaixuan = "筛选".equals(kind);
        Log.d("z", "onCreate: " + kind);
        mContext = this;
        // The confirm button is shown in every mode; it returns result 30 with only a "maps" flag
        // in the intent, and the actual selections go through app.选择车型.
        确定 = (TextView) findViewById(R.id.qd);
        确定.setVisibility(View.VISIBLE);
        确定.setOnClickListener(v -> {
            setResult(30, getIntent().putExtra("maps", true));
            app.选择车型 = maps;
            finish();
        });
        // Starts the brand request; the list, its adapter and the brand click handler are set up
        // only when the reply arrives, in the order initview, initAdapter, onlisten.
        获取信息();
        // 获取屏幕宽度
        mScreenWidth = DensityUtil.getScreenWidthAndHeight(mContext)[0];
        // 初始化右侧滑动视图
        {
            mSlideViewRight = XCSlideView.create(this, XCSlideView.Positon.RIGHT);
            // 映射菜单布局
            View menu = LayoutInflater.from(mContext).inflate(R.layout.car_series, null);
            mSlideViewRight.setMenuView(this, menu);
            // 设置菜单宽度（占屏幕尺寸的一半）
            mSlideViewRight.setMenuWidth(1 * mScreenWidth / 2);
            // Back on the series panel closes the model panel as well as the series panel.
            mSlideViewRight.findViewById(R.id.bar_back).setOnClickListener(v -> {
                mSlideViewRight.dismiss();
                mSlideViewRight2.dismiss();
            });
        }
        // The panel's own confirm button does the same as 确定: result 30, with the selections left
        // in the application object.
        mSlideViewRight.findViewById(R.id.queding).setVisibility(View.VISIBLE);
        mSlideViewRight.findViewById(R.id.queding).setOnClickListener(v -> {
            setResult(30, getIntent().putExtra("maps", true));
            app.选择车型 = maps;
            finish();
        });
        // Dismissing the model panel also sets the series panel back to half width, undoing the
        // 7/9 width applied when models were requested.
        mSlideViewRight2 = new XCSlideView(this) {
            @Override
            public void dismiss() {
                super.dismiss();
                BrandPickerActivity2.this.mSlideViewRight.setMenuWidth(1 * BrandPickerActivity2.this.mScreenWidth / 2);
            }
        };
        {
            mSlideViewRight2.setmPositon(XCSlideView.Positon.RIGHT);
            // 映射菜单布局
            View menu = LayoutInflater.from(mContext).inflate(R.layout.car_series, null);
            mSlideViewRight2.setMenuView(this, menu);
            // 设置菜单宽度（占屏幕尺寸的4/9）
            mSlideViewRight2.setMenuWidth(4 * mScreenWidth / 9);
            mSlideViewRight2.findViewById(R.id.bar_back).setOnClickListener(v -> {
                mSlideViewRight2.dismiss();
            });
        }
    }

    TextView 确定;

    /**
     * Handles a brand tap. In "品牌" mode the brand goes back at once with result 0. Otherwise each
     * tap moves the panels along one step: with the series panel closed it highlights the brand,
     * opens the panel and fetches the series; with the model panel open it closes that panel; with
     * only the series panel open it closes it and clears the highlight. A negative position does
     * nothing.
     */
    void 选择品牌(View v, int position, int position2, BrandEntity entity) {
        be = entity;
        if (position >= 0 && "品牌".equals(kind)) {
            setResult(0, getIntent().putExtra("brandid", be.brandid).putExtra("brandname", be.name));
            finish();
            return;
        }
        if (position >= 0) {
            if (!mSlideViewRight.isShow()) {
                intent.putExtra("brandid", be.brandid).putExtra("brandname", be.name);
                TextView tx = (TextView) v.findViewById(R.id.tv_name);
                if (oldtv != null) {
                    // Only one brand name keeps the main colour; the one highlighted before goes
                    // back to the title colour.
                    oldtv.setTextColor(getResources().getColor(R.color.标题));
                }
                tx.setTextColor(getResources().getColor(R.color.主色));
                oldtv = tx;
                //加载车系
                mSlideViewRight.show();
                getseries(be.brandid);
            } else if (mSlideViewRight2.isShow()) {
                mSlideViewRight2.dismiss();
            } else {
                mSlideViewRight.dismiss();
                oldtv.setTextColor(getResources().getColor(R.color.标题));
            }
        }
    }

    /**
     * Handles a series list click. Position 0 is the any-series row, which in 筛选 mode returns only
     * the brand. Other positions move down by one to index sl, and nothing happens while the model
     * panel is open.
     */
    void 选择车系(AdapterView<?> parent, View v, int position2, long id) {
        if (position2 == 0 && 筛选) {
            intent.putExtra("brandid", be.brandid).putExtra("brandname", be.name);
            setResult(0, intent);
            finish();
            return;
        }
        // Example: a click on list position 3 picks sl.get(2).
        int position = position2 - 1;
        if (!mSlideViewRight2.isShow()) {
            intent.putExtra("seriesId", sl.get(position).seriesId).putExtra("seriesName", sl.get(position).seriesName);
            //加载车型
            if (筛选) {
                intent.putExtra("series", sl.get(position));
                setResult(0, intent);
                finish();
            } else {
                // The series panel is widened to 7/9 of the screen before the models load; the
                // model panel's dismiss sets it back to half.
                mSlideViewRight.setMenuWidth(7 * mScreenWidth / 9);
                getmodels(sl.get(position).seriesId);
            }
        }
    }

    /**
     * Returns the tapped model as result 0, together with whatever brand and series extras are
     * already on intent.
     */
    void 选择型号(AdapterView<?> parent, View v, int position, long id) {
        intent.putExtra("model", ml.get(position));
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result with this code is passed on to this activity's caller with the current
        // brand's id and name added, so be has to be set by the time it comes back.
        if (resultCode == 159159) {
            setResult(0, data.putExtra("brandid", be.brandid).putExtra("brandname", be.name));
            finish();
        }
    }

    void 获取信息() {
        // Posts an empty JSON object; when checkret accepts the reply, its data array becomes bl
        // and the brand list is built from it.
        http.post("api/open/1013", Application.getMap("{}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    JsonObject jo = new JsonParser().parse(s).getAsJsonObject();
                    bl = Brand.arrayBrandFromData(jo.get("data").toString());
                    initview();
                    initAdapter();
                    onlisten();
                }
            }
        });
    }

    private void getmodels(String id) {
        // The series id is concatenated into the JSON body as is; an accepted reply's data becomes
        // ml and fills the model panel.
        Http.getInstance().post("api/open/1015", Application.getMap("{\"series_id\":\"" + id + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    //成功
                    ml = Models.arrayModelsFromData(app.getdata(s));
                    initmodel();
                }
            }
        });
    }

    void initmodel() {
        // Binds the models to the list in the second panel, renames its title, and sends taps to
        // 选择型号.
        mlist = ((ListView) mSlideViewRight2.findViewById(R.id.serieslist));
        ModelListViewAdapter adapter = new ModelListViewAdapter(this, R.layout.item_models, ml);
        ((TextView) mSlideViewRight2.findViewById(R.id.tv_sel)).setText("选择车型");
        mlist.setAdapter(adapter);
        mlist.setDivider(new ColorDrawable(getResources().getColor(R.color.线条)));//设置颜色
        mlist.setDividerHeight(1);
        mlist.setOnItemClickListener(this::选择型号);
    }

    private void getseries(String id) {
        // The brand id is concatenated into the JSON body, so it is sent exactly as BrandEntity
        // holds it.
        Http.getInstance().post("api/open/1014", Application.getMap("{\"brand_id\":\"" + id + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // sb gets one false per series, so its size matches sl. A reply for a brand other
                // than the one tapped last is ignored.
                if (app.checkret(s) && be != null && String.valueOf(id).equals(String.valueOf(be.brandid))) {
                    //成功
                    sl = Series.arraySeriesFromData(app.getdata(s));
                    sb.clear();
                    for (int i = 0; i < sl.size(); i++) {
                        sb.add(false);
                    }
                    init();
                }
            }
        });
    }

    /**
     * Rebuilds the series list for be as a multi-choice ListView. Its adapter puts the any-series
     * row at position 0, so the positions saved in 已选择 match list positions directly.
     */
    void init() {
        slist = ((ListView) mSlideViewRight.findViewById(R.id.serieslist));
        ListViewAdapter adapter = new ListViewAdapter(this, R.layout.item_brand_contact_checkbox, sl);
        slist.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        slist.setAdapter(adapter);
        // Restores the ticks saved for this brand: keyAt gives a list position and valueAt says
        // whether it was checked.
        if (已选择.get(be.brandid) != null) {
            for (int i = 0; i < 已选择.get(be.brandid).size(); i++) {
                slist.setItemChecked(已选择.get(be.brandid).keyAt(i), 已选择.get(be.brandid).valueAt(i));
            }
        }
        // A fresh map and vlist for each brand keep this brand's edits away from the entry another
        // brand left in maps.
        map = new HashMap();
        vlist = new ArrayList();
        slist.setDivider(new ColorDrawable(getResources().getColor(R.color.线条)));//设置颜色

        slist.setDividerHeight(1);
        slist.setOnItemClickListener(this::选择车系);
    }

    /**
     * 初始化数据
     */
    public void initAdapter() {
        // BrandAdapter gets one BrandEntity per fetched brand; the header with index "↑" is added
        // after the data.
        mAdapter = new BrandAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(initDatas());
        mAdapter.notifyDataSetChanged();
        indexableLayout.setCompareMode(0);

        // A single empty item gives the header exactly one content row.
        List city = new ArrayList<>();
        city.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, city);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    public void initview() {
        // Swaps the blank Intent made in onCreate for the launching intent; later putExtra calls
        // and setResult use this one.
        intent = getIntent();
        pic_contact_back = (ImageView) findViewById(R.id.pic_contact_back);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onlisten() {
        pic_contact_back.setOnClickListener(v -> finish());
        mAdapter.setOnItemContentClickListener(this::选择品牌);
    }

    /**
     * Maps bl to BrandEntity in the same order and puts Settings.HOST in front of each image path;
     * bl must already hold the reply, and 获取信息 ensures this by calling only after parsing.
     */
    private List<BrandEntity> initDatas() {
        List<BrandEntity> list = new ArrayList<>();
        for (int i = 0; i < bl.size(); i++) {
            list.add(new BrandEntity(bl.get(i).brandName, Settings.HOST + bl.get(i).imgpath, bl.get(i).brandId));
        }
        return list;
    }

    /**
     * Header shown above the brand list, with a grid and one text item; taps write a brandid extra
     * onto intent but neither set a result nor finish.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String indexTitle, List datas) {
            super(index, indexTitle, datas);

        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(BrandPickerActivity2.this).inflate(R.layout.item_brand_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;

            // list is rebuilt from city on every bind, and the grid's click listener reads it, so
            // the tapped cell's text becomes the brandid extra.
            list = new ArrayList<>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }
            // 添加适配器
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(BrandPickerActivity2.this, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener((parent1, v, position2, id) -> {
                intent.putExtra("brandid", list.get(position2));
            });
            vh.item_header_city_dw.setOnClickListener(v -> {
                intent.putExtra("brandid", vh.item_header_city_dw.getText().toString());
            });
        }

        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview; // 热门城市
            TextView item_header_city_dw; // 定位城市

            public VH(View view) {
                super(view);
                head_home_change_city_gridview = ((QGridView) view.findViewById(R.id.item_header_city_gridview));
                item_header_city_dw = (TextView) view.findViewById(R.id.item_header_city_dw);
            }
        }
    }

    /**
     * Shows each model's name and, in the second text view, its new-car guide price; views are
     * reused through the holder stored in the tag.
     */
    public class ModelListViewAdapter extends ArrayAdapter<Models> {
        private int resourceId;

        public ModelListViewAdapter(Context context, int textViewResourceId, List<Models> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Models models = getItem(position);
            ModelListViewAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                holder = new ModelListViewAdapter.ViewHolder();
                holder.dataName = ((TextView) convertView.findViewById(R.id.tv_name));
                holder.seriesid = ((TextView) convertView.findViewById(R.id.tv_disc));
                convertView.setTag(holder);
            } else {
                holder = (ModelListViewAdapter.ViewHolder) convertView.getTag();
            }
            holder.dataName.setText(models.modelsName);
            holder.seriesid.setText("新车指导价: " + models.jbcsCszdj);
            return convertView;
        }

        class ViewHolder {
            TextView dataName;
            TextView seriesid;
        }
    }

    /**
     * Series adapter with one extra leading row, "不限车系". getCount is the series count plus one,
     * and row p shows series p - 1. Check state lives in the ListView's checked positions, not in
     * the CheckBox, so each bind reads it back from slist before a recycled view is shown.
     */
    public class ListViewAdapter extends ArrayAdapter<Series> {
        private int resourceId;

        public ListViewAdapter(Context context, int textViewResourceId, List<Series> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }

        @Override
        public int getCount() {
            return super.getCount() + 1;
        }

        @Nullable
        @Override
        public Series getItem(int position) {
            // Takes a series index; getView passes list position minus one.
            return super.getItem(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (position == 0) {//“不限车系”选项
                ListViewAdapter.ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                    holder = new ListViewAdapter.ViewHolder();
                    holder.dataImage = ((ImageView) convertView.findViewById(R.id.img_avatar));
                    holder.dataName = ((TextView) convertView.findViewById(R.id.tv_name));
                    holder.seriesid = ((TextView) convertView.findViewById(R.id.id));
                    holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                    convertView.setTag(holder);
                } else {
                    holder = (ListViewAdapter.ViewHolder) convertView.getTag();
                }
                holder.dataImage.setVisibility(View.GONE);
                // setOnClickListener makes a view clickable even when given null, so clickability
                // is switched off afterwards and taps reach the row's own listener.
                holder.checkBox.setChecked(slist.isItemChecked(position));
                holder.checkBox.setOnClickListener(null);
                holder.checkBox.setClickable(false);


                convertView.setOnClickListener((View v) -> {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    Log.d("z", "getView: "+slist.getCount()+holder.checkBox.isChecked());
                    // The loop includes position 0, so the any-series row's checked state follows
                    // its box too.
                    for (int i = 0; i < slist.getCount(); i++) {
                        slist.setItemChecked(i, holder.checkBox.isChecked());
                    }

                    // Saves a copy because the ListView keeps changing its own array.
                    已选择.put(be.brandid, slist.getCheckedItemPositions().clone());
                    // values here is the vlist held before this click; vlist is only replaced
                    // further down.
                    map.put("brand_name", be.name);
                    map.put("brand_id", be.brandid);
                    map.put("values", vlist);

                    // Checking all puts map in place of this brand's entry in maps; unchecking all
                    // removes the entry and adds nothing.
                    if (holder.checkBox.isChecked()) {
                        for (Iterator<Map> iterator = maps.iterator(); iterator.hasNext(); ) {
                            Map s = iterator.next();
                            if (be.brandid.equals(s.get("brand_id"))) {
                                iterator.remove();
                            }
                        }
                        // The new vlist leaves the list just stored in map untouched.
                        vlist = new ArrayList();
                        maps.add(map);
                    } else {
                        for (Iterator<Map> iterator = maps.iterator(); iterator.hasNext(); ) {
                            Map s = iterator.next();
                            if (be.brandid.equals(s.get("brand_id"))) {
                                iterator.remove();
                            }
                        }
                    }
                    Log.d("z", "getView: " + maps);
                });


                holder.dataName.setText("不限车系");
                // Outside 筛选 mode the row stays in the adapter but is hidden, so series still
                // start at position 1.
                if (!筛选) {
                    convertView.setVisibility(View.GONE);
                }
                return convertView;
            }
            // This local sl hides the field, and the code below reaches the field through
            // BrandPickerActivity2.this.
            final Series sl = getItem(position - 1);
            ListViewAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                holder = new ListViewAdapter.ViewHolder();
                holder.dataImage = ((ImageView) convertView.findViewById(R.id.img_avatar));
                holder.dataName = ((TextView) convertView.findViewById(R.id.tv_name));
                holder.seriesid = ((TextView) convertView.findViewById(R.id.id));
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                convertView.setTag(holder);
            } else {
                holder = (ListViewAdapter.ViewHolder) convertView.getTag();
            }
            holder.checkBox.setChecked(slist.isItemChecked(position));
            holder.checkBox.setOnClickListener(v -> {
                slist.setItemChecked(position, holder.checkBox.isChecked());
            });
            // As for row 0, clickability is switched off after the listeners are set, so a tap on
            // the box falls through to the row listener.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setClickable(false);
            // A row tap flips this row's box and the ListView's checked state together, keeps row
            // 0 in step with them, and then rebuilds this brand's entry in maps.
            convertView.setOnClickListener(v -> {
                boolean onoff = holder.checkBox.isChecked();
                holder.checkBox.setChecked(!onoff);
                slist.setItemChecked(position, !onoff);
                // Unchecking any series clears row 0. On a check, row 0 is set when the checked
                // count is getCount() - 1; with 3 series that means 3 checked items.
                if (onoff) {//取消选中时
                    slist.setItemChecked(0, false);
                } else if (slist.getCheckedItemCount() == slist.getCount() - 1) {
                    slist.setItemChecked(0, true);
                }
                {
                    // Series index i is read at list position i + 1. vlist is rebuilt from the
                    // checked series on each click; the result goes through CityPickerActivity2.去重.
                    vlist = new ArrayList();
                    for (int i = 0; i < BrandPickerActivity2.this.sl.size(); i++) {
                        SparseBooleanArray checkedItemPositions = slist.getCheckedItemPositions();
                        if (checkedItemPositions.get(i + 1)) {
                            Map hashMap = new HashMap();
                            hashMap.put("series_id", BrandPickerActivity2.this.sl.get(i).seriesId);
                            hashMap.put("series_name", BrandPickerActivity2.this.sl.get(i).seriesName);
                            vlist.add(hashMap);
                        }
                    }
                    vlist = CityPickerActivity2.去重(vlist);
                    map.put("brand_name", be.name);
                    map.put("brand_id", be.brandid);
                    map.put("values", vlist);

                    // Any older entry for this brand is dropped before map is added back, so maps
                    // keeps one entry per brand id.
                    for (Iterator<Map> iterator = maps.iterator(); iterator.hasNext(); ) {
                        Map s = iterator.next();
                        if (be.brandid.equals(s.get("brand_id"))) {
                            iterator.remove();
                        }
                    }
                    已选择.put(be.brandid, slist.getCheckedItemPositions().clone());
                    maps.add(map);
                    Log.d("z", "getView: " + maps);
                }
            });
            holder.dataImage.setVisibility(View.GONE);
            holder.dataName.setText(sl.seriesName);
            // Row 0 shares this layout and may have been hidden, so a view recycled from it has to
            // be made visible again here.
            convertView.setVisibility(View.VISIBLE);
            return convertView;
        }

        class ViewHolder {
            ImageView dataImage;
            TextView dataName;
            TextView seriesid;
            CheckBox checkBox;
        }

    }


}
