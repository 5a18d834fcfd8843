/*
 * Connects the five view fields of a TypeOneViewHolder to the views of an inflated row, and clears
 * them again. The constructor looks each view up by id and casts it, and binding fails with the
 * field name in the message if a view is missing or has another type. Unbind nulls the fields and
 * then the target, so a second call throws.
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

public class NewCarListAdapter$TypeOneViewHolder_ViewBinding<T extends NewCarListAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewCarListAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.desc_text = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desc_text'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    // The picture must be declared in the row layout as a RoundImageView under this id, not a
    // plain ImageView.
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", RoundImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titletxt = null;
    target.desc_text = null;
    target.prise = null;
    target.pic = null;
    target.collect = null;

    this.target = null;
  }
}
