/* Stand-in for ShareSDK (cn.sharesdk), a plain stand-in by policy: a platform's stored account.
 * No sign-in ever completes here, so it stays empty. */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, Object> data = new HashMap<>();

    public String exportData() {
        return new JSONObject(data).toString();
    }

    void removeAccount() {
        data.clear();
    }
}
