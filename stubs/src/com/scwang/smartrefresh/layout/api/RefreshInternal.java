/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: what
 * a header and a footer do for the layout: give their view, take the theme colours and show the
 * state. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
