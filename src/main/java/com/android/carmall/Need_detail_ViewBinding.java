/*
 * Connects a Need_detail instance to its layout. Each required view is found in source by id, cast
 * and stored in its field, and four click handlers are attached: back for cd_back, submit for both
 * the favourite label and icon, and call for needcall. unbind clears the fields, detaches the four
 * listeners and nulls target; a second call throws IllegalStateException.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class Need_detail_ViewBinding<T extends Need_detail> implements Unbinder {
  protected T target;

  private View cdBackClick;

  private View sctxtClick;

  private View scimgClick;

  private View needcallClick;

  @UiThread
  public Need_detail_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the id is absent or the view has another
    // type, so layout changes must keep these ids and types.
    target.title = Utils.findRequiredViewAsType(source, R.id.cardt_title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cd_back, "field 'cd_back' and method 'back'");
    target.cd_back = Utils.castView(view, R.id.cd_back, "field 'cd_back'", ImageView.class);
    cdBackClick = view;
    // Debounced, so a rapid double tap on cd_back runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    // The label and the icon both route to submit, which decides from the label's text whether to
    // add or remove the favourite.
    view = Utils.findRequiredView(source, R.id.cd_sctxt, "field 'sctxt' and method 'submit'");
    target.sctxt = Utils.castView(view, R.id.cd_sctxt, "field 'sctxt'", TextView.class);
    sctxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_scimg, "field 'scimg' and method 'submit'");
    target.scimg = Utils.castView(view, R.id.cd_scimg, "field 'scimg'", ImageView.class);
    scimgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // needcall is bound only for its click, so unbind has no field to clear for it and reaches it
    // through needcallClick.
    view = Utils.findRequiredView(source, R.id.needcall, "method 'call'");
    needcallClick = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.banner = null;
    target.cd_back = null;
    target.scrollView = null;
    target.sctxt = null;
    target.scimg = null;

    cdBackClick.setOnClickListener(null);
    cdBackClick = null;
    sctxtClick.setOnClickListener(null);
    sctxtClick = null;
    scimgClick.setOnClickListener(null);
    scimgClick = null;
    needcallClick.setOnClickListener(null);
    needcallClick = null;

    this.target = null;
  }
}
