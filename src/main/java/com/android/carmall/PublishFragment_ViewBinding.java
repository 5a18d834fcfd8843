/*
 * Looks up a PublishFragment's list and text views in its inflated layout with ButterKnife, then
 * nulls them on unbind; the second unbind call throws.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PublishFragment_ViewBinding<T extends PublishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the layout lacks this view.
    target.pl = Utils.findRequiredViewAsType(source, R.id.publist, "field 'pl'", RecyclerView.class);
    target.djsx = Utils.findRequiredViewAsType(source, R.id.djsx, "field 'djsx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pl = null;
    target.djsx = null;

    // Clearing target here is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
