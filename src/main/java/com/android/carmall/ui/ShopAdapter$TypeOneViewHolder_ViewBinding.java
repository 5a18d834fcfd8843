/*
 * Binds the seven view fields of a ShopAdapter row holder to child views of the inflated row and
 * clears them on unbind. The constructor looks up each view by id and type. unbind nulls every
 * field and then its own target, so a second unbind throws.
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

public class ShopAdapter$TypeOneViewHolder_ViewBinding<T extends ShopAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
    // Field names and ids differ here: sdate takes the jyfw view and sctiy takes the dh view, and
    // pcity takes qy just below.
    target.sdate = Utils.findRequiredViewAsType(source, R.id.jyfw, "field 'sdate'", TextView.class);
    target.sctiy = Utils.findRequiredViewAsType(source, R.id.dh, "field 'sctiy'", TextView.class);
    target.pcity = Utils.findRequiredViewAsType(source, R.id.qy, "field 'pcity'", TextView.class);
    target.dhl = Utils.findRequiredViewAsType(source, R.id.dhl, "field 'dhl'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.img, "field 'pic'", ImageView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of a successful unbind, which is what this check catches.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.sdate = null;
    target.sctiy = null;
    target.pcity = null;
    target.dhl = null;
    target.pic = null;
    target.call = null;

    this.target = null;
  }
}
