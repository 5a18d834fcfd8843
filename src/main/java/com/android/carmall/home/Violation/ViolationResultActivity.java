/*
 * Loads the result of one violation query and lays out the screen from it. initView binds the
 * views and adapter, then sends the request with the id taken from the Intent. onResponse, matched
 * by the same url string, fills the header with plate, query time, engine and frame numbers. It
 * then picks one of three layouts by the status inside "detail": a summary of counts, an empty
 * state, or a full list handed to VioResultListListAdapter. Any other status leaves the visibility
 * set by the layout.
 */
package com.android.carmall.home.Violation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ViolationResultActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {
    private RecyclerView violationList;
    private VioResultListListAdapter adapter;
    /**
     * Record id from the launching Intent; it is the only input to the request body.
     */
    private String id;
    private TextView vioResult_searchTime, vioResult_fdj, vioResult_chejia, vioResult_chepai, vioResult_count,
    shengwaiNum, shengneiNum;
    private LinearLayout vioResult_head, emptyLay, emptyLayW, jiluLay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_result);
        initView();
    }

    private void initView() {
        LinearLayout back = findViewById(R.id.bar_back);
        TextView title = findViewById(R.id.title);
        title.setText("违章记录");
        id = getIntent().getStringExtra("id");
        violationList = findViewById(R.id.violationList);
        vioResult_searchTime = findViewById(R.id.vioResult_searchTime);
        vioResult_fdj = findViewById(R.id.vioResult_fdj);
        vioResult_chejia = findViewById(R.id.vioResult_chejia);
        vioResult_chepai = findViewById(R.id.vioResult_chepai);
        emptyLayW = findViewById(R.id.emptyLayW);
        vioResult_count = findViewById(R.id.vioResult_count);
        shengwaiNum = findViewById(R.id.shengwaiNum);
        shengneiNum = findViewById(R.id.shengneiNum);
        jiluLay = findViewById(R.id.jiluLay);
        vioResult_head = findViewById(R.id.vioResult_head);
        // The adapter is attached here, before the request, so onResponse can hand it data as soon
        // as the list arrives.
        violationList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VioResultListListAdapter(this);
        violationList.setAdapter(adapter);
        back.setOnClickListener(this);
        // Must run after the views are found, because the reply writes into them.
        getTrainsList();
    }

    private void getTrainsList() {
        String userId = ((Application) getApplication()).user.userId;
        // The request body is built by InputToJson.getVio_result from the id. This activity is the
        // callback, and the same path string comes back as url in onResponse.
        NetData.loadData(this, "api/main/2023", InputToJson.getVio_result(id), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(String result, String url) {
        // Replies for any other url are ignored.
        switch (url) {
            case "api/main/2023":
                try {
                    // The response must contain a "data" object holding a "detail" object.
                    // getJSONObject throws JSONException when either is absent, which the
                    // handler below catches.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                    JSONObject detail = jsonObject.getJSONObject("detail");
                    // optString returns an empty string for a missing key, so the checks below
                    // skip absent header fields.
                    String car_no = jsonObject.optString("car_no");
                    String engineno = jsonObject.optString("engineno");
                    String frameno = jsonObject.optString("frameno");
                    String addTime = jsonObject.optString("addtime");
                    if (!StringUtils.isEmpty(car_no)) {
                        vioResult_chepai.setText("车牌号：" + car_no);
                    }
                    if (!StringUtils.isEmpty(car_no)) {
                        vioResult_searchTime.setText("查询时间：" + addTime);
                    }
                    if (!StringUtils.isEmpty(engineno)) {
                        vioResult_fdj.setText("发动机号：" + engineno);
                    }
                    if (!StringUtils.isEmpty(frameno)) {
                        vioResult_chejia.setText("车架号：" + frameno);
                    }
                    // opt returns null for a missing status, and concatenation turns it into
                    // "null", which matches no case. A numeric 217 becomes "217" and matches the
                    // first case.
                    switch (detail.opt("status") + "") {
                        // 217: only the in-province / out-of-province counts are shown
                        case "217":
                            JSONObject result1 = detail.getJSONObject("result");
                            String illegalnum = result1.optString("illegalnum");
                            String othernum = result1.optString("othernum");
                            String localnum = result1.optString("localnum");
                            // The counts are shown as given: illegalnum "3" shows as "(3条)", and a
                            // missing value shows as "(条)".
                            vioResult_count.setText("(" + illegalnum + "条)");
                            shengneiNum.setText("省内违章记录"+localnum+"条");
                            shengwaiNum.setText("省外违章记录"+othernum+"条");
                            // The empty state appears when the total is missing or "0", and is
                            // hidden for any other value.
                            if (!StringUtils.isEmpty(illegalnum) && !"0".equals(illegalnum)) {
                                emptyLayW.setVisibility(View.GONE);
                            } else {
                                emptyLayW.setVisibility(View.VISIBLE);
                            }
                            jiluLay.setVisibility(View.VISIBLE);
                            vioResult_head.setVisibility(View.VISIBLE);
                            // This branch reads only counts, so the list stays hidden.
                            violationList.setVisibility(View.GONE);
                            break;
                        case "201":
                            // Status 201 hides the header, summary and list, leaving only the
                            // empty state.
                            emptyLayW.setVisibility(View.VISIBLE);
                            jiluLay.setVisibility(View.GONE);
                            violationList.setVisibility(View.GONE);
                            vioResult_head.setVisibility(View.GONE);
                            break;
                        // 0: the full list of violations is shown
                        case "0":
                            vioResult_head.setVisibility(View.VISIBLE);
                            jiluLay.setVisibility(View.GONE);
                            violationList.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // Gson maps the whole detail object, not just its result, onto
                            // ViolationResultBean.
                            ViolationResultBean dataBeans = gson.fromJson(detail.toString(), ViolationResultBean.class);
                            // Each level is checked for null because Gson leaves absent objects
                            // null. An empty or absent list shows the empty state and leaves the
                            // count text unchanged.
                            if (dataBeans != null && dataBeans.getResult() != null
                                    && dataBeans.getResult().getList() != null && dataBeans.getResult().getList().size() != 0) {
                                // The count comes from the parsed list size, so two entries show
                                // "(2条)".
                                vioResult_count.setText("(" + dataBeans.getResult().getList().size() + "条)");
                                adapter.setData(dataBeans.getResult().getList());
                            } else {
                                emptyLayW.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
