/*
 * Fills My_log_shop's four @BindView fields from source by id when ButterKnife.bind runs, and
 * nulls them again in unbind. Each required lookup fails when its view is missing or has a
 * different class. unbind may run only once: it clears target and throws if called again.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class My_log_shop_ViewBinding<T extends My_log_shop> implements Unbinder {
  protected T target;

  @UiThread
  public My_log_shop_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.list, "field 'cl'", RecyclerView.class);
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.cl = null;
    target.zwxx = null;

    this.target = null;
  }
}
