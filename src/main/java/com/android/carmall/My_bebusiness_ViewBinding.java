/*
 * Binds the ystk, fbgf and wyfk fields of a My_bebusiness activity to required TextViews under the
 * source view, and nulls them on unbind. A missing id or wrong view class fails during binding.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class My_bebusiness_ViewBinding<T extends My_bebusiness> implements Unbinder {
  protected T target;

  @UiThread
  public My_bebusiness_ViewBinding(T target, View source) {
    this.target = target;

    target.ystk = Utils.findRequiredViewAsType(source, R.id.ystk, "field 'ystk'", TextView.class);
    target.fbgf = Utils.findRequiredViewAsType(source, R.id.fbgf, "field 'fbgf'", TextView.class);
    target.wyfk = Utils.findRequiredViewAsType(source, R.id.wyfk, "field 'wyfk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is cleared at the end, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ystk = null;
    target.fbgf = null;
    target.wyfk = null;

    this.target = null;
  }
}
