/*
 * Lists the current user's own car entries for one sale type, taken from the "type" intent extra,
 * and lets the user act on each entry. onCreate binds the views, sets up the RecyclerView and
 * adapter, and sends the first api/main/1002 list request. onResume asks again through 下拉刷新, so
 * every return to the screen reloads the list. Tapping a button inside a row stores that row in
 * modle and picks an action. Each posting action builds a JSON body from modle.carId, type and
 * app.user.userId, posts it, and reloads the list when the reply is accepted.
 */
package com.android.carmall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.android.carmall.json.Mypublishtabjson;
import com.android.carmall.ui.PublishCarlistAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hmy.popwindow.PopItemAction;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class My_log_shop extends Activity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_back)
    ImageView back;
    @BindView(R.id.list)
    RecyclerView cl;
    @BindView(R.id.zwxx)
    TextView zwxx;

    /**
     * Cast from getApplication in onCreate; it supplies the logged-in user, checkret for judging
     * replies and getdata for pulling out their payload.
     */
    Application app;
    /**
     * Sale type from the "type" extra; it is sent as sale_type in every request and chooses the
     * branch in 修改信息.
     */
    String type;

    private PublishCarlistAdapter ca;
    List<CarlistDataModle> carlist;
    /**
     * The row whose button was tapped last; the item click listener sets it before any action
     * runs, and every action reads its carId.
     */
    CarlistDataModle modle;
    List<Mypublishtabjson> tablist;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the list is requested twice:
        // once from onCreate and once here.
        下拉刷新();
    }

    void 下拉刷新() {
        getcldata(type);
    }

    private void 售出() {
        // Posts state 2 for modle's entry to api/main/2002. A toast appears either way, but only
        // an accepted reply reloads the list.
        Http.getInstance().post("api/main/2002", Application.getMap("{\"sale_type\":\"" + type + "\",\"state\":\"2\",\"id\":\"" + modle.carId + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    ToastUtils.showToast("修改成功");
                    下拉刷新();
                } else ToastUtils.showToast("修改失败");
            }
        });
    }

    private void 下架() {
        Log.d("z", "下架: ");
        // Same request as 售出 but with state 3; it is reached only from the confirm button of the
        // 下架 popup listener.
        Http.getInstance().post("api/main/2002", Application.getMap("{\"sale_type\":\"" + type + "\",\"state\":\"3\",\"id\":\"" + modle.carId + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    ToastUtils.showToast("修改成功");
                    下拉刷新();
                }
                else ToastUtils.showToast("修改失败");
            }
        });
    }
    private void 删除() {
        // Uses api/main/2003 and sends no state field; a rejected reply shows nothing, unlike 售出
        // and 下架.
        Http.getInstance().post("api/main/2003", Application.getMap("{\"id\":\"" + modle.carId + "\",\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    ToastUtils.showToast("已删除");
                    下拉刷新();
                }
            }
        });
    }
    private void 刷新() {
        // The dialog shows app.user.refreshNum. The confirm button is added only when that count
        // parses above zero, so with 0 left the user can only cancel.
        isExit = new AlertDialog.Builder(this, 3).create();
        TextView view = new TextView(this);
        view.setText("当前剩余刷新次数\n\n" + app.user.refreshNum + "次");
        view.setTextColor(getResources().getColor(R.color.标题));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        isExit.setView(view);
        if (Integer.valueOf(app.user.refreshNum) > 0) {
            isExit.setButton("确定", (dialog1, which) -> {
                // Sends refresh 1 instead of a state for modle's entry.
                Http.getInstance().post("api/main/2002", Application.getMap("{\"id\":\"" + modle.carId + "\",\"refresh\":\"" + 1 + "\",\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            // The payload's refresh_num is stored back into app.user, so the next
                            // 刷新 dialog shows the server's count instead of the old one.
                            JsonObject o = (JsonObject) new JsonParser().parse(app.getdata(s));
                            ToastUtils.showToast("已刷新,剩余刷新次数为" + o.get("refresh_num").getAsString() + "次");
                            app.user.refreshNum = o.get("refresh_num").getAsString();
                            下拉刷新();
                        }
                    }
                });
            });
        }
        isExit.setButton2("取消", (dialog1, which) -> {

        });
        isExit.show();
    }
    private void 上架() {
        // Asks for confirmation before posting state 1 for modle's entry; cancel does nothing.
        isExit = new AlertDialog.Builder(this, 3).create();
        TextView view = new TextView(this);
        view.setText("您确定将本条信息上架吗?");
        view.setTextColor(getResources().getColor(R.color.标题));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        isExit.setView(view);
        isExit.setButton("确定", (dialog1, which) -> {
            Http.getInstance().post("api/main/2002", Application.getMap("{\"id\":\"" + modle.carId + "\",\"state\":\"" + 1 + "\",\"sale_type\":\"" + type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
                @Override
                public void R(String s) {
                    if (app.checkret(s)) {
                        ToastUtils.showToast("上架成功");
                        下拉刷新();
                    }
                }
            });
        });
        isExit.setButton2("取消", (dialog1, which) -> {

        });
        isExit.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_log);
        ButterKnife.bind(this);
        // Hides the category strip of the my_log layout, which this screen does not fill.
        findViewById(R.id.category).setVisibility(View.GONE);
        app = (Application) getApplication();
        title.setText("我的店铺");
        initListener();
        Intent it = getIntent();
        // type must be read before the first getcldata(type) call, because every request body
        // includes it.
        type = it.getStringExtra("type");
        cl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ca = new PublishCarlistAdapter(this);
        cl.setAdapter(ca);
        // Row buttons report here with the clicked view and that row's model. modle is stored
        // first so that the chosen action, even one confirmed later in a dialog, applies to this
        // row.
        ca.setOnItemClickListener((v, data) -> {
            Log.d("z", "onItemClick: " + v.getId());
            modle = data;
            switch (v.getId()) {
                // bj opens the four-action popup menu, sx runs 刷新, sc confirms deletion, ck shows
                // modle.auditOpinion with an option to edit, and sj runs 上架.
                case R.id.bj:
                    showPicSelect();
                    break;
                case R.id.sx:
                    刷新();
                    break;
                case R.id.sc:
                    AlertDialog al1 = (new AlertDialog.Builder(this, 3)).create();
                    al1.setMessage("确定删除本条信息吗");
                    // setButton and setButton2 attach to BUTTON_POSITIVE (-1) and BUTTON_NEGATIVE
                    // (-2), the values listener switches on.
                    al1.setButton("确定", listener);
                    al1.setButton2("取消", listener);
                    al1.show();
                    break;
                case R.id.ck:
                    AlertDialog al = (new AlertDialog.Builder(this, 3)).create();
                    // A null auditOpinion is shown as an empty string rather than the text null.
                    al.setMessage("是否更改:\n" + (modle.auditOpinion == null ? "" : modle.auditOpinion));
                    al.setButton("更改", (di, i) -> {
                        修改信息.onClick();
                    });
                    al.setButton2("取消", listener);
                    al.show();
                    break;
                case R.id.sj:
                    上架();
                    break;

            }
        });
        getcldata(type);
    }

    private void initListener() {
        back.setOnClickListener(this);
    }

    /**
     * Fetches the user's entries for sale_type from api/main/1002 and replaces the adapter's whole
     * list.
     */
    void getcldata(String sale_type) {
        Http.getInstance().post("api/main/1002", Application.getMap("{\"sale_type\":\"" + sale_type + "\",\"user_id\":\"" + app.user.userId + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String s) {
                if (app.checkret(s)) {
                    // carlist may be null when arrayCarlistitemFromData returns null. A new list
                    // is always built so the adapter gets a non-null list, and zwxx is shown only
                    // when carlist is null, not when it is empty.
                    carlist = CarlistDataModle.arrayCarlistitemFromData(app.getdata(s));
                    List<CarlistDataModle> list = new ArrayList<>();
                    if (carlist != null) {
                        for (CarlistDataModle i : carlist) list.add(i);
                        zwxx.setVisibility(View.GONE);
                    } else zwxx.setVisibility(View.VISIBLE);
                    ca.setList(list);
                    ca.notifyDataSetChanged();
                } else {
                    // A reply that checkret rejects closes the screen instead of showing an empty
                    // list.
                    finish();
                }
            }
        });
    }

    private String[] titles = {"二手车", "事故车", "积压车", "配件"};

    PopItemAction.OnClickListener 修改信息 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
            // Only types 1 through 7 open Modifycar, passing the type as "id" and the selected row
            // as "cd"; any other type does nothing.
            switch (type) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    startActivity(new Intent(My_log_shop.this, Modifycar.class).putExtra("id", type).putExtra("cd", modle));
                    break;
            }
        }
    };
    /**
     * Popup actions for the menu opened from bj. 下架 and 售出 ask for confirmation first and then
     * call the private methods of the same name, which post the state change.
     */
    PopItemAction.OnClickListener 下架 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
            isExit = (new AlertDialog.Builder(My_log_shop.this, 3)).create();
            isExit.setMessage("确认将本条信息下架吗");
            isExit.setButton("确定", (dialog1, which) -> {
                下架();
            });
            isExit.setButton2("取消", (dialog1, which) -> {

            });
            isExit.show();
        }
    };
    PopItemAction.OnClickListener 售出 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
            isExit = (new AlertDialog.Builder(My_log_shop.this, 3)).create();
            isExit.setMessage("确认将本条信息标记为已售出吗");
            isExit.setButton("确定", (dialog1, which) -> {
                售出();
            });
            isExit.setButton2("取消", (dialog1, which) -> {

            });
            isExit.show();
        }
    };
    /**
     * Same confirmation as the sc row button, sharing listener, so both routes end in 删除().
     */
    PopItemAction.OnClickListener 删除 = new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
            AlertDialog al1 = (new AlertDialog.Builder(My_log_shop.this, 3)).create();
            al1.setMessage("确定删除本条信息吗");
            al1.setButton("确定", listener);
            al1.setButton2("取消", listener);
            al1.show();
        }
    };

    // Positive button deletes the selected entry, negative button does nothing
    DialogInterface.OnClickListener listener = (di, i) -> {
        switch (i) {
            case -1:
                删除();
                break;
            case -2:
                break;
        }
    };

    private void showPicSelect() {
        // modle has already been set by the item click, so each of the four menu actions applies
        // to that row.
        路由.弹出编辑菜单(this, 修改信息, 下架, 售出, 删除);
    }

    @Override
    public void onClick(View v) {
        // initListener registers this only on the back button; the title_back case closes the
        // screen.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_pic_camera:
                myPop.dismiss();
                break;

            case R.id.btn_pic_photo:
                myPop.dismiss();
                break;
            case R.id.btn_pic_cancel:
                myPop.dismiss();
                break;
            case R.id.btn_ysc:
                myPop.dismiss();
                break;

        }
    }
    private PopupWindow myPop;
    private View view;
    /**
     * Shared by 刷新, 上架 and the 下架 and 售出 popups; each of them replaces it with a new dialog.
     */
    AlertDialog isExit;
}
