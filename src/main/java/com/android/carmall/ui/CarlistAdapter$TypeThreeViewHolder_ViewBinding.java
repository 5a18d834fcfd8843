/*
 * Connects a TypeThreeViewHolder to the views of one inflated row. The constructor finds each id
 * in source and assigns the cast view to the holder field of the same role. unbind then nulls
 * those fields and the stored target. Calls must go constructor, then unbind once; a repeated
 * unbind sees a null target and throws IllegalStateException.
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

public class CarlistAdapter$TypeThreeViewHolder_ViewBinding<T extends CarlistAdapter.TypeThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarlistAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field name appears in the message. carphoto is never assigned by this
    // binding.
    target.cx = Utils.findRequiredViewAsType(source, R.id.carlist_item_cx, "field 'cx'", TextView.class);
    target.xz = Utils.findRequiredViewAsType(source, R.id.carlist_item_xz, "field 'xz'", TextView.class);
    target.qy = Utils.findRequiredViewAsType(source, R.id.carlist_item_qy, "field 'qy'", TextView.class);
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.carlist_item_year, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", RoundImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.carlist_item_mark = Utils.findRequiredViewAsType(source, R.id.carlist_item_mark, "field 'carlist_item_mark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cx = null;
    target.xz = null;
    target.qy = null;
    target.titletxt = null;
    target.year = null;
    target.time = null;
    target.prise = null;
    target.pic = null;
    target.collect = null;
    target.carlist_item_mark = null;

    this.target = null;
  }
}
