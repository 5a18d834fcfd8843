/*
 * Lets the user pick a car brand, and optionally a series and a model, then returns the choice to
 * the calling activity through setResult. The brand list is fetched once and shown in an indexed
 * list. Tapping a brand opens a right-hand slide panel with that brand's series, and tapping a
 * series opens a second panel with its models. Picked ids and names build up in the shared intent
 * field, which is returned at whichever level the "kind" extra makes final. Each list is filled
 * only from a server response that passes app.checkret.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.ResponseBody;

public class BrandPickerActivity extends Activity {
    public Http http = Http.getInstance();    //获取http对象
    Application app;
    List<Series> seriesList;
    private IndexableLayout indexableLayout;
    private BrandAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    List<Brand> brandList;
    private ImageView pic_contact_back;
    /**
     * Result carrier that collects brand, series and model extras as the user drills down.
     * initview replaces it with the launching intent, so the extras are returned on that intent.
     */
    private Intent intent;
    BrandEntity selectedBrand;
    ListView slist,mlist;
    private Context mContext;
    private String[] city = new String[]{};
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    private ArrayList<String> list;
    private XCSlideView mSlideViewRight,mSlideViewRight2;

    /**
     * Brand name view that is currently highlighted, so the next tap can restore its colour.
     */
    TextView oldtv;
    /**
     * Both this and shaixuan hold the same filter-mode flag, set from the same test in onCreate.
     */
    Boolean 筛选;
    /**
     * Launch mode from the "kind" extra. "品牌" ends the pick at the brand, and "筛选" ends it at the
     * brand or series.
     */
    String kind;
    boolean shaixuan;
    List<Models> modelList;

    /**
     * Screen width in pixels. Both slide panel widths are fractions of it.
     */
    private int mScreenWidth = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.brand_pick_contact);
        app = (Application) getApplication();
        intent=new Intent();
        kind=getIntent().getStringExtra("kind");
        筛选 = "筛选".equals(kind);
        shaixuan = "筛选".equals(kind);
        // In filter mode a reset control returns empty brandid and brandname, so the caller can
        // clear its brand filter.
        if(shaixuan){
            findViewById(R.id.cz).setVisibility(View.VISIBLE);
            findViewById(R.id.cz).setOnClickListener((t)->{
                BrandPickerActivity.this.setResult(0,BrandPickerActivity.this.getIntent().putExtra("brandid","").putExtra("brandname",""));
                BrandPickerActivity.this.finish();
            });
        }
        Log.d("z", "onCreate: "+kind);
        mContext=this;
        获取信息();
        mScreenWidth = DensityUtil.getScreenWidthAndHeight(mContext)[0];

        mSlideViewRight = XCSlideView.create(this, XCSlideView.Positon.RIGHT);
        View right = LayoutInflater.from(mContext).inflate(R.layout.car_series, null);
        mSlideViewRight.setMenuView(this, right);
        // The series panel starts at half the screen. On a 1080 px wide screen that is 540 px.
        mSlideViewRight.setMenuWidth(mScreenWidth*1/2);
        // Back on the series panel closes the model panel as well, so no model panel is left open
        // without its series list.
        mSlideViewRight.findViewById(R.id.bar_back).setOnClickListener(v -> {mSlideViewRight.dismiss();mSlideViewRight2.dismiss();});

        // Closing the model panel also shrinks the series panel back to half width, undoing the
        // widening done in 选择车系.
        mSlideViewRight2 =new XCSlideView(this){

            @Override
            public void dismiss() {
                super.dismiss();
                BrandPickerActivity.this.mSlideViewRight.setMenuWidth(BrandPickerActivity.this.mScreenWidth*1/2);
            }
        };
        mSlideViewRight2.setmPositon(XCSlideView.Positon.RIGHT);
        View right2 = LayoutInflater.from(mContext).inflate(R.layout.car_series, null);
        mSlideViewRight2.setMenuView(this, right2);
        // A 4/9 share: 480 px on a 1080 px screen. It shows inside the series panel, which is
        // widened to 7/9 (840 px) while it is open.
        mSlideViewRight2.setMenuWidth(mScreenWidth*4/9);
        mSlideViewRight2.findViewById(R.id.bar_back).setOnClickListener(v -> mSlideViewRight2.dismiss());

    }
    /**
     * Handles a tap on a brand row. In brand mode it returns at once. Otherwise the tap toggles
     * the panels: it opens the series panel if closed, or closes the topmost open panel. Rows with
     * a negative originalPosition only update selectedBrand.
     */
    void 选择品牌(View v, int originalPosition, int currentPosition, BrandEntity entity) {
        selectedBrand=entity;
        if(originalPosition>=0&&"品牌".equals(kind)) {
            setResult(0, getIntent().putExtra("brandid", selectedBrand.brandid).putExtra("brandname", selectedBrand.name));
            finish();
        }
        else  if(originalPosition>=0){
            // The first tap on a brand highlights it, stores its id and name, opens the panel, and
            // requests its series.
            if(!mSlideViewRight.isShow()) {
                intent.putExtra("brandid", selectedBrand.brandid).putExtra("brandname", selectedBrand.name);
                TextView tv = v.findViewById(R.id.tv_name);
                tv.setTextColor(getResources().getColor(R.color.主色));
                if(oldtv!=null)oldtv.setTextColor(getResources().getColor(R.color.标题));
                oldtv=tv;
                mSlideViewRight.show();
                getseries(selectedBrand.brandid);
            }else{
                // With panels open, a brand tap closes only the top panel: the model panel if
                // shown, else the series panel, clearing the highlight.
                if(mSlideViewRight2.isShow()){
                    mSlideViewRight2.dismiss();
                }else{
                    mSlideViewRight.dismiss();
                    oldtv.setTextColor(getResources().getColor(R.color.标题));
                }
            }
        }
    }
    /**
     * Handles a tap in the series list. Row 0 is the extra "不限车系" row, so row n maps to seriesList
     * index n-1; for example, row 3 is seriesList.get(2). If the model panel is open, the tap only
     * closes it.
     */
    void 选择车系(AdapterView<?> parent, View view, int position, long id) {
        // Filter mode with the "不限车系" row returns the brand alone, with no series extras.
        if(position==0&&筛选){
            intent.putExtra("brandid", selectedBrand.brandid).putExtra("brandname", selectedBrand.name);
            setResult(0, intent);
            finish();
        }else if(!mSlideViewRight2.isShow()){
            intent.putExtra("seriesId", seriesList.get(position-1).seriesId).putExtra("seriesName", seriesList.get(position-1).seriesName);
            if(筛选){
                intent.putExtra("series", seriesList.get(position-1));
                setResult(0, intent);
                finish();
            }else {
                // The series panel widens to 7/9 so the 4/9 model panel overlays it while a strip
                // of the series list stays visible.
                mSlideViewRight.setMenuWidth(mScreenWidth*7/9);
                mSlideViewRight2.show();
                getmodels(seriesList.get(position-1).seriesId);
            }
        }else{
            mSlideViewRight2.dismiss();
        }
    }
    /**
     * Returns the tapped model together with the brand and series extras already collected in
     * intent.
     */
    void 选择型号(AdapterView<?> parent, View view, int position, long id) {
        intent.putExtra("model",modelList.get(position));
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 159159 ends this picker as well, adding the selected brand to the
        // returned data. selectedBrand must be set by then.
        if(resultCode==159159){
            setResult(0, data.putExtra("brandid", selectedBrand.brandid).putExtra("brandname", selectedBrand.name));
            finish();
        }
    }

    /**
     * Fetches all brands with an empty JSON request body. On a valid response it builds the list
     * screen.
     */
    void 获取信息(){
        http.post("api/open/1013",Application.getMap("{}"),new Os<ResponseBody>(){
            @Override
            public void R(String string) {
                if (app.checkret(string)){
                    // Only the "data" member of the response JSON is parsed into Brand objects.
                    brandList= Brand.arrayBrandFromData(new JsonParser().parse(string).getAsJsonObject().get("data").toString());
                    // This order is required: initview binds indexableLayout and the back view,
                    // initAdapter needs indexableLayout and creates mAdapter, and onlisten needs
                    // both.
                    initview();
                    initAdapter();
                    onlisten();
                }
            }

        });
    }
    private void getmodels(String seriesId) {
        // A new request is sent on every series tap. Only the response for the series tapped
        // last sets modelList and the model list.
        Http.getInstance().post("api/open/1015", Application.getMap("{\"series_id\":\"" + seriesId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String string) {
                if (app.checkret(string) && String.valueOf(seriesId).equals(intent.getStringExtra("seriesId"))) {
                    modelList = Models.arrayModelsFromData(app.getdata(string));
                    initmodel();
                }
            }
        });
    }
    /**
     * Fills the model panel's list from modelList and makes a row tap finish the pick through
     * 选择型号.
     */
    void initmodel(){
        mlist=mSlideViewRight2.findViewById(R.id.serieslist);
        ModelListViewAdapter madapter= new ModelListViewAdapter(BrandPickerActivity.this, R.layout.item_models,modelList);
        ((TextView)mSlideViewRight2.findViewById(R.id.tv_sel)).setText("选择车型");
        mlist.setAdapter(madapter);
        mlist.setDivider(new ColorDrawable(getResources().getColor(R.color.线条)));
        mlist.setDividerHeight(1);
        mlist.setOnItemClickListener(this::选择型号);
    }
    /**
     * Requests the series of one brand. A response is dropped unless selectedBrand still has this
     * brandId, so a late reply for an earlier tap cannot fill the panel. String.valueOf lets null
     * ids be compared without an exception.
     */
    private void getseries(String brandId) {
        Http.getInstance().post("api/open/1014", Application.getMap("{\"brand_id\":\"" + brandId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String string) {
                if (app.checkret(string) && selectedBrand != null && String.valueOf(brandId).equals(String.valueOf(selectedBrand.brandid))) {
                    // seriesList is replaced on each brand tap. Clicks resolve against the list
                    // of the brand tapped last.
                    seriesList = Series.arraySeriesFromData(app.getdata(string));
                    init();
                }
            }
        });
    }
    /**
     * Binds the series panel's list to seriesList through ListViewAdapter, whose extra first row
     * shifts every index by one.
     */
    void init(){
        slist=mSlideViewRight.findViewById(R.id.serieslist);
        ListViewAdapter adapter= new ListViewAdapter(BrandPickerActivity.this, R.layout.item_brand_contact,seriesList);
        slist.setAdapter(adapter);
        slist.setDivider(new ColorDrawable(getResources().getColor(R.color.线条)));
        slist.setDividerHeight(1);
        slist.setOnItemClickListener(this::选择车系);
    }
    /**
     * Builds the indexed brand list from brandList and adds a header section above it.
     */
    public void initAdapter() {
        mAdapter = new BrandAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center(); //手指触摸IndexBar时，在中间显示字母索引
        List<BrandEntity> data=initDatas();
        mAdapter.setDatas(data);
        mAdapter.notifyDataSetChanged();  //刷新数据
        indexableLayout.setCompareMode(2); //设置比较模式
        List<String> list =new ArrayList<>();
        list.add("");
        // The header has the "↑" index and a one-item data list, so its content view is created
        // and bound once.
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, list);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    public void initview(){
        // From here on, extras go onto the intent that launched this activity, and that intent is
        // what setResult returns.
        intent=getIntent();
        pic_contact_back = findViewById(R.id.pic_contact_back);
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

    }

    public void onlisten(){
        pic_contact_back.setOnClickListener((t)->{finish();});
        mAdapter.setOnItemContentClickListener(this::选择品牌);
    }

    /**
     * Maps each Brand to a BrandEntity, prefixing its image path with Settings.HOST. An empty
     * brandList gives an empty list.
     */
    private List<BrandEntity> initDatas() {
        List<BrandEntity> data = new ArrayList<>();

        for (int i = 0; i < brandList.size(); i++) {
            data.add(new BrandEntity(brandList.get(i).brandName, Settings.HOST+brandList.get(i).imgpath,brandList.get(i).brandId));
        }

        return data;
    }

    /**
     * Header row of the brand list: a grid built from the city array plus one text view. A tap on
     * either stores a string as the brandid extra.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter<String> {

        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String tiltle, List<String> datas) {
            super(index, tiltle, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(BrandPickerActivity.this).inflate(R.layout.item_brand_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
            VH vh = (VH) holder;
            // The shared list field is rebuilt on every bind. The click listener reads the field
            // when clicked, so it uses the list from the latest bind.
            list=new ArrayList<String>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(BrandPickerActivity.this, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener((parent, view, position, id)->{
                intent.putExtra("brandid",list.get(position));
            });
            vh.item_header_city_dw.setOnClickListener((v)->{
                intent.putExtra("brandid", vh.item_header_city_dw.getText().toString());
            });

        }

        /**
         * A fixed view type of 1 keeps header rows separate from brand rows.
         */
        @Override
        public int getItemViewType() {
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView item_header_city_dw;
            GridView head_home_change_city_gridview;

            public VH(View itemView) {
                super(itemView);
                head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }

    /**
     * Series list adapter with one synthetic row ahead of the data. Its positions are therefore
     * one greater than the seriesList indexes.
     */
    public class ListViewAdapter extends ArrayAdapter<Series> {

        private int resourceId;
        public ListViewAdapter(Context context, int textViewResourceId, List<Series> objects){
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }

        @Override
        public int getCount() {
            // The extra count is the "不限车系" row. For 5 series the list shows 6 rows.
            return super.getCount()+1;
        }

        @Nullable
        @Override
        public Series getItem(int position) {
            // Not shifted: getItem(i) is seriesList index i. getView and 选择车系 subtract one before
            // calling it.
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row 0 is the "不限车系" (any series) row. It reuses the series layout with the image
            // hidden.
            if(position==0){
                com.android.carmall.BrandPickerActivity.ListViewAdapter.ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.dataImage = (ImageView) convertView.findViewById(R.id.img_avatar);
                    viewHolder.dataName = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.seriesid = (TextView) convertView.findViewById(R.id.id);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.dataImage.setVisibility(View.GONE);
                viewHolder.dataName.setText("不限车系");
                // Outside filter mode the row is hidden, because "any series" cannot end the pick
                // there.
                if(!筛选)convertView.setVisibility(View.GONE);
                Log.d("z", "getView: "+position);
            }else{
                Series data = getItem(position-1);
                com.android.carmall.BrandPickerActivity.ListViewAdapter.ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.dataImage = (ImageView) convertView.findViewById(R.id.img_avatar);
                    viewHolder.dataName = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.seriesid = (TextView) convertView.findViewById(R.id.id);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.dataImage.setVisibility(View.GONE);
                viewHolder.dataName.setText(data.seriesName);
                // Needed because the ListView may recycle a view from row 0 that was set to GONE.
                // Without this a series row could stay invisible.
                convertView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
        class ViewHolder {
            ImageView dataImage;
            TextView dataName;
            TextView seriesid;
        }
    }
        /**
         * Model list adapter. Each row shows the model name and its guide price.
         */
        public class ModelListViewAdapter extends ArrayAdapter<Models> {
            private int resourceId;

            public ModelListViewAdapter(Context context, int resource, List<Models> objects) {
                super(context, resource, objects);
                resourceId = resource;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Models data = getItem(position);
                com.android.carmall.BrandPickerActivity.ModelListViewAdapter.ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.dataName = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.seriesid = (TextView) convertView.findViewById(R.id.tv_disc);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.dataName.setText(data.modelsName);
                // The view held in the seriesid field is tv_disc. It shows the "新车指导价" (new-car
                // guide price) label followed by jbcsCszdj.
                viewHolder.seriesid.setText("新车指导价: "+data.jbcsCszdj);
                return convertView;
            }

            class ViewHolder {
                TextView dataName;
                TextView seriesid;
            }
        }

}
