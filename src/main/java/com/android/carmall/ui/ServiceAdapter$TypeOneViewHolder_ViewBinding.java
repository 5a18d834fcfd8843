/*
 * Binds the five view fields of a ServiceAdapter row holder to child views of the inflated row,
 * then clears them again. The constructor looks up each view by id and type through ButterKnife's
 * Utils. unbind nulls every field and then its own target.
 */
package com.android.carmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.carmall.R;

public class ServiceAdapter$TypeOneViewHolder_ViewBinding<T extends ServiceAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
    target.pcity = Utils.findRequiredViewAsType(source, R.id.qy, "field 'pcity'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.img, "field 'pic'", ImageView.class);
    target.wldh = Utils.findRequiredViewAsType(source, R.id.wldh, "field 'wldh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.pcity = null;
    target.date = null;
    target.pic = null;
    target.wldh = null;

    this.target = null;
  }
}
