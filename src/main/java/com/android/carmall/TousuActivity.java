/*
 * Complaint form for one car: the user picks one of two complaint types, writes a description and
 * submits. Submission needs a logged-in user and sends the user id, car_id, type and text to
 * "api/main/2025" through NetData. The response callback confirms the submission and closes the
 * screen.
 */
package com.android.carmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.carmall.http.InputToJson;
import com.android.carmall.http.NetData;
import com.android.carmall.ui.ToastUtil;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import ezy.ui.view.RoundButton;

public class TousuActivity extends AppCompatActivity implements View.OnClickListener, NetData.Callback {

    private LinearLayout bar_back;
    private TextView title;
    private LinearLayout tousu_xujia;
    private LinearLayout tousu_yishou;
    /**
     * Type code sent with the complaint: 1 after tapping tousu_yishou, which is also the default,
     * and 2 after tapping tousu_xujia.
     */
    private int type = 1;
    private String car_id = "";
    private ImageView tousu_xujiaimg;
    private ImageView tousu_yishouimg;
    private RoundButton subDataBtn;
    private EditText tousu_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu);
        initView();
    }

    private void initView() {
        bar_back = (LinearLayout)findViewById(R.id.bar_back);
        title = (TextView)findViewById(R.id.title);
        title.setText("投诉");
        // Taken from the launching intent; null if the extra is missing.
        car_id = getIntent().getStringExtra("car_id");
        tousu_xujia = (LinearLayout) findViewById(R.id.tousu_xujia);
        tousu_yishou = (LinearLayout)findViewById(R.id.tousu_yishou);
        tousu_xujiaimg = (ImageView)findViewById(R.id.tousu_xujiaimg);
        tousu_yishouimg = (ImageView)findViewById(R.id.tousu_yishouimg);
        subDataBtn = (RoundButton)findViewById(R.id.subDataBtn);
        tousu_desc = (EditText)findViewById(R.id.tousu_desc);
        bar_back.setOnClickListener(this);
        tousu_yishou.setOnClickListener(this);
        tousu_xujia.setOnClickListener(this);
        subDataBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.tousu_yishou:
                type = 1;
                // select1 marks the chosen row and select2 the other, so the icons always mirror
                // type.
                Glide.with(this).load(R.mipmap.select1).into(tousu_yishouimg);
                Glide.with(this).load(R.mipmap.select2).into(tousu_xujiaimg);
                break;
            case R.id.tousu_xujia:
                type = 2;
                Glide.with(this).load(R.mipmap.select2).into(tousu_yishouimg);
                Glide.with(this).load(R.mipmap.select1).into(tousu_xujiaimg);
                break;
            case R.id.subDataBtn:
                // An empty description stops submission with a toast, before any login check or
                // request.
                if(StringUtils.isEmpty(tousu_desc.getText().toString())){
                    ToastUtil.showShort(this,"请填写描述信息");
                    return;
                }
                getData();
                break;
        }
    }

    private void getData() {
        Application app = (Application)getApplication();
        // Without a logged-in user the login screen opens and nothing is sent; the form keeps its
        // input for another try.
        if(app.user == null){
            startActivity(new Intent(this,LoginActivity.class));
            return;
        }
        // type is sent as a string, e.g. "2".
        NetData.loadData(this, "api/main/2025", InputToJson.subTouSuData(app.user.userId,car_id,""+type,tousu_desc.getText().toString()),this);
    }

    @Override
    public void onResponse(String response, String url) {
        // Replies are routed by url. Only the complaint endpoint is handled: it shows a success
        // toast and closes the screen.
        switch (url){
            case "api/main/2025" : {
                ToastUtil.showShort(this,"投诉提交成功");
                finish();
                break;
            }
        }
    }
}
