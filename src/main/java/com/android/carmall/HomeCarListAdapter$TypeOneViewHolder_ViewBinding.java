/*
 * Fills a TypeOneViewHolder's five row views from the row layout by id and clears them again in
 * unbind; no click bindings exist, so unbind only nulls the fields and then the target.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeCarListAdapter$TypeOneViewHolder_ViewBinding<T extends HomeCarListAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeCarListAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in source with the stated widget type, or the lookup throws naming the
    // quoted field.
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.desc_text = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desc_text'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletxt = null;
    target.desc_text = null;
    target.prise = null;
    target.pic = null;
    target.collect = null;

    this.target = null;
  }
}
