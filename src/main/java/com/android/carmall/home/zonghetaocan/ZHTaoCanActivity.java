/*
 * Shows combined service packages as grouped, selectable cards, keeps a running count, total price
 * and comma-joined id string of the chosen ones, and pays for them. Every network call goes
 * through NetData.loadData with this activity as the callback, and onResponse tells the replies
 * apart by their path string. Each tap in the child adapter posts "ZhRefresh" on EventBus, which
 * makes getTotalPrice rescan the select flag of every bean. Paying runs as a fixed chain: pay
 * button, PayDialog2, confirm, order creation (2081), then a payment request (2082) that uses the
 * order number returned by 2081.
 */
package com.android.carmall.home.zonghetaocan;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.GlobalVariable;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.pay.PayDialog2;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

// 综合套餐查询
public class ZHTaoCanActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {

    private LinearLayout bar_back; // 返回按钮
    private RecyclerView zhtc_list;
    private ZHTaoCanListAdapter adapter; // 套餐分类列表的适配器
    /**
     * Filled only when the package list reply (2080) arrives, and getTotalPrice dereferences it,
     * so it must be set before any ZhRefresh event is handled.
     */
    private ZHTaoCanDataBean dataBean;

    private int totalNum = 0; // 所选套餐总数
    /**
     * Sum of each selected child's realPrice parsed as an int, and sent as the order amount in
     * creatOrder.
     */
    private int totalPrice = 0; // 所选套餐总价
    /**
     * Rebuilt from scratch on every refresh and sent to 2081 as it is, for example "5,9".
     */
    private String meal_id = ""; // 所选套餐id，以逗号分隔
    private ImageView huiTao_headImg;

