/*
 * Lets the user pick a city from an indexed list built from the cities stored in Realm. When no
 * city is stored, it first downloads provinces, cities and areas from the server into Realm and
 * builds the list only once the paged area download ends. Picking a city opens Areapicker with
 * that city's code and name. A RESULT_OK answer from Areapicker is forwarded to this screen's
 * caller with code 20. One Realm instance is opened in onCreate and closed in onDestroy, and every
 * network callback checks whether it is still open before writing.
 */
package com.android.carmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.City;
import com.android.carmall.realm.Areas;
import com.android.carmall.realm.Citys;
import com.android.carmall.realm.Provinces;
import com.android.carmall.ui.CYBChangeCityGridViewAdapter;
import com.android.carmall.ui.ContactAdapter;
import com.android.carmall.ui.QGridView;
import com.android.carmall.ui.ToastUtil;
import com.android.carmall.ui.UserEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class CityPickerActivity extends AppCompatActivity{

    /**
     * The launching intent, read in initview; the click handlers put "city" or "code" extras on
     * it, and the header handlers return it as the result.
     */
    private Intent intent;
    private ImageView pic_contact_back;
    private IndexableLayout indexableLayout;
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    private ArrayList<String> list;
    Application app;
    Realm mRealm;
    /**
     * All stored cities; initDatas turns these into list entries, so it must be filled before
     * initAdapter runs.
     */
    RealmResults<Citys> cList;
    List<City> cityList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contact);
        app = (Application) getApplication();
        mRealm = Realm.getDefaultInstance();
        cList = mRealm.where(Citys.class).findAll();
        // With no stored cities, building the views is deferred to the end of the area download
        // chain.
        if(cList.size()==0) update();
        else {
            initview();
            initAdapter();
            onlisten();
        }
    }

    private void update(){
        // Type 1 stores provinces, type 2 cities and type 3 areas. The three chains run
        // independently, only the area chain ends by building the list, and the city chain
        // refreshes the list if it is already built.
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"1\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String Response) {
                // The isClosed check stops a reply that arrives after onDestroy from writing to
                // the closed Realm.
                if (!mRealm.isClosed() && app.checkret((Response))) {
                    JsonParser parser = new JsonParser();
                    JsonArray array = (JsonArray) parser.parse(app.getdata(Response));
                    Log.d("z", "R: "+array.size());
                    // createOrUpdateAllFromJson upserts by primary key, so a repeated download
                    // replaces rows rather than adding them.
                    mRealm.executeTransaction(realm -> realm.createOrUpdateAllFromJson(Provinces.class,app.getdata(Response)));
                }
            }
        });
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"2\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String Response) {
                if (!mRealm.isClosed() && app.checkret((Response))) {
                    mRealm.executeTransaction(realm -> realm.createOrUpdateAllFromJson(Citys.class,app.getdata(Response)));
                    // If this reply comes before the area chain has built the list, mAdapter is
                    // still null and nothing is refreshed here.
                    if (mAdapter != null) {
                        cList = mRealm.where(Citys.class).findAll();
                        mAdapter.setDatas(initDatas());
                    }
                }
            }
        });
        uparea(0);
    }

    // Areas are fetched in pages of 1000; a shorter page ends the loading.
    void uparea(int maxid){
        // maxid is sent as a string and grows by 1000 per page, so the requests carry 0, 1000,
        // 2000 and so on.
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"3\",\"maxid\":\""+maxid+"\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String Response) {
                if (!mRealm.isClosed() && app.checkret((Response))) {
                    JsonParser parser = new JsonParser();
                    JsonArray array = (JsonArray) parser.parse(app.getdata(Response));
                    Log.d("z", "R: "+array.size());
                    mRealm.executeTransaction(realm -> realm.createOrUpdateAllFromJson(Areas.class,app.getdata(Response)));
                    // Example: pages of 1000, 1000 and 350 rows send requests with maxid 0, 1000
                    // and 2000, and the list is built after the third. A last page of exactly 1000
                    // costs one more request, which returns fewer rows and ends the chain. A
                    // failed reply anywhere ends the chain without building the list.
                    if(array.size()==1000) uparea(maxid+1000);
                    else {
                        initview();
                        initAdapter();
                        onlisten();
                    }
                }
            }
        });
    }
    /**
     * Needs initview first, because indexableLayout is assigned there. Data is set after the
     * adapter is attached to the layout.
     */
    public void initAdapter(){
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(initDatas());
        indexableLayout.setCompareMode(0);

        List<String> friendList = new ArrayList<>();
        friendList.add("");
    }

    /**
     * Must run before initAdapter and onlisten, which use the views and the intent found here.
     */
    public void initview(){
        intent = getIntent();
        pic_contact_back = (ImageView) findViewById(R.id.pic_contact_back);
        indexableLayout  = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Needs mAdapter from initAdapter, so it is always called after it.
     */
    public void onlisten(){
        pic_contact_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View view, int originalPosition, int currentPosition, UserEntity entity) {
                // Non-negative positions are city entries. Negative ones are treated as header or
                // footer items and only raise a toast.
                if (originalPosition >= 0) {
                    intent.putExtra("code",entity.getMobile());
                    // initDatas builds each entry from a city's name and code, and these are
                    // passed to Areapicker as "city" and "ccode".
                    startActivityForResult(new Intent(CityPickerActivity.this,Areapicker.class).putExtra("ccode",entity.getMobile()).putExtra("city",entity.getNick()),1);
                } else {
                    ToastUtil.showShort(CityPickerActivity.this, "选中Header/Footer:" + entity.getNick() + "  当前位置:" + currentPosition);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Areapicker's own data, not this screen's intent, is handed on with
        // result code 20.
        if(resultCode==-1){
            setResult(20, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After closing, the pending network callbacks see isClosed and skip their writes.
        mRealm.close();
    }

    /**
     * Builds one entry per stored city, in cList order, from that city's name and code.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> list = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.provinces);
        String[] mobile = getResources().getStringArray(R.array.provinces);
        for (int i = 0; i < cList.size() ; i++) {
            list.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return list;
    }

    /**
     * Header that shows a grid of the fixed city names plus a located-city text. Tapping either
     * one puts "city" on the launching intent, returns RESULT_OK, posts "confirm" on the default
     * EventBus and finishes.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        /**
         * The view type this header reports through getItemViewType.
         */
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String indexTitle, List datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view;
            view = LayoutInflater.from(CityPickerActivity.this).inflate(com.android.carmall.R.layout.item_city_header, parent, false);
            return new BannerHeaderAdapter.VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            BannerHeaderAdapter.VH vh = (BannerHeaderAdapter.VH) holder;
            // The shared list is rebuilt from the fixed city array on every bind, and the grid
            // click reads positions from it.
            list = new ArrayList<>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }
            System.out.println("------------city" + list);
            //设置GridView适配器
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickerActivity.this, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            //GridView条目点击监听
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent.putExtra("city", list.get(position));
                    System.out.println("aaaaaayyyyyyyyy" + list.get(position));
                    CityPickerActivity.this.setResult(RESULT_OK, intent);
                    EventBus.getDefault().post("confirm");
                    finish();
                }
            });

            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("city", vh.item_header_city_dw.getText().toString());
                    CityPickerActivity.this.setResult(RESULT_OK, intent);
                    EventBus.getDefault().post("confirm");
                    finish();
                }
            });
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview;
            TextView item_header_city_dw;

            public VH(View itemView) {
                super(itemView);
                // The view is found as a QGridView but held through the GridView type, which only
                // setAdapter and the item click listener need.
                head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }

    }
    /**
     * The twelve city names listed in the header grid, in grid order.
     */
    private String[] city = {"东莞", "深圳", "广州", "温州", "郑州", "金华", "佛山", "上海", "苏州", "杭州", "长沙", "中山"};

}
