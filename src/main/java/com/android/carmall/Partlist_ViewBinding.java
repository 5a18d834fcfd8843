/*
 * Wires a Partlist screen to its layout: the constructor looks up each view by id in source and
 * stores it in a field of target. For nine views it also attaches a click listener that calls a
 * method on target. Those nine clickable views are kept in this object's own fields so that unbind
 * can detach their listeners later. unbind is meant to run once, after construction. It nulls
 * every target field it set, removes the listeners and then clears target, so a second call throws
 * IllegalStateException.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class Partlist_ViewBinding<T extends Partlist> implements Unbinder {
  /**
   * The screen being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Views kept only so unbind can remove the listeners set on them; the anonymous listeners
   * capture target, so leaving them attached would keep the screen reachable from its views.
   */
  private View viewPublish;

  private View viewSxznpx;

  private View viewXslx;

  private View viewSxsjpp;

  private View viewSxpp;

  private View viewSxqb;

  private View viewSxdq;

  private View viewSxjg;

  private View viewSxsx;

  @UiThread
  public Partlist_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception carrying the quoted description when the id is
    // absent from source or the view has another type, so a layout lacking any of these ids cannot
    // be bound.
    target.cl = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'cl'", RecyclerView.class);
    target.scl = Utils.findRequiredViewAsType(source, R.id.scar_list, "field 'scl'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    target.wp = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wp'", WrapLayout.class);
    // Views that are both a field and a click target are found once as a plain View, cast for the
    // field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.sxznpx, "field 'sxznpx' and method 'showDown'");
    target.sxznpx = Utils.castView(view, R.id.sxznpx, "field 'sxznpx'", LinearLayout.class);
    viewSxznpx = view;
    // The debouncing listener drops further clicks that arrive before the main thread has
    // re-enabled clicks after the previous one, so a quick double tap calls showDown once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxpp, "field 'sxpp' and method '品牌'");
    target.sxpp = Utils.castView(view, R.id.sxpp, "field 'sxpp'", LinearLayout.class);
    viewSxpp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.品牌();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxdq, "field 'sxdq' and method '车辆暂存地'");
    target.sxdq = Utils.castView(view, R.id.sxdq, "field 'sxdq'", LinearLayout.class);
    viewSxdq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler, 高级筛选 and 极速配件 receive the tapped view; the other handlers take no
        // arguments.
        target.车辆暂存地(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sxjg, "field 'sxjg' and method 'sxjg'");
    target.sxjg = Utils.castView(view, R.id.sxjg, "field 'sxjg'", LinearLayout.class);
    viewSxjg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sxjg();
      }
    });
    view = Utils.findRequiredView(source, R.id.sxsx, "field 'sxsx' and method '高级筛选'");
    target.sxsx = Utils.castView(view, R.id.sxsx, "field 'sxsx'", LinearLayout.class);
    viewSxsx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.高级筛选(v);
      }
    });
    target.shoplist = Utils.findRequiredViewAsType(source, R.id.shoplist, "field 'shoplist'", LinearLayout.class);
    target.partlist = Utils.findRequiredViewAsType(source, R.id.partlist, "field 'partlist'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.ssearch = Utils.findRequiredViewAsType(source, R.id.ssearch, "field 'ssearch'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.srefreshLayout = Utils.findRequiredViewAsType(source, R.id.srefreshLayout, "field 'srefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method '极速配件'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", Button.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.极速配件(v);
      }
    });
    target.x = Utils.findRequiredViewAsType(source, R.id.x, "field 'x'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xslx, "field 'xslx' and method '显示类型'");
    target.xslx = Utils.castView(view, R.id.xslx, "field 'xslx'", ImageView.class);
    viewXslx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.显示类型();
      }
    });
    target.switchl = Utils.findRequiredViewAsType(source, R.id.lswitch, "field 'switchl'", RelativeLayout.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sawitch, "field 'aSwitch'", Switch.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", TextView.class);
    target.szwxx = Utils.findRequiredViewAsType(source, R.id.szwxx, "field 'szwxx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sxqb, "field 'sxqb' and method 'zshowDown'");
    target.sxqb = Utils.castView(view, R.id.sxqb, "field 'sxqb'", LinearLayout.class);
    viewSxqb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zshowDown();
      }
    });
    // sxsjpp has no field on target and is bound only for its click, which calls the method sxpp;
    // that method shares its name with the LinearLayout field sxpp bound to a different id.
    view = Utils.findRequiredView(source, R.id.sxsjpp, "method 'sxpp'");
    viewSxsjpp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sxpp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second call, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor assigned is set back to null; the sxsjpp view has no field, so
    // only its listener is cleared below.
    target.cl = null;
    target.scl = null;
    target.back = null;
    target.wp = null;
    target.sxznpx = null;
    target.sxpp = null;
    target.sxdq = null;
    target.sxjg = null;
    target.sxsx = null;
    target.shoplist = null;
    target.partlist = null;
    target.search = null;
    target.ssearch = null;
    target.refreshLayout = null;
    target.srefreshLayout = null;
    target.publish = null;
    target.x = null;
    target.xslx = null;
    target.switchl = null;
    target.aSwitch = null;
    target.left = null;
    target.right = null;
    target.tab = null;
    target.zwxx = null;
    target.szwxx = null;
    target.sxqb = null;

    // Each listener is removed before the reference is dropped; in the other order the listener
    // would stay on the live view with nothing left to reach it.
    viewSxznpx.setOnClickListener(null);
    viewSxznpx = null;
    viewSxpp.setOnClickListener(null);
    viewSxpp = null;
    viewSxdq.setOnClickListener(null);
    viewSxdq = null;
    viewSxjg.setOnClickListener(null);
    viewSxjg = null;
    viewSxsx.setOnClickListener(null);
    viewSxsx = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewXslx.setOnClickListener(null);
    viewXslx = null;
    viewSxqb.setOnClickListener(null);
    viewSxqb = null;
    viewSxsjpp.setOnClickListener(null);
    viewSxsjpp = null;

    // Cleared last so the null check at the top rejects any later call.
    this.target = null;
  }
}
