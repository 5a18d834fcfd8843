/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: called
 * when loading more starts (pulled up and released, scrolled to the end, or autoLoadMore()). */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
