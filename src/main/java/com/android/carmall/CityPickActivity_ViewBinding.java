/*
 * Connects CityPickActivity's four view fields to the views found by id in source, and clears them
 * again on unbind. Each lookup passes a field description for the failure message when a required
 * view is missing.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityPickActivity_ViewBinding<T extends CityPickActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityPickActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.provinceList = Utils.findRequiredViewAsType(source, R.id.省, "field '省'", ListView.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.市, "field '市'", ListView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field '标题'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.title_back, "field '返回'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.provinceList = null;
    target.cityList = null;
    target.titleView = null;
    target.backButton = null;

    // Dropping the reference marks this binding as used and no longer holds the activity.
    this.target = null;
  }
}
