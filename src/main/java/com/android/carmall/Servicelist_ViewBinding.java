/*
 * Connects Servicelist's @BindView fields and @OnClick methods to views in a layout. The
 * constructor looks up each required view by id and casts it into the target's fields. It wires
 * sxjg to showPriceFilter and sxdq to 车辆暂存地 through debouncing click listeners, and keeps those
 * two views so unbind can detach them later. unbind nulls every field and listener, and a second
 * call throws.
 */
package com.android.carmall;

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

public class Servicelist_ViewBinding<T extends Servicelist> implements Unbinder {
  @UiThread
  public Servicelist_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing or the view has the wrong type.
    // The quoted names are used only in that error message.
    target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'cl'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.screeningBar = Utils.findRequiredViewAsType(source, R.id.sx, "field 'sx'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sxjg, "field 'sxjg' and method 'sxjg'");
    target.priceFilter = Utils.castView(view, R.id.sxjg, "field 'sxjg'", LinearLayout.class);
    priceFilterView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap opens one popup and
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPriceFilter();
      }
    });
    target.lbmc = Utils.findRequiredViewAsType(source, R.id.lbmc, "field 'lbmc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sxdq, "field 'sxdq' and method '\u8f66\u8f86\u6682\u5b58\u5730'");
    target.regionFilter = Utils.castView(view, R.id.sxdq, "field 'sxdq'", LinearLayout.class);
    regionFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.车辆暂存地(p0);
      }
    });
    target.dqmc = Utils.findRequiredViewAsType(source, R.id.dqmc, "field 'dqmc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is cleared just after this check, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carList = null;
    target.refreshLayout = null;
    target.screeningBar = null;
    target.title = null;
    target.edit = null;
    target.zwxx = null;
    target.back = null;
    target.priceFilter = null;
    target.lbmc = null;
    target.regionFilter = null;
    target.dqmc = null;

    // The listeners are removed from the kept views because the captured target would otherwise
    // stay reachable through them.
    priceFilterView.setOnClickListener(null);
    priceFilterView = null;
    regionFilterView.setOnClickListener(null);
    regionFilterView = null;
  }

  protected T target;

  private View priceFilterView;

  private View regionFilterView;
}
