/*
 * Binds the title, back arrow, list, refresh layout and tab bar of a My_log_collect activity to
 * required views under the source view. unbind() nulls them and drops the target, so a second call
 * throws.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class My_log_collect_ViewBinding<T extends My_log_collect> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed: a missing id, or a view whose class differs from the
   * field's, stops binding with an exception. Field names differ from ids, for example cl comes
   * from list and tab1 from tab_category.
   */
  @UiThread
  public My_log_collect_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.list, "field 'cl'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tab1'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.cl = null;
    target.smartRefreshLayout = null;
    target.tab1 = null;

    this.target = null;
  }
}
