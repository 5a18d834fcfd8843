/*
 * Lets the user pick a city and returns it to the caller as "city" and "code" extras through
 * setResult. The choice can come from an indexed list of all stored Citys rows, a name search, a
 * grid of recent picks or the located city held by Application. When the local Realm store has no
 * cities yet, update downloads provinces, cities and areas, and the views are built when the area
 * paging ends; otherwise they are built at once in onCreate. Recent names and codes are stored as
 * two parallel JSON lists in the "user" SharedPreferences under "zjfw" and "zjfwcd", read in
 * onCreate and written by setCity. One Realm instance, opened in onCreate and closed in onDestroy,
 * serves every query and network callback.
 */
package com.android.carmall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class CityPickerActivity2 extends AppCompatActivity{
    private Intent intent;
    private IndexableLayout indexableLayout;
    private ImageView pic_contact_back;
    private String[] city = {"东莞", "深圳", "广州", "温州", "郑州", "金华", "佛山", "上海", "苏州", "杭州", "长沙", "中山"};
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    /**
     * Parallel to 最近访问code: index i of the names matches index i of the codes, and the header grid
     * relies on this when it reads both lists at a clicked position.
     */
    public List<String> 最近访问 ;
    public List<String> 最近访问code ;
    List searchlist;
    SearchView mSearchView;
    private ArrayList<String> list;
    Application app;
    Realm mRealm;
    ListView listView;
    RealmResults<Citys> sList;
    /**
     * Query result over the shared Realm; initDatas reads it again after the city download,
     * relying on Realm results updating in place after a write on this thread.
     */
    RealmResults<Citys> cList;
    List<City> cl;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contact);
        app= (Application)getApplication();
        mSearchView = (SearchView)findViewById(R.id.searchview);
        listView = (ListView) findViewById(R.id.searchlist);
        intent = getIntent();
        mRealm=Realm.getDefaultInstance();
        cList=mRealm.where(Citys.class).findAll();
        // An empty store means views are not built yet, so initview, initAdapter and onlisten are
        // deferred to the last area page in uparea.
        if(cList.size()==0){
            update();
        }else{
            initview();
            initAdapter();
            onlisten();
        }
        // An empty stored string makes Gson return null, which parseString2List turns into an
        // empty ArrayList, so later add calls always have a list to write to.
        最近访问=parseString2List(getSharedPreferences("user", MODE_PRIVATE).getString("zjfw", ""), String.class);
        Log.d("z", "onCreate: "+最近访问);
        最近访问code=parseString2List(getSharedPreferences("user", MODE_PRIVATE).getString("zjfwcd", ""), String.class);
        Log.d("z", "onCreate: "+最近访问+最近访问code);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //提交按钮事件
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                //关键字改变就出发该方法
                if(query.trim().length()>0){
                    sList=mRealm.where(Citys.class)
                            .contains("name", query.trim())
                            .findAll();
                    if(sList.size()==0){
                        listView.setVisibility(View.GONE);
                    }else{
                        setTab1(sList);
                    }
                }else{
                    listView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }
    /**
     * Removes duplicates while keeping the first occurrence order, mutating and returning the same
     * list; e.g. [a, b, a] becomes [a, b]. The list passed in must support clear and addAll.
     */
    public static List 去重(List list){
        LinkedHashSet h = new LinkedHashSet<String>(list);
        list.clear();
        list.addAll(h);
        return list;
    }
    /**
     * Builds a List-of-c type at runtime because a class literal cannot carry a generic argument,
     * then lets Gson parse into it. A null parse result, as for an empty string, is replaced by a
     * new ArrayList.
     */
    public  <T> List<T> parseString2List(String result, Class c)
    {
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(c);
        Gson gson = new Gson();
        List<T> list = gson.fromJson(result,type);
        if(list==null)
            list=new ArrayList<T>();
        return list;
    }

    /**
     * Rebuilds the result rows from the given matches, one map per city under the "word" key bound
     * to R.id.keyword. Row positions follow the list order, so pos indexes straight back into list
     * for the code and name.
     */
    void setTab1(List<Citys> list){
        listView.setVisibility(View.VISIBLE);
        searchlist=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("word", list.get(i).getName());
            searchlist.add(map);
        }
        SimpleAdapter mapAdapter = new SimpleAdapter(this,searchlist,
                R.layout.bigsearchitem4,
                new String[]{
                        "word"},
                new int[]{R.id.keyword});
        listView.setAdapter(mapAdapter);
        listView.setOnItemClickListener(( arg0,  view,  pos, arg3)->{
            TextView kw=(TextView)view.findViewById(R.id.keyword);
            intent.putExtra("code", list.get(pos).getCode())
                    .putExtra("city",list.get(pos).getName());
            // -1 is Activity.RESULT_OK.
            CityPickerActivity2.this.setResult(-1, intent);
            EventBus.getDefault().post("confirm");
            CityPickerActivity2.this.finish();
        });
    }
    /**
     * Deduplicates the recent pairs, keeps at most the 9 newest and writes both lists back.
     * Example: names [A, B, A] with codes [1, 2, 1] are scanned from the end: i=2 keeps A/1, i=1
     * puts B/2 in front, i=0 skips A/1 as seen, giving [B, A] and [2, 1].
     */
    public void setCity() {
        SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
        // Keeps the newest occurrence of each name and code pair, in order, so both lists stay aligned.
        List<String> names = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        LinkedHashSet<String> seen = new LinkedHashSet<>();
        // Taking the shorter length keeps the pairs aligned; trailing entries of the longer list
        // are dropped.
        int n = Math.min(最近访问.size(), 最近访问code.size());
        for (int i = n - 1; i >= 0; i--) {
            // Joining name and code with a newline treats the same name with a different code as a
            // separate entry.
            if (seen.add(最近访问.get(i) + "\n" + 最近访问code.get(i))) {
                names.add(0, 最近访问.get(i));
                codes.add(0, 最近访问code.get(i));
            }
        }
        最近访问 = names;
        最近访问code = codes;
        int sz=最近访问.size();
        // Example: 12 entries give subList(3, 12), keeping the last 9, which are the newest
        // because new picks are appended at the end.
        if(sz>9){
            最近访问=最近访问.subList(sz-9, 最近访问.size());
            最近访问code=最近访问code.subList(sz-9, 最近访问code.size());
        }
        editor.putString("zjfw", new Gson().toJson(最近访问));
        editor.putString("zjfwcd", new Gson().toJson(最近访问code));
        editor.apply();
    }
    /**
     * Provinces (type 1), cities (type 2) and areas (type 3) are requested separately. The area
     * paging chain ends by building the views, and the cities refresh the list once it is built.
     */
    private void update(){
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"1\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                // The response can arrive after onDestroy has closed the Realm, and writing to a
                // closed Realm throws, so the write is skipped then.
                if (app.checkret(s) && !mRealm.isClosed()) {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonarray = (JsonArray) parser.parse(app.getdata(s));
                    Log.d("z", "R: "+jsonarray.size());
                    // createOrUpdateAllFromJson upserts by primary key, so repeated downloads
                    // update rows instead of duplicating them; the parsed array above only feeds
                    // the size log.
                    mRealm.executeTransaction(realm -> {
                        realm.createOrUpdateAllFromJson(Provinces.class,app.getdata(s));
                    });
                }
            }
        });
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"2\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s) && !mRealm.isClosed()) {
                    mRealm.executeTransaction(realm -> {
                        realm.createOrUpdateAllFromJson(Citys.class,app.getdata(s));
                    });
                    // If the area chain already built the adapter, the list is refreshed with the
                    // new cities; if not, initAdapter reads them later when it runs.
                    if (mAdapter != null) {
                        mAdapter.setDatas(initDatas());
                    }
                }
            }
        });
        // The three request kinds are started without waiting on each other, so their responses
        // may arrive in any order.
        uparea(0);
    }
    // Areas are fetched in pages of 1000; a full page means more may follow
    void uparea(int maxid){
        Http.getInstance().post("api/open/1018", Application.getMap("{\"type\":\"3\",\"maxid\":\"" + maxid + "\"}"), new Os<ResponseBody>()
        {
            @Override
            public void R(String s) {
                if (app.checkret(s) && !mRealm.isClosed()) {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonarray = (JsonArray) parser.parse(app.getdata(s));
                    Log.d("z", "R: "+jsonarray.size());
                    mRealm.executeTransaction(realm -> {
                        realm.createOrUpdateAllFromJson(Areas.class,app.getdata(s));
                    });
                    if(jsonarray.size()==1000){
                        uparea(maxid+1000);
                    }else{
                        initview();
                        initAdapter();
                        onlisten();
                    }
                }
            }
        });
     }
    /**
     * Needs initview to have run first, since it attaches to indexableLayout. The header gets
     * index "↑" and a single empty entry, so it renders one content row holding the recent grid
     * and located city.
     */
    public void initAdapter(){
        mAdapter = new ContactAdapter(CityPickerActivity2.this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(initDatas());
        indexableLayout.setCompareMode(0);
        List list=new ArrayList();
        list.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, list);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }
    public void initview(){
        // This launching intent is reused as the result intent. Every click handler writes its
        // extras into it, so it must be set before any of them.
        intent = getIntent();
        pic_contact_back = (ImageView) findViewById(R.id.pic_contact_back);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Uses pic_contact_back and mAdapter, so it must follow initview and initAdapter.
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
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Non-negative positions are city entries; anything else only shows a toast and
                // the activity stays open.
                if (originalPosition >= 0) {
                    // initDatas stores the city code in mobile and the name in nick, so these map
                    // back to "code" and "city".
                    intent.putExtra("code", entity.getMobile())
                            .putExtra("city",entity.getNick());
                    // The pick is appended as the newest entry; setCity then removes the older
                    // duplicate and trims to 9 before saving.
                    最近访问.add(entity.getNick());
                    最近访问code.add(entity.getMobile());
                    setCity();
                    CityPickerActivity2.this.setResult(-1, intent);
                    CityPickerActivity2.this.finish();
                } else {
                    ToastUtil.showShort(CityPickerActivity2.this, "选中Header/Footer:" + entity.getNick() + "  当前位置:" + currentPosition);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from an activity started here is forwarded to this activity's caller with
        // result code 20, and this activity closes.
        if (resultCode == -1) {
            setResult(20, data);
            CityPickerActivity2.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here is what the isClosed checks in the network callbacks guard against.
        mRealm.close();
    }

    /**
     * Header adapter that shows the recent-city grid and the located-city button in one row above
     * the indexed list.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {

        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String tvFriend, List datas) {
            super(index, tvFriend, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickerActivity2.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;
            if(最近访问!=null){
                // Copies the current recent names on each bind, so the grid shows picks made since
                // the header was created; grid position i matches index i of 最近访问code.
                list = new ArrayList<String>(最近访问);
            }else{
                list = new ArrayList<String>();
            }
            cybChangeCityGridViewAdapter= new CYBChangeCityGridViewAdapter(CityPickerActivity2.this, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    intent.putExtra("city",最近访问.get(position1))
                            .putExtra("code", 最近访问code.get(position1));
                    CityPickerActivity2.this.setResult(-1, intent);
                    CityPickerActivity2.this.finish();
                }
            });
            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values come from fields on Application; this handler returns them
                    // without checking them.
                    intent.putExtra("city", app.定位城市)
                            .putExtra("code", app.定位城市code);
                    CityPickerActivity2.this.setResult(-1, intent);
                    CityPickerActivity2.this.finish();
                }
            });
            // The button text shows the same located-city name that a click returns.
            vh.item_header_city_dw.setText(app.定位城市);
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
                head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }

    /**
     * Builds one UserEntity per stored city, name as nick and code as mobile, in cList order; an
     * empty store yields an empty list.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> datas = new ArrayList<>();
        List<String> 父 = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> 子 = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i=0;i<cList.size();i++) {
            datas.add(new UserEntity(cList.get(i).realmGet$name(), cList.get(i).realmGet$code()));
        }
        return datas;
    }
    /**
     * Describes the type List of clazz with no owner type; Gson reads the raw type and single type
     * argument from it to pick the element class when parsing.
     */
    private class ParameterizedTypeImpl implements ParameterizedType
    {
        Class clazz;

        public ParameterizedTypeImpl(Class clz)
        {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments()
        {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType()
        {
            return List.class;
        }

        @Override
        public Type getOwnerType()
        {
            return null;
        }
    }
}
