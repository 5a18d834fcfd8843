/*
 * Fills My_set's seven view fields and hooks its back click when ButterKnife.bind runs, and undoes
 * both in unbind. The fields come from required lookups that fail for a missing or wrongly typed
 * view. The title_back view is kept in a field so its listener can be removed later. After unbind
 * clears target, a second call throws.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class My_set_ViewBinding<T extends My_set> implements Unbinder {
  protected T target;

  private View view2131297406;

  @UiThread
  public My_set_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", LinearLayout.class);
    target.deathAcount=Utils.findRequiredViewAsType(source,R.id.deathAcount,"field 'deathAcount'", LinearLayout.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", LinearLayout.class);
    target.ysxy = Utils.findRequiredViewAsType(source, R.id.ysxy, "field 'ysxy'", LinearLayout.class);
    target.yhxy = Utils.findRequiredViewAsType(source, R.id.yhxy, "field 'yhxy'", LinearLayout.class);
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    target.检查更新 = Utils.findRequiredViewAsType(source, R.id.检查更新, "field '检查更新'", RelativeLayout.class);
    // The description string is used only in the error raised when title_back is missing.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
    view2131297406 = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks, so a
    // quick burst of taps calls back once.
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

    target.logout = null;
    target.deathAcount=null;
    target.about = null;
    target.ysxy = null;
    target.yhxy = null;
    target.app_version = null;
    target.检查更新 = null;

    // Removing the listener drops its reference to target before the stored view is cleared.
    view2131297406.setOnClickListener(null);
    view2131297406 = null;

    this.target = null;
  }
}
