/*
 * Binds Cz_detail's annotated fields to views in the given layout and wires four views to its
 * click methods: cd_back to back, cd_sctxt and cd_scimg to submit, and cdcall to call. Each click
 * goes through a DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the
 * fields and detaches the listeners, and calling it twice throws.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class Cz_detail_ViewBinding<T extends Cz_detail> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View cdBackView;

  private View cdSctxtView;

  private View cdScimgView;

  /**
   * cdcall has no matching field on the target; this reference is its only holder.
   */
  private View cdCallView;

  @UiThread
  public Cz_detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // every id here must exist in cz_detail.
    target.title = Utils.findRequiredViewAsType(source, R.id.cardt_title, "field 'title'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.cardt_prise, "field 'prise'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.cardt_viewcount, "field 'views'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.更多推荐 = Utils.findRequiredViewAsType(source, R.id.更多推荐, "field '更多推荐'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cd_back, "field 'cd_back' and method 'back'");
    target.cd_back = Utils.castView(view, R.id.cd_back, "field 'cd_back'", ImageView.class);
    cdBackView = view;
    // Later replaced by the listener initdata sets on cd_back; both call finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.jbxx = Utils.findRequiredViewAsType(source, R.id.cardt_grid, "field 'jbxx'", GridLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.creattime = Utils.findRequiredViewAsType(source, R.id.creattime, "field 'creattime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    // Both the label and the icon route to submit, so a tap on either toggles the collection.
    view = Utils.findRequiredView(source, R.id.cd_sctxt, "field 'sctxt' and method 'submit'");
    target.sctxt = Utils.castView(view, R.id.cd_sctxt, "field 'sctxt'", TextView.class);
    cdSctxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_scimg, "field 'scimg' and method 'submit'");
    target.scimg = Utils.castView(view, R.id.cd_scimg, "field 'scimg'", ImageView.class);
    cdScimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdcall, "method 'call'");
    cdCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail instead of silently running again, since target is
    // set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.prise = null;
    target.views = null;
    target.banner = null;
    target.desc = null;
    target.更多推荐 = null;
    target.cd_back = null;
    target.jbxx = null;
    target.header = null;
    target.share = null;
    target.creattime = null;
    target.recyclerView = null;
    target.sctxt = null;
    target.scimg = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous classes that capture target.
    cdBackView.setOnClickListener(null);
    cdBackView = null;
    cdSctxtView.setOnClickListener(null);
    cdSctxtView = null;
    cdScimgView.setOnClickListener(null);
    cdScimgView = null;
    cdCallView.setOnClickListener(null);
    cdCallView = null;

    this.target = null;
  }
}
