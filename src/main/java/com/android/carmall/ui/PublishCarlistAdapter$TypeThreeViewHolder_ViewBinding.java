/*
 * Attaches the eight views of a TypeThreeViewHolder row in PublishCarlistAdapter to its fields by
 * ID, throwing at once if a view is missing, and sets them all to null on unbind.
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

public class PublishCarlistAdapter$TypeThreeViewHolder_ViewBinding<T extends PublishCarlistAdapter.TypeThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishCarlistAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // cx, xz and qy are the accident, seller-kind and city labels that bindHolder fills in or
    // hides.
    target.cx = Utils.findRequiredViewAsType(source, R.id.carlist_item_cx, "field 'cx'", TextView.class);
    target.xz = Utils.findRequiredViewAsType(source, R.id.carlist_item_xz, "field 'xz'", TextView.class);
    target.qy = Utils.findRequiredViewAsType(source, R.id.carlist_item_qy, "field 'qy'", TextView.class);
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.carlist_item_year, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cx = null;
    target.xz = null;
    target.qy = null;
    target.titletxt = null;
    target.year = null;
    target.time = null;
    target.prise = null;
    target.pic = null;

    // Releasing the holder here ends this binding's use.
    this.target = null;
  }
}
