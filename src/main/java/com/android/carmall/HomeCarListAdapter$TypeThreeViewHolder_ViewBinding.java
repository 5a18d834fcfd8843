/*
 * Fills a TypeThreeViewHolder's six row views by id and clears them in unbind. It binds one more
 * view than the TypeOneViewHolder binding, the carlist_item_time text. No listeners are attached,
 * so unbind only nulls the fields and then the target.
 */
package com.android.carmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeCarListAdapter$TypeThreeViewHolder_ViewBinding<T extends HomeCarListAdapter.TypeThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeCarListAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw, naming the quoted field, if an id is absent from source or holds a different
    // widget type.
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.desc_text = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desc_text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletxt = null;
    target.desc_text = null;
    target.time = null;
    target.prise = null;
    target.pic = null;
    target.collect = null;

    this.target = null;
  }
}
