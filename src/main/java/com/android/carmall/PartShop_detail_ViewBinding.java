/*
 * Connects PartShop_detail's annotated fields to views found under the given root, and wires the
 * title_back and 查看全部 clicks to back() and 查看(); unbind undoes all of it. Every lookup is required
 * and typed, so a missing id or a view of the wrong class fails while binding rather than later.
 * The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class PartShop_detail_ViewBinding<T extends PartShop_detail> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the title_back listener.
   */
  private View view2131297406;

  /**
   * Held only so unbind can remove the 查看全部 listener.
   */
  private View view2131297756;

  @UiThread
  public PartShop_detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the view is absent or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.cardt_title, "field 'title'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.cardt_prise, "field 'prise'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.cardt_viewcount, "field 'views'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.sctxt = Utils.findRequiredViewAsType(source, R.id.cd_sctxt, "field 'sctxt'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.creattime = Utils.findRequiredViewAsType(source, R.id.creattime, "field 'creattime'", TextView.class);
    target.scimg = Utils.findRequiredViewAsType(source, R.id.cd_scimg, "field 'scimg'", ImageView.class);
    target.jbxx = Utils.findRequiredViewAsType(source, R.id.cardt_grid, "field 'jbxx'", GridLayout.class);
    target.lxr = Utils.findRequiredViewAsType(source, R.id.lxr, "field 'lxr'", TextView.class);
    target.商家简介 = Utils.findRequiredViewAsType(source, R.id.sjjj, "field '商家简介'", TextView.class);
    target.地址 = Utils.findRequiredViewAsType(source, R.id.address, "field '地址'", TextView.class);
    target.经营品牌 = Utils.findRequiredViewAsType(source, R.id.经营品牌, "field '经营品牌'", LinearLayout.class);
    target.联系电话 = Utils.findRequiredViewAsType(source, R.id.联系电话, "field '联系电话'", LinearLayout.class);
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.cd_user, "field 'username'", TextView.class);
    target.qbsp = Utils.findRequiredViewAsType(source, R.id.qbsp, "field 'qbsp'", TextView.class);
    target.zxsj = Utils.findRequiredViewAsType(source, R.id.zxsj, "field 'zxsj'", TextView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
    view2131297406 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.查看全部, "method '查看'");
    view2131297756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.查看();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.prise = null;
    target.views = null;
    target.banner = null;
    target.sctxt = null;
    target.tv_title = null;
    target.creattime = null;
    target.scimg = null;
    target.jbxx = null;
    target.lxr = null;
    target.商家简介 = null;
    target.地址 = null;
    target.经营品牌 = null;
    target.联系电话 = null;
    target.userimg = null;
    target.username = null;
    target.qbsp = null;
    target.zxsj = null;
    target.lll = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297756.setOnClickListener(null);
    view2131297756 = null;

    // Clearing target is what marks this binding as unbound for the check above.
    this.target = null;
  }
}
