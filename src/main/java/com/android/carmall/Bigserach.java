/*
 * Activity for a search screen. A query typed into the search field is saved to a history list
 * kept in shared preferences, then sent to a category endpoint whose results become tabs in the
 * TabLayout. An initial combined search fills the RecyclerView with car results. Choosing a tab
 * later reruns the stored keyword, either as that combined search or as a per-category search
 * whose sale type picks one of several adapters and endpoints. onCreate must run before any
 * search, because every search uses the views, the Application and the adapters set up there.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Bigsearchtab;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.CzDataModle;
import com.android.carmall.json.Helpjson;
import com.android.carmall.json.Logis;
import com.android.carmall.json.Part;
import com.android.carmall.json.Servicebean;
import com.android.carmall.ui.CarlistAdapter;
import com.android.carmall.ui.CzAdapter;
import com.android.carmall.ui.HelpAdapter;
import com.android.carmall.ui.LogisticsAdapter;
import com.android.carmall.ui.PartAdapter;
import com.android.carmall.ui.ServiceAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class Bigserach extends Activity {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.tab_category)
    TabLayout tab1;
    @BindView(R.id.car_list)
    RecyclerView cl;
    @BindView(R.id.searchlog)
    LinearLayout searchlog;
    @BindView(R.id.locallog)
    WrapLayout locallog;
    /**
     * In-memory search history, loaded from preferences in onCreate and appended to by each
     * search; setlog writes it back as a whole.
     */
    ArrayList<String> loglist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigsearch);
        ButterKnife.bind(this);
        // app supplies the city code sent with every request and the response checks used in every
        // callback, so it must be set before a search can start.
        app=(Application)getApplication();
        // Only the keyboard search action triggers a query; the action is consumed (returns true)
        // even when the text is empty, in which case nothing is searched.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Log.d("z", "onEditorAction: "+actionId);
                Application.hideKeyboard(search);
                if(v.getText().toString().length()>0){
                    搜索分类(v.getText().toString());
                }
                return true;
            }
            return false;
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field brings the history panel back, undoing the hide done by 搜索分类.
                if(s.length()==0){
                    searchlog.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // History must be loaded before showlog, which renders it.
        loglist= getlog();
        showlog();
        // The anonymous manager only forces vertical scrolling on.
        cl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Adapters are created once and reused; each search swaps which one the RecyclerView shows
        // instead of building new ones.
        carlistAdapter= new CarlistAdapter(this);
        czAdapter= new CzAdapter(this);
        logisticsAdapter=new LogisticsAdapter(this);
        partAdapter=new PartAdapter(this);
        helpAdapter=new HelpAdapter(this);
        serviceAdapter=new ServiceAdapter(this);
    }
    /**
     * Adds one clickable chip per history entry to the wrap layout. It runs only from onCreate, so
     * queries added later show up the next time the activity is created. Tapping a chip only fills
     * the search field; the search itself still waits for the keyboard action.
     */
    void showlog(){

        for(int i=0;i<loglist.size();i++){
            TextView textView=new TextView(this);
            textView.setText(loglist.get(i));
            textView.setBackground(getResources().getDrawable(R.drawable.select_selectorpzld));

            textView.setPadding(20,6,20,6);
            textView.setOnClickListener(v -> {
                search.setText(textView.getText());
            });
            locallog.addView(textView);
        }
    }
    /**
     * Saves the whole history as a JSON array string under key slog in the private user
     * preferences; apply writes asynchronously, so the call returns before the disk write
     * finishes.
     */
    void setlog(ArrayList<String> loglist){

        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String s = gson.toJson(loglist);
        editor.putString("slog",s);
        editor.apply();
    }
    /**
     * Reads the history back from the same slog key, falling back to a two-entry list when nothing
     * is stored yet. The break comes after the add, so at most 32 entries are read: with 40
     * stored, indices 0 to 31 are added and the loop stops at 31.
     */
    ArrayList<String> getlog(){
        JsonParser par=new JsonParser();
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        String slog=sp.getString("slog","[\"aaa\",\"bbb\"]");
        JsonArray json=(JsonArray) par.parse(slog);
        ArrayList<String> loglist = new ArrayList<>();
        if(json!=null) {
            int count = json.size();
            for (int i = 0; i < count; i++) {
                loglist.add(json.get(i).getAsString());
                if (i > 30) break;
            }
        }
        return loglist;
    }

    /**
     * Combined search across all categories: posts the city code and title to api/open/1021. When
     * the response passes checkret and parses to a non-null list, it switches the RecyclerView to
     * the car adapter and shows it. A null parse leaves the list hidden, as 搜索分类 left it.
     */
    void 搜索(String title_name) {
        Http.getInstance().post("api/open/1021",
                Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)){
                            carlist=CarlistDataModle.arrayCarlistDataModleFromData(app.getdata(json));
                            if(carlist!=null){
                                cl.setAdapter(carlistAdapter);
                                carlistAdapter.setList(carlist);
                                carlistAdapter.notifyDataSetChanged();
                                cl.setVisibility(View.VISIBLE);
                            }

                        }


                    }
                });
    }
    /**
     * Per-category search picked by the sale type of the selected tab. Codes 1 to 7 use the car
     * adapter, 8 and 9 parts, 11 and 12 services, 13 the cz adapter and 15 logistics, each with
     * its own request. Code 10 does nothing, and any other code shows an error toast.
     */
    void 单类搜索(String title_name,String sale_type){
        // The list is shown and the adapter swapped before the request, so until the response
        // arrives the RecyclerView shows whatever the chosen adapter held from its last use.
        cl.setVisibility(View.VISIBLE);
        switch (sale_type){
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                cl.setAdapter(carlistAdapter);

                Http.getInstance().post("api/main/1021",
                        Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"sale_type\":"+"\""+sale_type+"\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                            @Override
                            public void R(String json) {
                                if (app.checkret(json)){
                                    carlist=CarlistDataModle.arrayCarlistitemFromData(app.getdata(json));
                                    // Results are copied into a fresh list so the adapter receives
                                    // an empty list rather than null when parsing yields nothing.
                                    List<CarlistDataModle> car0list = new ArrayList<>();
                                    if (carlist != null) {
                                        for (CarlistDataModle tp : carlist) {
                                            car0list.add(tp);
                                        }
                                    }
                                    carlistAdapter.setList(car0list);
                                    carlistAdapter.notifyDataSetChanged();
                                }


                            }});

                break;

            case "8":
            case "9":
                cl.setAdapter(partAdapter);
                Http.getInstance().post("api/main/1059",
                        Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"sale_type\":"+"\""+sale_type+"\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)){
                            partList=Part.arrayPartFromData(app.getdata(json));
                            List<Part> part0list = new ArrayList<>();
                            if (partList != null) {
                                for (Part tp : partList) {
                                    part0list.add(tp);
                                }
                            }
                            partAdapter.setList(part0list);
                            partAdapter.notifyDataSetChanged();
                        }
                    }});

                break;
            case "10":
                break;
            case "11":
            case "12":
                cl.setAdapter(serviceAdapter);
                Http.getInstance().post("api/main/1061",
                        Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"sale_type\":"+"\""+sale_type+"\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)){
                            serviceList=Servicebean.arrayServicebeanFromData(app.getdata(json));
                            List<Servicebean> service0list = new ArrayList<>();
                            if (serviceList != null) {
                                for (Servicebean tp : serviceList) {
                                    service0list.add(tp);
                                }
                            }
                            serviceAdapter.addList(service0list);

                             serviceAdapter.notifyDataSetChanged();
                        }
                    }});

                break;
            case "13":
                cl.setAdapter(czAdapter);
                Http.getInstance().post("api/main/2004",
                        Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"sale_type\":"+"\""+sale_type+"\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)){
                            czlist=CzDataModle.arrayCzDataModleFromData(app.getdata(json));
                            List<CzDataModle> cz0list = new ArrayList<>();
                            if (czlist != null) {
                                for (CzDataModle tp : czlist) {
                                    cz0list.add(tp);
                                }
                            }
                            czAdapter.setList(cz0list);
                            czAdapter.notifyDataSetChanged();
                        }
                    }});
                break;
            case "15":
                cl.setAdapter(logisticsAdapter);
                Http.getInstance().post("api/main/2004",
                        Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"sale_type\":"+"\""+sale_type+"\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)){
                            logisList=Logis.arrayLogisFromData(app.getdata(json));
                            List<Logis> logis0list = new ArrayList<>();
                            if (logisList != null) {
                                for (Logis tp : logisList) {
                                    logis0list.add(tp);
                                }
                            }
                            logisticsAdapter.addList(logis0list);
                            logisticsAdapter.notifyDataSetChanged();
                        }
                    }});
                break;
                default:
                    ToastUtils.showToast("数据错误..");
                    break;
        }

            // Runs after the switch for every sale type, including 10 and unknown codes; its
            // parsed result replaces the carlist field, but no adapter is updated here.
            Http.getInstance().post("api/open/2004",
                    Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"sale_type\":"+"\""+sale_type+"\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                        @Override
                        public void R(String json) {
                            if (app.checkret(json)){
                                carlist=CarlistDataModle.arrayCarlistDataModleFromData(app.getdata(json));
                            }
                        }
                    });
    }
