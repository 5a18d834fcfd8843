/*
 * Shows the signed-in user's published records in tabs, one tab per sale type, and lets the user
 * edit, relist, spend a refresh on, mark sold, take down or delete a record. getdata fetches the
 * tab list from api/main/1068 and setTab1 builds the tabs. getcldata then fetches pages from
 * api/main/2004 into one of five list and page-counter pairs, each shown by its own adapter. An
 * item click stores the record and its id in fields. The popup, dialog and onClick actions read
 * those fields together with type to open an edit screen or post to api/main/2002 or 2003. The
 * state changes and refreshes reload through 下拉刷新, as does onResume.
 */
package com.android.carmall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.json.CzDataModle;
import com.android.carmall.json.Logis;
import com.android.carmall.json.Mypublishtabjson;
import com.android.carmall.json.Part;
import com.android.carmall.json.Servicebean;
import com.android.carmall.ui.EditDialog;
import com.android.carmall.ui.PublishCarlistAdapter;
import com.android.carmall.ui.PublishCzAdapter;
import com.android.carmall.ui.PublishLogisticsAdapter;
import com.android.carmall.ui.PublishPartAdapter;
import com.android.carmall.ui.PublishServiceAdapter;
import com.android.carmall.ui.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hmy.popwindow.PopItemAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Serves as the click listener for the title back button, wired in initListener, and for the popup
 * button ids handled in onClick.
 */
public class My_log_publish extends Activity implements View.OnClickListener {

    @BindView(R.id.title_back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_category)
    TabLayout tab1;

    /**
     * Cast from getApplication in onCreate. Every request body here takes app.user.userId from it,
     * and replies pass through its checkret and getdata.
     */
    Application app;

    /**
     * Tabs from api/main/1068, where tab position i in tab1 matches tablist.get(i). It is null
     * until the first reply arrives, so the refresh listeners and 下拉刷新 test it before indexing.
     */
    List<Mypublishtabjson> tablist;
    /**
     * Holds the most recent confirmation dialog. The 下架, 售出, 刷新 and 上架 dialogs all reuse this
     * field, so it only ever refers to the latest one.
     */
    AlertDialog isExit;
    private PopupWindow myPop;
    private View view;
    /**
     * Current sale type code as a string. It starts from the "type" extra and is then overwritten
     * by tab selection and by getcldata. Every switch and request body in this class reads it, so
     * it has to belong to the same record as id.
     */
    String type;
    /**
     * Last clicked record of each adapter kind, set by the item click handlers in onCreate. The
     * edit screens receive it as the "cd" extra.
     */
    CarlistDataModle modle;
    Servicebean servicebean;
    Part part;
    CzDataModle czDataModle;
    Logis logis;
    /**
     * Id of whichever record was clicked last, taken from carId for CarlistDataModle and from id
     * for the others. Every 2002 and 2003 request sends it.
     */
    String id;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * One adapter per group of types. getcldata attaches the one matching type to recyclerView
     * before each page request.
     */
    PublishCzAdapter publishCzAdapter;
    PublishLogisticsAdapter publishLogisticsAdapter;
    PublishPartAdapter partAdapter;
    PublishServiceAdapter publishServiceAdapter;
    PublishCarlistAdapter carlistAdapter;

