/* Stand-in for ShareSDK (cn.sharesdk), a plain stand-in by policy: a social platform. There is no
 * QQ or WeChat app on this device, so a sign-in (authorize) never completes: it reports an error to
 * the listener. */
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void authorize() {
        if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING, new Throwable(getName() + ": no client app to sign in with"));
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams() {
            this(new HashMap<String, Object>());
        }

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setWxUserName(String wxUserName) {
            params.put("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            params.put("wxPath", wxPath);
        }
    }
}
