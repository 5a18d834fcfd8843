/*
 * Builds a fixed row of six order-status tabs, each with a custom view showing its label and a
 * count.
 */
package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MyOrdersActivity extends Activity {

    @BindView(R.id.tab_category)
    TabLayout tab;

    /**
     * One tab is created per entry, in this order.
     */
    String[] type = {"全部","待报价","待付款","待发货","待收货","已完成"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dd);
        ButterKnife.bind(this);
        setupTabs();
    }

    void setupTabs() {
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fixed mode with fill gravity makes all six tabs share the width instead of scrolling.
        tab.setTabMode(TabLayout.MODE_FIXED);
        int i = 0;
        for (String s : type) {
            tab.addTab(tab.newTab());

            View view = View.inflate(this, R.layout.tabitem_wddd, null);
            TextView tv = view.findViewById(R.id.text);
            tv.setText(s);
            TextView num = view.findViewById(R.id.num);
            // Every tab shows the same literal count.
            num.setText("9");
            // i counts the tabs added so far, so getTabAt(i) is the tab just added.
            tab.getTabAt(i).setCustomView(view);
            i++;
        }
    }
}
