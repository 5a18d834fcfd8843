/*
 * Binds NewCarList's view fields and routes clicks on five of those views to its methods. Each
 * clickable view is found once, cast to its field type, kept in a private field and given a
 * DebouncingOnClickListener that calls the matching NewCarList method. unbind nulls the target's
 * fields, then detaches those listeners through the kept views, and finally drops the target.
 * Keeping the views is what allows the detach after the target's fields are gone. A second unbind
 * throws IllegalStateException.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class NewCarList_ViewBinding<T extends NewCarList> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners; they are set in the
   * constructor and nulled in unbind.
   */
  private View sxznpxClickView;

  private View sxdqClickView;

  private View sxjgClickView;

  private View sxsxClickView;

  private View xslxClickView;

  @UiThread
  public NewCarList_ViewBinding(final T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    target.wp = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wp'", WrapLayout.class);
    // Reused for each clickable view: findRequiredView fetches it untyped, castView checks the
    // type for the field, and the same object gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.sxznpx, "field 'sxznpx' and method 'showDown'");
    target.sxznpx = Utils.castView(view, R.id.sxznpx, "field 'sxznpx'", LinearLayout.class);
    sxznpxClickView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a task it posts
    // to the main thread re-enables them, so a quick double tap runs showDown once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDown();
      }
    });
    // 车辆暂存地 and 高级筛选 receive the clicked view; showDown, sxjg and 显示类型 are called with no
    // argument.
    view = Utils.findRequiredView(source, R.id.sxdq, "field 'sxdq' and method '车辆暂存地'");
    target.sxdq = Utils.castView(view, R.id.sxdq, "field 'sxdq'", LinearLayout.class);
    sxdqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.车辆暂存地(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sxjg, "field 'sxjg' and method 'sxjg'");
    target.sxjg = Utils.castView(view, R.id.sxjg, "field 'sxjg'", LinearLayout.class);
    sxjgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sxjg();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxsx, "field 'sxsx' and method '高级筛选'");
    target.sxsx = Utils.castView(view, R.id.sxsx, "field 'sxsx'", LinearLayout.class);
    sxsxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.高级筛选(clickedView);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.x = Utils.findRequiredViewAsType(source, R.id.x, "field 'x'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.xslx, "field 'xslx' and method '显示类型'");
    target.xslx = Utils.castView(view, R.id.xslx, "field 'xslx'", ImageView.class);
    xslxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.显示类型();
      }
    });
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.wp = null;
    target.sxznpx = null;
    target.sxdq = null;
    target.sxjg = null;
    target.sxsx = null;
    target.search = null;
    target.x = null;
    target.refreshLayout = null;
    target.xslx = null;
    target.zwxx = null;

    // Listeners are removed through the kept references, since the target's fields were already
    // nulled above.
    sxznpxClickView.setOnClickListener(null);
    sxznpxClickView = null;
    sxdqClickView.setOnClickListener(null);
    sxdqClickView = null;
    sxjgClickView.setOnClickListener(null);
    sxjgClickView = null;
    sxsxClickView.setOnClickListener(null);
    sxsxClickView = null;
    xslxClickView.setOnClickListener(null);
    xslxClickView = null;

    this.target = null;
  }
}
