/*
 * An XPopup popup attached horizontally to an anchor view that shows the custom_attach_popup
 * layout. When it is created, taps on the carnum text and the now view go to the listener passed
 * in, and it posts a request to "api/open/6002".
 */
package com.android.carmall.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.android.carmall.Application;
import com.android.carmall.R;
import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

import okhttp3.ResponseBody;

public class CustomAttachPopup extends HorizontalAttachPopupView {
    private TextView carnum;
/**
 * The same listener receives taps from both the carnum and now views, so it has to use the clicked
 * View to tell them apart.
 */
View.OnClickListener onclick;
    public CustomAttachPopup(@NonNull Context context,View.OnClickListener onclick) {
        super(context);
        this.onclick = onclick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The lookup is done in onCreate, after super.onCreate, so the views of the layout from
        // getImplLayoutId can be found.
        carnum = (TextView) findViewById(R.id.carnum);
        carnum.setOnClickListener(onclick);
        findViewById(R.id.now).setOnClickListener(onclick);
        getCarNum();
    }
    private void getCarNum(){
        // The request body is whatever Application.getMap builds from an empty JSON object.
        Http.getInstance().post("api/open/6002", Application.getMap("{}"), new RawResponseObserver<ResponseBody>() {
            @Override
            public void onResult(String result) {

            }
        });
    }
}
