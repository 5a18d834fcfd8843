/* Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), a plain stand-in by policy: lets
 * the app change the share parameters for the chosen platform. */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
