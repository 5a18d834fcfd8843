/*
 * Connects a Carlist screen to its layout: the constructor looks up required views by resource id,
 * assigns them to fields of target, and attaches debouncing click listeners to six views that
 * forward to target's handlers. Five of those views are also stored as LinearLayout fields; xslx
 * is click-only. unbind reverses this once, nulling fields and detaching listeners, and throws if
 * it is called again.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class Carlist_ViewBinding<T extends Carlist> implements Unbinder {
  protected T target;

  /**
   * Private references to the six clickable views, held so unbind can detach their listeners; they
   * are separate from target's own fields.
   */
  private View sxznpxClick;

  private View sxppClick;

  private View sxdqClick;

  private View sxjgClick;

  private View sxsxClick;

  private View xslxClick;

  @UiThread
  public Carlist_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carList'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wrapLayout'", WrapLayout.class);
    view = Utils.findRequiredView(source, R.id.sxznpx, "field 'sxznpx' and method 'showDown'");
    target.sxznpx = Utils.castView(view, R.id.sxznpx, "field 'sxznpx'", LinearLayout.class);
    sxznpxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxpp, "field 'sxpp' and method 'sxpp'");
    target.sxpp = Utils.castView(view, R.id.sxpp, "field 'sxpp'", LinearLayout.class);
    sxppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBrandPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxdq, "field 'sxdq' and method '车辆暂存地'");
    target.sxdq = Utils.castView(view, R.id.sxdq, "field 'sxdq'", LinearLayout.class);
    sxdqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // 车辆暂存地 and 高级筛选 receive the clicked view p0, unlike the other handlers here, which take
        // no argument.
        target.车辆暂存地(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sxjg, "field 'sxjg' and method 'sxjg'");
    target.sxjg = Utils.castView(view, R.id.sxjg, "field 'sxjg'", LinearLayout.class);
    sxjgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPriceFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxsx, "field 'sxsx' and method '高级筛选'");
    target.sxsx = Utils.castView(view, R.id.sxsx, "field 'sxsx'", LinearLayout.class);
    sxsxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.高级筛选(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    // The view with id x is exposed to target as clearButton and zwxx as emptyView; lookups go by
    // id, so field names need not match ids.
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.x, "field 'clearButton'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'emptyView'", TextView.class);
    // xslx gets only a click binding; target holds no field for it, so unbind reaches it solely
    // through xslxClick.
    view = Utils.findRequiredView(source, R.id.xslx, "method '显示类型'");
    xslxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.显示类型();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds this.target null and throws rather than running the clears below again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carList = null;
    target.back = null;
    target.wrapLayout = null;
    target.sxznpx = null;
    target.sxpp = null;
    target.sxdq = null;
    target.sxjg = null;
    target.sxsx = null;
    target.search = null;
    target.clearButton = null;
    target.refreshLayout = null;
    target.emptyView = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping
    // target reachable after unbind.
    sxznpxClick.setOnClickListener(null);
    sxznpxClick = null;
    sxppClick.setOnClickListener(null);
    sxppClick = null;
    sxdqClick.setOnClickListener(null);
    sxdqClick = null;
    sxjgClick.setOnClickListener(null);
    sxjgClick = null;
    sxsxClick.setOnClickListener(null);
    sxsxClick = null;
    xslxClick.setOnClickListener(null);
    xslxClick = null;

    // Set last so that only a completed unbind leaves the null marker that the guard above checks.
    this.target = null;
  }
}
