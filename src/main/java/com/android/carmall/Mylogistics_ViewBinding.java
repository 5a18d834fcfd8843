/*
 * Connects a Mylogistics instance to its layout. The constructor finds each required view in
 * source by id, casts it and stores it in the matching field, then attaches click handlers that
 * call showDown for sxznpx and back for title_back. unbind reverses this by clearing the fields,
 * detaching both listeners and nulling target, and may run only once.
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

public class Mylogistics_ViewBinding<T extends Mylogistics> implements Unbinder {
  protected T target;

  private View sxznpxClick;

  private View backClick;

  @UiThread
  public Mylogistics_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted descriptions only appear in the exception thrown when a view is absent or has
    // another type, so layout changes must keep these ids.
    target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'cl'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tbl, "field 'tab1'", TabLayout.class);
    target.minPriceEdit = Utils.findRequiredViewAsType(source, R.id.zdj, "field 'zdj'", EditText.class);
    target.maxPriceEdit = Utils.findRequiredViewAsType(source, R.id.zgj, "field 'zgj'", EditText.class);
    target.queryButton = Utils.findRequiredViewAsType(source, R.id.qd, "field 'qd'", Button.class);
    View view;
    // sxznpx is both a field and a click source, so it is looked up once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.sxznpx, "field 'sxznpx' and method 'showDown'");
    target.sxznpx = Utils.castView(view, R.id.sxznpx, "field 'sxznpx'", LinearLayout.class);
    sxznpxClick = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carList = null;
    target.title = null;
    target.refreshLayout = null;
    target.tab1 = null;
    target.minPriceEdit = null;
    target.maxPriceEdit = null;
    target.queryButton = null;
    target.sxznpx = null;

    // Listeners are removed through the stored views, since title_back has no field on the target
    // to reach it through.
    sxznpxClick.setOnClickListener(null);
    sxznpxClick = null;
    backClick.setOnClickListener(null);
    backClick = null;

    this.target = null;
  }
}