    private TextView zh_selectPrice,zh_selectNum,zh_payBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vio_tao_can);
        initView();
    }



    private void initView() {
        // Registered here and unregistered in onDestroy, so ZhRefresh and payment-success events
        // reach onEvent only while the activity is alive.
        EventBus.getDefault().register(this);
        bar_back = (LinearLayout) findViewById(R.id.bar_back);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("查询套餐");
        zhtc_list = (RecyclerView) findViewById(R.id.zhtc_list);
        huiTao_headImg = (ImageView) findViewById(R.id.huiTao_headImg);
        zh_selectPrice = (TextView) findViewById(R.id.zh_selectPrice);
        zh_selectNum = (TextView) findViewById(R.id.zh_selectNum);
        zh_payBtn = (TextView) findViewById(R.id.zh_payBtn);

        // 宽高比例
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) huiTao_headImg.getLayoutParams(); //取控件当前的布局参数
        // The multiplication comes before the division so int math keeps precision: a screen 1080
        // pixels wide gives 1080*290=313200, and 313200/828 gives 378 pixels.
        linearParams.height = ScreenUtils.getAppScreenWidth()*290/828; //控件的高按屏幕宽度的 290/828 计算
        huiTao_headImg.setLayoutParams(linearParams); //使设置好的布局参数应用到控件huiTao_headImg

        zhtc_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, and rows appear only after the 2080 reply calls
        // setData.
        adapter = new ZHTaoCanListAdapter(this);
        zhtc_list.setAdapter(adapter);


        bar_back.setOnClickListener(this);
        zh_payBtn.setOnClickListener(this);
        // The head image and the package list are requested separately, and each reply is matched
        // by its path in onResponse.
        getImgData();
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.zh_payBtn:
                // Opens the payment chooser with an empty order number, because the real order is
                // created only after the user confirms.
                getPayDialog("");
                break;
        }
    }
    /**
     * ThreadMode.MAIN delivers on the UI thread, so getTotalPrice can update the text views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // ZhRefresh is posted by ZHTaoCanList2Adapter after each tap, and strings other than these
        // two are ignored.
        if (event.equals("ZhRefresh")) {
            getTotalPrice();
        }else if (event.equals(Settings.PAYSUCCESSCODE)){
            // Closes the screen when an event equal to Settings.PAYSUCCESSCODE is posted.
            finish();
        }
    }

    /**
     * 获取套餐头部图片
     */
    private void getImgData() {
        // The reply is handled in the 2103 branch of onResponse, which loads the head image.
        NetData.loadData(ZHTaoCanActivity.this,"api/open/2103",InputToJson.getDataByType("15"), ZHTaoCanActivity.this);
    }
    /**
     * 获取数据
     */
    private void getData() {
        // Sends an empty body, and the reply fills dataBean and the list adapter.
        NetData.loadData(ZHTaoCanActivity.this,"api/open/2080","", ZHTaoCanActivity.this);
    }

    /**
     *生成订单
     */
    private void creatOrder() {
        // Uses the meal_id and totalPrice left by the latest getTotalPrice run, so the order
        // matches the bottom bar; with nothing selected they are an empty string and 0.
        NetData.loadData(ZHTaoCanActivity.this,"api/main/2081",InputToJson.creatOrder1(((Application)getApplication()).user.userId,meal_id,"综合套餐",totalPrice+"","15"), ZHTaoCanActivity.this);
    }
    /**
     * 订单支付
     * @param order_no 订单号
     */
    private void payOrder(String order_no) {
        // Reads GlobalVariable.paytype at call time, and the 2082 reply is later read through the
        // same global value.
        NetData.loadData(ZHTaoCanActivity.this,"api/main/2082",InputToJson.getPayData(((Application)getApplication()).user.userId,order_no,GlobalVariable.paytype+""), ZHTaoCanActivity.this);
    }

    @Override
    public void onResponse(String result, String url) {
        // The case labels must match the path strings passed to NetData.loadData exactly, or a
        // reply falls through without any action.
        switch (url){
            case "api/open/2080": //方案列表
                // Replaces dataBean and hands its group list to the adapter; the totals are not
                // recomputed until the next ZhRefresh event.
                dataBean = new Gson().fromJson(result, ZHTaoCanDataBean.class);
                adapter.setData(dataBean.getData());
                break;
            case "api/open/2103": // 图片
                try {
                    JSONObject jsonObject=new JSONObject(result).optJSONObject("data");
                    String head_img=jsonObject.optString("head_img");
                    // An empty head_img leaves the image view as the layout defines it; otherwise
                    // the path is appended to Settings.HOST and loaded.
                    if(!StringUtils.isEmpty(head_img)){
                        Glide.with(this).load(Settings.HOST+head_img).into(huiTao_headImg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2081": //创建订单
                try {
                    JSONObject jsonObject=new JSONObject(result).optJSONObject("data");
                    String orderId=jsonObject.optString("orderid");  //订单ID
                    String orderNo=jsonObject.optString("orderno");  //订单号
                    // Chains straight into payment using the order number from this reply.
                    payOrder(orderNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/main/2082": //发起支付
                try {
                    // Chooses how to read the reply by the global pay type: 1 builds a WeChat
                    // payment request, 4 treats the purchase as done without reading the reply,
                    // and any other value does nothing.
                    switch (GlobalVariable.paytype){
                        case 1: // 微信
                            JSONObject jsonObject=new JSONObject(result).optJSONObject("data");

                            String appid=jsonObject.optString("appid");
                            String partnerid=jsonObject.optString("partnerid");
                            String prepayid=jsonObject.optString("prepayid");
                            String noncestr=jsonObject.optString("noncestr");
                            String timestamp=jsonObject.optString("timestamp");
                            String packageValue=jsonObject.optString("package");
                            String sign=jsonObject.optString("sign");

                            // The API is created without an app id and is then registered with the
                            // appid returned by the server before the request is sent.
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(ZHTaoCanActivity.this, null);
                            msgApi.registerApp(appid);
                            PayReq req = new PayReq();
                            req.appId = appid;
                            req.partnerId = partnerid;
                            req.prepayId = prepayid;
                            req.packageValue = packageValue;
                            req.nonceStr = noncestr;
                            req.timeStamp = timestamp;
                            req.sign = sign;
                            // Hands the request to the WeChat app; the activity stays open and
                            // closes only when the payment-success event reaches onEvent.
                            msgApi.sendReq(req);
                            break;
                        case 4:
                            ToastUtils.showLong("购买成功");
                            finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Recomputes the count, total and id string from scratch by walking every child of every group
     * and keeping the ones whose select flag is set. Each child list allows one selection, so
     * totalNum is at most the number of groups. Example: selected children with ids 5 and 9 and
     * realPrice "100" and "200" give meal_id "5,9", totalPrice 300 and the labels "￥300.00" and
     * "已选2组套餐,".
     */
    private void getTotalPrice() {
        totalNum = 0;
        totalPrice = 0;
        meal_id = "";
        for (int i = 0; i < dataBean.getData().size(); i++) {
            for (int j = 0; j < dataBean.getData().get(i).getChildren().size(); j++) {
                if(dataBean.getData().get(i).getChildren().get(j).isSelect()){
                    totalNum ++;
                    // The first id is added without a comma in front of it, and each later one
                    // with a comma.
                    if(StringUtils.isEmpty(meal_id)){
                        meal_id+=dataBean.getData().get(i).getChildren().get(j).getId();
                    }else {
                        meal_id+=","+dataBean.getData().get(i).getChildren().get(j).getId();
                    }
                    String price = dataBean.getData().get(i).getChildren().get(j).getRealPrice();
                    // realPrice must be an integer string, because Integer.parseInt throws
                    // NumberFormatException for a decimal or empty value.
                    totalPrice += Integer.parseInt(price);
                }
            }
        }
        // The ".00" is literal because totalPrice only ever holds whole units.
        zh_selectPrice.setText("￥"+totalPrice+".00");
        zh_selectNum.setText("已选"+totalNum+"组套餐,");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private PayDialog2 payDialog;

    private void getPayDialog(String order_no){
        // Defaults the pay type to 1, the WeChat branch of onResponse, each time the dialog opens.
        GlobalVariable.paytype = 1;

        payDialog = new PayDialog2(ZHTaoCanActivity.this,order_no, R.layout.dialog_pay2,onclick);
        payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xB0000000));
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();

    }

    /**
     * Only the confirmPay view triggers an action, which starts order creation and closes the
     * dialog; other clicks from the dialog are ignored.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.confirmPay:
                    creatOrder();
                    payDialog.dismiss();
                    break;
            }
        }
    };

}
