/*
 * Shows the user's profile page and turns its rows into launchers for other screens. What each row
 * opens depends on whether Application.user is set and on the loaded profile. onCreateView binds
 * the views, and onViewCreated gives the rows their default handlers. onStart and onResume each
 * run 获取登陆状态, which either resets the page and sends the rows to LoginActivity or calls 获取信息; that
 * request replaces Application.user and, while the fragment is still added, setUserData fills the
 * views and rebinds the rows. A later setOnClickListener replaces an earlier one, so whichever of
 * these ran last decides what a tap does.
 */
package com.android.carmall;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.huodong.ShareActivity;
import com.android.carmall.huodong.TuijianHomeActivity;
import com.android.carmall.huodong.pay_record.PayRecordActivity;
import com.android.carmall.huodong.rule.RuleActivity;
import com.android.carmall.json.User;
import com.android.carmall.my.huitaocan.HuiTaoCanActivity;
import com.android.carmall.my.querytaocan.QueryTaoCanActivity;
import com.android.carmall.ui.CircleImageView;
import com.android.carmall.wallet.MyWalletActivity;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;

import okhttp3.ResponseBody;

public class MyFragment extends Fragment {

    @BindView(R.id.cwsj)
    LinearLayout cwsj;
    @BindView(R.id.my_subscribe)
    LinearLayout subscribeLayout;
    @BindView(R.id.my_ls)
    LinearLayout historyLayout;
    @BindView(R.id.my_ls_sl)
    TextView historyCount;
    @BindView(R.id.my_sc)
    LinearLayout collectLayout;
    @BindView(R.id.my_sc_sl)
    TextView collectCount;
    @BindView(R.id.my_name)
    TextView name;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.lxkf)
    RelativeLayout contactServiceLayout;
    @BindView(R.id.my_dy_sl)
    TextView dysl;
    @BindView(R.id.wddp)
    LinearLayout wddp;
    @BindView(R.id.to_login)
    LinearLayout loginLayout;
    /**
     * Holds the user id left-padded with zeros to six characters. 获取信息 writes it, and 获取登陆状态
     * resets it to the empty string when no user is set.
     */
    private String friendCode = "";
    @BindView(R.id.my_wdrz)
    LinearLayout wdrz;
    @BindView(R.id.yhjc)
    RelativeLayout 用户纠错;
    @BindView(R.id.xqcx)
    RelativeLayout xqcx;
    @BindView(R.id.my_tjsy)
    LinearLayout my_tjsy;
    @BindView(R.id.my_yjwf)
    RelativeLayout my_yjwf;
    @BindView(R.id.my_tjyj)
    RelativeLayout my_tjyj;
    @BindView(R.id.my_tjsy2)
    RelativeLayout my_tjsy2;
    @BindView(R.id.my_wallet)
    RelativeLayout my_wallet;
    @BindView(R.id.my_balance)
    TextView my_balance;

    @BindView(R.id.my_hytc)
    RelativeLayout my_hytc;
    @BindView(R.id.my_cxtc)
    RelativeLayout my_cxtc;
    @BindView(R.id.my_disc)
    TextView my_disc;
    /**
     * Null until the first share tap; showDialog builds it once and reuses the same instance
     * afterwards.
     */
    private Dialog mShareDialog;
    @BindView(R.id.车牌查询)
    RelativeLayout 车牌查询;
    @BindView(R.id.wdqg)
    LinearLayout wdqg;
    @BindView(R.id.wdfb)
    LinearLayout wdfb;
    @BindView(R.id.wlgl)
    LinearLayout wlgl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my, container, false);
        // The layout is inflated without attaching because the fragment manager adds the returned
        // view to container itself; bind then fills the @BindView fields from this view.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done on another screen shows when the user
        // comes back.
        获取登陆状态();


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The share, set and subscribe rows are looked up through the activity rather than the
        // fragment's view, so they must be findable in the activity's hierarchy when this runs.
        getActivity().findViewById(R.id.share).setOnClickListener(view1 -> showDialog());

        getActivity().findViewById(R.id.set).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), My_set.class));
        });
        getActivity().findViewById(R.id.my_subscribe).setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), My_subscribe_add.class));
        });
        // These listeners are only defaults: 获取登陆状态, run later from onStart, and setUserData may
        // replace them for loginLayout, wdrz, collectLayout, wdqg, wlgl, wdfb and 车牌查询.
        loginLayout.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        });
        wdrz.setOnClickListener(v -> startActivity(new Intent(getActivity(), My_set_certify.class)));

        collectLayout.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), My_log_collect.class));
        });

        my_cxtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check happens on each tap, so these two rows need no rebinding when
                // the login state changes.
                if (((Application) getActivity().getApplication()).user == null)
                    startActivity((new Intent(getActivity(), LoginActivity.class)));
                else startActivity((new Intent(getActivity(), QueryTaoCanActivity.class)));
            }
        });
        my_hytc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((Application) getActivity().getApplication()).user == null)
                    startActivity((new Intent(getActivity(), LoginActivity.class)));
                else startActivity((new Intent(getActivity(), HuiTaoCanActivity.class)));
            }
        });
        wdfb.setOnClickListener(v -> startActivity((new Intent(getActivity(), My_log_publish.class))));
        wdqg.setOnClickListener(v -> startActivity((new Intent(getActivity(), My_log_need.class).putExtra("type", "14"))));
        车牌查询.setOnClickListener(v -> startActivity((new Intent(getActivity(), PlateQueryActivity.class))));
        // Rows wrapped in 登录后 also choose their target at tap time, and neither 获取登陆状态 nor
        // setUserData rebinds them.
        用户纠错.setOnClickListener(v -> startActivity((new Intent(getActivity(), 登录后(Publishbug.class)))));
        wlgl.setOnClickListener(v -> startActivity(new Intent(getActivity(), Mylogistics.class)));
        my_wallet.setOnClickListener(v -> startActivity(new Intent(getActivity(), 登录后(MyWalletActivity.class))));
        my_tjsy.setOnClickListener(v -> startActivity(new Intent(getActivity(), 登录后(TuijianHomeActivity.class))));
        my_tjsy2.setOnClickListener(v -> startActivity(new Intent(getActivity(), 登录后(PayRecordActivity.class))));
        // Reads friendCode when tapped, not when bound. Before a successful profile load, and after
        // logging out, it is the empty string.
        my_tjyj.setOnClickListener(v -> startActivity(new Intent(getActivity(), ShareActivity.class)
                .putExtra("friendcode", friendCode)));
        my_yjwf.setOnClickListener(v -> startActivity(new Intent(getActivity(), RuleActivity.class)));
        contactServiceLayout.setOnClickListener(view1 -> {
            Router.拨打电话("13800000000");
        });
        xqcx.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), WebActivity.class).
                    putExtra("url", "http://www.shop.example/about/limit/index.html"));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onViewCreated, so the bindings made here override the defaults set there
        // before the page is first shown.
        获取登陆状态();
    }

    /** The screen a tap opens: target when logged in, else the login screen (checked at tap time). */
    private Class<?> 登录后(Class<?> target) {
        return ((Application) getActivity().getApplication()).user == null ? LoginActivity.class : target;
    }

    void 获取登陆状态() {
        Log.d("z", "获取登陆状态: ");
        // With a user set, the rows keep their current listeners until the 获取信息 reply arrives.
        // Right after a fresh login they can therefore still point at LoginActivity for that
        // moment.
        if (((Application) getActivity().getApplication()).user != null) {
            获取信息();
        } else {
            img.setImageResource(R.drawable.head);
            name.setText("点击登录");
            // The last user's figures go with them.
            my_balance.setText("账户余额: 0.00");
            collectCount.setText("0");
            friendCode = "";
            // A single Intent is captured by every redirected row below.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Rebinds the set row to the same screen as onViewCreated, so settings stay reachable
            // while logged out.
            getActivity().findViewById(R.id.set).setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), My_set.class));
            });
            loginLayout.setOnClickListener(view -> {
                startActivity(intent);
            });
            wdrz.setOnClickListener(view -> startActivity(intent));
            collectLayout.setOnClickListener(view -> startActivity(intent));
            cwsj.setOnClickListener(view -> startActivity(intent));
            wdfb.setOnClickListener(view -> startActivity(intent));
            wdqg.setOnClickListener(view -> startActivity(intent));
            wlgl.setOnClickListener(view -> startActivity(intent));
            wddp.setOnClickListener(view -> startActivity(intent));
            // 车牌查询 keeps opening its own screen while logged out as well.
            车牌查询.setOnClickListener(view -> startActivity((new Intent(getActivity(), PlateQueryActivity.class))));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindDrawables(getView());
    }

    /**
     * Walks the view tree depth first. Each background drawable drops its callback so it no longer
     * refers back to its view, and each ViewGroup is emptied after its children are handled.
     * AdapterView subclasses are neither descended into nor emptied, because their removeAllViews
     * throws UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    private void showDialog() {
        // Creates the dialog only on the first call; later calls show the same instance.
        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();
    }

    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // Only a non-null platform is set; every caller in this fragment passes one of the three
        // platform names from the dialog buttons.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // The title, text, image and links below are fixed, so every share carries the same
        // content whoever the user is.
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例商城");
        oks.setTitleUrl("https://admin.shop.example/share/1001");
        oks.setText("一款功能强大的 汽车交易移动应用");
        oks.setImageUrl("http://www.shop.example/image/erweima.png");
        oks.setUrl("https://admin.shop.example/share/1001");
        oks.setComment("一款功能强大的 汽车交易移动应用");
        oks.setSite("示例商城");
        oks.setSiteUrl("https://admin.shop.example/share/1001");
        oks.show(getActivity());
    }

    private void initShareDialog() {
        // The dialog is pinned to the bottom, animated with share_animation, and closable by back
        // or an outside touch. It is sized to full width and wrap-content height at the end.
        mShareDialog = new Dialog(getContext(), R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(getContext(), R.layout.my_share, null);
        //初始化控件
        TextView qqfriend = view.findViewById(R.id.qq);
        TextView wx = view.findViewById(R.id.wx);
        TextView friend = view.findViewById(R.id.pyq);

        Drawable drawableqq = getResources().getDrawable(R.drawable.qq);
        Drawable drawablewx = getResources().getDrawable(R.drawable.wx);
        Drawable drawablepyq = getResources().getDrawable(R.drawable.pyq);

// 调整Drawable大小
        drawableqq.setBounds(0, 0, 150, 150); // 设置图标大小，单位是像素
        drawablewx.setBounds(0, 0, 150, 150); // 设置图标大小，单位是像素
        drawablepyq.setBounds(0, 0, 150, 150); // 设置图标大小，单位是像素


// 将调整大小后的Drawable设置到TextView上
        qqfriend.setCompoundDrawables(null, drawableqq, null, null);
        wx.setCompoundDrawables(null, drawablewx, null, null);
        friend.setCompoundDrawables(null, drawablepyq, null, null);

        //设置监听
        qqfriend.setOnClickListener(v -> {
            showShare(QQ.NAME);
            mShareDialog.dismiss();


        });
        wx.setOnClickListener(v -> {
            showShare(Wechat.NAME);
            mShareDialog.dismiss();
        });
        friend.setOnClickListener(v -> {
            showShare(WechatMoments.NAME);
            mShareDialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    void 获取信息() {
        Application app = (Application) getActivity().getApplication();
        // The body is built by string concatenation, so a userId of "42" gives {"user_id":"42" }.
        String j = "{\"user_id\":" + "\"" + app.user.userId + "\"" + " }";

        // The R override receives the reply text s. When app.checkret returns false for it,
        // nothing in this fragment changes.
        Http.getInstance().post("api/main/1001", Application.getHeader(),
                Application.getMap(j), new Os<ResponseBody>() {
                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {

                            User bean = User.objectFromData(app.getdata(s));
                            // app.user is replaced before the isAdded check, so a reply that comes
                            // back after the fragment has left still updates the shared user.
                            app.user = bean;
                            // A fragment that has left its activity has nothing to show it on.
                            if (!isAdded()) return;
                            setUserData(app);
                            // Pads userId on the left to six characters. For example, "42" gives
                            // newy 4 and friendCode "000042", while an id of six or more
                            // characters such as "1234567" is used unchanged.
                            int newy = 6 - bean.userId.length();
                            if (newy > 0) {
                                friendCode = "";
                                for (int i = 0; i < newy; i++) {
                                    friendCode += "0";
                                }
                                friendCode += bean.userId;
                            } else {
                                friendCode = bean.userId;
                            }
                            // An empty cot_num shows the zero balance text; otherwise the value is
                            // appended right after the label.
                            if (StringUtils.isEmpty(bean.cot_num)) {
                                my_balance.setText("账户余额: 0.00");
                            } else {
                                my_balance.setText("账户余额:" + bean.cot_num);
                            }
                            Log.i("z", "R:success 获取信息 " + bean.dayRefreshNum);
                        }
                    }
                });
    }

    private void setUserData(Application app) {
        // Disk caching is off, so the photo is never read from Glide's disk cache; the head
        // drawable stands in while loading and on error.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.head)//设置占位图
                .error(R.drawable.head).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(Settings.HOST + app.user.photo).apply(options).into(img);
        name.setText(ToastUtils.OString(app.user.name, "点击设置昵称"));

        loginLayout.setOnClickListener(view -> startActivity((new Intent(getActivity(), My_set_info.class))));
        // The rows that 获取登陆状态 pointed at the login screen while logged out open their own
        // screens again, as onViewCreated binds them.
        wdrz.setOnClickListener(v -> startActivity(new Intent(getActivity(), My_set_certify.class)));
        wdqg.setOnClickListener(v -> startActivity((new Intent(getActivity(), My_log_need.class).putExtra("type", "14"))));
        wlgl.setOnClickListener(v -> startActivity(new Intent(getActivity(), Mylogistics.class)));

        collectCount.setText(app.user.favoriteNum);
        // merchantsState picks the cwsj and wddp handlers. Empty opens Mybebusiness on cwsj and
        // toasts on wddp. "0" toasts on cwsj and clears wddp. "1" opens Myimbusiness on cwsj and
        // My_log_shop2 on wddp. Any other value opens My_business_state on cwsj and toasts on
        // wddp.
        if (StringUtils.isEmpty(app.user.merchantsState)) {

            cwsj.setOnClickListener(view -> startActivity(new Intent(getActivity(), Mybebusiness.class)));
            wddp.setOnClickListener(view -> {
                ToastUtils.showToast("亲.您的账号未成为店铺商家,请联系客服");
            });
        } else {
            if (app.user.merchantsState.equals("0")) {
                cwsj.setOnClickListener(view -> ToastUtils.showShortToast("我们正在快马加鞭审核，请耐心等待"));
                // Passing null removes the earlier listener, so a tap on wddp in this state does
                // nothing.
                wddp.setOnClickListener(null);
            } else if (app.user.merchantsState.equals("1")) {
                //跳转到已经申请状态界面
                wddp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到已经申请认证通过的界面
                        Intent intent = new Intent(getActivity(), My_log_shop2.class);
                        // companyType must implement Serializable at run time, or this cast throws
                        // ClassCastException when the row is tapped.
                        intent.putExtra("company_type", (Serializable) app.user.companyType);
                        getActivity().startActivity(intent);
                    }
                });
                cwsj.setOnClickListener(view -> startActivity(new Intent(getActivity(), Myimbusiness.class)));
            } else {
                // 跳到商家状态界面
                cwsj.setOnClickListener(view -> startActivity(new Intent(getActivity(), My_business_state.class)));
                wddp.setOnClickListener(view -> ToastUtils.showToast("亲.您的账号未成为店铺商家,请联系客服"));
            }
        }
        // The request is sent on each tap and reads app.user at that moment, so it uses whichever
        // user is current. My_log_publish opens only when the data part of the reply is non-empty.
        wdfb.setOnClickListener(view -> {
            String j = "{\"type\":\"" + app.user.type + "\",\"user_id\":" + "\"" + app.user.userId + "\"}";
            Http.getInstance().post("api/main/1068", Application.getMap(j), new Os<ResponseBody>() {
                        @Override
                        public void R(String s) {
                            // startActivity on a fragment that is no longer attached throws
                            // IllegalStateException, so the reply is dropped once isAdded is
                            // false.
                            if (app.checkret(s) && isAdded()) {
                                Log.d("z", "R: " + app.getdata(s));
                                if (app.getdata(s).equals(""))
                                    ToastUtils.showToast("亲.您还没有发布信息哦");
                                else
                                    startActivity(new Intent(getActivity(), My_log_publish.class));
                            }
                        }
                    }
            );
        });

        // Works like the wdfb row, but sends the 1073 request with user_id alone and opens
        // My_log_collect only for a non-empty data part.
        collectLayout.setOnClickListener(view -> {
            String j = "{\"user_id\":" + "\"" + app.user.userId + "\"}";
            Http.getInstance().post("api/main/1073", Application.getMap(j), new Os<ResponseBody>() {
                        @Override
                        public void R(String s) {
                            if (app.checkret(s) && isAdded()) {
                                if (app.getdata(s).equals("")) {
                                    ToastUtils.showToast("亲.您还没有收藏信息哦");
                                } else {
                                    startActivity((new Intent(getActivity(), My_log_collect.class)));

                                }
                            }
                        }
                    }
            );
        });
    }
}
