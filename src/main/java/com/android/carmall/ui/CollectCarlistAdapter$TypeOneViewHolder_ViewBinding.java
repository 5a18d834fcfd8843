/*
 * Fills the nine view fields of a CollectCarlistAdapter.TypeOneViewHolder from its inflated row
 * view, and clears them again on unbind. The constructor does every lookup and keeps the holder in
 * target. unbind nulls each field and then target, so each binding can be released once; a second
 * call throws.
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

public class CollectCarlistAdapter$TypeOneViewHolder_ViewBinding<T extends CollectCarlistAdapter.TypeOneViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectCarlistAdapter$TypeOneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // absent or the view has another type, the call throws, and the quoted field description names
    // the field in the message.
    target.cx = Utils.findRequiredViewAsType(source, R.id.carlist_item_cx, "field 'cx'", TextView.class);
    target.xz = Utils.findRequiredViewAsType(source, R.id.carlist_item_xz, "field 'xz'", TextView.class);
    target.qy = Utils.findRequiredViewAsType(source, R.id.carlist_item_qy, "field 'qy'", TextView.class);
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.carlist_item_title, "field 'titletxt'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.carlist_item_year, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.carlist_item_time, "field 'time'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.carlist_item_prise, "field 'prise'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.carlist_item_pic, "field 'pic'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled last, so a repeated unbind stops here instead
    // of clearing fields twice.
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

    this.target = null;
  }
}
