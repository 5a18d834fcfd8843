/*
 * Shows the full detail of one violation. The launching Intent supplies a serialized ResultBean
 * under "data" and an index under "position". The plate prefix and number come from the
 * ResultBean, while agency, time, address, fine, points, area and description come from the list
 * entry at that index. The back bar closes the screen.
 */
package com.android.carmall.home.Violation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;

public class ViolationDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout bar_back;
    private TextView vioDetail_chepai1, vioDetail_chepai2, vioDetail_gjName, vioDetail_time,
            vioDetail_adr, vioDetail_price, vioDetail_score, vioDetail_area, vioDetail_desc;
    /**
     * Index into dataBean's list; every field in setData except the plate reads the entry at this
     * index.
     */
    private int position;
    private ViolationResultBean.ResultBean dataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_detail);
        initView();
    }

    private void initView() {
        // The caller must put a ResultBean under "data", because setData reads it directly.
        dataBean = (ViolationResultBean.ResultBean) getIntent().getSerializableExtra("data");
        // Defaults to 0, the first entry, when the caller passes no position; the value must be
        // below the list size.
        position = getIntent().getIntExtra("position", 0);
        bar_back = findViewById(R.id.bar_back);
        TextView title = findViewById(R.id.title);
        title.setText("违章详情");
        vioDetail_chepai1 = findViewById(R.id.vioDetail_chepai1);
        vioDetail_chepai2 = findViewById(R.id.vioDetail_chepai2);
        vioDetail_gjName = findViewById(R.id.vioDetail_gjName);
        vioDetail_time = findViewById(R.id.vioDetail_time);
        vioDetail_adr = findViewById(R.id.vioDetail_adr);
        vioDetail_price = findViewById(R.id.vioDetail_price);
        vioDetail_score = findViewById(R.id.vioDetail_score);
        vioDetail_area = findViewById(R.id.vioDetail_area);
        vioDetail_desc = findViewById(R.id.vioDetail_desc);
        bar_back.setOnClickListener(this);
        // Runs last because it writes into the views found above.
        setData();
    }

    private void setData() {
        // A field whose value is empty is skipped, leaving the layout's own text in place.
        if (!StringUtils.isEmpty(dataBean.getLsprefix())) {
            vioDetail_chepai1.setText(dataBean.getLsprefix());
        }
        if (!StringUtils.isEmpty(dataBean.getLsnum())) {
            vioDetail_chepai2.setText(dataBean.getLsnum());
        }
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getAgency())) {
            vioDetail_gjName.setText(dataBean.getList().get(position).getAgency());
        }
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getTime())) {
            vioDetail_time.setText(dataBean.getList().get(position).getTime());
        }
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getAddress())) {
            vioDetail_adr.setText(dataBean.getList().get(position).getAddress());
        }
        // The unit suffix is appended before the check, so the fine is always shown; for example,
        // a price of 100 displays as 100元.
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getPrice() + "元")) {
            vioDetail_price.setText(dataBean.getList().get(position).getPrice() + "元");
        }
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getScore() + "分")) {
            vioDetail_score.setText(dataBean.getList().get(position).getScore() + "分");
        }
        // Province and city are joined with no separator. If one is empty only the other appears,
        // and if both are empty the field is set to an empty string.
        String area = "";
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getProvince())) {
            area += dataBean.getList().get(position).getProvince();
        }
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getCity())) {
            area += dataBean.getList().get(position).getCity();
        }
        vioDetail_area.setText(area);
        if (!StringUtils.isEmpty(dataBean.getList().get(position).getContent())) {
            vioDetail_desc.setText(dataBean.getList().get(position).getContent());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back bar is registered with this listener; other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
