/*
 * Connects a Logistics instance to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the matching field, and it attaches debounced click
 * handlers that call showDown for sxznpx and back for title_back. unbind reverses this by nulling
 * the fields and listeners, and it may run only once; a second call finds target null and throws.
 * The constructor needs the layout already set, since each lookup fails when its id is missing
 * from source.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class Logistics_ViewBinding<T extends Logistics> implements Unbinder {
  /**
   * Set to null once unbind has run; the check in unbind relies on this.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View sxznpxView;

  private View titleBackView;

  @UiThread
  public Logistics_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
      target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'cl'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", TextView.class);
    target.refreshLayout =Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tbl, "field 'tab1'", TabLayout.class);
    target.zdj = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", EditText.class);
    target.zgj = Utils.findRequiredViewAsType(source, R.id.zgj, "field 'zgj'", EditText.class);
    target.qd = Utils.findRequiredViewAsType(source, R.id.qd, "field 'qd'", Button.class);
    // sxznpx is both a field and a click target, so it is found as a plain View first, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.sxznpx, "field 'sxznpx' and method 'showDown'");
    target.sxznpx = Utils.castView(view, R.id.sxznpx, "field 'sxznpx'", LinearLayout.class);
    sxznpxView = view;
    // DebouncingOnClickListener ignores taps that come too close together, so a quick double tap
    // does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.carList = null;
    target.title = null;
    target.zwxx = null;
    target.refreshLayout = null;
    target.tab1 = null;
    target.zdj = null;
    target.zgj = null;
    target.qd = null;
    target.sxznpx = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    sxznpxView.setOnClickListener(null);
    sxznpxView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
