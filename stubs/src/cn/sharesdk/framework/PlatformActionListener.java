/* Stand-in for ShareSDK (cn.sharesdk), a plain stand-in by policy: the listener that a share or a
 * third-party sign-in reports to. Here it only ever hears onError or onCancel. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
