/*
 * Wires My_log_publish's title, back arrow, list and category tabs to views found by id under the
 * given root, and nulls them again in unbind.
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

public class My_log_publish_ViewBinding<T extends My_log_publish> implements Unbinder {
  protected T target;

  @UiThread
  public My_log_publish_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", ImageView.class);
    // The list is found under R.id.list and the tabs under R.id.tab_category; a missing or wrongly
    // typed view throws at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tab1'", TabLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is set to null once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.recyclerView = null;
    target.tab1 = null;


	  this.target = null;
  }
}
