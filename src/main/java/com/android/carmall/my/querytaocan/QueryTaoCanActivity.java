/*
 * Hosts two tabs in a ViewPager under a title bar: the package counts of QuerTaoCanFragment and
 * the purchased list of BuyedTaoCanFragment. The right title text opens QuerPayResultActivity, and
 * the back button finishes this screen. Both clicks go through the single onClick.
 */
package com.android.carmall.my.querytaocan;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.carmall.R;

import java.util.ArrayList;
import java.util.List;

public class QueryTaoCanActivity extends AppCompatActivity implements View.OnClickListener {
    private TabLayout taocanQuery_tab;
    private ViewPager taocanQuery_viewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_tao_can);
        initView();
    }

    private void initView() {
        TextView title = findViewById(R.id.title);
        TextView rightTxt = findViewById(R.id.title_right_text);
        title.setText("查询套餐");
        rightTxt.setText("消费记录");
        findViewById(R.id.bar_back).setOnClickListener(this);
        taocanQuery_tab = findViewById(R.id.taocanQuery_tab);
        taocanQuery_viewpager = findViewById(R.id.taocanQuery_viewpager);

        // Fragment order matches the title array passed to QuerytcAdapter, so index 0 is labelled
        // 查询套餐 and index 1 is labelled 已购买套餐.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new QuerTaoCanFragment());
        fragments.add(new BuyedTaoCanFragment());
        QuerytcAdapter adapter = new QuerytcAdapter(getSupportFragmentManager(), fragments, new
                String[]{"查询套餐", "已购买套餐"});
        taocanQuery_viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to come
        // after setAdapter.
        taocanQuery_tab.setupWithViewPager(taocanQuery_viewpager);
        // getTabAt(0) is non-null here only because setupWithViewPager has just created the tabs.
        taocanQuery_tab.getTabAt(0).select();
        rightTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_back:
                this.finish();
                break;
            case R.id.title_right_text:
                startActivity(new Intent(this, QuerPayResultActivity.class));
                break;
        }
    }
}
