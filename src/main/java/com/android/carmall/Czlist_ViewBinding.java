/*
 * Binds Czlist's fields to views in the given layout and wires six views to its click methods
 * through debouncing listeners. sxdq and sxsx pass the clicked view to 车辆暂存地 and 高级筛选, while the
 * other four call methods with no arguments. unbind nulls every bound field, detaches the six
 * listeners and clears target, and a second call throws.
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

public class Czlist_ViewBinding<T extends Czlist> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View sxznpxClick;

  private View sxppClick;

  private View sxdqClick;

  private View sxjgClick;

  private View sxsxClick;

  /**
   * xslx is bound for its click only and has no field on the target.
   */
  private View xslxClick;

  @UiThread
  public Czlist_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or is not of the given
    // type.
    target.carRecycler = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carRecycler'", RecyclerView.class);
    // back and clearButton are bound as plain fields; any click handling for them lives in Czlist,
    // not here.
    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wrapLayout'", WrapLayout.class);
    view = Utils.findRequiredView(source, R.id.sxznpx, "field 'sxznpx' and method 'showDown'");
    target.sxznpx = Utils.castView(view, R.id.sxznpx, "field 'sxznpx'", LinearLayout.class);
    sxznpxClick = view;
    // The debouncing listener drops rapid repeat taps before showDown runs.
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
        target.sxpp();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxdq, "field 'sxdq' and method '车辆暂存地'");
    target.sxdq = Utils.castView(view, R.id.sxdq, "field 'sxdq'", LinearLayout.class);
    sxdqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, unlike sxpp and sxjg, whose methods take no arguments.
        target.车辆暂存地(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sxjg, "field 'sxjg' and method 'sxjg'");
    target.sxjg = Utils.castView(view, R.id.sxjg, "field 'sxjg'", LinearLayout.class);
    sxjgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sxjg();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxsx, "field 'sxsx' and method '高级筛选'");
    target.sxsx = Utils.castView(view, R.id.sxsx, "field 'sxsx'", LinearLayout.class);
    sxsxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like sxdq, the tapped view goes to the target method.
        target.高级筛选(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'noDataText'", TextView.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.x, "field 'clearButton'", ImageView.class);
    // Looked up with findRequiredView only, since there is no field to cast into.
    view = Utils.findRequiredView(source, R.id.xslx, "method '显示类型'");
    xslxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.显示类型();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carRecycler = null;
    target.back = null;
    target.wrapLayout = null;
    target.sxznpx = null;
    target.sxpp = null;
    target.sxdq = null;
    target.sxjg = null;
    target.sxsx = null;
    target.search = null;
    target.refreshLayout = null;
    target.noDataText = null;
    target.clearButton = null;

    // Each listener is removed and its reference dropped, so the views stop holding the anonymous
    // classes that capture target.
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

    this.target = null;
  }
}
