/*
 * Connects a Help_detail screen to its layout: the constructor finds eleven views by id, stores
 * them in the target's fields, and wires four clickable views to the target's submit, call and
 * back methods. unbind undoes all of this. The constructor must run on the UI thread with the
 * inflated layout, and unbind may run only once after it. The four clickable views are kept in
 * this object's own fields because unbind needs them to detach the listeners after the target's
 * references are cleared.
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

import com.youth.banner.Banner;

public class Help_detail_ViewBinding<T extends Help_detail> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that it already ran.
   */
  protected T target;

  private View sctxtView;

  private View scimgView;

  private View callView;

  private View backView;

  @UiThread
  public Help_detail_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent from source or the view
    // has another type, so a layout change fails here instead of leaving a field null.
    target.zyyw = Utils.findRequiredViewAsType(source, R.id.zyyw, "field 'zyyw'", TextView.class);
    target.dz = Utils.findRequiredViewAsType(source, R.id.dz, "field 'dz'", TextView.class);
    target.jj = Utils.findRequiredViewAsType(source, R.id.jj, "field 'jj'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.lxr = Utils.findRequiredViewAsType(source, R.id.lxr, "field 'lxr'", TextView.class);
    target.商家简介 = Utils.findRequiredViewAsType(source, R.id.sjjj, "field '商家简介'", TextView.class);
    target.地址 = Utils.findRequiredViewAsType(source, R.id.address, "field '地址'", TextView.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.联系电话, "field '联系电话'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, then
    // kept in sctxtView for unbind.
    view = Utils.findRequiredView(source, R.id.cd_sctxt, "field 'sctxt' and method 'submit'");
    target.sctxt = Utils.castView(view, R.id.cd_sctxt, "field 'sctxt'", TextView.class);
    sctxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Both cd_sctxt and cd_sc lead to the same submit method.
    view = Utils.findRequiredView(source, R.id.cd_sc, "field 'scimg' and method 'submit'");
    target.scimg = Utils.castView(view, R.id.cd_sc, "field 'scimg'", ImageView.class);
    scimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdcall, "method 'call'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_back, "method 'back'");
    backView = view;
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
    // A repeated unbind is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zyyw = null;
    target.dz = null;
    target.jj = null;
    target.banner = null;
    target.lxr = null;
    target.商家简介 = null;
    target.地址 = null;
    target.联系电话 = null;
    target.recyclerView = null;
    target.sctxt = null;
    target.scimg = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the target.
    sctxtView.setOnClickListener(null);
    sctxtView = null;
    scimgView.setOnClickListener(null);
    scimgView = null;
    callView.setOnClickListener(null);
    callView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
