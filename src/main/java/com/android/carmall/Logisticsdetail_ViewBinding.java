/*
 * Connects a Logisticsdetail instance to its layout. The constructor finds ten required views by
 * id and assigns them to the matching fields, and it gives car_call a debounced click handler that
 * runs call. unbind nulls those fields, removes that handler and clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Logisticsdetail_ViewBinding<T extends Logisticsdetail> implements Unbinder {
  protected T target;

  private View carCallView;

  @UiThread
  public Logisticsdetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.gooff = Utils.findRequiredViewAsType(source, R.id.gooff, "field 'gooff'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.waystation = Utils.findRequiredViewAsType(source, R.id.waystation, "field 'waystation'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.lxr = Utils.findRequiredViewAsType(source, R.id.lxr, "field 'lxr'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    // car_call has no field and is looked up only to attach the handler, so the reference is kept
    // in carCallView for unbind.
    view = Utils.findRequiredView(source, R.id.car_call, "method 'call'");
    carCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titlename = null;
    target.gooff = null;
    target.departure = null;
    target.destination = null;
    target.waystation = null;
    target.desc = null;
    target.lxr = null;
    target.img = null;
    target.back = null;

    // Removing the listener drops the handler's reference to the activity.
    carCallView.setOnClickListener(null);
    carCallView = null;

    this.target = null;
  }
}
