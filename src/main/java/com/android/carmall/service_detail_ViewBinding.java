/*
 * Connects service_detail's fields and click methods to views in the inflated layout and releases
 * them on unbind. Thirteen views are assigned to fields, and four views get debounced click
 * listeners that call submit, 举报, call and back on the activity. Those four views are also kept in
 * private fields so that unbind can detach their listeners.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class service_detail_ViewBinding<T extends service_detail> implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  protected T target;

  private View view2131296424;

  private View view2131297717;

  private View view2131296428;

  private View view2131297406;

  @UiThread
  public service_detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, so the
    // service_detail layout must hold all of them for bind to succeed.
    target.serviceArea = Utils.findRequiredViewAsType(source, R.id.fwqy, "field 'fwqy'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.lxsj, "field 'lxsj'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.sjdz, "field 'sjdz'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.fwlx, "field 'fwlx'", TextView.class);
    target.serviceDetail = Utils.findRequiredViewAsType(source, R.id.fwxq, "field 'fwxq'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.serviceTypeLayout = Utils.findRequiredViewAsType(source, R.id.fwlxl, "field 'fwlxl'", LinearLayout.class);
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.cd_user, "field 'username'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.qbsp, "field 'qbsp'", TextView.class);
    target.latestCount = Utils.findRequiredViewAsType(source, R.id.zxsj, "field 'zxsj'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", TextView.class);
    // cd_scimg is both a field and a click target, so it is found once as a View and then cast
    // with castView, which checks the ImageView type.
    view = Utils.findRequiredView(source, R.id.cd_scimg, "field 'scimg' and method 'submit'");
    target.scimg = Utils.castView(view, R.id.cd_scimg, "field 'scimg'", ImageView.class);
    view2131296424 = view;
    // Debouncing drops clicks that arrive before the previous click's posted reset, so submit runs
    // once per rapid burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.举报, "method '举报'");
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.举报();
      }
    });
    // call on the activity returns early when no listing has loaded, so this click does nothing
    // before the first reply.
    view = Utils.findRequiredView(source, R.id.cdcall, "method 'call'");
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
    view2131297406 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceArea = null;
    target.contactName = null;
    target.addressView = null;
    target.serviceType = null;
    target.serviceDetail = null;
    target.title = null;
    target.serviceTypeLayout = null;
    target.userimg = null;
    target.username = null;
    target.totalCount = null;
    target.latestCount = null;
    target.viewCount = null;
    // scimg is cleared with the other fields, while its view reference below is released
    // separately together with its listener.
    target.scimg = null;

    // Detaching the listeners keeps a late click on a still-live view from calling into the
    // released activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;

    this.target = null;
  }
}
