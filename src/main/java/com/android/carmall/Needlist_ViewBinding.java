/*
 * Fills the five bound view fields of the Needlist activity from its layout and clears them on
 * unbind. Each lookup must find a view of the declared type, or it throws with the field's name.
 * unbind nulls each field and then the target, so a repeated unbind fails with
 * IllegalStateException.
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class Needlist_ViewBinding<T extends Needlist> implements Unbinder {
  protected T target;

  @UiThread
  public Needlist_ViewBinding(T target, View source) {
    // The target is kept so unbind can reach the same fields later.
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    target.nl = Utils.findRequiredViewAsType(source, R.id.need_list, "field 'nl'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.x = Utils.findRequiredViewAsType(source, R.id.x, "field 'x'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.nl = null;
    target.refreshLayout = null;
    target.search = null;
    target.x = null;

    this.target = null;
  }
}
