/*
 * Connects a Car_detail screen to its inflated layout: the constructor looks up each required view
 * under source by resource id, stores it in a field of target, and wires five clickable views to
 * target methods through debouncing click listeners. The five click views are also kept in private
 * fields so that unbind can detach their listeners later. Calls must go constructor first, then
 * unbind exactly once; a second unbind throws because target has already been cleared.
 */
package com.android.carmall;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class Car_detail_ViewBinding<T extends Car_detail> implements Unbinder {
  /**
   * Holds target between binding and unbinding; a null value marks a binding that has already been
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other four click fields
   * below follow the same rule.
   */
  private View cdBackClick;

  private View carShopClick;

  private View juBaoClick;

  private View danbaoClick;

  private View yancheClick;

  @UiThread
  public Car_detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.cardt_title, "field 'title'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.cardt_prise, "field 'prise'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.cardt_viewcount, "field 'views'", TextView.class);
    target.cardt_spsj = Utils.findRequiredViewAsType(source, R.id.cardt_spsj, "field 'cardt_spsj'", TextView.class);
    target.ghcs = Utils.findRequiredViewAsType(source, R.id.ghcs, "field 'ghcs'", TextView.class);
    target.cardt_gl = Utils.findRequiredViewAsType(source, R.id.cardt_gl, "field 'cardt_gl'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scimg = Utils.findRequiredViewAsType(source, R.id.cd_scimg, "field 'scimg'", ImageView.class);
    // cd_back is fetched as a plain View first because it serves two roles: it is cast to
    // LinearLayout for the field and also receives the click handler that calls back.
    view = Utils.findRequiredView(source, R.id.cd_back, "field 'cd_back' and method 'back'");
    target.cd_back = Utils.castView(view, R.id.cd_back, "field 'cd_back'", LinearLayout.class);
    cdBackClick = view;
    // The debouncing listener ignores a further click that arrives before the main thread has run
    // the re-enable step posted by the first, so a double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.jbxx = Utils.findRequiredViewAsType(source, R.id.cardt_grid, "field 'jbxx'", GridLayout.class);
    target.cltw = Utils.findRequiredViewAsType(source, R.id.cltw, "field 'cltw'", GridLayout.class);
    target.wp = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wp'", WrapLayout.class);
    target.ckms = Utils.findRequiredViewAsType(source, R.id.ckms, "field 'ckms'", TextView.class);
    target.ckqb = Utils.findRequiredViewAsType(source, R.id.ckqb, "field 'ckqb'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.cd_user, "field 'username'", TextView.class);
    target.useraddress = Utils.findRequiredViewAsType(source, R.id.cd_address, "field 'useraddress'", TextView.class);
    target.ckqbl = Utils.findRequiredViewAsType(source, R.id.ckqbl, "field 'ckqbl'", LinearLayout.class);
    target.spl = Utils.findRequiredViewAsType(source, R.id.spl, "field 'spl'", LinearLayout.class);
    target.spt = Utils.findRequiredViewAsType(source, R.id.spt, "field 'spt'", TextView.class);
    target.sjzj = Utils.findRequiredViewAsType(source, R.id.sjzj, "field 'sjzj'", TextView.class);
    target.kcdd = Utils.findRequiredViewAsType(source, R.id.kcdd, "field 'kcdd'", TextView.class);
    target.电话接通率 = Utils.findRequiredViewAsType(source, R.id.电话接通率, "field '电话接通率'", TextView.class);
    target.在售车辆 = Utils.findRequiredViewAsType(source, R.id.在售车辆, "field '在售车辆'", TextView.class);
    target.已售车辆 = Utils.findRequiredViewAsType(source, R.id.已售车辆, "field '已售车辆'", TextView.class);
    target.creattime = Utils.findRequiredViewAsType(source, R.id.creattime, "field 'creattime'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'recyclerView2'", RecyclerView.class);
    // car_shop, 举报, danbao and yanche are bound only for clicks; target gets no field for them, so
    // only the private click references reach these views.
    view = Utils.findRequiredView(source, R.id.car_shop, "method 'shop'");
    carShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.举报, "method '举报'");
    juBaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.举报();
      }
    });
    view = Utils.findRequiredView(source, R.id.danbao, "method 'danbaoAction'");
    danbaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.danbaoAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.yanche, "method 'yancheAction'");
    yancheClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yancheAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first, this.target is null and the call throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the layout be released even while target itself lives on.
    target.title = null;
    target.prise = null;
    target.views = null;
    target.cardt_spsj = null;
    target.ghcs = null;
    target.cardt_gl = null;
    target.banner = null;
    target.scimg = null;
    target.cd_back = null;
    target.userimg = null;
    target.share = null;
    target.jbxx = null;
    target.cltw = null;
    target.wp = null;
    target.ckms = null;
    target.ckqb = null;
    target.username = null;
    target.useraddress = null;
    target.ckqbl = null;
    target.spl = null;
    target.spt = null;
    target.sjzj = null;
    target.kcdd = null;
    target.电话接通率 = null;
    target.在售车辆 = null;
    target.已售车辆 = null;
    target.creattime = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.recyclerView2 = null;

    // Each anonymous listener captures target, so clearing it breaks the view-to-target reference;
    // the click fields are then nulled as well.
    cdBackClick.setOnClickListener(null);
    cdBackClick = null;
    carShopClick.setOnClickListener(null);
    carShopClick = null;
    juBaoClick.setOnClickListener(null);
    juBaoClick = null;
    danbaoClick.setOnClickListener(null);
    danbaoClick = null;
    yancheClick.setOnClickListener(null);
    yancheClick = null;

    // Cleared last so that the null check above identifies a finished unbind.
    this.target = null;
  }
}