    /**
     * Opens the edit screen for the current type. The extra named "id" carries the type, and the
     * record goes in "cd". Types 8 and 9 both pass part, and 13 and 14 both pass czDataModle (14 as
     * the json.Needlist that Modifyneed reads), but each type opens a different screen. A type not
     * listed opens nothing.
     */
    PopItemAction.OnClickListener 修改信息 = new PopItemAction.OnClickListener() {
        @Override public void onClick() {
            switch (type) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7": {
                    startActivity(new Intent(My_log_publish.this, Modifycar.class).putExtra("id", type).putExtra("cd", modle));
                }
                break;
                case "8": {
                    startActivity(new Intent(My_log_publish.this, Modifypart.class).putExtra("id", type).putExtra("cd", part));
                }
                break;
                case "9": {
                    startActivity(new Intent(My_log_publish.this, Modifyoldcarpart.class).putExtra("id", type).putExtra("cd", part));
                }
                break;
                case "13": {
                    startActivity(new Intent(My_log_publish.this, Modifysalvage.class).putExtra("id", type).putExtra("cd", czDataModle));
                }
                break;
                case "14": {
                    startActivity(new Intent(My_log_publish.this, Modifyneed.class).putExtra("id", type).putExtra("cd", com.android.carmall.json.Needlist.objectFromData(new com.google.gson.Gson().toJson(czDataModle))));
                }
                break;
                case "11": {
                    startActivity(new Intent(My_log_publish.this, Modifytddb.class).putExtra("id", type).putExtra("cd", servicebean));
                }
                break;
                case "12": {
                    startActivity(new Intent(My_log_publish.this, Modifyqgjqx.class).putExtra("id", type).putExtra("cd", servicebean));
                }
                break;
                case "15": {
                    startActivity(new Intent(My_log_publish.this, Modifywl.class).putExtra("id", type).putExtra("cd", logis));
                }
                break;
            }

        }
    };

    /**
     * Asks for confirmation before 下架 posts state 3. The 取消 button has an empty handler, so it
     * only closes the dialog.
     */
    PopItemAction.OnClickListener 下架 = new PopItemAction.OnClickListener() {
        @Override public void onClick() {
            isExit = new AlertDialog.Builder(My_log_publish.this, 3).create();
            isExit.setMessage("确认将本条信息下架吗");
            isExit.setButton("确定", (di, i) -> 下架());
            isExit.setButton2("取消", (di, i) -> {
            });
            isExit.show();
        }
    };

    /**
     * Same confirmation pattern as 下架; confirming runs 售出, which posts state 2.
     */
    PopItemAction.OnClickListener 售出 = new PopItemAction.OnClickListener() {
        @Override public void onClick() {
            isExit = new AlertDialog.Builder(My_log_publish.this, 3).create();
            isExit.setMessage("确认将本条信息标记为已售出吗");
            isExit.setButton("确定", (di, i) -> 售出());
            isExit.setButton2("取消", (di, i) -> {
            });
            isExit.show();
        }
    };

    /**
     * Both buttons go to the shared listener, and only its BUTTON_POSITIVE branch reaches 删除.
     */
    PopItemAction.OnClickListener 删除 = new PopItemAction.OnClickListener() {
        @Override public void onClick() {
            AlertDialog dialog = new AlertDialog.Builder(My_log_publish.this, 3).create();
            dialog.setMessage("确定删除本条信息吗");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();
        }
    };
    /**
     * Reloads tabs and the current page each time the screen comes back, for example after an edit
     * screen opened by 修改信息 closes. While tablist is still null, before the first tab reply, 下拉刷新
     * does nothing and the getdata started in onCreate does the load.
     */
    @Override protected void onResume() {
        super.onResume();
        下拉刷新();

    }




    //*****************************************初始化区***********************************************
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_log);
        ButterKnife.bind(this);
        app = (Application) this.getApplication();
        title.setText("我的发布");

        // The starting type comes from the "type" extra. Once tabs arrive, getcldata replaces it
        // with a tab's dataid.
        type = getIntent().getStringExtra("type");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // Pull to refresh restarts the selected tab's group from page 1. The guard covers a
        // tablist that hasn't loaded and a selected position of -1 (no tab). In those cases it
        // closes the indicator so it doesn't keep spinning.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (tablist == null || tab1.getSelectedTabPosition() < 0 || tab1.getSelectedTabPosition() >= tablist.size()) {
                refreshLayout.finishRefresh();
                return;
            }
            // Clearing isTabFirst makes a later getdata stay on the selected tab instead of
            // jumping to tab 0.
            isTabFirst = false;
            initPageData();
            getcldata(tablist.get(tab1.getSelectedTabPosition()).dataid);
        });
        // Load more fetches the next page without a reset. The group's page counter, which each
        // non-empty reply advances, picks which page that is.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (tablist == null || tab1.getSelectedTabPosition() < 0 || tab1.getSelectedTabPosition() >= tablist.size()) {
                refreshLayout.finishLoadMore();
                return;
            }
            getcldata(tablist.get(tab1.getSelectedTabPosition()).dataid);
        });
        initListener();
        getdata();
        // All five adapters are created here, but getcldata attaches only the one matching type.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carlistAdapter = new PublishCarlistAdapter(this);
        partAdapter = new PublishPartAdapter(this);
        publishServiceAdapter = new PublishServiceAdapter(this);
        publishLogisticsAdapter = new PublishLogisticsAdapter(this);
        publishCzAdapter = new PublishCzAdapter(this);
        // Each adapter's handler stores the clicked record and its id, then switches on the
        // clicked child view. bj opens the edit menu, sj relists, sc confirms deletion and sx
        // spends a refresh. ck shows the audit opinion with a button that opens the edit screen.
        // The four handlers below repeat this for their own record types.
        publishCzAdapter.setOnItemClickListener((v, cd) -> {
            Log.d("z", "onItemClick: " + v.getId());
            czDataModle = cd;
            id = czDataModle.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sc:
                    AlertDialog dialog = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog.setMessage("确定删除本条信息吗");
                    dialog.setButton("确定", listener);
                    dialog.setButton2("取消", listener);
                    dialog.show();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                case R.id.ck:
                    AlertDialog dialog1 = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    // A null auditOpinion is shown as an empty line; otherwise concatenation would
                    // print the text null.
                    dialog1.setMessage("是否更改:\n" + (czDataModle.auditOpinion == null ? "" : czDataModle.auditOpinion));
                    // 更改 calls 修改信息 directly, so the edit screen opens for the current type with
                    // the record just stored.
                    dialog1.setButton("更改", (di, i) -> 修改信息.onClick());
                    dialog1.setButton2("取消", listener);
                    dialog1.show();
                    break;
            }
        });
        // Same dispatch as for CzDataModle items, storing the clicked Logis in logis.
        publishLogisticsAdapter.setOnItemClickListener((v, cd) -> {
            Log.d("z", "onItemClick: " + v.getId());
            logis = cd;
            id = logis.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sc:
                    AlertDialog dialog = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog.setMessage("确定删除本条信息吗");
                    dialog.setButton("确定", listener);
                    dialog.setButton2("取消", listener);
                    dialog.show();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                case R.id.ck:
                    AlertDialog dialog1 = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog1.setMessage("是否更改:\n" + (logis.auditOpinion == null ? "" : logis.auditOpinion));
                    dialog1.setButton("更改", (di, i) -> 修改信息.onClick());
                    dialog1.setButton2("取消", listener);
                    dialog1.show();
                    break;
            }
        });
        // Same dispatch, storing the clicked Servicebean in servicebean; types 11 and 12 both use
        // this adapter.
        publishServiceAdapter.setOnItemClickListener((v, cd) -> {
            Log.d("z", "onItemClick: " + v.getId());
            servicebean = cd;
            id = servicebean.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sc:
                    AlertDialog dialog = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog.setMessage("确定删除本条信息吗");
                    dialog.setButton("确定", listener);
                    dialog.setButton2("取消", listener);
                    dialog.show();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                case R.id.ck:
                    AlertDialog dialog1 = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog1.setMessage("是否更改:\n" + (servicebean.auditOpinion == null ? "" : servicebean.auditOpinion));
                    dialog1.setButton("更改", (di, i) -> 修改信息.onClick());
                    dialog1.setButton2("取消", listener);
                    dialog1.show();
                    break;
            }
        });
        // Same dispatch, storing the clicked Part in part; types 8 and 9 both use this adapter.
        partAdapter.setOnItemClickListener((v, cd) -> {
            Log.d("z", "onItemClick: " + v.getId());
            part = cd;
            id = part.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sc:
                    AlertDialog dialog = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog.setMessage("确定删除本条信息吗");
                    dialog.setButton("确定", listener);
                    dialog.setButton2("取消", listener);
                    dialog.show();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                case R.id.ck:
                    AlertDialog dialog1 = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog1.setMessage("是否更改:\n" + (part.auditOpinion == null ? "" : part.auditOpinion));
                    dialog1.setButton("更改", (di, i) -> 修改信息.onClick());
                    dialog1.setButton2("取消", listener);
                    dialog1.show();
                    break;
            }
        });
        carlistAdapter.setOnItemClickListener((v, cd) -> {
            Log.d("z", "onItemClick: " + v.getId());
            modle = cd;
            // CarlistDataModle keeps its identifier in carId, not id, and that value goes into the
            // shared id field.
            id = modle.carId;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sc:
                    AlertDialog dialog = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    dialog.setMessage("确定删除本条信息吗");
                    dialog.setButton("确定", listener);
                    dialog.setButton2("取消", listener);
                    dialog.show();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                case R.id.ck:
                    AlertDialog dialog1 = new AlertDialog.Builder(My_log_publish.this, 3).create();
                    // cd is the same object just stored in modle, so either reads the same
                    // auditOpinion.
                    dialog1.setMessage("是否更改:\n" + (cd.auditOpinion == null ? "" : cd.auditOpinion));
                    dialog1.setButton("更改", (di, i) -> 修改信息.onClick());
                    dialog1.setButton2("取消", listener);
                    dialog1.show();
                    break;
            }
        });
    }

    /**
     * Shared by the delete dialogs and by the 取消 buttons of the audit dialogs. Only
     * BUTTON_POSITIVE does anything, so a negative press just closes the dialog.
     */
    DialogInterface.OnClickListener listener = (di, i) -> {
        if (i == DialogInterface.BUTTON_NEGATIVE) {

        } else if (i == DialogInterface.BUTTON_POSITIVE) {
            删除();
        }
    };

    /**
     * Deletes the record in id through api/main/2003. First, if the current group's loaded list
     * holds exactly one item, isTabFirst is set, which makes getdata load the first tab instead of
     * the selected one. For example, type 3 with one item in pageList7 sets it. Type 14 has no
     * case here and leaves the flag unchanged.
     */
    private void 删除() {
        switch (type) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7": {
                if(pageList7.size()==1) isTabFirst = true;
            }
            break;
            case "8":
            case "9": {
                if(pageList9.size()==1) isTabFirst = true;
            }
            break;
            case "11":
            case "12": {
                if(pageList12.size()==1) isTabFirst = true;
            }
            break;
            case "13": {
                if(pageList13.size()==1) isTabFirst = true;
            }
            break;
            case "15": {
                if(pageList15.size()==1) isTabFirst = true;
            }
            break;
        }
        Http.getInstance().post("api/main/2003", Application.getMap("{\"id\":\"" + id + "\",\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override public void R(String o) {
                if (!app.checkret(o)) {
                    return;
                }

                ToastUtils.showToast("已删除");
                // On success the current group restarts at page 1 and the selected tab reloads, so
                // the deleted record drops out and the pages are fetched again.
                isTabFirst = false;
                initPageData();
                getcldata(tablist.get(tab1.getSelectedTabPosition()).dataid);
            }
        });
    }
    /**
     * Shows the cached remaining refresh count. Only when that count parses above zero does it add
     * a confirm button that posts refresh 1 for the record. With a count of 0 the dialog offers
     * only 取消. Integer.valueOf throws NumberFormatException if refreshNum isn't a whole-number
     * string.
     */
    private void 刷新() {
        isExit = new AlertDialog.Builder(My_log_publish.this, 3).create();
        TextView textView = new TextView(this);
        textView.setText("当前剩余刷新次数\n\n"+app.user.refreshNum+"次");
        textView.setTextColor(getResources().getColor(R.color.标题));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0,30,0,30);
        isExit.setView(textView);
        if(Integer.valueOf(app.user.refreshNum)>0){
            isExit.setButton("确定", (di, i) -> Http.getInstance().post("api/main/2002", Application.getMap("{\"id\":\"" + id + "\",\"refresh\":\"1\",\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
                @Override public void R(String o) {
                    if (!app.checkret(o)) {
                        return;
                    }
                    // The reply data carries refresh_num, the count the server now holds. It
                    // replaces the cached app.user.refreshNum so the next dialog shows it.
                    JsonObject jo = (JsonObject) new JsonParser().parse(app.getdata(o));
                    ToastUtils.showToast("已刷新,剩余刷新次数为" + (jo.get("refresh_num").getAsString()) + "次");

                    app.user.refreshNum = jo.get("refresh_num").getAsString();
                 // Reloads tabs and the current list so the refresh shows on screen.
                 下拉刷新();
                }
            }));
        }
        isExit.setButton2("取消", (di, i) -> {
        });
        isExit.show();
    }


    /**
     * Confirms, then posts state 1 for the record in id through api/main/2002. 售出 (state 2) and 下架
     * (state 3) use the same endpoint. Success reloads through 下拉刷新, and a failed checkret leaves
     * the list unchanged.
     */
    private void 上架() {
        isExit = new AlertDialog.Builder(My_log_publish.this, 3).create();
        TextView textView = new TextView(this);
        textView.setText("您确定将本条信息上架吗?");
        textView.setTextColor(getResources().getColor(R.color.标题));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0,30,0,30);
        isExit.setView(textView);
        isExit.setButton("确定", (di, i) -> Http.getInstance().post("api/main/2002", Application.getMap("{\"id\":\"" + id + "\",\"state\":\"1\",\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override public void R(String o) {
                if (!app.checkret(o)) {
                    return;
                }

                ToastUtils.showToast("上架成功");

                下拉刷新();
            }
        }));
        isExit.setButton2("取消", (di, i) -> {
        });
        isExit.show();
    }

    private void initListener() {
        back.setOnClickListener(this);

    }

    /**
     * Rebuilds tab1 from the list, labelling each tab with its dataname and its orderNum in
     * parentheses; a tab with orderNum 3 reads name(3). The tabs are added before the listener, so
     * selecting the first added tab doesn't trigger a load; getdata loads that tab itself. 下拉刷新
     * clears the old listener before getdata calls this again, so one selection doesn't load
     * twice.
     */
    private void setTab1(List<Mypublishtabjson> tablist) {
        tab1.removeAllTabs();
        for (int i = 0; i < tablist.size(); i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText((tablist.get(i).dataname ) + "(" + tablist.get(i).orderNum + ")");
            tab1.setTag(tablist.get(i));
        }
        tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Mypublishtabjson jsonitem = (Mypublishtabjson) tab.getTag();
                // selectPos records which tab label gettabText and the zero-count branches
                // rewrite.
                selectPos = tab.getPosition();
                // type must follow the tab before initPageData runs, because initPageData resets
                // the group named by type. Otherwise the previously selected group would be reset
                // instead.
                type = tablist.get(tab.getPosition()).dataid;
                initPageData();
                getcldata(tablist.get(tab.getPosition()).dataid);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Full reload: it empties tablist, drops the tab listener so setTab1 can add a fresh one,
     * resets the current group's pages and fetches the tabs again. It does nothing while tablist
     * is null, that is before the first tab reply, or after a reply that gave no list.
     */
    void 下拉刷新() {
        if (tablist != null) {
            tablist.clear();
            tab1.clearOnTabSelectedListeners();
            initPageData();
            getdata();
        }
    }

    /**
     * Fetches the tab list again only to update the count on the tab at selectPos. It writes the
     * orderNum of the entry whose dataid equals the selected tab's dataid, or 0 when no entry
     * matches. An empty reply leaves the label unchanged, while a failed or null reply finishes
     * the activity, as in getdata.
     */
    private void gettabText(){
        Http.getInstance().post("api/main/1068", Application.getMap("{\"type\":\"" + app.user.type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String o) {
                if (!app.checkret(o)) {
                    finish();
                    return;
                }
                List<Mypublishtabjson> mypublishTabList = Mypublishtabjson.arrayMypublishtabjsonFromData(app.getdata(o));
                if (mypublishTabList == null) {
                    ToastUtil.showShort(My_log_publish.this, "暂无已发布数据");
                    finish();
                    return;
                }

                if (mypublishTabList.size() > 0) {
                    boolean hasdata=false;
                    for (int i = 0; i < mypublishTabList.size(); i++) {
                        if(tablist.get(selectPos).dataid.equals(mypublishTabList.get(i).dataid)){
                            tab1.getTabAt(selectPos).setText((tablist.get(selectPos).dataname ) + "(" + mypublishTabList.get(i).orderNum + ")");
                            hasdata=true;
                        }
                    }
                    if (!hasdata) {
                        tab1.getTabAt(selectPos).setText((tablist.get(selectPos).dataname ) + "(" + 0 + ")");

                    }
                }
            }
        });
    }

    /**
     * When true, getdata loads tablist.get(0) instead of the selected tab. 删除 sets it when the
     * group's last loaded item is deleted. Pull to refresh, 删除's success and any non-empty page
     * clear it.
     */
    private boolean isTabFirst=false;
    /**
     * Starts at 0, the position of the first tab, and then follows the tab chosen in the listener.
     */
    private int selectPos=0;
    /**
     * Loads the tab list and then one tab's items. A failed reply, or a null list (with a toast),
     * finishes the activity. An empty list builds no tabs and loads nothing. After setTab1, the
     * selected tab supplies the type unless isTabFirst asks for tab 0.
     */
    void getdata() {
        Http.getInstance().post("api/main/1068", Application.getMap("{\"type\":\"" + app.user.type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override public void R(String o) {
                if (!app.checkret(o)) {
                    finish();
                    return;
                }

                tablist = Mypublishtabjson.arrayMypublishtabjsonFromData(app.getdata(o));
                if (tablist == null) {
                    ToastUtil.showShort(My_log_publish.this, "暂无已发布数据");
                    finish();
                    return;
                }

                if (tablist.size() > 0) {
                    setTab1(tablist);
                    if(isTabFirst)
                        getcldata(tablist.get(0).dataid);
                    else
                        getcldata(tablist.get(tab1.getSelectedTabPosition()).dataid);
                }
            }
        });
    }

    /**
     * One page counter and one accumulated list per group: CarlistDataModle for types 1–7, Part
     * for 8–9, Servicebean for 11–12, CzDataModle for 13 and Logis for 15. The counter is the next
     * page to request. initPageData puts it back to 1 and clears the list.
     */
    private int pagenumber7 = 1;
    List<CarlistDataModle> pageList7 = new ArrayList<>();
    private int pagenumber9 = 1;
    List<Part> pageList9 = new ArrayList<>();
    private int pagenumber12 = 1;
    List<Servicebean> pageList12 = new ArrayList<>();
    private int pagenumber13 = 1;
    List<CzDataModle> pageList13 = new ArrayList<>();
    private int pagenumber15 = 1;
    List<Logis> pageList15 = new ArrayList<>();

    /**
     * Stores the type, attaches the matching adapter and posts api/main/2004 for the group's next
     * page. Types in one group share a counter and list, so moving between two of them without
     * initPageData would append one type's items after the other's. Type 10 requests nothing. Any
     * unlisted type, 14 included, only shows a toast.
     */
    void getcldata(String type) {
        // Writing the field here means later edit, delete and state requests use the type whose
        // list is on screen.
        this.type = type;
        switch (type) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7": {
                recyclerView.setAdapter(carlistAdapter);
                // pagenumber7 is the page requested. After two non-empty replies it is 3, so the
                // next load more asks for page 3.
                Http.getInstance().post("api/main/2004", Application.getMap("{\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\",\"pagenumber\":\"" + pagenumber7 + "\"}"), new Os<ResponseBody>() {
                    @Override public void R(String o) {
                        if (!app.checkret(o)) {
                            return;
                        }

                        List<CarlistDataModle> plist = CarlistDataModle.arrayCarlistitemFromData(app.getdata(o));
                        // An empty page shows what pageList7 holds, which is nothing after a reset.
                        // Only past page 1 is the user told there is no more data.
                        if (plist == null || plist.size() <= 0) {
                            carlistAdapter.setList(pageList7);
                            carlistAdapter.notifyDataSetChanged();
                            if (pagenumber7 > 1) {
                                ToastUtil.showShort(My_log_publish.this, "没有更多数据了");
                            }
                            return;
                        }

                        // The counter advances only when a page has items. An empty reply at page
                        // 3 leaves it at 3, and the next load more asks for page 3 again.
                        pagenumber7++;
                        pageList7.addAll(plist);
                        // With items on screen, isTabFirst is cleared and gettabText refreshes the
                        // selected tab's count from the server.
                        if(pageList7.size()>0){
                            isTabFirst=false;
                           gettabText();
                        }else {
                            tab1.getTabAt(selectPos).setText((tablist.get(selectPos).dataname ) + "(" + 0 + ")");
                        }
                        carlistAdapter.setList(pageList7);

                        carlistAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            case "8":
            case "9": {
                recyclerView.setAdapter(partAdapter);

                // Same flow as for types 1–7, with Part items kept in pageList9 and counted by
                // pagenumber9; types 8 and 9 share both.
                Http.getInstance().post("api/main/2004", Application.getMap("{\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\",\"pagenumber\":\"" + pagenumber9 + "\"}"), new Os<ResponseBody>() {
                    @Override public void R(String o) {
                        if (!app.checkret(o)) {
                            return;
                        }
                        List<Part> plist = Part.arrayPartFromData(app.getdata(o));
                        // An empty page shows whatever pageList9 holds, which after a reset is
                        // nothing. The no-more-data toast appears only past page 1.
                        if (plist == null || plist.size() <= 0) {
                            partAdapter.setList(pageList9);
                            partAdapter.notifyDataSetChanged();
                            if (pagenumber9 > 1) {
                                ToastUtil.showShort(My_log_publish.this, "没有更多数据了");
                            }
                            return;
                        }

                        pagenumber9++;
                        pageList9.addAll(plist);
                        partAdapter.setList(pageList9);
                        if(pageList9.size()>0){
                            isTabFirst=false;
                            gettabText();
                        }else {
                            tab1.getTabAt(selectPos).setText((tablist.get(selectPos).dataname ) + "(" + 0 + ")");
                        }
                        partAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            // Type 10 attaches no adapter and sends no request, but the indicators below are still
            // closed.
            case "10": {

            }
            break;
            case "11":
            case "12": {
                recyclerView.setAdapter(publishServiceAdapter);
                // Same flow with Servicebean items in pageList12 and pagenumber12, shared by types
                // 11 and 12.
                Http.getInstance().post("api/main/2004", Application.getMap("{\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\",\"pagenumber\":\"" + pagenumber12 + "\"}"), new Os<ResponseBody>() {
                    @Override public void R(String o) {
                        if (!app.checkret(o)) {
                            return;
                        }
                        List<Servicebean> plist = Servicebean.arrayServicebeanFromData(app.getdata(o));
                        if (plist == null || plist.size() <= 0) {
                            publishServiceAdapter.setList(pageList12);
                            publishServiceAdapter.notifyDataSetChanged();
                            if (pagenumber12 > 1) {
                                ToastUtil.showShort(My_log_publish.this, "没有更多数据了");
                            }
                            return;
                        }

                        pagenumber12++;
                        pageList12.addAll(plist);
                        if(pageList12.size()>0){
                            isTabFirst=false;
                           gettabText();
                        }else {
                            tab1.getTabAt(selectPos).setText((tablist.get(selectPos).dataname ) + "(" + 0 + ")");
                        }
                        publishServiceAdapter.setList(pageList12);

                        publishServiceAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            case "13": {
                recyclerView.setAdapter(publishCzAdapter);

                // Same flow with CzDataModle items in pageList13 and pagenumber13, used only by
                // type 13.
                Http.getInstance().post("api/main/2004", Application.getMap("{\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\",\"pagenumber\":\"" + pagenumber13 + "\"}"), new Os<ResponseBody>() {
                    @Override public void R(String o) {
                        if (!app.checkret(o)) {
                            return;
                        }
                        List<CzDataModle> plist = CzDataModle.arrayCzDataModleFromData(app.getdata(o));
                        if (plist == null || plist.size() <= 0) {
                            publishCzAdapter.setList(pageList13);
                            publishCzAdapter.notifyDataSetChanged();
                            if (pagenumber13 > 1) {
                                ToastUtil.showShort(My_log_publish.this, "没有更多数据了");
                            }
                            return;
                        }

                        pagenumber13++;
                        pageList13.addAll(plist);
                        if(pageList13.size()>0){
                            isTabFirst=false;
                            gettabText();
                        }else {
                            tab1.getTabAt(selectPos).setText((tablist.get(selectPos).dataname ) + "(" + 0 + ")");
                        }
                        publishCzAdapter.setList(pageList13);

                        publishCzAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            case "15": {
                recyclerView.setAdapter(publishLogisticsAdapter);
                // Same flow with Logis items in pageList15 and pagenumber15, used only by type 15.
                Http.getInstance().post("api/main/2004", Application.getMap("{\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\",\"pagenumber\":\"" + pagenumber15 + "\"}"), new Os<ResponseBody>() {
                    @Override public void R(String o) {
                        if (!app.checkret(o)) {
                            return;
                        }
                        List<Logis> plist = Logis.arrayLogisFromData(app.getdata(o));
                        if (plist == null || plist.size() <= 0) {
                            publishLogisticsAdapter.setList(pageList15);
                            publishLogisticsAdapter.notifyDataSetChanged();
                            if (pagenumber15 > 1) {
                                ToastUtil.showShort(My_log_publish.this, "没有更多数据了");
                            }
                            return;
                        }

                        pagenumber15++;
                        pageList15.addAll(plist);
                        if(pageList15.size()>0){
                            isTabFirst=false;
                            gettabText();
                        }else {
                            tab1.getTabAt(selectPos).setText((tablist.get(selectPos).dataname ) + "(" + 0 + ")");
                        }
                        publishLogisticsAdapter.setList(pageList15);

                        publishLogisticsAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            default:
                ToastUtils.showToast("数据错误..");
                break;
        }

        // This follows the switch, so it also runs for type 10 and for the default branch. A pull
        // or load-more gesture therefore always ends here, whether or not a request was sent.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

        }
    }


    //*******************************************弹窗***************************************************
    private void showPicSelect() {
        // Passes 修改信息, 下架, 售出 and 删除 to 路由.弹出编辑菜单. Each of them acts on the record in id and on
        // the current type stored by the last item click.
        路由.弹出编辑菜单(this, 修改信息, 下架, 售出, 删除);
    }

    /**
     * Shows an EditDialog for jylbtype. On confirm, only jylbtype 价格 combined with a type from 1
     * to 9 or 13 sends the entered text to 修改价格; any other combination ignores the input, and the
     * negative button does nothing.
     */
    void inputk(String jylbtype) {
        EditDialog dialog = new EditDialog(My_log_publish.this, jylbtype);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String string) {
                switch (jylbtype) {
                    case "价格":
                        switch (type) {
                            case "1":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                            case "7":
                            case "8":
                            case "9":
                            case "13":
                                修改价格(string);
                                break;
                        }
                        break;
                }
            }

            @Override
            public void negCliclListener(String string) {
            }
        });
    }

    /**
     * Posts sale_price for the record in id, so input 1500 is sent as "sale_price":"1500". The
     * toast reports success or failure, and the list isn't reloaded, so the old price stays on
     * screen until the next reload.
     */
    private void 修改价格(String modify) {
        // the price is user input, so it is written as an escaped JSON string
        Http.getInstance().post("api/main/2002", Application.getMap("{\"sale_type\":\"" + type + "\",\"sale_price\":" + new JsonPrimitive(modify) + ",\"id\":\"" + id + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override public void R(String o) {
                if (app.checkret(o)) {
                    ToastUtils.showToast("修改成功");
                } else {
                    ToastUtils.showToast("修改失败");
                }
            }
        });
    }

    /**
     * Handles title_back, which finishes the activity, and four popup button ids. btn_pic_photo
     * opens an edit screen, btn_pic_camera confirms 下架 and btn_ysc confirms 售出. Each popup branch
     * ends by calling myPop.dismiss(), and btn_pic_cancel does only that.
     */
    @Override public void onClick(View view) {
        Log.d("z", "onClick: " + view.getId());
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_pic_cancel:
                myPop.dismiss();
                break;
            case R.id.btn_pic_photo:
                Log.d("z", "onClick: " + type);
                // Same mapping from type to edit screen as 修改信息, including type 14, whose
                // CzDataModle is converted to Needlist through a Gson round trip.
                switch (type) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                        startActivity(new Intent(My_log_publish.this, Modifycar.class).putExtra("id", type).putExtra("cd", modle));
                        break;
                    case "8":
                        startActivity(new Intent(My_log_publish.this, Modifypart.class).putExtra("id", type).putExtra("cd", part));
                        break;
                    case "9":
                        startActivity(new Intent(My_log_publish.this, Modifyoldcarpart.class).putExtra("id", type).putExtra("cd", part));
                        break;
                    case "13":
                        startActivity(new Intent(My_log_publish.this, Modifysalvage.class).putExtra("id", type).putExtra("cd", czDataModle));

                        break;
                    case "14":
                        startActivity(new Intent(My_log_publish.this, Modifyneed.class).putExtra("id", type).putExtra("cd", com.android.carmall.json.Needlist.objectFromData(new com.google.gson.Gson().toJson(czDataModle))));
                        break;
                    case "11":
                        startActivity(new Intent(My_log_publish.this, Modifytddb.class).putExtra("id", type).putExtra("cd", servicebean));
                        break;
                    case "12":
                        startActivity(new Intent(My_log_publish.this, Modifyqgjqx.class).putExtra("id", type).putExtra("cd", servicebean));
                        break;
                    case "15":
                        startActivity(new Intent(My_log_publish.this, Modifywl.class).putExtra("id", type).putExtra("cd", logis));
                        break;
                }

                myPop.dismiss();
                break;
            case R.id.btn_pic_camera:

                // The dialog opens before the popup is dismissed. Its confirm button later calls
                // 下架 with the id stored by the last item click.
                isExit = new AlertDialog.Builder(My_log_publish.this, 3).create();
                isExit.setMessage("确认将本条信息下架吗");
                isExit.setButton("确定", (di, i) -> 下架());
                isExit.setButton2("取消", (di, i) -> {
                });
                isExit.show();


                myPop.dismiss();
                break;
            case R.id.btn_ysc:
                isExit = new AlertDialog.Builder(My_log_publish.this, 3).create();
                isExit.setMessage("确认将本条信息标记为已售出吗");
                isExit.setButton("确定", (di, i) -> 售出());
                isExit.setButton2("取消", (di, i) -> {
                });
                isExit.show();
                myPop.dismiss();
                break;
        }
    }



    /**
     * Posts state 2 for the record in id and the current type. Success reloads tabs and list
     * through 下拉刷新, and failure only shows a toast.
     */
    private void 售出() {
        Http.getInstance().post("api/main/2002", Application.getMap("{\"sale_type\":\"" + type + "\",\"state\":\"2\",\"id\":\"" + id + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override public void R(String o) {
                if (app.checkret(o)) {
                    ToastUtils.showToast("修改成功");
                    下拉刷新();
                } else {
                    ToastUtils.showToast("修改失败");
                }
            }
        });
    }

    /**
     * Same request as 售出 but with state 3, and the same reload or toast afterwards.
     */
    private void 下架() {
        Log.d("z", "下架: ");
        Http.getInstance().post("api/main/2002", Application.getMap("{\"sale_type\":\"" + type + "\",\"state\":\"3\",\"id\":\"" + id + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override public void R(String o) {
                if (app.checkret(o)) {
                    ToastUtils.showToast("修改成功");
                    下拉刷新();
                } else {
                    ToastUtils.showToast("修改失败");
                }
            }
        });
    }

    /**
     * Resets only the page counter and list of the group the current type belongs to; other groups
     * keep their pages. It runs before getcldata on refresh, reload, tab change and delete.
     * Otherwise the new first page would be appended to the old items.
     */
    private void initPageData() {
        // A type outside these groups, such as 10 or 14, resets nothing.
        switch (type) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7": {
                pagenumber7 = 1;
                pageList7.clear();
            }
            break;
            case "8":
            case "9": {
                pagenumber9 = 1;
                pageList9.clear();
            }
            break;
            case "11":
            case "12": {
                pagenumber12 = 1;
                pageList12.clear();
            }
            break;
            case "13": {
                pagenumber13 = 1;
                pageList13.clear();
            }
            break;
            case "15": {
                pagenumber15 = 1;
                pageList15.clear();
            }
            break;
        }
    }
}
