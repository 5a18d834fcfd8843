/*
 * Connects the six view fields of a TypeThreeViewHolder, including the time text, to the views of
 * a row, and clears them on unbind. Each lookup needs its id to be present with a matching class,
 * or binding fails and names the field. Unbind nulls the fields before the target reference, and a
 * second unbind finds the target gone and throws IllegalStateException.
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

public class NewCarListAdapter$TypeThreeViewHolder_ViewBinding<T extends NewCarListAdapter.TypeThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewCarListAdapter$TypeThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.desc_text = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desc_text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    // Unlike the type-one binding, the picture here only has to be a plain ImageView.
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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