/**
 * Last submitted query; the tab listener reads it when a tab is chosen, so tabs always search with
 * the most recent keyword.
 */
String keyword;
    /**
     * Starts a new search. It records the keyword, hides the history panel, and appends the query
     * to the history (repeats are stored again) and persists it. It then clears old tabs and hides
     * the list while api/open/1074 returns the categories for this query. Only a successful,
     * non-empty category list builds tabs and runs the combined search; otherwise the screen stays
     * with no tabs and no list.
     */
    void 搜索分类(String title_name) {

        keyword=title_name;
        searchlog.setVisibility(View.GONE);

        loglist.add( title_name);
        setlog(loglist);
        tab1.removeAllTabs();
        cl.setVisibility(View.GONE);
        Http.getInstance().post("api/open/1074",
                Application.getMap("{\"citycode\":\"" + app.citycode+ "\",\"title_name\":"+"\""+title_name+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String json) {
                        if (app.checkret(json)){
                            tablist=Bigsearchtab.arrayBigsearchtabFromData(app.getdata(json));
                            if(tablist!=null){
                                if(tablist.size()>0){
                                    // Tabs are built first so the listener, which reads keyword,
                                    // is in place for later selections; the combined search is
                                    // then started directly for the initial 全部 view.
                                    setTab1(tablist);
                                    搜索( title_name);
                                }
                            }
                        }

                    }
                });
    }
    Application app;
    List<CzDataModle> czlist;

    CzAdapter czAdapter;
    List<Bigsearchtab> tablist;
    List<CarlistDataModle> carlist;
    CarlistAdapter carlistAdapter;
    List<Helpjson> helpList;
    HelpAdapter helpAdapter;
    List<Logis> logisList;
    LogisticsAdapter logisticsAdapter;
    List<Part> partList;
    PartAdapter partAdapter;
    List<Servicebean> serviceList;
    ServiceAdapter serviceAdapter;
    /**
     * Rebuilds the tab row: a 全部 tab at position 0, then one tab per category, tagged with its
     * Bigsearchtab and labelled name(count). The offset lenth is 1 after the 全部 tab, so with three
     * categories they sit at positions 1 to 3, and position 2 maps to pdkartlist.get(1). The
     * listener is attached after the tabs are added, so the automatic selection of the first added
     * tab does not trigger a search.
     */
    private void setTab1(List<Bigsearchtab> pdkartlist){
        // drop listeners bound to an earlier tab list before rebuilding the tabs
        tab1.clearOnTabSelectedListeners();
        tab1.removeAllTabs();
        tab1.addTab( tab1.newTab());
            tab1.getTabAt(0).setText("全部");
        int lenth=tab1.getTabCount();
        for (int icount = lenth; icount < pdkartlist.size()+lenth; icount++) {
            tab1.addTab(tab1.newTab().setTag(pdkartlist.get(icount-lenth)));
            tab1.getTabAt(tab1.getTabCount()-1).setText(pdkartlist.get(icount-lenth).dataname+"("+pdkartlist.get(icount-lenth).dataNum+")");
        }
        tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 (the 全部 tab) reruns the combined search; any other position maps back
                // to its category and searches by that category's sale type.
                if(lenth>tab.getPosition()){
                    Log.d("z","onTabSelected: 全部");
                    搜索(keyword );
                }else {
                    Log.d("z", "onTabSelected: " +tab.getPosition()+ pdkartlist.get(tab.getPosition()-lenth).dataname);
                    单类搜索(keyword , pdkartlist.get(tab.getPosition()-lenth).saleType);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Selecting the tab that is already selected does nothing, so it does not refresh the
            // results.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
    }
}
