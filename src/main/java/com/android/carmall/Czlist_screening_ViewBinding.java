/*
 * Wires the filter activity's views to its fields and routes the search button to 搜索; unbind
 * clears those fields and the button's click listener.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Czlist_screening_ViewBinding<T extends Czlist_screening> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the search button's listener.
   */
  private View view2131296353;

  @UiThread
  public Czlist_screening_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing from source.
    target.bsx = Utils.findRequiredViewAsType(source, R.id.sxbsx, "field 'bsx'", GridLayout.class);
    target.pl = Utils.findRequiredViewAsType(source, R.id.sxpl, "field 'pl'", GridLayout.class);
    target.cx = Utils.findRequiredViewAsType(source, R.id.sxcx, "field 'cx'", GridLayout.class);
    target.jg = Utils.findRequiredViewAsType(source, R.id.sxjg, "field 'jg'", GridLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method '搜索'");
    view2131296353 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.搜索();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bsx = null;
    target.pl = null;
    target.cx = null;
    target.jg = null;
    target.title = null;
    target.edit = null;
    target.back = null;

    view2131296353.setOnClickListener(null);
    view2131296353 = null;

    this.target = null;
  }
}
