/*
 * Receives WeChat's pay result for the app. onCreate builds an IWXAPI with Settings.wxAppID and
 * hands it the launching intent; onNewIntent does the same for a reused instance. The API then
 * calls back onReq or onResp on this activity. onResp posts Settings.PAYSUCCESSCODE on the default
 * EventBus only for ERR_OK, then closes the screen.
 */
package com.android.carmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.carmall.Settings;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调. WeChat opens <package>.wxapi.WXPayEntryActivity with the pay result; a success
 * (errCode 0) is posted as Settings.PAYSUCCESSCODE, which the pay screens reload on.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Settings.wxAppID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when this instance is reused
        // rather than created again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed payments post nothing, yet the activity still finishes below, so the
        // user returns to the pay screen either way.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(Settings.PAYSUCCESSCODE);
        }
        finish();
    }
}
