/*
 * ButterKnife binding for Bigserach. The constructor looks up each view by id in the given root,
 * checks its type and stores it in the activity's fields, failing if a view is missing. unbind
 * clears the same fields and the target reference so the views can be released.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Bigserach_ViewBinding<T extends Bigserach> implements Unbinder {
  protected T target;

  @UiThread
  public Bigserach_ViewBinding(T target, View source) {
    this.target = target;

    target.searchlog = Utils.findRequiredViewAsType(source, R.id.searchlog, "field 'searchlog'", LinearLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'cl'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tab1'", TabLayout.class);
    target.locallog = Utils.findRequiredViewAsType(source, R.id.locallog, "field 'locallog'", WrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchlog = null;
    target.cl = null;
    target.search = null;
    target.tab1 = null;
    target.locallog = null;

    this.target = null;
  }
}
