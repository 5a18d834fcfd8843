/*
 * Shows one logistics entry. onCreate reads the "id" and "yx" extras and asks api/open/1087 for
 * that id. A successful, non-null reply is stored in logis, reported through app.详情确认接口 with its
 * id and saleType, and then written into the views by initListener. Until that reply arrives, the
 * views keep their layout content and the call button does nothing.
 */
package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Logis;
import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

public class Logisticsdetail extends Activity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.gooff)
    TextView gooff;
    @BindView(R.id.departure)
    TextView departure;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.waystation)
    TextView waystation;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.lxr)
    TextView lxr;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bar_back)
    ImageView back;

    Application app;//application
    String id;
    Logis logis;
    /**
     * Comes from the "yx" extra and is true when the extra is absent; false hides the call button
     * once the data arrives.
     */
    boolean showCallButton;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_info);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        app = (Application) getApplication();
        id = getIntent().getStringExtra("id");
        showCallButton = getIntent().getBooleanExtra("yx", true);
        getdata();

    }

    void getdata() {
        Http.getInstance().post("api/open/1087", Application.getMap("{\"id\":\"" + id + "\"}"),
                new Os<ResponseBody>() {
                    Application app = (Application) getApplication();

                    @Override
                    public void R(String s) {
                        if (app.checkret(s)) {
                            logis = Logis.objectFromData(app.getdata(s));
                            // A null parse or a failed check leaves the screen unfilled and logis
                            // null.
                            if (logis != null) {
                                app.详情确认接口(logis.id, logis.saleType);
                                initListener();
                            }
                        }
                    }
                });


    }

    private void initListener() {
        back.setOnClickListener(this);
        titlename.setText(logis.titleName);
        // gooff must have at least ten characters or substring throws. The first ten are shown
        // with each dash turned into a dot, followed by 出发, so YYYY-MM-DD… becomes YYYY.MM.DD出发.
        gooff.setText(logis.gooff.substring(0,10).replace("-",".")+"出发");
        departure.setText(logis.departure);
        destination.setText(logis.destination);
        waystation.setText(logis.wayStation);
        desc.setText(logis.describe);

        // Falls back to userName only when contactsName is null; an empty contactsName is shown as
        // it is.
        lxr.setText(logis.contactsName==null?logis.userName:logis.contactsName);
        Glide.with(this).load(Settings.HOST + logis.coverUrl).into(img);
        // Tapping the cover opens a full-screen preview of the same URL, with a close button and
        // no download button.
        img.setOnClickListener(v->{
            ImagePreview
                    .getInstance()
                    // 上下文，必须是activity
                    .setContext(this)

                    // 只有一张图片，直接传入这张图片的url
                    .setImage(Settings.HOST + logis.coverUrl)

                    .setShowCloseButton(true)
                    .setShowDownButton(false)
                    .start();

        });
  // The button is hidden only after the reply, so it stays visible while loading; call() guards
  // that case.
  if(!showCallButton){
      findViewById(R.id.car_call).setVisibility(View.GONE);
  }
    }
    @OnClick(R.id.car_call)
    void call(){
        // logis stays null until the detail reply has been parsed.
        if (logis == null) return;
        路由.拨打电话(logis.contactsPhone);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
