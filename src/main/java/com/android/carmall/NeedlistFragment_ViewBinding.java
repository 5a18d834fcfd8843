/*
 * Connects NeedlistFragment's @BindView fields to views in its inflated layout, and later releases
 * them. The constructor looks up each id with Utils.findRequiredViewAsType, which throws, naming
 * the field, if the view is missing or of the wrong type. unbind sets every field back to null and
 * drops the target. The fragment gets this object from ButterKnife.bind in onCreateView and calls
 * unbind in onDestroy.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class NeedlistFragment_ViewBinding<T extends NeedlistFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NeedlistFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.nl = Utils.findRequiredViewAsType(source, R.id.need_list, "field 'nl'", RecyclerView.class);
    target.needList_markLay = Utils.findRequiredViewAsType(source, R.id.needList_markLay, "field 'needList_markLay'", LinearLayout.class);
    target.needList_mark = Utils.findRequiredViewAsType(source, R.id.needList_mark, "field 'needList_mark'", TextView.class);
    target.pinpai = Utils.findRequiredViewAsType(source, R.id.pinpai, "field 'pinpai'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.x = Utils.findRequiredViewAsType(source, R.id.x, "field 'x'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nl = null;
    target.needList_markLay = null;
    target.needList_mark = null;
    target.pinpai = null;
    target.search = null;
    target.x = null;
    target.refreshLayout = null;
    target.zwxx = null;

    this.target = null;
  }
}
