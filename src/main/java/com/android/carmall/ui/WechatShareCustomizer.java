/*
 * Customizes a one-key share so that, when the target is WeChat friends, it becomes a mini-program
 * share pointing at a fixed page path with the constructor's suffix appended; params for other
 * platforms are left as they are.
 */
package com.android.carmall.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

public class WechatShareCustomizer implements ShareContentCustomizeCallback {
    String pathSuffix;
    public WechatShareCustomizer(String pathSuffix) {
        this.pathSuffix=pathSuffix;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (Wechat.NAME.equals(platform.getName())) {
            // 11: 小程序分享类型
            paramsToShare.setShareType(11);
            paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
            paramsToShare.setWxPath("pages/qcxq/qcxq"+pathSuffix);// 分享到微信好友的路径
        }
    }
}
