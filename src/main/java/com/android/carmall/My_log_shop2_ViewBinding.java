/*
 * Connects the views of My_log_shop2 to its fields and releases them again. The constructor looks
 * up six views by id in source, using a required lookup that fails when an id is absent or the
 * view has a different type. unbind clears those fields and the target, so a second unbind throws.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class My_log_shop2_ViewBinding<T extends My_log_shop2> implements Unbinder {
  protected T target;

  @UiThread
  public My_log_shop2_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tabl takes the category container as a LinearLayout, while tab1 takes tab_category as a
    // TabLayout.
    target.tabl = Utils.findRequiredViewAsType(source, R.id.category, "field 'tabl'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tab1'", TabLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tabl = null;
    target.back = null;
    target.recyclerView = null;
    target.tab1 = null;
    target.emptyView = null;

    this.target = null;
  }
}
