/*
 * Shows a fixed screen titled "综合查询" whose back bar finishes the activity; the empty onClick
 * override is registered on no view, so it adds no behaviour.
 */
package com.android.carmall.query;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.carmall.R;

public class ZhQueryDetailActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zh_query_detail);
        initView();
    }

    private void initView () {
        title = (TextView)findViewById(R.id.title);
        // Closing returns to whichever screen started this activity.
        findViewById(R.id.bar_back).setOnClickListener(v -> finish());
        title.setText("综合查询");
    }
    @Override
    public void onClick(View v) {
    }

}
