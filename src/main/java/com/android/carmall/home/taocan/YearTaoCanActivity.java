/*
 * Lets the user buy membership packages by ticking member types in a horizontal list and packages
 * in a vertical list, then paying for them. Creation registers with EventBus and requests the
 * header image (2103) and the list data (2090); NetData returns every response to onResponse,
 * which dispatches on the url. A tap in either adapter posts a refresh string, and onEvent
 * rebuilds the selection state: rootlist for member types, and meal_id and totalPay for packages.
 * The pay button opens PayDialog2 only when both counts are equal and non-zero. Confirming the
 * dialog posts order 2091, whose orderno feeds pay request 2092, whose reply either starts WeChat
 * pay or finishes the screen.
 */
package com.android.carmall.home.taocan;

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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class YearTaoCanActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {

    private LinearLayout bar_back;
    private TextView year_selectNum;
    private TextView year_selectPrice;
    private TextView year_payBtn;
    private YearTaoCanListAdapter adapter;
    private YearTaoCanList2Adapter adapter2;
    private RecyclerView nian_recyclerView1;
    private RecyclerView nian_recyclerView2;
    private PayDialog2 payDialog;

    /**
     * Number of ticked member types, recounted from the beans on every "YearRefreshOne".
     */
    private int  oneCount=0;
    /**
     * Number of ticked packages; creatOrder requires it to equal oneCount.
     */
    private int  twoCount=0;
    /**
     * Sum of the ticked packages' realPrice in whole units, which is why the display simply
     * appends ".00".
     */
    private int  totalPay=0;
    /**
     * Parsed 2090 response. It stays null until that reply arrives, and its one/two lists are
     * handed to the adapters, which toggle the select flags that the count methods read back.
     */
    private YearTaoCanData dataBean;
    private ImageView yearTao_headImg;
    /**
     * Text and code pairs of the ticked member types, sent as JSON with the order.
     */
    private List<RootBean> rootlist=new ArrayList<>();
    /**
     * Comma-separated ids of the ticked packages; ids 3 and 7 give "3,7".
     */
    private String meal_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_tao_can);
        initView();
    }


    private void initView(){

        // Registration must happen before the adapters can post, so their refresh messages reach
        // onEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        bar_back=findViewById(R.id.bar_back);
        TextView title=findViewById(R.id.title);
        title.setText("会员套餐");
        nian_recyclerView1=findViewById(R.id.nian_recyclerView1);
        nian_recyclerView2=findViewById(R.id.nian_recyclerView2);
        year_payBtn=findViewById(R.id.year_payBtn);
        year_selectNum=findViewById(R.id.year_selectNum);
        year_selectPrice=findViewById(R.id.year_selectPrice);

        yearTao_headImg=findViewById(R.id.yearTao_headImg);

        LinearLayout.LayoutParams para1= (LinearLayout.LayoutParams) yearTao_headImg.getLayoutParams();
        // Keeps the header at a 828:290 ratio of the screen width. For a width of 1080, the
        // product 313200 is divided by 828 to give 378; multiplying first avoids losing precision
        // to integer division.
        para1.height= ScreenUtils.getAppScreenWidth()*290/828;
        yearTao_headImg.setLayoutParams(para1);

        nian_recyclerView2.setLayoutManager(new LinearLayoutManager(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        nian_recyclerView1.setLayoutManager(layoutManager);

        bar_back.setOnClickListener(this);
        year_payBtn.setOnClickListener(this);
        adapter=new YearTaoCanListAdapter(this);
        adapter2=new YearTaoCanList2Adapter(this);
        nian_recyclerView1.setAdapter(adapter);
        nian_recyclerView2.setAdapter(adapter2);

        // Both requests share this activity as their callback, and each reply is told apart by its
        // url in onResponse.
        getImgData();
        getData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.year_payBtn:
                creatOrder();
                break;
        }
    }

    private void creatOrder() {
        // An order proceeds only when both counts are non-zero and equal; for example, 2 member
        // types with 1 package shows the mismatch toast instead.
        if (oneCount==0){
            ToastUtils.showShort("请先选择会员类型");
            return;
        }else {
            if (twoCount==0){
                ToastUtils.showShort("请选择套餐类型");
                return;
            }else if (twoCount> oneCount){
                ToastUtils.showShort("选择套餐的数量不能大于或小于会员类型数量");
                return;
            }else if (twoCount< oneCount){
                ToastUtils.showShort("选择套餐的数量不能大于或小于会员类型数量");
                return;
            }else {
                // The dialog gets an empty money string; the amount actually sent is totalPay, in
                // subCreatOrder.
                getPayDialog("");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Events are delivered on the main thread, so the handlers can update the summary text
        // views directly. "YearRefreshOne" comes from the member-type adapter, "YearRefreshTwo"
        // from the package adapter, and "3001" closes the screen.
        switch (message){
            case "YearRefreshOne":
                getOneCount();
                break;
            case "YearRefreshTwo":
                getTwoCount();
                break;
            case "3001":
                finish();
                break;
        }
    }

    private void getOneCount(){
        // Rebuilds the selection from scratch on each call, clearing the count and rootlist and
        // then rescanning every row, so un-ticking a type drops it. It relies on dataBean being
        // set, which holds because the adapters only have rows after the 2090 reply.
        oneCount=0;
        rootlist.clear();
        for (int i = 0; i < dataBean.getData().getOne().size(); i++) {
            if (dataBean.getData().getOne().get(i).isSelect()){
                oneCount++;
                RootBean rootBean=new RootBean();
                rootBean.setText(dataBean.getData().getOne().get(i).getText());
                rootBean.setCode(dataBean.getData().getOne().get(i).getCode());
                rootlist.add(rootBean);
            }
        }
        // Member types do not affect the price, so the summary is refreshed with the package
        // totals already held.
        year_selectPrice.setText("￥"+ totalPay +".00");
        year_selectNum.setText("已选"+ twoCount +"组套餐,");
    }

    private void getTwoCount(){
        twoCount=0;
        totalPay=0;
        // All three package values are reset before the rescan, so they always reflect exactly the
        // currently ticked rows.
        meal_id="";
        for (int i = 0; i < dataBean.getData().getTwo().size(); i++) {
            if (dataBean.getData().getTwo().get(i).isSelect()){
                twoCount++;

                // The first id is added without a leading comma, and each later id is added after
                // one.
                if (StringUtils.isEmpty(meal_id)){
                    meal_id=meal_id + dataBean.getData().getTwo().get(i).getId();
                }else {
                    meal_id=meal_id +","+ dataBean.getData().getTwo().get(i).getId();
                }

                String realPrice= dataBean.getData().getTwo().get(i).getRealPrice();

                // realPrice must be an integer string; ticked prices of "100" and "200" give a
                // totalPay of 300.
                totalPay=totalPay+Integer.parseInt(realPrice);

            }
        }

        year_selectPrice.setText("￥"+ totalPay +".00");
        year_selectNum.setText("已选"+ twoCount +"组套餐,");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus no longer delivers to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * One ticked member type, as copied in getOneCount; the list of these is serialized with
     * GsonUtils for the order request.
     */
    public class RootBean{
        private String text;
        private String code;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }


    private void getImgData(){
        String url="api/open/2103";
        String json= InputToJson.getDataByType("16");
        NetData.loadData(this,url,json,this);
    }

    private void getData(){
        String url="api/open/2090";
        // The list request is sent with an empty body.
        String json="";
        NetData.loadData(this,url,json,this);
    }

    private void subCreatOrder(){
        String url="api/main/2091";
        // The order carries the user id, rootlist as JSON, meal_id and totalPay as a string; its
        // reply is handled under "api/main/2091".
        String json= InputToJson.creatOrder2(((Application)getApplication()).user.userId,GsonUtils.toJson(rootlist),meal_id,totalPay+"");
        NetData.loadData(this,url,json,this);
    }

    private void payOrder(String orderno){
        String url="api/main/2092";
        // Sends the current value of the global paytype; the same global later selects the branch
        // in the 2092 reply.
        String json= InputToJson.getPayData(((Application)getApplication()).user.userId,orderno,""+GlobalVariable.paytype);
        NetData.loadData(this,url,json,this);
    }

    @Override
    public void onResponse(String responseInfo, String url) {

        // The case strings must match the urls passed to NetData.loadData, or the reply is
        // ignored.
        switch (url){
            case "api/open/2090":
                dataBean=new Gson().fromJson(responseInfo,YearTaoCanData.class);
                // Both adapters get the bean lists themselves, so their select toggles land on
                // dataBean.
                adapter.setData(dataBean.getData().getOne());
                adapter2.setData(dataBean.getData().getTwo());
                break;
            case "api/main/2091":
                try {
                    JSONObject jsonObject=new JSONObject(responseInfo);
                    JSONObject jsonObject1=jsonObject.optJSONObject("data");
                    String orderid=jsonObject1.optString("orderid");
                    String orderno=jsonObject1.optString("orderno");
                    // Chains order creation into payment, using the orderno from the 2091 reply.
                    payOrder(orderno);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "api/main/2092":
                JSONObject jsonObject;
                try {
                    // Type 1 builds a WeChat PayReq from the server's fields, and type 4 needs no
                    // client step, so it just reports success and closes. Any other type does
                    // nothing.
                    switch (GlobalVariable.paytype) {
                        case 1:

                            jsonObject = new JSONObject(responseInfo);
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            // 微信支付
                            String appid = dataObject.optString("appid");
                            String partnerid = dataObject.optString("partnerid");
                            String prepayid = dataObject.optString("prepayid");
                            String noncestr = dataObject.optString("noncestr");
                            String timestamp = dataObject.optString("timestamp");
                            String packageValue = dataObject.optString("package");
                            String sign = dataObject.optString("sign");

                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null); //初始化微信api

                            // The api object is created without an app id, so the appid returned
                            // by the server is registered before the request is sent.
                            iwxapi.registerApp(appid); //注册appid

                            PayReq payReq = new PayReq();
                            payReq.appId = appid;
                            payReq.partnerId = partnerid;
                            payReq.prepayId = prepayid;
                            payReq.packageValue = packageValue;
                            payReq.nonceStr = noncestr;
                            payReq.timeStamp = timestamp;
                            payReq.sign = sign;
                            // Hands the signed request to the WeChat client; the payment result
                            // does not come back through onResponse.
                            iwxapi.sendReq(payReq);

                            break;
                        case 4:
                            ToastUtils.showLong("购买成功");
                            finish();
                            break;
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "api/open/2103":
                try {
                    JSONObject jsonObject1=new JSONObject(responseInfo);
                    JSONObject dataObject=jsonObject1.optJSONObject("data");

                    String img_url = dataObject.optString("head_img");
                    // The image is loaded only when a path is present, and the relative path is
                    // prefixed with Settings.HOST.
                    if (!StringUtils.isEmpty(img_url)){
                        Glide.with(this).load(Settings.HOST + img_url).into(yearTao_headImg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    //选择支付方式
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button acts: it creates the order and closes the dialog, and
            // payment continues in onResponse.
            switch (v.getId()) {
                case R.id.confirmPay://确认支付
                    subCreatOrder();//生成套餐订单并支付
                    payDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void getPayDialog(String money){
        // The pay type is reset to 1 each time the dialog opens, before the user confirms.
        GlobalVariable.paytype = 1;
        payDialog = new PayDialog2(this, money, R.layout.dialog_pay2, onclick);
        payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Gives the dialog a mostly opaque dark backdrop (alpha B0).
        payDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xB0000000));
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.show();
    }
}
