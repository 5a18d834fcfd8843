/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the base of the app's attach
 * popup, a BasePopupView that shows the subclass's layout (getImplLayoutId) in its centre. */
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends BasePopupView {

    public HorizontalAttachPopupView(Context context) {
        super(context);
    }
}
