/*
 * Binds the filter screen's three grids, title, edit text and back icon to its fields and routes
 * taps on the btn view to 搜索. unbind nulls those fields, removes the tap listener and clears
 * target, so a second unbind throws IllegalStateException.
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

public class Partlist_screening_ViewBinding<T extends Partlist_screening> implements Unbinder {
  protected T target;

  /**
   * The btn view has no field on the screen; it is kept here only so unbind can remove its
   * listener.
   */
  private View viewBtn;

  @UiThread
  public Partlist_screening_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cx = Utils.findRequiredViewAsType(source, R.id.cx, "field 'cx'", GridLayout.class);
    target.pjfl = Utils.findRequiredViewAsType(source, R.id.pjfl, "field 'pjfl'", GridLayout.class);
    target.bsx = Utils.findRequiredViewAsType(source, R.id.bsx, "field 'bsx'", GridLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    // A missing id fails at lookup with an exception quoting the description string.
    view = Utils.findRequiredView(source, R.id.btn, "method '搜索'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.搜索();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only a prior unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cx = null;
    target.pjfl = null;
    target.bsx = null;
    target.title = null;
    target.edit = null;
    target.back = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;

    this.target = null;
  }
}
