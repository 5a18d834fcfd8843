/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder of the popups the
 * app uses. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingPopupView asLoading(String title) {
            return new LoadingPopupView(context).setTitle(title);
        }
    }
}
