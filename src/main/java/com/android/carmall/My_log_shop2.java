/*
 * Shows the current user's own published listings, with one tab per company-type entry passed in
 * the intent. From each listing the user can edit it, list it, refresh it, mark it sold, take it
 * down, change its price or delete it, all through server posts. Each tab code is a sale type, and
 * getcldata maps it to one of five adapters, a matching page counter and an accumulated list. It
 * then posts a paged request to api/main/2004 and appends the page it gets back. Tapping a button
 * on a row stores that row and its id in shared fields, and every later action reads those fields
 * together with the current type. After a successful delete, refresh, list, sold or take-down
 * call, the code runs initPageData and then 下拉刷新, which clears the current group and reloads the
 * selected tab from page 1.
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
import android.widget.LinearLayout;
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
import com.android.carmall.json.User;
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

public class My_log_shop2 extends Activity implements View.OnClickListener {

    /**
     * Popup action that opens the edit screen for the current sale type. The "id" extra carries
     * the sale-type code, not the item id. The "cd" extra carries the item that was last tapped in
     * that group. Code "10", or any code not listed, opens nothing. The "ck" dialogs call this
     * action directly, without the popup.
     */
    PopItemAction.OnClickListener 修改信息 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
            // A switch on a null String throws NullPointerException. In practice type is already
            // set here, because a list row can only be tapped after getcldata has set type and
            // attached that list's adapter.
            switch (type) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    startActivity(new Intent(My_log_shop2.this, Modifycar.class)
                            .putExtra("id", type)
                            .putExtra("cd", modle)
                    );

                    break;
                case "8":

                    startActivity(new Intent(My_log_shop2.this, Modifypart.class)
                            .putExtra("id", type)
                            .putExtra("cd", part)
                    );
                    break;
                case "9":

                    startActivity(new Intent(My_log_shop2.this, Modifyoldcarpart.class)
                            .putExtra("id", type)
                            .putExtra("cd", part)
                    );
                    break;

                // Codes "11" and "12" pass the same servicebean field but open different screens.
                // Which screen opens depends only on the current type.
                case "11":
                    startActivity(new Intent(My_log_shop2.this, Modifytddb.class)
                            .putExtra("id", type)
                            .putExtra("cd", servicebean)
                    );
                    break;
                case "12":

                    startActivity(new Intent(My_log_shop2.this, Modifyqgjqx.class)
                            .putExtra("id", type)
                            .putExtra("cd", servicebean)
                    );
                    break;
                case "13":

                    //残值回收

                    startActivity(new Intent(My_log_shop2.this, Modifysalvage.class)
                            .putExtra("id", type)
                            .putExtra("cd", czDataModle)
                    );
                    break;
                // Codes "13" and "14" both pass czDataModle ("14" as the json.Needlist that
                // Modifyneed reads), so a "14" edit carries whatever item was last tapped in the
                // salvage list.
                case "14":

                    startActivity(new Intent(My_log_shop2.this, Modifyneed.class)
                            .putExtra("id", type)
                            .putExtra("cd", com.android.carmall.json.Needlist.objectFromData(new com.google.gson.Gson().toJson(czDataModle)))
                    );
                    break;
                case "15":

                    //物流需求
                    startActivity(new Intent(My_log_shop2.this, Modifywl.class)
                            .putExtra("id", type)
                            .putExtra("cd", logis)
                    );
                    break;

            }


        }
    };
    /**
     * The confirm dialog is stored in the shared isExit field and replaces any earlier reference.
     * Pressing confirm runs 下架 with whatever id and type are current at that moment.
     */
    PopItemAction.OnClickListener 下架 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
            isExit = new AlertDialog.Builder(My_log_shop2.this, AlertDialog.THEME_HOLO_LIGHT).create();
            isExit.setMessage("确认将本条信息下架吗");
            isExit.setButton("确定", (di, i) -> {


                下架();

            });

            isExit.setButton2("取消", (di, i) -> {

            });
            isExit.show();
        }
    };
    /**
     * Works the same way as 下架 above, but the confirm button runs 售出 for the current id and type.
     */
    PopItemAction.OnClickListener 售出 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
            isExit = new AlertDialog.Builder(My_log_shop2.this, AlertDialog.THEME_HOLO_LIGHT).create();
            isExit.setMessage("确认将本条信息标记为已售出吗");
            isExit.setButton("确定", (di, i) -> {


                售出();

            });

            isExit.setButton2("取消", (di, i) -> {

            });
            isExit.show();
        }
    };
    /**
     * This uses a local dialog that hides the isExit field. Both buttons go to the shared
     * listener, so only the positive button leads to 删除.
     */
    PopItemAction.OnClickListener 删除 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {


            AlertDialog isExit = new AlertDialog.Builder(My_log_shop2.this, AlertDialog.THEME_HOLO_LIGHT).create();
            isExit.setMessage("确定删除本条信息吗");
            isExit.setButton("确定", listener);
            isExit.setButton2("取消", listener);
            isExit.show();
        }
    };
    /**
     * The number suffix names the group of codes each list serves: 7 for codes 1–7, 9 for 8–9, 12
     * for 11–12, then 13 and 15. Each list keeps every page fetched since the last initPageData
     * reset. The whole list is handed to the adapter after every load.
     */
    List<CarlistDataModle> pageList7 = new ArrayList<>();//车俩信息分页数据
    List<Part> pageList9 = new ArrayList<>();//配件数据...
    List<Servicebean> pageList12 = new ArrayList<>();//服务数据
    List<CzDataModle> pageList13 = new ArrayList<>();//残值回收数据..
    List<Logis> pageList15 = new ArrayList<>();//物流需求
    /**
     * These fields hold the item last tapped in each group and are set by that group's row
     * listener. They keep their value after the user switches tabs, so an edit started from
     * another group can still see an old item.
     */
    CarlistDataModle modle;//当前车俩信息
    Part part;//配件信息
    CzDataModle czDataModle;
    Servicebean servicebean;
    Logis logis;
    @BindView(R.id.title_back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_category)
    TabLayout tab1;
    @BindView(R.id.category)
    LinearLayout tabl;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.zwxx)
    TextView emptyView;
    private View view;
    private SmartRefreshLayout refreshLayout;
    /**
     * This is shared by the take-down, sold, refresh and list dialogs, and each one overwrites it.
     * Only the latest dialog is referenced here.
     */
    AlertDialog isExit;
    /**
     * The current sale-type code. It starts as the "type" intent extra, and getcldata and
     * onTabSelected overwrite it. It decides which list and page counter are reset, which edit
     * screen opens, and what is sent as sale_type.
     */
    String type;
    Application app;
    PublishCarlistAdapter carlistAdapter;//车俩列表
    PublishPartAdapter partAdapter;//配件列表
    PublishCzAdapter publishCzAdapter;//残值回收列表..
    PublishServiceAdapter publishServiceAdapter;//服务列表
    PublishLogisticsAdapter publishLogisticsAdapter;//物流列表..
    /**
     * This is shared by all delete dialogs, and by the cancel button of every "ck" dialog.
     * BUTTON_POSITIVE deletes the current item. Every other button falls through and does nothing,
     * so cancel in those dialogs just closes them.
     */
    DialogInterface.OnClickListener listener = (dialog, which) -> {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE://点击确定按钮要做的操作
                删除();
                break;
            case DialogInterface.BUTTON_NEGATIVE://点击取消按钮要做的操作

                break;
            default:
                break;
        }

    };
    List<Mypublishtabjson> tablist;//分类
    int pagenumber = 1;
    /**
     * 车俩分页id.
     */
    private int pagenumber7 = 1;//车俩
    private int pagenumber9 = 1;//配件
    private int pagenumber12 = 1;//服务
    private int pagenumber13 = 1;//残值回收
    private int pagenumber15 = 1;//物流需求
    private PopupWindow myPop;
    /**
     * Holds the tab definitions from the "company_type" intent extra. Each entry's text becomes a
     * tab label and its code becomes a sale type. A missing extra leaves this null, which onCreate
     * checks before building tabs.
     */
    private List<User.CompanyTypeBean> typeList = new ArrayList<>();

    /**
     * This is also the first load. The tab listener is added after the tabs exist, so the tab that
     * starts selected never fires onTabSelected. Paging is reset here first, so a later resume
     * reloads the selected tab from page 1.
     */
    @Override
    protected void onResume() {

        super.onResume();

        // initPageData switches on type, so it must not run while type is null. On the first
        // resume type is the intent extra. On later resumes it is the code last loaded by
        // getcldata, so that group is the one cleared.
        if (type != null) {
            initPageData();
        }
        下拉刷新();

    }

    /**
     * Builds the views, attaches one row-click handler to each of the five adapters, and adds tabs
     * only when typeList has entries. Data loading is left to onResume, which runs after this
     * method.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_log);
        // View binding has to happen before title, tabs and list are touched below. Until then
        // those fields are null.
        ButterKnife.bind(this);
        app = (Application) getApplication();
        title.setText("我的店铺");
        type = getIntent().getStringExtra("type");
        // This is an unchecked cast of the Serializable extra. It is null when the extra is
        // absent.
        typeList = (List<User.CompanyTypeBean>) getIntent().getSerializableExtra("company_type");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);


        refreshLayout.setEnableLoadMore(true);//启用加载
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableNestedScroll(true);//启用嵌套滚动
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表视图
        // A pull-down first resets the current group, so 下拉刷新 asks for page 1 again.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            initPageData();
            下拉刷新();
        });

        // Load-more does not reset anything, so getcldata sends the group's current page counter,
        // which is the page after the last non-empty one.
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {

            下拉刷新();


        });
        initListener();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carlistAdapter = new PublishCarlistAdapter(this);
        partAdapter = new PublishPartAdapter(this);
        publishServiceAdapter = new PublishServiceAdapter(this);
        publishLogisticsAdapter = new PublishLogisticsAdapter(this);
        publishCzAdapter = new PublishCzAdapter(this);
        // Every row handler works the same way. It first stores the tapped item and its id in the
        // shared fields, then acts on the button that was pressed. The popup, the audit dialog,
        // delete, list and refresh all rely on those fields being set before they run.
        publishCzAdapter.setOnItemClickListener((v, item) -> {
            Log.d("z", "onItemClick: " + v.getId());
            czDataModle = item;
            id = czDataModle.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.ck:

                    AlertDialog isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    // Shows the audit opinion, or an empty line when it is null. Choosing "更改"
                    // goes straight to the edit screen.
                    isExit.setMessage("是否更改:\n" + (czDataModle.auditOpinion == null ? "" : czDataModle.auditOpinion));
                    isExit.setButton("更改", (dialog, which) -> {
                        修改信息.onClick();
                    });
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sc:
                    // This reuses the local variable declared in the "ck" branch, because switch
                    // cases share one scope.
                    isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("确定删除本条信息吗");
                    isExit.setButton("确定", listener);
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                default:
                    break;
            }
        });
        // Logistics rows follow the same steps and fill logis. The logis field is what the code
        // "15" edit screen receives.
        publishLogisticsAdapter.setOnItemClickListener((v, item) -> {
            Log.d("z", "onItemClick: " + v.getId());
            logis = item;
            id = logis.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.ck:

                    AlertDialog isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("是否更改:\n" + (logis.auditOpinion == null ? "" : logis.auditOpinion));
                    isExit.setButton("更改", (dialog, which) -> {
                        修改信息.onClick();
                    });
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sc:
                    isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("确定删除本条信息吗");
                    isExit.setButton("确定", listener);
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                default:
                    break;
            }
        });
        // Service rows fill servicebean, which codes "11" and "12" both use.
        publishServiceAdapter.setOnItemClickListener((v, item) -> {
            Log.d("z", "onItemClick: " + v.getId());
            servicebean = item;
            id = servicebean.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.ck:

                    AlertDialog isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("是否更改:\n" + (servicebean.auditOpinion == null ? "" : servicebean.auditOpinion));
                    isExit.setButton("更改", (dialog, which) -> {
                        修改信息.onClick();
                    });
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sc:
                    isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("确定删除本条信息吗");
                    isExit.setButton("确定", listener);
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                default:
                    break;
            }
        });
        // Part rows fill part, which codes "8" and "9" both use.
        partAdapter.setOnItemClickListener((v, item) -> {
            Log.d("z", "onItemClick: " + v.getId());
            part = item;
            id = part.id;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.ck:

                    AlertDialog isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("是否更改:\n" + (part.auditOpinion == null ? "" : part.auditOpinion));
                    isExit.setButton("更改", (dialog, which) -> {
                        修改信息.onClick();
                    });
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sc:
                    isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("确定删除本条信息吗");
                    isExit.setButton("确定", listener);
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                default:
                    break;
            }
        });
        carlistAdapter.setOnItemClickListener((v, item) -> {
            Log.d("z", "onItemClick: " + v.getId());
            modle = item;
            // Car rows take their id from carId rather than id. That carId is what delete and
            // state changes send for cars.
            id = modle.carId;
            switch (v.getId()) {
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.ck:

                    AlertDialog isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("是否更改:\n" + (modle.auditOpinion == null ? "" : modle.auditOpinion));
                    isExit.setButton("更改", (dialog, which) -> {
                        修改信息.onClick();
                    });
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sc:
                    isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                    isExit.setMessage("确定删除本条信息吗");
                    isExit.setButton("确定", listener);
                    isExit.setButton2("取消", listener);
                    isExit.show();
                    break;
                case R.id.sj:
                    上架();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                default:
                    break;
            }
        });
        // With no tab definitions, the empty view shows and nothing is loaded. In that case 下拉刷新
        // only ends the refresh indicators.
        if (typeList != null && typeList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            tabl.setVisibility(View.VISIBLE);
            setTab1(typeList);

        } else {
            tabl.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the current id, sale type and user id to api/main/2003. Only a response that passes
     * checkret shows the toast and reloads the current tab from page 1.
     */
    private void 删除() {
        Http.getInstance().post("api/main/2003",
                Application.getMap(
                        "{" + "\"id\":\"" + id + "\"" + ","
                                + "\"sale_type\":\"" + type + "\"" + ","
                                + "\"user_id\":\"" + app.user.userId
                                + "\"" + "}"
                ),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (app.checkret(r)) {
                            ToastUtils.showToast("已删除");
                            initPageData();
                            下拉刷新();
                        }
                    }
                });
    }

    /**
     * Shows the remaining refresh count from app.user.refreshNum. If it is above zero, confirming
     * posts refresh "1" for the current item.
     */
    private void 刷新() {
        isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        TextView textView = new TextView(this);
        textView.setText("当前剩余刷新次数\n\n" + app.user.refreshNum + "次");
        textView.setTextColor(getResources().getColor(R.color.标题));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        isExit.setView(textView);
        // A non-numeric refreshNum makes Integer.valueOf throw NumberFormatException. When the
        // count is 0 or less, no confirm button is added and the dialog can only be cancelled. For
        // example, "3" shows the confirm button, while "0" does not.
        if (Integer.valueOf(app.user.refreshNum) > 0) {
            isExit.setButton("确定", (dialog, which) -> {
                Http.getInstance().post("api/main/2002",
                        Application.getMap(
                                "{" + "\"id\":\"" + id + "\"" + ","
                                        + "\"refresh\":\"" + "1" + "\"" + ","
                                        + "\"sale_type\":\"" + type + "\"" + ","
                                        + "\"user_id\":\"" + app.user.userId
                                        + "\"" + "}"
                        ),
                        new Os<ResponseBody>() {
                            @Override
                            public void R(String r) {
                                if (app.checkret(r)) {
                                    // The new count is read from refresh_num in the response data.
                                    // It is shown, then written back into app.user so the next
                                    // dialog shows it without another request.
                                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(app.getdata(r));
                                    ToastUtils.showToast("已刷新,剩余刷新次数为" + jsonObject.get("refresh_num").getAsString() + "次");
                                    app.user.refreshNum = jsonObject.get("refresh_num").getAsString();
                                    initPageData();
                                    下拉刷新();
                                }
                            }
                        });
            });
        }
        isExit.setButton2("取消", (dialog, which) -> {

        });

        isExit.show();

    }

    /**
     * Asks for confirmation, then posts state "1" for the current id and type to api/main/2002. On
     * success it reloads the current tab from page 1.
     */
    private void 上架() {

        isExit = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        TextView textView = new TextView(this);
        textView.setText("您确定将本条信息上架吗?");
        textView.setTextColor(getResources().getColor(R.color.标题));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        isExit.setView(textView);
        isExit.setButton("确定", (dialog, which) -> {
            Http.getInstance().post("api/main/2002",
                    Application.getMap(
                            "{" + "\"id\":\"" + id + "\"" + ","
                                    + "\"state\":\"" + "1" + "\"" + ","
                                    + "\"sale_type\":\"" + type + "\"" + ","
                                    + "\"user_id\":\"" + app.user.userId
                                    + "\"" + "}"
                    ),
                    new Os<ResponseBody>() {
                        @Override
                        public void R(String r) {
                            if (app.checkret(r)) {
                                ToastUtils.showToast("上架成功");
                                initPageData();
                                下拉刷新();
                            }
                        }
                    });
        });
        isExit.setButton2("取消", (dialog, which) -> {

        });

        isExit.show();

    }

    private void initListener() {
        back.setOnClickListener(this);
    }

    /**
     * TabLayout selects the first tab that is added, so tab 0 is selected before the listener is
     * attached. Later selections fire onTabSelected.
     */
    private void setTab1(List<User.CompanyTypeBean> tablist) {

        for (int i = 0; i < tablist.size(); i++) {
            tab1.addTab(tab1.newTab());
            tab1.getTabAt(i).setText(tablist.get(i).text);
            // This tags the TabLayout itself, not the new tab. Each pass overwrites the tag, so
            // afterwards it holds the last entry.
            tab1.setTag(tablist.get(i));
        }
        tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                Mypublishtabjson tj = (Mypublishtabjson) tabs.getTag();
                // type is changed before initPageData runs, so the reset clears the newly selected
                // group rather than the previous one. The load then starts at page 1.
                type = tablist.get(tabs.getPosition()).code;
                initPageData();
                getcldata(tablist.get(tabs.getPosition()).code);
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
     * Loads the next page for the selected tab's code. When there are tabs, one is always
     * selected, so the position is at least 0. With no tabs it only stops the refresh and
     * load-more indicators, so they do not keep spinning.
     */
    void 下拉刷新() {
        if (null != typeList && !typeList.isEmpty()) {
            getcldata(typeList.get(tab1.getSelectedTabPosition()).code);
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Posts the user's type and id to api/main/1075 and parses the result into tablist. A null or
     * empty result shows the empty view. A non-empty one loads the list for the first entry's
     * dataid. A response that fails checkret closes the activity.
     */
    void getdata() {
        Http.getInstance().post("api/main/1075", Application.getMap(
                "{" +
                        "\"type\":\"" + app.user.type + "\"" + "," +
                        "\"user_id\":\"" + app.user.userId + "\"" +
                        "}"
        ), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                if (app.checkret(r)) {

                    tablist = Mypublishtabjson.arrayMypublishtabjsonFromData(app.getdata(r));
                    if (tablist == null) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (tablist.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        getcldata(tablist.get(0).dataid);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * Sets type to the given code, attaches that group's adapter and posts a request to
     * api/main/2004 for the group's current page. Codes "10" and any code without a case send no
     * request.
     */
    void getcldata(String id) {
        type = id;
        switch (id) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                //车俩相关
                recyclerView.setAdapter(carlistAdapter);
                // The request carries sale_type, user_id and the group's page counter.
                Http.getInstance()
                        .post("api/main/2004", Application.getMap(
                                "{" +
                                        "\"sale_type\":\"" + id + "\"" + "," +
                                        "\"user_id\":\"" + app.user.userId + "\"" + "," +
                                        "\"pagenumber\":\"" + pagenumber7 + "\"" +
                                        "}"
                        ), new Os<ResponseBody>() {
                            @Override
                            public void R(String r) {
                                if (app.checkret(r)) {
                                    // A successful response is parsed into a page of cars. A
                                    // response that fails checkret changes nothing here.
                                    List<CarlistDataModle> list = CarlistDataModle.
                                            arrayCarlistitemFromData(app.getdata(r));
                                    // An empty or unparsable page still puts the accumulated list
                                    // back on the adapter, because setAdapter above may have
                                    // switched adapters. The "no more data" toast appears only
                                    // after the first page, so an empty first page shows an empty
                                    // list with no toast.
                                    if (list == null || list.size() <= 0) {
                                        carlistAdapter.setList(pageList7);
                                        carlistAdapter.notifyDataSetChanged();
                                        if (pagenumber7 > 1) {
                                            ToastUtil.showShort(My_log_shop2.this, "没有更多数据了");
                                        }

                                        return;
                                    }
                                    // The counter moves on only after a non-empty page, so a later
                                    // load-more asks for the following page.
                                    pagenumber7++;
                                    pageList7.addAll(list);
                                    carlistAdapter.setList(pageList7);
                                    carlistAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                break;
            // 配件相关
            case "9":
            case "8":
                recyclerView.setAdapter(partAdapter);
                Http.getInstance()
                        .post("api/main/2004", Application.getMap(
                                "{" +
                                        "\"sale_type\":\"" + id + "\"" + "," +
                                        "\"user_id\":\"" + app.user.userId + "\"" + "," +
                                        "\"pagenumber\":\"" + pagenumber9 + "\"" +
                                        "}"
                        ), new Os<ResponseBody>() {
                            @Override
                            public void R(String r) {
                                if (app.checkret(r)) {
                                    List<Part> list = Part.
                                            arrayPartFromData(app.getdata(r));
                                    if (list == null || list.size() <= 0) {
                                        partAdapter.setList(pageList9);
                                        partAdapter.notifyDataSetChanged();
                                        if (pagenumber9 > 1) {
                                            ToastUtil.showShort(My_log_shop2.this, "没有更多数据了");
                                        }

                                        return;
                                    }
                                    pagenumber9++;
                                    pageList9.addAll(list);
                                    partAdapter.setList(pageList9);
                                    partAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            //10 不加载列表
            case "10":
                break;
            //服务相关
            case "11":

                // Codes "11" and "12" use the same adapter, list and counter. Switching between
                // the two tabs clears the shared list first, so their rows do not mix.
                recyclerView.setAdapter(publishServiceAdapter);
                Http.getInstance()
                        .post("api/main/2004", Application.getMap(
                                "{" +
                                        "\"sale_type\":\"" + id + "\"" + "," +
                                        "\"user_id\":\"" + app.user.userId + "\"" + "," +
                                        "\"pagenumber\":\"" + pagenumber12 + "\"" +
                                        "}"
                        ), new Os<ResponseBody>() {
                            @Override
                            public void R(String r) {
                                if (app.checkret(r)) {
                                    List<Servicebean> list = Servicebean.
                                            arrayServicebeanFromData(app.getdata(r));
                                    if (list == null || list.size() <= 0) {
                                        publishServiceAdapter.setList(pageList12);
                                        publishServiceAdapter.notifyDataSetChanged();
                                        if (pagenumber12 > 1) {
                                            ToastUtil.showShort(My_log_shop2.this, "没有更多数据了");
                                        }

                                        return;
                                    }
                                    pagenumber12++;
                                    pageList12.addAll(list);
                                    publishServiceAdapter.setList(pageList12);
                                    publishServiceAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;

            case "12":

                recyclerView.setAdapter(publishServiceAdapter);
                Http.getInstance()
                        .post("api/main/2004", Application.getMap(
                                "{" +
                                        "\"sale_type\":\"" + id + "\"" + "," +
                                        "\"user_id\":\"" + app.user.userId + "\"" + "," +
                                        "\"pagenumber\":\"" + pagenumber12 + "\"" +
                                        "}"
                        ), new Os<ResponseBody>() {
                            @Override
                            public void R(String r) {
                                if (app.checkret(r)) {
                                    List<Servicebean> list = Servicebean.
                                            arrayServicebeanFromData(app.getdata(r));
                                    if (list == null || list.size() <= 0) {
                                        publishServiceAdapter.setList(pageList12);
                                        publishServiceAdapter.notifyDataSetChanged();
                                        if (pagenumber12 > 1) {
                                            ToastUtil.showShort(My_log_shop2.this, "没有更多数据了");
                                        }

                                        return;
                                    }
                                    pagenumber12++;
                                    pageList12.addAll(list);
                                    publishServiceAdapter.setList(pageList12);
                                    publishServiceAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            //13残值
            case "13":

                // Salvage rows fill czDataModle, which is also what the code "14" edit path
                // converts.
                recyclerView.setAdapter(publishCzAdapter);
                Http.getInstance()
                        .post("api/main/2004", Application.getMap(
                                "{" +
                                        "\"sale_type\":\"" + id + "\"" + "," +
                                        "\"user_id\":\"" + app.user.userId + "\"" + "," +
                                        "\"pagenumber\":\"" + pagenumber13 + "\"" +
                                        "}"
                        ), new Os<ResponseBody>() {
                            @Override
                            public void R(String r) {
                                if (app.checkret(r)) {
                                    List<CzDataModle> list = CzDataModle.
                                            arrayCzDataModleFromData(app.getdata(r));
                                    if (list == null || list.size() <= 0) {
                                        publishCzAdapter.setList(pageList13);
                                        publishCzAdapter.notifyDataSetChanged();
                                        if (pagenumber13 > 1) {
                                            ToastUtil.showShort(My_log_shop2.this, "没有更多数据了");
                                        }

                                        return;
                                    }
                                    pagenumber13++;
                                    pageList13.addAll(list);
                                    publishCzAdapter.setList(pageList13);
                                    publishCzAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                break;
            //物流需求
            case "15":
                recyclerView.setAdapter(publishLogisticsAdapter);
                Http.getInstance()
                        .post("api/main/2004", Application.getMap(
                                "{" +
                                        "\"sale_type\":\"" + id + "\"" + "," +
                                        "\"user_id\":\"" + app.user.userId + "\"" + "," +
                                        "\"pagenumber\":\"" + pagenumber15 + "\"" +
                                        "}"
                        ), new Os<ResponseBody>() {
                            @Override
                            public void R(String r) {
                                if (app.checkret(r)) {
                                    List<Logis> list = Logis.
                                            arrayLogisFromData(app.getdata(r));
                                    if (list == null || list.size() <= 0) {
                                        publishLogisticsAdapter.setList(pageList15);
                                        publishLogisticsAdapter.notifyDataSetChanged();
                                        if (pagenumber15 > 1) {
                                            ToastUtil.showShort(My_log_shop2.this, "没有更多数据了");
                                        }

                                        return;
                                    }
                                    pagenumber15++;
                                    pageList15.addAll(list);
                                    publishLogisticsAdapter.setList(pageList15);
                                    publishLogisticsAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                break;
            // Any other code, "14" included, only shows a toast. type still holds that code, and
            // the list keeps its old adapter.
            default:
                ToastUtils.showToast("数据错误..");
        }
        // The indicators are ended here, right after the request is issued, for every code.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }


    /**
     * Each of the four popup actions works on the item and id that the row handler stored just
     * before this call.
     */
    private void showPicSelect() {
        Router.弹出编辑菜单(this, 修改信息, 下架, 售出, 删除);
    }

    /**
     * Opens a text-input dialog titled with txt. Only the "价格" title does anything when confirmed.
     */
    void inputk(String txt) {
        EditDialog dialog1 = new EditDialog(My_log_shop2.this, txt);
        dialog1.show();
        dialog1.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String i) {
                // A price change is sent only for codes 1–9 and 13. For any other type, confirming
                // the dialog does nothing.
                switch (txt) {
                    case "价格":
                        switch (type) {

                            case "3":
                            case "2":
                            case "1":
                            case "5":
                            case "4":
                            case "6":
                            case "7":
                            case "9":
                            case "8":
                            case "13":
                                修改价格(i);
                                break;
                        }
                        break;

                }
            }

            @Override
            public void negCliclListener(String i) {
            }
        });
    }

    /**
     * 修改价格
     */
    private void 修改价格(String i) {
        // The input is sent as sale_price along with the current type, id and user id. Unlike the
        // other actions, success and failure both end with only a toast, and the list is not
        // reloaded.
        Http.getInstance().post("api/main/2002",
                Application.getMap(
                        "{" +
                                "\"sale_type\":\"" + type + "\""
                                + ","
                                + "\"sale_price\":"
                                // 用户输入按 JSON 字符串转义
                                + new JsonPrimitive(i)
                                + ","
                                + "\"id\":\""
                                + id + "\""
                                + ","
                                + "\"user_id\":\"" +
                                app.user.userId + "\"" + "}"
                ),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (app.checkret(r)) {
                            ToastUtils.showToast("修改成功");
                        } else {
                            ToastUtils.showToast("修改失败");
                        }
                    }
                });
    }

    /**
     * Holds the id of the row last tapped in any list. Each row handler sets it before its action
     * runs. Delete, list, refresh, sold, take-down and price change all send it together with
     * type.
     */
    String id;

    /**
     * title_back closes the activity. The popup-button cases repeat the sold, take-down and edit
     * flows of the popup actions, and each one dismisses myPop after acting.
     */
    @Override
    public void onClick(View v) {
        Log.d("z", "onClick: " + v.getId());
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The dialog is shown first and the popup is dismissed afterwards. The dialog's
            // confirm button still runs 售出 on the current id.
            case R.id.btn_ysc:
                //已售出

                isExit = new AlertDialog.Builder(My_log_shop2.this, AlertDialog.THEME_HOLO_LIGHT).create();
                isExit.setMessage("确认将本条信息标记为已售出吗");
                isExit.setButton("确定", (di, i) -> {


                    售出();

                });

                isExit.setButton2("取消", (di, i) -> {

                });
                isExit.show();
                myPop.dismiss();
                break;
            //下架
            case R.id.btn_pic_camera:

                isExit = new AlertDialog.Builder(My_log_shop2.this, AlertDialog.THEME_HOLO_LIGHT).create();
                isExit.setMessage("确认将本条信息下架吗");
                isExit.setButton("确定", (di, i) -> {


                    下架();

                });

                isExit.setButton2("取消", (di, i) -> {

                });
                isExit.show();
                myPop.dismiss();
                break;
            // This uses the same type-to-screen mapping as 修改信息. For example, type "8" opens
            // Modifypart with part as "cd".
            case R.id.btn_pic_photo:
                Log.d("z", "onClick: " + type);
                switch (type) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                        startActivity(new Intent(My_log_shop2.this, Modifycar.class)
                                .putExtra("id", type)
                                .putExtra("cd", modle)
                        );

                        break;
                    case "8":

                        startActivity(new Intent(My_log_shop2.this, Modifypart.class)
                                .putExtra("id", type)
                                .putExtra("cd", part)
                        );
                        break;
                    case "9":

                        startActivity(new Intent(My_log_shop2.this, Modifyoldcarpart.class)
                                .putExtra("id", type)
                                .putExtra("cd", part)
                        );
                        break;

                    case "11":
                        startActivity(new Intent(My_log_shop2.this, Modifytddb.class)
                                .putExtra("id", type)
                                .putExtra("cd", servicebean)
                        );
                        break;
                    case "12":

                        startActivity(new Intent(My_log_shop2.this, Modifyqgjqx.class)
                                .putExtra("id", type)
                                .putExtra("cd", servicebean)
                        );
                        break;
                    case "13":

                        //残值回收

                        startActivity(new Intent(My_log_shop2.this, Modifysalvage.class)
                                .putExtra("id", type)
                                .putExtra("cd", czDataModle)
                        );
                        break;
                    case "14":

                        startActivity(new Intent(My_log_shop2.this, Modifyneed.class)
                                .putExtra("id", type)
                                .putExtra("cd", com.android.carmall.json.Needlist.objectFromData(new com.google.gson.Gson().toJson(czDataModle)))
                        );
                        break;
                    case "15":

                        //物流需求
                        startActivity(new Intent(My_log_shop2.this, Modifywl.class)
                                .putExtra("id", type)
                                .putExtra("cd", logis)
                        );
                        break;

                }

                myPop.dismiss();
                break;
            // Only dismisses the popup. No request is made.
            case R.id.btn_pic_cancel:

                myPop.dismiss();
                break;
        }

    }

    /**
     * Posts state "2" for the current id and type to api/main/2002. On success it reloads the
     * current tab from page 1, and on failure it shows a failure toast.
     */
    private void 售出() {
        Http.getInstance().post("api/main/2002",
                Application.getMap(
                        "{" +
                                "\"sale_type\":\"" + type + "\"" + "," +
                                "\"state\":\"" + "2" + "\"" + "," +
                                "\"id\":\"" + id + "\"" + "," +
                                "\"user_id\":\"" + app.user.userId + "\"" + "}"
                ),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (app.checkret(r)) {
                            ToastUtils.showToast("修改成功");
                            initPageData();
                            下拉刷新();
                        } else {
                            ToastUtils.showToast("修改失败");
                        }
                    }
                });
    }

    /**
     * Posts state "3" for the current id and type to api/main/2002. The result is handled the same
     * way as in 售出.
     */
    private void 下架() {
        Log.d("z", "下架: ");

        Http.getInstance().post("api/main/2002",
                Application.getMap(
                        "{" +
                                "\"sale_type\":\"" + type + "\"" + "," +
                                "\"state\":\"" + "3" + "\"" + "," +
                                "\"id\":\"" + id + "\"" + "," +
                                "\"user_id\":\"" + app.user.userId + "\"" + "}"
                ),
                new Os<ResponseBody>() {
                    @Override
                    public void R(String r) {
                        if (app.checkret(r)) {
                            ToastUtils.showToast("修改成功");
                            initPageData();
                            下拉刷新();
                        } else {
                            ToastUtils.showToast("修改失败");
                        }
                    }
                });
    }

    /**
     * 初始化分页数据
     */
    private void initPageData() {
        // Clears only the group that the current type belongs to and sets its counter back to 1.
        // Codes "10", "14" and unlisted codes match no case, so nothing changes. type must not be
        // null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                pagenumber7 = 1;
                pageList7.clear();
                break;
            case "8":
            case "9":
                pagenumber9 = 1;
                pageList9.clear();
                break;
            //服务
            case "11":
                // Codes "11" and "12" reset the same counter and list. This keeps the reset in
                // line with getcldata, where both codes share pageList12.
                pagenumber12 = 1;
                pageList12.clear();
                break;
            case "12":
                pagenumber12 = 1;
                pageList12.clear();
                break;
            //残值
            case "13":
                pagenumber13 = 1;
                pageList13.clear();
                break;
            //物流需求
            case "15":
                pagenumber15 = 1;
                pageList15.clear();
                break;
        }

    }
}
