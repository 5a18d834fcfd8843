/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * classic header: a spinner and the text of the refresh state. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Shows the spinner only while refreshing, plus one text per state; the library's classic header
 * also has a turning arrow and a last-update time line, which this stub lacks.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, 60);
        show("下拉可以刷新", false);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                show("下拉可以刷新", false);
                break;
            case ReleaseToRefresh:
                show("释放立即刷新", false);
                break;
            case Refreshing:
                show("正在刷新...", true);
                break;
            case RefreshFinish:
                show("刷新完成", false);
                break;
            default:
                break;
        }
    }
}
