/*
 * Binds six views of a TypeThreeViewHolder row by id into the holder's fields and sets them back
 * to null on unbind. It matches the type-one binding but has no xz field, so a layout used with
 * this holder need not contain carlist_item_xz.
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

public class CzAdapter$TypeThreeViewHolder_ViewBinding<T extends CzAdapter.TypeThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CzAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails with the quoted description when an id is missing or has the wrong class.
    // Both layouts this holder is inflated from must satisfy that.
    target.qy = Utils.findRequiredViewAsType(source, R.id.carlist_item_qy, "field 'qy'", TextView.class);
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qy = null;
    target.titletxt = null;
    target.time = null;
    target.prise = null;
    target.pic = null;
    target.collect = null;

    this.target = null;
  }
}
