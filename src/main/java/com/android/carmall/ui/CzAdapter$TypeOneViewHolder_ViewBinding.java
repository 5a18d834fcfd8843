/*
 * Binds the views of a TypeOneViewHolder row. The constructor finds seven views in the inflated
 * row by id and stores each one in the matching holder field. unbind later sets those fields to
 * null and drops the holder reference, and it can succeed only once per binding.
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

public class CzAdapter$TypeOneViewHolder_ViewBinding<T extends CzAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CzAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view is not
    // of the given class. The row layout must therefore contain all seven ids.
    target.xz = Utils.findRequiredViewAsType(source, R.id.carlist_item_xz, "field 'xz'", TextView.class);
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
    // After the first unbind, target is null, so a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xz = null;
    target.qy = null;
    target.titletxt = null;
    target.time = null;
    target.prise = null;
    target.pic = null;
    target.collect = null;

    this.target = null;
  }
}
